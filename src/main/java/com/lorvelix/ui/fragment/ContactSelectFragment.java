/*
 * Contact picker built on BaseSelectFragment. onCreate reads the mode ("type_group"), the
 * comma-separated preselected jids and a relation flag from the arguments. loadAllSenders turns
 * the cached buddy list into UGCSender rows, marking disabled and preselected ones. Each selection
 * or deselection adds or removes an avatar in a bottom bar. One shared SelectClickListener handles
 * the send and search buttons, and its send action ends in startChat, which either opens a single
 * chat or creates a group through GroupEngine. The group-creation outcome comes back through
 * GroupCreateCallback and the runnables it posts to the UI thread.
 */
package com.lorvelix.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.ui.view.QdAvatarView;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectFragment extends BaseSelectFragment {
    /**
     * Preselected jids from the "jids" argument. They are matched in isJidPreselected and counted
     * toward the 50-member limit in the add-group send path. The array starts empty, so nothing is
     * preselected in create-group mode or when no arguments are given.
     */
    String[] existingJids;
    /**
     * Read from "is_relation", defaulting to 0. In add-single mode, a value of 1 with exactly one
     * checked sender shows the adapter tip instead of starting a chat.
     */
    int isRelation;
    /**
     * Compared against "type_creat_group", "type_add_group" and "type_add_single" to choose the
     * title, the preselection handling and what the send button does.
     */
    String groupType;
    private Bundle arguments;
    /**
     * In add-single mode, holds the last preselected buddy found by loadAllSenders.
     * SelectClickListener appends it to checkedSenders before calling startChat.
     */
    UGCSender pendingSingle;
    EditText searchInput;
    TextView titleText;
    private ViewGroup bottomBar;
    private LinearLayout resultContainer;
    private TextView sendButton;
    private QdProgressDialog loadingDialog;
    /**
     * A single listener instance serves the send button and both action-bar buttons, and it tells
     * them apart by view id.
     */
    private View.OnClickListener clickListener=new SelectClickListener(this);
    private int avatarSize;
    /**
     * Kept in the same order as the avatar views in resultContainer, so a sender's index here is
     * also its view index.
     */
    private ArrayList<UGCSender> selectedSenders ;

    /**
     * Built in code by setupSearch and placed in the action bar. It stays hidden until the
     * right-hand image button opens search.
     */
    EditText searchEdit;

    public ContactSelectFragment(Context context, Bundle arguments) {
        super(context);
        this.existingJids = new String[0];
        this.selectedSenders = new ArrayList<>();
        this.arguments = arguments;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In any mode except create-group, "jids" is split on commas; for example "a,b" gives
        // existingJids ["a","b"].
        if (arguments != null) {
            groupType = arguments.getString("type_group");
            if(!"type_creat_group".equals(groupType)){
                String preselectedJids = arguments.getString("jids");
                isRelation = arguments.getInt("is_relation", 0);
                existingJids = preselectedJids.split(",");
            }
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initViews(View container) {
        super.initViews(container);
        // Clears any earlier selection: each checked sender is unticked, and the adapter's
        // selected sets and checkedSenders are emptied, so the picker opens with nothing checked.
        for (int i=0; i<checkedSenders.size(); i++) {
            checkedSenders.get(i).uischecked = false;
        }
        if (adapter != null) {
            adapter.selectedItems.clear();
            adapter.selectedKeys.clear();
        }

        checkedSenders.clear();
        // Sets the starting action-bar state; SelectClickListener swaps these two buttons when
        // search opens and closes.
        primaryAction.setVisibility(View.VISIBLE);
        secondaryAction.setVisibility(View.GONE);
        // setupSearch must run before the watcher is attached further down, because that is where
        // searchEdit is created.
        setupSearch();

        setupBottomBar(container, LayoutInflater.from(getContext()));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // This runs after setupBottomBar's 31dp assignment, so avatars end up 32dp wide.
        avatarSize = DensityUtils.dip2px(getContext(), 32f);
        secondaryAction.setOnClickListener(clickListener);
        primaryAction.setOnClickListener(clickListener);

    }

    /**
     * The title comes from the mode. The search field is built in code, placed in the action bar's
     * FrameLayout 47dp from the left and centred vertically, then hidden.
     */
    private void setupSearch() {
        if(groupType.equals("type_add_group")||groupType.equals("type_add_single")){
            this.titleView.setText(R.string.msg_detail_add_group);
        }else{
            titleView.setText(R.string.title_select_buddy);
        }
        this.actionImage.setImageResource(R.drawable.reg_invite_code_selector);
        searchEdit = new EditText(getContext());
        searchEdit.setBackgroundDrawable(null);
        searchEdit.setPadding(0, 0, 0, 0);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        searchEdit.setHint("搜索");
        searchEdit.setHighlightColor(getContext().getResources().getColor(R.color.color_4c333333));
        searchEdit.setTextColor(getContext().getResources().getColor(R.color.c333333));
        searchEdit.setSingleLine(true);
        searchEdit.setEms(10);
        searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.actionbar);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER;
        params.leftMargin = DensityUtils.dip2px(getContext(), 47f);
        searchEdit.setLayoutParams(params);
        frameLayout.addView(searchEdit);
        searchEdit.setVisibility(View.GONE);
    }

    /**
     * The layout is inflated without attaching it to a parent, then added by hand. Its child views
     * are looked up only after it is added, and the bar stays hidden until the first selection.
     */
    private void setupBottomBar(View contentView, LayoutInflater inflater) {
        bottomBar = (ViewGroup) inflater.inflate(R.layout.layout_ugc_select_bottom, (ViewGroup) contentView, false);
        ((ViewGroup)contentView).addView(bottomBar);
        resultContainer = (LinearLayout) findViewById(R.id.select_result_container);
        sendButton = (TextView) findViewById(R.id.select_btn_send);
        sendButton.setText("确定");
        sendButton.setBackgroundDrawable(null);
        sendButton.setOnClickListener(clickListener);
        avatarSize = DensityUtils.dip2px(getContext(), 31f);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Focus is requested right away, but the keyboard is shown from a posted FocusSearchRunnable,
     * so it runs after the current click handling finishes.
     */
    void focusSearch() {
        searchEdit.requestFocus();
        searchEdit.post(new FocusSearchRunnable(this));
    }

    void hideSearchKeyboard() {
        KeyboardUtils.hideKeyboard(getContext(), searchEdit);
    }

    /**
     * Adding always shows the bar. Removing hides it only when no avatars are left; for example,
     * deselecting one of two keeps the bar visible.
     */
    private void updateBottomBarVisibility(boolean add) {
        if (add) {
            if (bottomBar.getVisibility() != View.VISIBLE) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (resultContainer.getChildCount() == 0) {
                bottomBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Avatar views are appended in the same order as selectedSenders. A sender's list index is
     * therefore its view index, and onSenderDeselected relies on that.
     */
    @Override
    protected void onSenderSelected(UGCSender sender) {
        ImageView view;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        // Only avatars after the first get a 10dp left gap.
        if (resultContainer.getChildCount() > 0) {
            params.leftMargin = DensityUtils.dip2px(getContext(), 10f);
        }
        // utype 1 shows the usend_group icon, utype 0 loads the sender's uicon into a
        // QdAvatarView, and any other value shows usend_all.
        if (sender.utype == 1) {
            view = new ImageView(getContext());
            view.setImageResource(R.drawable.usend_group);
        } else if (sender.utype == 0) {
            view = new QdAvatarView(getContext());
            AvatarLoader.loadAvatar(view, null, sender.uicon);
        } else {
            view = new ImageView(getContext());
            view.setImageResource(R.drawable.usend_all);
        }
        // The list entry and the view at the end of this method are both appended, which keeps
        // their indexes matched.
        selectedSenders.add(sender);
        view.setLayoutParams(params);
        updateBottomBarVisibility(true);
        resultContainer.addView(view);
    }

    @Override
    protected void onSenderDeselected(UGCSender sender) {
        // The position is found with equals. A sender that is not in the list changes nothing, and
        // the child-count check prevents removing a view that is not there.
        int index = selectedSenders.indexOf(sender);
        if (index >= 0) {
            selectedSenders.remove(sender);
            if (resultContainer.getChildCount() > index) {
                resultContainer.removeViewAt(index);
            }
            updateBottomBarVisibility(false);
        }
    }

    @Override
    protected List<UGCSender> loadRecentSenders() {
        return null;
    }

    /**
     * Each cached buddy becomes a type-0 sender named by its alias, or by its nickname when the
     * alias is empty; for example, alias "" with nickname "Kim" gives "Kim". Buddies with
     * is_relation 1 are disabled.
     */
    @Override
    protected List<UGCSender> loadAllSenders() {
        List<UserInfo> userList = UserInfoCache.getInstance().getAllBuddies();
        List<UGCSender> senders = new ArrayList();
        for (int i=0; i<userList.size(); i++) {
            UGCSender partInfo = new UGCSender();
            UserInfo buddy = userList.get(i);
            partInfo.uicon = buddy.avatar;
            partInfo.uid = buddy.jid;
            partInfo.uname = TextUtils.isEmpty(buddy.alias) ? buddy.nickname : buddy.alias;
            partInfo.utype = 0;
            partInfo.uischecked = false;
            partInfo.uisrecent = false;
            if(buddy.is_relation==1){
                partInfo.disable=true;
            }
            if (isJidPreselected(partInfo.uid)) {
                partInfo.selected = true;
                // When several buddies match in add-single mode, the last one wins.
                if(groupType.equals("type_add_single")){
                    pendingSingle=partInfo;
                }
            }

            senders.add(partInfo);
        }

        return senders;
    }

    /**
     * A linear scan with exact string equality. An empty existingJids returns false, and jid must
     * not be null because equals is called on it.
     */
    private boolean isJidPreselected(String jid) {
        boolean preselected = false;
        for (int i=0; i<existingJids.length; i++) {
            if (jid.equals(existingJids[i])) {
                preselected = true;
                break;
            }
        }
        return preselected;
    }



    /**
     * Exactly one sender opens SingleMessageActivity with "jid" and "nick" extras. Any other size,
     * zero included, takes the group path with UserInfo objects that carry only a nickname and a
     * jid.
     */
    void startChat(List<UGCSender> senders) {
        if (senders.size() == 1) {
            UGCSender partner = senders.get(0);
            Intent intent = new Intent(getContext(), SingleMessageActivity.class);
            intent.putExtra("jid", partner.uid);
            intent.putExtra("nick", partner.uname);
            getContext().startActivity(intent);
        } else {
            List<UserInfo> blist = new ArrayList<>();
            for (int i=0; i<senders.size(); i++) {
                UGCSender partInfo = senders.get(i);
                UserInfo buddy = new UserInfo();
                buddy.nickname = partInfo.uname;
                buddy.jid = partInfo.uid;
                blist.add(buddy);
            }
            // The progress dialog stays up until GroupCreatedRunnable or GroupCreateErrorRunnable
            // calls dismissProgress.
            showProgress("正在创建");
            GroupEngine.getInstance().createGroup(blist, new GroupCreateCallback(this));
            return;
        }

    }

    /**
     * The string argument is the dialog's message text, such as "正在创建" in startChat.
     */
    private void showProgress(String error) {
        loadingDialog = QdProgressDialog.createLoadingDialog(getContext(), error);
        loadingDialog.show();
    }

    /**
     * The reference is cleared only when the dialog is showing, so a second call does nothing.
     */
    void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
