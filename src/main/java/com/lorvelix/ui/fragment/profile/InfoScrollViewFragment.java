/*
 * Builds the profile "info" tab: a scroll view that fills a card from a cached UserInfo and, for
 * the user's own profile, lets them edit fields, labels and remarks. onCreateView reads the
 * arguments, picks the current user or a cached record for the jid, and calls bindUserInfo, which
 * fills every row and builds the label chips. For another user it also queries contacts in common
 * through ContactManager and, when there are any, offers a group chat built in CreateCardTask.
 * Label add, label delete and remark changes each send the new state to the server and call
 * refresh() on success, which reloads the cache entry and rebinds the whole card. Scroll and
 * background-height callbacks from the tab holder keep the background image sized to the header.
 */
package com.lorvelix.ui.fragment.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.ContactManager;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.manager.ProtocolManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.entity.QdContact;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.EditInfoListActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.tools.LabelColorUtil;
import com.lorvelix.ui.tools.BlankTextUtil;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.ContractsHorListView;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdWrapView;
import com.lorvelix.ui.view.profile.NotifyingScrollView;
import com.lorvelix.utils.AgeUtil;
import com.lorvelix.utils.BirthdayUtils;
import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScrollView's implementation of ScrollTabHolderFragment.
 */
public class InfoScrollViewFragment extends ScrollTabHolderFragment implements View.OnClickListener {

    public static final String TAG = InfoScrollViewFragment.class.getSimpleName();
    private NotifyingScrollView scrollView;
    private ImageView bgImage;
    private FrameLayout.LayoutParams bgLayoutParams;
    /**
     * Tab index from the arguments; it is stored but not read again in this class.
     */
    int position;
    private String jid;
    private View rootView;
    /**
     * Contacts in common with the viewed user, replaced on each non-empty query result and read by
     * CreateCardTask when the group-chat row is tapped.
     */
    private List<QdContact> contacts = new ArrayList<QdContact>();
    LinearLayout viewById;
    /**
     * Kept so onDestroy can cancel a group build still running in the background.
     */
    private CreateCardTask createCardTask;
    Dialog remarkDialog;
    TextView aliasView;
    /**
     * Background heights in pixels from the arguments; zero or less means onBgScoll falls back to
     * 444dp and 569dp.
     */
    private int bgMin;
    private int bgMax;
    /**
     * True when showing the signed-in user's own profile, which enables editing, the label "add"
     * chip and rows for empty fields.
     */
    boolean isMine = false;
    /**
     * Alias when it is not blank, otherwise nickname; used in the common-contacts caption, the
     * remark dialog and as the viewed user's name in a group build.
     */
    private String displayName;
    QdWrapView tagView;
    TextView contract_tip;
    int contractCount = 0;
    Dialog reportDialog;
    Dialog confirmDialog;
    Dialog noticeDialog;
    UserInfo userInfo;
    Dialog alertDialog;

    /**
     * Factory that puts every setting into the arguments Bundle, so onCreateView can read them
     * back after the fragment is recreated.
     */
    public static InfoScrollViewFragment newInstance(int position, String jid, boolean is_mine, int bg_max, int bg_min) {
        InfoScrollViewFragment f = new InfoScrollViewFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putBoolean("is_mine", is_mine);
        b.putString("jid", jid);
        b.putInt("bg_max", bg_max);
        b.putInt("bg_min", bg_min);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_profile_info_scroll_view, container, false);
        scrollView = (NotifyingScrollView) rootView.findViewById(R.id.scrollview);
        viewById = (LinearLayout) rootView.findViewById(R.id.scroll_child_view);
        bgImage = (ImageView) rootView.findViewById(R.id.bg);
        bgLayoutParams = (FrameLayout.LayoutParams) bgImage.getLayoutParams();

        // Gives the scroll view focus after 1.5 seconds; the isAdded check skips this if the
        // fragment was detached in the meantime.
        UiThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isAdded()) {
                    scrollView.requestFocus();
                }
            }
        }, 1500L);
        // Forwards only vertical movement as a delta, for example t=120 and oldt=100 give
        // onScroll(20); horizontal-only changes are ignored.
        scrollView.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(NotifyingScrollView who, int l, int t, int oldl, int oldt) {
                if (t != oldt) {
                    mCallbacks.onScroll(t - oldt);
                }
            }
        });

        // Arguments must be read before userInfo is chosen, because isMine and jid decide which
        // source is used.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            isMine = bundle.getBoolean("is_mine");
            jid = bundle.getString("jid");
            bgMax = bundle.getInt("bg_max");
            bgMin = bundle.getInt("bg_min");
        }

        // Own profile comes from CurrentUserHolder; anyone else is looked up in UserInfoCache by
        // jid.
        if (isMine) {
            userInfo = CurrentUserHolder.getCurUserInfo();
        } else {
            userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
        }
        // The field must be set before bindUserInfo, which finds every view through this.rootView
        // rather than the local variable.
        this.rootView = rootView;
        bottomInfoView = rootView.findViewById(R.id.bottom_info);
        bindUserInfo();
        return rootView;
    }

    /**
     * Reloads the cache entry for the jid from the arguments and rebinds the card; called after
     * any server-side change succeeds.
     */
    public void refresh() {
        userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
        bindUserInfo();
    }

    /**
     * Fills the card from userInfo and does nothing when it is null. Each optional text field
     * follows one rule: a value is shown as text, an empty value becomes the "info blank" hint and
     * its row is hidden unless this is the user's own profile.
     */
    private void bindUserInfo() {
        if (userInfo != null) {
            // Example: alias "" and nickname "Kim" give displayName "Kim"; alias "K" gives "K".
            displayName = BlankTextUtil.isBlank(userInfo.alias) ? userInfo.nickname : userInfo.alias;



            LayoutInflater inflater = LayoutInflater.from(getActivity());
            if (isMine) {
                rootView.findViewById(R.id.profile_edit_info_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.profile_edit_info_layout).setOnClickListener(this);
            } else {

                //查看他人基本信息
                if (userInfo.is_buddy == 1) {
                    // For a buddy (is_buddy == 1) the alias row is shown and its edit icon opens
                    // the remark dialog.
                    rootView.findViewById(R.id.alias_layout).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.edit_alias_iv).setOnClickListener(this);
                } else {
                    // For a non-buddy the report icon is shown only when both users have the same
                    // school_id, and the nickname row is hidden.
                    rootView.findViewById(R.id.profile_report_iv).setVisibility(userInfo.school_id == CurrentUserHolder.getCurUserInfo().school_id ? View.VISIBLE : View.GONE);
                    rootView.findViewById(R.id.profile_report_iv).setOnClickListener(this);
                    rootView.findViewById(R.id.nick_layout).setVisibility(View.GONE);

                }
                // Only other users' profiles query contacts in common; the result arrives
                // asynchronously in showContracts.
                queryContactStatus();
            }
            // Chips are rebuilt from scratch on every bind, so repeated refresh() calls do not
            // stack duplicate labels.
            tagView = (QdWrapView) rootView.findViewById(R.id.tag_view);
            tagView.removeAllViews();
            tagView.setPaddingHor(7);
            // The returned names become the labels field, whose order matches each chip's tag
            // index used by the delete handler.
            labels = buildLabelViews(userInfo.lables, inflater, tagView);
            TextView jidTV = (TextView) rootView.findViewById(R.id.card_info_jid);
            // A non-empty vip_jid is shown in place of the plain jid.
            if (!TextUtils.isEmpty(userInfo.vip_jid)) {
                jidTV.setText(userInfo.vip_jid);
            } else {
                jidTV.setText(userInfo.jid);
            }
            TextView nickTV = (TextView) rootView.findViewById(R.id.card_info_nick);
            if (!TextUtils.isEmpty(userInfo.nickname)) {
                nickTV.setText(userInfo.nickname);
            } else {
                nickTV.setText("");
            }
            aliasView = (TextView) rootView.findViewById(R.id.card_info_alias);
            if (!TextUtils.isEmpty(userInfo.alias)) {
                aliasView.setText(userInfo.alias);
            } else {
                aliasView.setText("无");
            }

            TextView sexTV = (TextView) rootView.findViewById(R.id.card_info_sex);
            sexTV.setText(UserInfo.isGirl(userInfo.gender) ? "女" : "男");
            TextView astroTV = (TextView) rootView.findViewById(R.id.card_info_astro);
            astroTV.setText(BirthdayUtils.getConstellationName(userInfo.birthday));
            TextView ageTV = (TextView) rootView.findViewById(R.id.card_info_age);
            ageTV.setText(String.valueOf(AgeUtil.getAge(userInfo.birthday)) + "岁");
            TextView schoolTV = (TextView) rootView.findViewById(R.id.card_info_school);
            // School uses BlankTextUtil.isBlank, so whitespace-only text counts as empty here,
            // unlike the TextUtils.isEmpty checks on the other rows.
            if (!BlankTextUtil.isBlank(userInfo.school)) {
                schoolTV.setText(userInfo.school);
            } else {
                schoolTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.school_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            }
            TextView relaShipTV = (TextView) rootView.findViewById(R.id.card_info_rela_ship);
            if (!TextUtils.isEmpty(userInfo.relationship)) {
                relaShipTV.setText(userInfo.relationship);
            } else {
                relaShipTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.rela_ship_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            }

            TextView locTV = (TextView) rootView.findViewById(R.id.card_info_loc);
            if (!TextUtils.isEmpty(userInfo.living_at)) {
                locTV.setText(userInfo.living_at);
            } else {
                locTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.loc_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            }
            TextView vocationTV = (TextView) rootView.findViewById(R.id.card_info_vocation);
            if (TextUtils.isEmpty(userInfo.vocation)) {
                vocationTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.vocation_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            } else {
                vocationTV.setText(userInfo.vocation);
            }

            TextView companyTV = (TextView) rootView.findViewById(R.id.card_info_company);
            companyTV.setText(userInfo.company);
            if (TextUtils.isEmpty(userInfo.company)) {
                companyTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.company_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            } else {
                companyTV.setText(userInfo.company);
            }
            TextView hometownTV = (TextView) rootView.findViewById(R.id.card_info_hometown);
            // hometown is a JSON object whose "name" is the province and whose "sub" holds a JSON
            // string with the city under its own "name"; any parse error is treated like an empty
            // value.
            try {
                if (!TextUtils.isEmpty(userInfo.hometown)) {
                    JSONObject jsonObject = new JSONObject(userInfo.hometown);
                    String prov = jsonObject.optString("name");
                    String city = jsonObject.optString("sub");
                    String cityName = "";
                    // optString returns "" for a missing key
                    if (!TextUtils.isEmpty(city)) {
                        // Example: {"name":"A","sub":"{\"name\":\"B\"}"} yields province "A" and
                        // city "B", shown as "A B".
                        JSONObject jsonObjectcity = new JSONObject(city);
                        if (jsonObjectcity != null) {
                            cityName = jsonObjectcity.optString("name");
                        }
                    }
                    // With no city the text is the province followed by a single space.
                    hometownTV.setText(prov + " " + cityName);

                } else {
                    hometownTV.setHint(R.string.info_blank);
                    rootView.findViewById(R.id.hometown_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
                }
            } catch (JSONException e) {
                // Malformed hometown JSON falls back to the same hint and row hiding as an empty
                // value.
                hometownTV.setHint(R.string.info_blank);
                rootView.findViewById(R.id.hometown_layout).setVisibility(isMine ? View.VISIBLE : View.GONE);
            }
        }
    }

    View bottomInfoView;
    private ContractsHorListView contractListView;

    /**
     * Shows the common-contacts section only for a non-null, non-empty result; an empty result
     * leaves the section as it was and keeps the previous contacts.
     */
    private void showContracts(List<QdContact> list) {
        //显示共同好友
        if (list != null && list.size() > 0) {
            // Copies into the field rather than keeping the caller's list, so CreateCardTask reads
            // a list this fragment owns.
            contacts.clear();
            contacts.addAll(list);
            rootView.findViewById(R.id.profile_group_chat_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.profile_group_chat).setOnClickListener(this);
            contractListView = (ContractsHorListView) rootView.findViewById(R.id.profile_contract_list);
            contract_tip = (TextView) rootView.findViewById(R.id.profile_contract);
            String text = getResources().getString(R.string.profile_info_contracts_tip);
            contractCount = list.size();
            // The caption format is filled with the display name and the count, for example "Kim"
            // and 3.
            String format = String.format(text, displayName, contractCount);
            contract_tip.setText(format);
            contractListView.upDateUi(list);
        }
    }

    /**
     * Asks ContactManager about a single jid, the viewed user, and routes the answer to
     * showContracts.
     */
    private void queryContactStatus() {

        ArrayList<String> jids = new ArrayList<String>();
        jids.add(userInfo.jid);
        ContactManager.getInstance().queryContacts("", 1, jids, new ContactManager.OnContactFinish() {

            @Override
            public void onContactFinish(List<QdContact> contacts) {
                showContracts(contacts);
            }
        });
    }


    /**
     * Scrolls so the content lines up with the shared header: old 300 and new 100 give scrollTo(0,
     * 200).
     */
    @Override
    public void adjustScroll(int scrollHeight, int oldScrollHeight) {
        if (scrollView != null) {
            scrollView.scrollTo(0, oldScrollHeight - scrollHeight);
        }
    }

    /**
     * Resizes the background image as the header moves; the height is the minimum plus delta,
     * capped at the maximum.
     */
    @Override
    public void onBgScoll(boolean isMax, int max_height, int delta) {
        if (bgLayoutParams != null) {
            // Non-positive argument heights fall back to 444dp and 569dp converted to pixels.
            int min_height = bgMin > 0 ? bgMin : DensityUtils.dp2px(getContext(), 444.0F);
            int max_height_default = bgMax > 0 ? bgMax : DensityUtils.dp2px(getContext(), 569.0F);

            // When the header is at its maximum, both bounds are lowered by max_height; for
            // example bgMin 600, bgMax 800 and max_height 200 become 400 and 600.
            if (isMax) {
                min_height = min_height - max_height;
                max_height_default = max_height_default - max_height;
            }
            // Example without isMax, bgMin 600 and bgMax 800: delta 100 gives 700, while delta 300
            // gives min(800, 900) = 800.
            bgLayoutParams.height = Math.min(max_height_default, min_height + delta);

            bgImage.setLayoutParams(bgLayoutParams);
            super.onBgScoll(isMax, max_height, delta);
        }
    }

    /**
     * Shifts the background height by the navigation bar height relative to its current value, so
     * each call moves it by nav_height.
     */
    @Override
    public void onNavBar(boolean exist, int nav_height) {
        if (bgLayoutParams != null) {
            if (exist) {
                bgLayoutParams.height = bgLayoutParams.height - nav_height;
            } else {
                bgLayoutParams.height = bgLayoutParams.height + nav_height;
            }
            bgImage.requestLayout();
            super.onNavBar(exist, nav_height);
        }
    }

    /**
     * Routes taps from the views this class registered: the group-chat row, the edit row, the
     * alias edit icon and the report icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_group_chat:
                createCard();
                break;
            case R.id.profile_edit_info_layout:
                Intent intent = new Intent(getActivity(), EditInfoListActivity.class);
                startActivity(intent);
                break;
            case R.id.edit_alias_iv:
                showRemarkDialog(displayName);
                break;
            case R.id.profile_report_iv:
                showReportDialog();
                break;
        }
    }

    /**
     * Builds the report list dialog on first use and reuses it afterwards.
     */
    private void showReportDialog() {
        if (reportDialog == null) {
            List<String> textList = Arrays.asList(getResources().getStringArray(R.array.profile_report_arr));
            reportDialog = DialogUtils.generateListDialog(getActivity(), textList, new DialogUtils.OnItemClickListener() {

                @Override
                public void onDismiss(String text) {
                    // Only the list entry whose text equals this literal sends a report; any other
                    // choice just closes the list.
                    if (text.equals("举报用户")) {
                        reportSchool();
                    }
                }
            });
        }
        reportDialog.show();
    }

    /**
     * Sends a report about the viewed user with their school id and name as the payload; a toast
     * appears only when the callback returns an error.
     */
    final void reportSchool() {
        JSONObject object = new JSONObject();
        try {
            object.put("schoolid", userInfo.school_id);
            object.put("schoolname", userInfo.school);
            ProtocolManager.getInstance().report(userInfo.jid, 8, 6, object, new ProtocolManager.SICallback() {

                @Override
                public void onSIResponse(JSONObject jsonObject, String error) {
                    if (!TextUtils.isEmpty(error)) {
                        showToast("举报失败!");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the activity's loading indicator, which is hidden in CreateCardTask once the chat
     * opens or the group build finishes.
     */
    private void createCard() {
        ((ProfileActivity) getActivity()).showLoading(R.string.profile_create_card_ing);
        createCardTask = new CreateCardTask();
        createCardTask.execute(contacts);
    }

    /**
     * Builds the member list off the UI thread, then opens either a one-to-one chat or a group
     * build on the UI thread.
     */
    class CreateCardTask extends AsyncTask<Object, Integer, Object> {

        private CreateCardTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Reads the contacts field rather than params, so the list passed to execute is not
            // what is used.
            List<UserInfo> userInfoList = new ArrayList<>();
            // Loops size + 1 times; the extra last pass adds the viewed user with displayName and
            // userInfo.jid.
            for (int i = 0; i < contacts.size() + 1; i++) {
                UserInfo user = new UserInfo();
                if (i == contacts.size())   //add self to group
                {
                    user.nickname = displayName;
                    user.jid = userInfo.jid;
                } else {
                    QdContact qdContact = contacts.get(i);
                    user.nickname = qdContact.nickname;
                    user.jid = qdContact.jid;
                }
                // Entries without a jid are dropped, so the result can hold fewer entries than
                // contacts plus one.
                if (user.jid != null) userInfoList.add(user);
            }
            return userInfoList;
        }

        @Override
        protected void onPostExecute(Object o) {

            List<UserInfo> list = (List<UserInfo>) o;
            // With exactly one member left, for example when every contact lacked a jid, a direct
            // chat with that member opens instead of a group.
            if (list.size() == 1) {
                ((ProfileActivity) getActivity()).hideLoading();
                UserInfo userInfo = list.get(0);
                Intent intent = new Intent(getActivity(), SingleMessageActivity.class);
                intent.putExtra("jid", userInfo.jid);
                if (!BlankTextUtil.isBlank(userInfo.nickname)) {
                    intent.putExtra("nick", userInfo.nickname);
                }
                startActivity(intent);
            } else {
                // Two or more members go to GroupEngine; the loading indicator is hidden when the
                // build callback fires.
                GroupEngine.getInstance().buildGroup(list, new GroupEngine.BuildGroupCallBack() {
                    @Override
                    public void onBuildFinish(String groupJid) {
                        ((ProfileActivity) getActivity()).hideLoading();
                    }
                });
            }
            super.onPostExecute(o);
        }
    }

    /**
     * Names of the shown labels in chip order; delete removes by chip index and add appends, each
     * then sent whole to ContactManager.setLabels.
     */
    List<String> labels = new ArrayList<String>();

    /**
     * Parses label as a JSON array of objects with a "name" and adds one chip per entry, each
     * tagged with its index; on the own profile an "add" chip is appended last. Returns the names
     * in order; a parse error stops adding further chips and returns the names read so far.
     */
    public List<String> buildLabelViews(String label, LayoutInflater inflater, QdWrapView QdWrapView) {
        List<String> labelList = new ArrayList<String>();

        QdWrapView.removeAllViews();

        if (!TextUtils.isEmpty(label)) {

            try {
                //遍历json数组
                JSONArray listItems = new JSONArray(label);
                // An empty array hides the tag area, but on the own profile it is made visible
                // again below to show the "add" chip.
                if (listItems.length() == 0) {
                    tagView.setVisibility(View.GONE);
                }
                for (int i = 0; i < listItems.length(); i++) {
                    // Each entry's "name" supplies the chip text, its background colour and the
                    // returned name.
                    JSONObject c = listItems.optJSONObject(i);

                    View viewById = inflater.inflate(R.layout.label_item_big, null);
                    View liBg = viewById.findViewById(R.id.label_item_layout1);
                    TextView tv = (TextView) viewById.findViewById(R.id.label1);
                    tv.setText(c.optString("name"));
                    liBg.setBackgroundResource(LabelColorUtil.getLabelBg(c.optString("name")));

                    QdWrapView.addView(viewById);
                    labelList.add(c.optString("name"));
                    // The tag index lets the long-press handler find this chip's name in the
                    // labels field.
                    viewById.setTag(i);
                    String deleteMsg;
                    // Uses the string resource while attached and falls back to the inline format
                    // otherwise; either way %s is replaced with the chip text.
                    if (isAdded()) {
                        deleteMsg = getString(R.string.send_ugc_detele_tag);
                    } else {
                        deleteMsg = "确定删除\"%s\"吗";
                    }
                    deleteMsg = String.format(deleteMsg, tv.getText());
                    final String finalDeleteMsg = deleteMsg;
                    // Long press only works on the own profile; it asks for confirmation and then
                    // deletes the label at this chip's index.
                    viewById.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            // Returning false lets other long-press handling still run, both here
                            // and after the dialog is shown.
                            if (!isMine)
                                return false;
                            if (v.getTag() != null) {
                                // This position is the chip index captured when it was built, not
                                // the ListView-style position field of the fragment.
                                final int position = (int) v.getTag();
                                alertDialog = DialogUtils.generateDialog(getActivity(), finalDeleteMsg, new DialogUtils.OnDialogClickListener() {

                                    @Override
                                    public void onLeftClick(Dialog dialog) {
                                        alertDialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        // Ignores an index past the end, which can happen if
                                        // labels shrank after the chips were built.
                                        if (position < labels.size()) {
                                            // The label is removed before the server call so the
                                            // shortened list is what gets sent.
                                            final String removedLabel = labels.remove(position);
                                            ContactManager.getInstance().setLabels(labels, new ContactManager.OnSetLabelListener() {

                                                @Override
                                                public void onSetLabel(int rescode, String errDesc) {
                                                    String msg;
                                                    // Response code 200 means success and triggers
                                                    // refresh(), which rebuilds the chips and labels
                                                    // from the cache.
                                                    if (rescode == 200) {
                                                        msg = "删除标签成功";
                                                        refresh();
                                                    } else {
                                                        msg = errDesc != null ? errDesc : "删除标签失败";
                                                        // On failure the removed label goes back to its old
                                                        // index so labels matches the chips again.
                                                        labels.add(position, removedLabel);
                                                    }
                                                    alertDialog.dismiss();
                                                    showToast(msg);
                                                }
                                            });
                                        }
                                    }
                                });
                                alertDialog.show();
                            }
                            return false;
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // On the own profile an "add" chip is always appended, even when there are no labels or
        // the JSON failed to parse.
        if (isMine) {
            tagView.setVisibility(View.VISIBLE);
            View viewById = inflater.inflate(R.layout.label_item_big, null);
            View liBg = viewById.findViewById(R.id.label_item_layout1);
            TextView tv = (TextView) viewById.findViewById(R.id.label1);
            ImageView addLable = (ImageView) viewById.findViewById(R.id.add_new_tag_black);
            addLable.setVisibility(View.VISIBLE);
            tv.setText(R.string.send_ugc_add_new_tag);
            liBg.setBackgroundResource(R.drawable.global_label_bg_add);
            tagView.addView(viewById);
            // Opens the tag editor prefilled with pendingTag, so text from a rejected attempt is
            // offered again.
            liBg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The editor shows the nickname, or the jid when the nickname is blank, and is
                    // given the current labels.
                    DialogUtils.addOrEditTag(getActivity(), pendingTag, BlankTextUtil.isBlank(userInfo.nickname) ? userInfo.jid : userInfo.nickname, labels, 2, new DialogUtils.OnTagListener() {

                        @Override
                        public void onTagChoosen(final String tag) {
                            // The chosen tag is remembered before addLabel, so a duplicate warning
                            // can reopen the editor with it.
                            pendingTag = tag;
                            addLabel(tag);
                        }

                        @Override
                        public void onCanceled() {
                            // Cancelling clears the remembered text so the next open starts empty.
                            if (pendingTag != null) {
                                pendingTag = null;
                            }
                        }
                    });
                }
            });

        }

        return labelList;
    }

    Dialog tagDuplicateDialog;
    /**
     * Created on the thread that builds the fragment and used to reopen the tag editor after the
     * duplicate dialog closes.
     */
    Handler handler = new Handler();
    /**
     * Text carried from one tag-editor opening to the next: set on choose, cleared to null on
     * cancel, starting as an empty string.
     */
    String pendingTag = "";

    /**
     * Adds a label unless an identical one exists; the check is an exact, case-sensitive string
     * match by compareTo.
     */
    final void addLabel(String newTag) {
        for (int i = 0; i < labels.size(); i++)   //重复提示
        {
            // compareTo returns 0 only for equal strings, so "Tag" and "tag" both pass.
            int check = newTag.compareTo(labels.get(i));
            if (check == 0) {
                // The duplicate dialog is built once and reused; its confirm button reopens the
                // tag editor with the rejected text.
                if (tagDuplicateDialog == null) {
                    tagDuplicateDialog = DialogUtils.generateDialog(getActivity(), R.string.send_ugc_tag_duplicate, new DialogUtils.OnDialogClickListener() {

                        @Override
                        public void onLeftClick(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            // The 100 ms delay lets the duplicate dialog finish closing before the
                            // editor dialog opens.
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    DialogUtils.addOrEditTag(getActivity(), pendingTag, BlankTextUtil.isBlank(userInfo.nickname) ? userInfo.jid : userInfo.nickname, labels, 2, new DialogUtils.OnTagListener() {

                                        @Override
                                        public void onTagChoosen(final String tag) {
                                            pendingTag = tag;
                                            addLabel(tag);
                                        }

                                        @Override
                                        public void onCanceled() {
                                            if (pendingTag != null) {
                                                pendingTag = null;
                                            }
                                        }
                                    });
                                }
                            }, 100);
                        }
                    });
                }
                // Returns after warning so nothing is sent to the server for a duplicate.
                tagDuplicateDialog.show();

                return;
            }
        }

        // The new tag is appended before the server call so the full list is sent.
        labels.add(newTag);
        ContactManager.getInstance().setLabels(labels, new ContactManager.OnSetLabelListener() {

            @Override
            public void onSetLabel(int rescode, String errorDesc) {
                String msg;
                // Response code 200 triggers refresh(); only failures show a toast.
                if (rescode == 200) {
                    msg = "新增标签成功";
                    refresh();
                } else {
                    msg = errorDesc != null ? errorDesc : "新增标签失败";
                    // On failure the tag is taken back out; since duplicates were rejected
                    // earlier, the first match is the one just appended.
                    labels.remove(newTag);
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Stored but not read in this class.
     */
    String remarkText = "";

    /**
     * Opens a dialog for the remark on the viewed user, prefilled with remark and limited to 16
     * characters by the length filter.
     */
    public void showRemarkDialog(String remark) {
        // A new dialog is built on each call; the dismiss listener clears the field when it
        // closes.
        remarkDialog = DialogUtils.generateDialogAvater(getActivity(),
                R.string.alter_profile_remark, userInfo.alias,
                remark, userInfo.avatar,
                new DialogUtils.OnNoticeHandler() {

                    @Override
                    public void cancelNotice(String noticeTxt) {
                        remarkDialog.dismiss();
                    }

                    @Override
                    public void confirmNotice(final String noticeTxt) {
                        remarkDialog.dismiss();
                        // The new remark is sent to the server first and applied locally only if
                        // no error comes back.
                        ProtocolManager.getInstance().setRemark(userInfo.jid, noticeTxt, new ProtocolManager.SICallback() {

                            @Override
                            public void onSIResponse(JSONObject jsonObject, String errorDesc) {
                                if (TextUtils.isEmpty(errorDesc)) {
                                    // On success the alias is written to the in-memory user, saved
                                    // to the cache for the Alias field only, and the card is
                                    // rebound so displayName and the alias row change.
                                    userInfo.alias = noticeTxt;
                                    UserInfoCache.getInstance().update(userInfo, new String[]{UserInfo.Alias});
                                    refresh();
                                } else {
                                    showToast(errorDesc);
                                }
                            }
                        });
                    }
                },
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        remarkDialog.dismiss();
                    }
                },
                new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Cleared on dismiss so a later call never touches a dialog that is
                        // already closed.
                        remarkDialog = null;
                    }
                }, new InputFilter.LengthFilter(16));
        remarkDialog.show();
    }

    /**
     * The own profile rereads its cache entry on every resume and rebinds, so changes made
     * elsewhere, such as in the edit screen opened from onClick, show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isMine) {
            if (userInfo != null) {
                userInfo = UserInfoCache.getInstance().getUserInfo(
                        userInfo.jid, true);
                bindUserInfo();
            }
        }
    }

    /**
     * Cancelling the task means onPostExecute does not run after destruction, so no chat or group
     * build starts for a dead fragment.
     */
    @Override
    public void onDestroy() {
        if (createCardTask != null) {
            createCardTask.cancel(true);
            createCardTask = null;
        }
        super.onDestroy();
    }

}
