/*
 * Builds a recipient picker on top of BaseSelectFragment. initViews first clears any choices left
 * from an earlier showing. It then adds a hidden search box to the action bar, a bottom bar with a
 * strip of chosen recipients and a send button, and a header of share rows. Candidates come from
 * loadRecentSenders (at most ten recent chats with buddies or groups) and loadAllSenders (every
 * buddy, then every active group); both skip the one id held in searchKeyword. Each selection
 * appends the sender to selectedSenders and an icon to the strip in the same order, so a deselect
 * can remove the view at the matching index.
 */
package com.lorvelix.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.MailBox;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.MailBoxCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.fragment.BaseSelectFragment;
import com.lorvelix.ui.tools.KeyboardUtils;
import com.lorvelix.ui.view.QdAvatarView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.GroupNameUtil;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcSelectFragment extends BaseSelectFragment {
    private static final String TAG = UgcSelectFragment.class.getSimpleName();
    View pyqItem, allItem;
    View burnItem, wxItem, qqItem;
    ViewGroup headerView;
    ImageView allCheck;
    View allSection;
    EditText searchEdit;
    /**
     * An id to leave out of both candidate lists. It is compared with a buddy's jid and with a
     * group's gid as text, so a match drops only that one entry. Null leaves nothing out.
     */
    private String searchKeyword;
    /**
     * The all row shows only when the current user's rebuddy_count is above this value. Both
     * constructors leave it at 0, so any positive count shows the row.
     */
    private int minCount = 0;
    private ViewGroup bottomBar;
    /**
     * When true, initHeaderView hides the all row and clears allSender whatever the count. It is
     * read only there, so it must be set before initViews runs.
     */
    public boolean hideAllOption;
    /**
     * Seconds shown in the burn notes of the qq, pyq and wx rows; it stays 0 until setBurnSeconds
     * is called.
     */
    private int burnSeconds;
    private TextView sendButton;
    HorizontalScrollView scrollView;
    LinearLayout selectedContainer;
    /**
     * Chosen recipients in the order they were added; entry i matches child i of
     * selectedContainer, which onSenderDeselected relies on.
     */
    ArrayList<UGCSender> selectedSenders = new ArrayList<>();

    /**
     * Side in pixels of each icon in the bottom strip: 31 dp, set in initBottomBar.
     */
    private int iconSize;

    public UgcSelectFragment(Context context){
        super(context);
        minCount = 0;
    }

    /** How the system makes the panel again with its screen (turned or restored): with no listeners. */
    public UgcSelectFragment(){
        this(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Made again by the system, it has no one to hand the choice to, so it closes; the
        // screen's send button opens a new panel.
        if (selectListener == null) {
            dismiss();
        }
    }

    /**
     * Adds a borderless, single-line search field to the action bar, placed 47 dp from its left
     * edge and vertically centred. It starts GONE, so something else has to make it visible.
     */
    private void initSearchBox(){
        titleView.setText("分别发给...");
        searchEdit = new EditText(getContext());
        // Clearing the default EditText background and padding leaves only the text and hint in
        // the bar.
        searchEdit.setBackgroundDrawable(null);
        searchEdit.setPadding(0, 0, 0, 0);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        searchEdit.setHint("搜索");
        searchEdit.setHighlightColor(getContext().getResources().getColor(R.color.color_4c333333));
        searchEdit.setTextColor(getContext().getResources().getColor(R.color.c333333));
        searchEdit.setSingleLine(true);
        // Together with the wrap-content width, setEms fixes the field at ten ems wide.
        searchEdit.setEms(10);
        searchEdit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        FrameLayout actionBar = (FrameLayout) findViewById(R.id.actionbar);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 47);
        searchEdit.setLayoutParams(layoutParams);
        actionBar.addView(searchEdit);
        searchEdit.setVisibility(View.GONE);
    }

    /**
     * The bar is inflated with attachToRoot false and then added by hand as the root's last child.
     * Its views are looked up only after the add, and it starts GONE until the first selection.
     */
    private void initBottomBar(View rootView,LayoutInflater inflater){
        ViewGroup parent = (ViewGroup) rootView;
        bottomBar = (ViewGroup) inflater.inflate(R.layout.layout_ugc_select_bottom,parent, false);
        parent.addView(bottomBar);
        selectedContainer = (LinearLayout) findViewById(R.id.select_result_container);
        sendButton = (TextView) findViewById(R.id.select_btn_send);
        scrollView = (HorizontalScrollView) findViewById(R.id.h_scrollerview);
        sendButton.setOnClickListener(clickListener);
        iconSize = DensityUtils.dip2px(getContext(),31);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Focuses the search box, then posts a HideKeyboardTask for this fragment to the box, so the
     * task runs on a later pass of the UI thread rather than inside this call.
     */
    final void focusSearch(){
        searchEdit.requestFocus();
        searchEdit.post(new HideKeyboardTask(this));
    }

    /**
     * HideKeyboardTouchListener calls this on each touch-down on the list.
     */
    final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), searchEdit);
    }

    private TextView allTextView, pyqTextView, qqTextView, wxTextView;

    /**
     * Writes the same burn note, built from burnSeconds in parentheses, into the qq, pyq and wx
     * rows. Before initHeaderView has found these views they are null and are skipped.
     * initHeaderView calls this method again, so a value set earlier still shows.
     */
    private void refreshBurnText() {
        String burnTime = "(" + burnSeconds + "秒自毁)";
        if (qqTextView != null) {
            qqTextView.setText(burnTime);
        }
        if (pyqTextView != null) {
            pyqTextView.setText(burnTime);
        }
        if (wxTextView != null) {
            wxTextView.setText(burnTime);
        }
    }

    public void setBurnSeconds(int seconds){
        burnSeconds = seconds;
        refreshBurnText();
    }

    /**
     * With force true the bar is shown, which happens when a recipient is added. With force false
     * the bar is only hidden, and only when the strip is empty; that path never shows it.
     */
    private void updateBottomVisibility(boolean force){
        if(force){
            if(bottomBar.getVisibility() != View.VISIBLE)
                bottomBar.setVisibility(View.VISIBLE);
        }else{
            if(selectedContainer.getChildCount() == 0){
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * utype picks the icon: 1 uses the group image, 0 loads the user's avatar from uicon, and
     * anything else uses the all image (allSender has utype -1). Every icon after the first gets a
     * 10 dp left gap.
     */
    @Override
    protected void onSenderSelected(UGCSender user) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        if(selectedContainer.getChildCount() > 0)
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(),10);
        View selectItemView = null;
        if(user.utype == 1){
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.usend_group);
            selectItemView = imageView;
        }else if(user.utype == 0){
            QdAvatarView qdAvatarView = new QdAvatarView(getContext());
            AvatarLoader.display(qdAvatarView,null,user.uicon);
            selectItemView = qdAvatarView;
        }else {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.drawable.usend_all);
            selectItemView = imageView;
        }
        // The sender and its view are appended together so that their positions stay matched for
        // onSenderDeselected.
        selectedSenders.add(user);
        selectItemView.setLayoutParams(layoutParams);
        updateBottomVisibility(true);
        selectItemView.setOnClickListener(avatarClickListener);
        selectedContainer.addView(selectItemView);
        // The scroll task is posted 10 ms later rather than run now, because the new child has not
        // been laid out yet at this point.
        scrollView.postDelayed(new ScrollToBottomTask(this),10);
    }

    /**
     * True only when the all row exists (initHeaderView set allSender) and selectedSenders holds
     * an entry that equals it.
     */
    public boolean isAllSelected(){
        return allSender != null && selectedSenders.indexOf(allSender)>=0;
    }

    /**
     * A sender that is not in the list is ignored. Otherwise the view at the sender's list
     * position is removed, guarded in case the strip has fewer children, and the bar hides once
     * the strip is empty.
     */
    @Override
    protected void onSenderDeselected(UGCSender me){
        int index = selectedSenders.indexOf(me);
        if(index>=0){
            selectedSenders.remove(me);
            if(selectedContainer.getChildCount()>index) {
                selectedContainer.removeViewAt(index);
            }
            updateBottomVisibility(false);
        }
    }

    /**
     * Marker sender for the all row, with utype -1; it is null whenever the row is hidden.
     */
    UGCSender allSender;
    @Override
    protected List<UGCSender> loadRecentSenders() {
        GroupEngine.getInstance().request(new SenderStatusCallback(this));
        List<MailBox> recentChats = MailBoxCache.getInstance().getMailBoxes();
        final List<UGCSender> sendersList = new ArrayList<UGCSender>();
        for (int i = 0; i < recentChats.size(); i++) {
            MailBox mailBox = recentChats.get(i);
            UGCSender me = new UGCSender();
            // mail_type 0 is a one-to-one chat. It is kept only when the user is cached, is_buddy
            // is 1 and the jid is not searchKeyword. Mailboxes of any type other than 0 or 1 add
            // nothing.
            if(mailBox.mail_type == 0) {

                UserInfo user = UserInfoCache.getInstance().getUserInfo(mailBox.mail_id, true);
                if(user == null)
                    continue;
                if(user != null && user.is_buddy != 1){
                    continue;
                }
                if (searchKeyword != null && searchKeyword.equals(user.jid)) {
                    continue;
                }

                me.uicon = user.avatar;
                me.uid = mailBox.mail_id;
                me.uname = user.getDispalyNick();
                me.utype = mailBox.mail_type;
                me.uischecked = false;
                me.uisrecent = true;
                sendersList.add(me);

            }else if(mailBox.mail_type == 1) {

                // mail_type 1 is a group: the mailbox id is parsed as a long group id. A group
                // missing from the cache, with stat 3, or whose gid matches searchKeyword is
                // skipped.
                GroupInfo g = GroupInfoCache.getInstance().getGroup(Long.parseLong(mailBox.mail_id),true);
                if(g == null)
                    continue;
                if(g.stat == 3)
                    continue;
                if (searchKeyword != null && searchKeyword.equals(g.gid + "")) {
                    continue;
                }

                String groupName = "";
                // A group with no name is named from its member JSON: each member's display nick
                // followed by a separator. For example, members A and B give A, separator, B,
                // separator, and the last separator is then cut.
                if (g.name == null || "".equals(g.name)) {
                    try {
                        JSONArray memArr = NBSJSONArrayInstrumentation.init(g.member);
                        for (int j = 0; j < memArr.length(); j++) {
                            JSONObject mem = memArr.optJSONObject(j);
                            groupName += GroupInfo.getDisplayNick(mem) + "、";
                        }
                        // The length check means an empty member list leaves the name empty. If
                        // the JSON fails to parse, the name stays empty or only partly built.
                        if (groupName.length() > 1)
                            groupName = groupName.substring(0, groupName.length() - 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    groupName = g.name;
                }

                // For groups, uicon holds the member JSON, not an avatar URL.
                me.uicon = g.member;
                me.uid =  mailBox.mail_id;
                me.uname = groupName;
                me.utype = mailBox.mail_type;
                me.uischecked = false;
                me.uisrecent = true;
                sendersList.add(me);
            }
        }

        // At most the first ten candidates are returned; for example, 14 candidates give entries 0
        // to 9. subList returns a view backed by sendersList, not a copy.
        if(sendersList != null && sendersList.size() > 10){
            return sendersList.subList(0,10);
        }else {
            return sendersList;
        }
    }

    @Override
    protected List<UGCSender> loadAllSenders() {
        List<UGCSender> sendersList = new ArrayList<UGCSender>();
        List<UserInfo> buddys = UserInfoCache.getInstance().getAllBuddies();
        for (int i = 0; i < buddys.size(); i++) {
            UserInfo user = buddys.get(i);
            if (user.isBuddy()) {
                if (searchKeyword != null && searchKeyword.equals(user.jid)) {
                    continue;
                }
                UGCSender me = new UGCSender();
                me.uicon = user.avatar;
                me.uid = user.jid;
                String nickname = user.nickname;
                me.uname = TextUtils.isEmpty(user.alias) ? nickname : user.alias;
                me.utype = 0;
                me.uischecked = false;
                me.uisrecent = false;
                sendersList.add(me);
            }
        }

         //加载群
        List<GroupInfo> groups = GroupInfoCache.getInstance().getActiveGroups();
        for (int i = 0; i < groups.size(); i++) {
            GroupInfo g = groups.get(i);

            if (searchKeyword != null && searchKeyword.equals(g.gid + "")) {
                continue;
            }

            UGCSender me = new UGCSender();
            // A group's uid is its gid as text, the same form the searchKeyword check compares
            // against.
            me.uid = Long.toString(g.gid);
            String groupName = GroupNameUtil.getGroupName(g);
            me.uicon = g.member;
            me.uname =  groupName;
            me.utype = 1;
            me.uischecked = false;
            me.uisrecent = false;
            sendersList.add(me);
        }
        return sendersList;
    }

    /**
     * Inflates the header against listView without attaching it, so it takes the list's layout
     * params; initViews adds it to the list. All five rows share clickListener.
     */
    private void initHeaderView(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headerView = (ViewGroup) inflater.inflate(R.layout.item_header_ugc_select,listView,false);
        allItem = headerView.findViewById(R.id.item_all);
        burnItem = headerView.findViewById(R.id.item_burn);
        wxItem = headerView.findViewById(R.id.item_wx);
        qqItem = headerView.findViewById(R.id.item_qq);
        pyqItem = headerView.findViewById(R.id.item_pyq);
        allTextView = (TextView) headerView.findViewById(R.id.tv_all);
        pyqTextView = (TextView) headerView.findViewById(R.id.tv_pyq);
        qqTextView =(TextView) headerView.findViewById(R.id.tv_qq);
        wxTextView = (TextView)headerView.findViewById(R.id.tv_wx) ;
        allCheck = (ImageView)headerView.findViewById(R.id.ck_all);
        allSection = headerView.findViewById(R.id.s_all);
        allItem.setOnClickListener(clickListener);
        burnItem.setOnClickListener(clickListener);
        wxItem.setOnClickListener(clickListener);
        qqItem.setOnClickListener(clickListener);
        pyqItem.setOnClickListener(clickListener);
        refreshBurnText();
        // The all row shows only when hideAllOption is false, a current user exists and its
        // rebuddy_count is above minCount. For example, a count of 5 with minCount 0 shows the row
        // with 5 in its label and creates allSender. Otherwise allSender is null, so isAllSelected
        // returns false.
        if(hideAllOption == false && CurrentUserHolder.getCurUserInfo() != null
                && CurrentUserHolder.getCurUserInfo().rebuddy_count > minCount){
            allSection.setVisibility(View.VISIBLE);
            allItem.setVisibility(View.VISIBLE);
            allTextView.setText("所有加我的人" +"(" +CurrentUserHolder.getCurUserInfo().rebuddy_count + ")");
            allSender = new UGCSender();
            allSender.utype = -1;
        }else {
            allSection.setVisibility(View.GONE);
            allItem.setVisibility(View.GONE);
            allSender = null;
        }
    }

    /**
     * Clears state left from an earlier showing before building any views. Each checked sender's
     * flag is reset before checkedSenders is cleared, because clearing first would lose those
     * objects.
     */
    @Override
    protected void initViews(View content) {
        super.initViews(content);
        selectedSenders.clear();
        for(int i=0;i< checkedSenders.size();i++){
            checkedSenders.get(i).uischecked = false;
        }
        if(adapter != null){
            adapter.selectedItems.clear();
            adapter.selectedKeys.clear();
        }
        checkedSenders.clear();
        primaryAction.setVisibility(View.VISIBLE);
        secondaryAction.setVisibility(View.GONE);
        initSearchBox();
        initBottomBar(content, LayoutInflater.from(getContext()));
        initHeaderView();
        listView.addHeaderView(headerView);
        secondaryAction.setOnClickListener(clickListener);
        primaryAction.setOnClickListener(clickListener);
        listView.setOnTouchListener(touchListener);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

    }

    private View.OnTouchListener touchListener = new HideKeyboardTouchListener(this);
    private View.OnClickListener clickListener = new ShareActionClickListener(this);
    /**
     * Set on each chosen icon in the bottom strip.
     */
    private View.OnClickListener avatarClickListener = new SenderItemClickListener(this);
    /**
     * Takes effect the next time the candidate lists are loaded; lists that are already built keep
     * the old filter.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /** Set by the edit screen for a video that carries background music. */
    boolean hasMusic;
    /** The story channel the edit screen was opened for, if any. */
    public StoryChannel storyChannel;

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
    }

    OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener l){
        selectListener = l;
    }

    /**
     * Callback that receives the panel's choice, coded as a single byte.
     */
    public interface OnSelectListener{
        void onSelect(byte type);
    }

}
