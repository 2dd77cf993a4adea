/*
 * Shows the current user's profile from CurrentUserHolder as rows and lets each one be changed.
 * Rows edited on other screens come back through onActivityResult, which refreshes the cached user
 * and rebinds every row. Relationship and where the user lives go through dialogs, and the located
 * city arrives through a handler registered on likeHandler. Tags are changed by building
 * pendingTags and sending them to the server. The update methods shown here first show the
 * progress dialog, then pass UserManager a callback that holds this activity.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.LocationCache;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The current user's own info as a list of rows: nickname, gender, birthday, school, where the
 * user lives (from the located city), relationship, and up to five tags.
 */
public class EditInfoListActivity extends QDActivity {

    /**
     * Snapshot from CurrentUserHolder, replaced on each bindInfo.
     */
    UserInfo userInfo;
    /**
     * The saved tag names in display order, rebuilt from userInfo.lables on each bind.
     */
    List<String> tags = new ArrayList<String>();
    /**
     * A copy of tags with one change applied; it is what gets sent, and tags itself is not changed
     * by the code here.
     */
    List<String> pendingTags;
    TextView genderText, livingAtText, relationshipText;
    ViewGroup tagContainer;
    Dialog genderDialog, optionDialog, confirmDialog;
    PopupWindow popupWindow;
    /**
     * Labels shown by the relationship dialog, set each time it opens.
     */
    String[] options;
    /**
     * The location offered in the confirm dialog, kept while that dialog is showing.
     */
    String selection;
    /**
     * Held in a field so the same instance that is registered can be unregistered in onDestroy.
     */
    private final Handler handler = new InfoListHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInfoListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info_list);
        genderText = (TextView) findViewById(R.id.card_info_sex);
        livingAtText = (TextView) findViewById(R.id.card_info_hometown);
        relationshipText = (TextView) findViewById(R.id.card_info_rela_ship);
        tagContainer = (ViewGroup) findViewById(R.id.tagsContainer);
        findViewById(R.id.iv_back).setOnClickListener(new PublicBackClickListener());
        findViewById(R.id.nick_layout).setOnClickListener(new NickClickListener(this));
        findViewById(R.id.card_info_age).setOnClickListener(new BirthClickListener(this));
        findViewById(R.id.school_layout).setOnClickListener(new SchoolClickListener(this));
        genderText.setOnClickListener(new LocateClickListener(this));
        findViewById(R.id.hometown_layout).setOnClickListener(new LocationRequestClickListener(this));
        findViewById(R.id.rela_ship_layout).setOnClickListener(new ToggleClickListener(this));
        findViewById(R.id.btn_add_tag).setOnClickListener(new ExpandClickListener(this));
        ProtocolHandlers.getInstance().likeHandler.registerObserver(handler);
        bindInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistered with the same handler instance before the activity tears down.
        ProtocolHandlers.getInstance().likeHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    /**
     * Nickname, birthday and school come back from their own screens: the row shows the stored value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The cache is refreshed first so bindInfo reads the new value; any RESULT_OK rebinds
            // all rows, whatever the request code.
            CurrentUserHolder.refreshCurUserInfo();
            bindInfo();
        }
    }

    void bindInfo() {
        userInfo = CurrentUserHolder.getCurUserInfo();
        // Without a cached user, every row keeps its previous text.
        if (userInfo == null) {
            return;
        }
        setItemValue((TextView) findViewById(R.id.card_info_nick), userInfo.nickname);
        // Gender codes "f" and "m" map to their labels; any other value shows an empty row.
        setItemValue(genderText, "f".equals(userInfo.gender) ? "女" : "m".equals(userInfo.gender) ? "男" : null);
        setItemValue((TextView) findViewById(R.id.card_info_age), userInfo.birthday);
        setItemValue((TextView) findViewById(R.id.card_info_school), userInfo.school);
        setItemValue(livingAtText, userInfo.living_at);
        setItemValue(relationshipText, userInfo.relationship);
        tags = new ArrayList<String>();
        // Removes every child except the last one. New tag views are inserted at index count-1, so
        // they land before that kept child.
        tagContainer.removeViews(0, tagContainer.getChildCount() - 1);
        try {
            // Empty lables count as an empty array. Each entry is an object whose "name" is the
            // tag, and entries with an empty name are skipped. Malformed JSON stops the loop,
            // keeping the tags parsed before it.
            JSONArray array = new JSONArray(TextUtils.isEmpty(userInfo.lables) ? "[]" : userInfo.lables);
            for (int i = 0; i < array.length(); i++) {
                String tag = array.getJSONObject(i).optString("name");
                if (!TextUtils.isEmpty(tag)) {
                    tags.add(tag);
                    TextView tagView = new TextView(this);
                    tagView.setText(tag);
                    tagView.setTag(tagView);
                    tagView.setOnClickListener(new RemoveTagClickListener(this));
                    tagContainer.addView(tagView, tagContainer.getChildCount() - 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setItemValue(TextView view, String value) {
        // Null or empty values show as empty text.
        view.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    void showGenderPicker() {
        genderDialog = DialogUtils.generateSexDialog(this, getString(R.string.me_tab_sign_tip), new GenderClickListener(this));
        genderDialog.show();
    }

    void showRelationshipPicker() {
        options = new String[]{"单身", "恋爱中", "已婚", "保密"};
        optionDialog = DialogUtils.generateListDialog(this, Arrays.asList(options), null, new OptionItemClickListener(this));
        optionDialog.show();
    }

    void onOptionSelected(String option) {
        showProgressDialog(R.string.submit_loading);
        // The callback also gets the chosen option.
        UserManager.getInstance().updateUserCareer(option, new RelationshipResultCallback(this, option));
    }

    /**
     * The located city arrives (message 4116) and is offered as where the user lives.
     */
    void onLocationUpdated(boolean result) {
        LocationResultCallback callback = new LocationResultCallback(this);
        String city = LocationCache.getInstance().city;
        // A true result with an empty cached city still takes the error path; only a non-empty
        // city reaches onResp.
        if (result && !TextUtils.isEmpty(city)) {
            callback.onResp(city);
        } else {
            callback.onError(null);
        }
    }

    void applyLocation(String location) {
        dismissProgressDialog();
        // Kept in selection while the confirm dialog asks about it.
        selection = location;
        confirmDialog = DialogUtils.generateDialog(this, location, new OptionSheetConfirmListener(this), new DialogDismissListener(this));
        confirmDialog.show();
    }

    void applySelection(String value) {
        showProgressDialog(R.string.submit_loading);
        // The callback also gets the value being sent.
        UserManager.getInstance().updateUserHometown(value, new LivingAtResultCallback(this, value));
    }

    void onTagLimitReached() {
        showToast("最多5个标签");
    }

    void showAddTag() {
        final View view = getLayoutInflater().inflate(R.layout.popup_add_tag, null);
        // The final true makes the popup focusable, so its EditText can take typing.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new PopupDismissListener(this));
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = ((EditText) view.findViewById(R.id.et_content)).getText().toString().trim();
                // The popup closes before the check, so an empty entry just dismisses it.
                popupWindow.dismiss();
                if (!TextUtils.isEmpty(tag)) {
                    // The pending list is the current tags plus the new one; tags itself is not
                    // touched here.
                    pendingTags = new ArrayList<String>(tags);
                    pendingTags.add(tag);
                    TextView tagView = new TextView(EditInfoListActivity.this);
                    tagView.setText(tag);
                    tagView.setTag(tagView);
                    tagView.setOnClickListener(new RemoveTagClickListener(EditInfoListActivity.this));
                    // The new view is not added here; it goes to the callback with remove set to
                    // false.
                    submitTagChange(tagView, false);
                }
            }
        });
        // Centered in the window that holds the tag container.
        popupWindow.showAtLocation(tagContainer, android.view.Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the pending tags; the view is added or removed once the server has them.
     */
    void submitTagChange(View view, boolean remove) {
        showProgressDialog(R.string.submit_loading);
        UserManager.getInstance().updateUserLabels(pendingTags, new ViewToggleResultCallback(this, remove, view));
    }

    class PublicBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
