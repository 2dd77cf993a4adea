/*
 * Builds a member picker screen that inflates its layout and binds child views by annotation. It
 * shows members in a list whose adapter is built over mCurrentGroupMembers.
 * setinteractGroupMembers fills both mCurrentGroupMembers and mFliterGroupMembers. Each search
 * edit rebuilds mCurrentGroupMembers from mFliterGroupMembers and refreshes the adapter. Tapping a
 * row toggles its checkbox and passes the adapter's selected members to the
 * OnMemberSelectedCallBack. The finish button hands the same selection to the activity listener.
 * Both listeners are called without null checks, so they must be set before the user can tap.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.listener.InteractActivityListener;
import com.lorvelix.model.InteractCommonType;
import com.lorvelix.ui.activity.InteractGroupMembersSelectActivity;
import com.lorvelix.ui.adapter.GroupMemberListAdapter;
import com.lorvelix.ui.adapter.GroupMemberListViewHolder;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.SideBar;

import java.util.ArrayList;
import java.util.LinkedList;

public class InteractGroupMembersSelectView extends RelativeLayout {

    InteractActivityListener mCommonActivityListener;

    /**
     * Backs the adapter and holds the rows on screen; searchMember clears and refills it in place.
     */
    ArrayList<InteractGroupMember> mCurrentGroupMembers = new ArrayList<InteractGroupMember>();
    /**
     * Full member set kept as the source for every search, so filtering never loses members.
     */
    ArrayList<InteractGroupMember> mFliterGroupMembers = new ArrayList<InteractGroupMember>();

    GroupMemberListAdapter mListAdapter;

    OnMemberSelectedCallBack mOnMemberSelectedCallBack;

    @AndroidView(R.id.et_search)
    EditText mEtSearch;

    // titile bar
    @AndroidView(R.id.btn_back)
    private ImageView mBtnBack;
    @AndroidView(R.id.tv_title)
    private TextView mTvTitle;
    @AndroidView(R.id.tv_sub_title)
    private TextView mTvSubTitle;

    @AndroidView(R.id.btn_finish)
    private Button mBtnFinish;

    @AndroidView(R.id.header_scroll_view)
    private HorizontalScrollView mHeaderScrollView;
    @AndroidView(R.id.header_select_members)
    private LinearLayout mHeaderSelectedMembersLayout;

    @AndroidView(R.id.lv_group_members)
    private ListView mLvGroupMembers;
    @AndroidView(R.id.isb_index)
    private SideBar mIndexSideBar;
    @AndroidView(R.id.tv_display_zm)
    private TextView mTvDisplayZm;

    @AndroidView(R.id.tv_search_word)
    TextView mTvSearch;
    @AndroidView(R.id.et_search_layout)
    private RelativeLayout mSearchLayout;

    public InteractGroupMembersSelectView(Context context) {
        super(context);
        init();
    }

    public InteractGroupMembersSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InteractGroupMembersSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.activity_interact_group_members_select, this);
        // Must run after inflate, because the annotated fields are bound from the inflated child
        // views by id.
        AndroidAutowire.autowireView(this, getClass(), getContext());

        setTitleBarVisibility();

        setListeners();

    }

    private void setTitleBarVisibility() {
        ViewVisibilityUtils.show(mBtnBack);
        ViewVisibilityUtils.show(mBtnFinish);
        ViewVisibilityUtils.show(mTvTitle);
        ViewVisibilityUtils.show(mTvSubTitle);
        mBtnFinish.setEnabled(true);
    }

    public void setTitleBarValue(String title, String args) {
        mBtnFinish.setText(getResources().getString(R.string.confirm_finish));
        mTvTitle.setText(title);
        mTvSubTitle.setText(args);
    }

    public void setActivityListener(InteractActivityListener mCommonActivityListener) {
        this.mCommonActivityListener = mCommonActivityListener;
    }

    public void setMemberSelectedCallBack(OnMemberSelectedCallBack mMemberSelectedCallBack) {
        this.mOnMemberSelectedCallBack = mMemberSelectedCallBack;
        // Uses mListAdapter, which only exists once init has run setListeners, so this works after
        // construction.
        mListAdapter.setMemberSelectedCallBack(mMemberSelectedCallBack);
    }

    private void setListeners() {
        mBtnBack.setOnClickListener(mGroupMemberViewClickListener);
        mBtnFinish.setOnClickListener(mGroupMemberViewClickListener);
        mSearchLayout.setOnClickListener(mGroupMemberViewClickListener);
        mEtSearch.setOnFocusChangeListener(mSearchFocusChangeListener);
        mEtSearch.addTextChangedListener(mEtSearchTextWatcher);
        //initLvGroupMember
        mListAdapter = new GroupMemberListAdapter(getContext(), mCurrentGroupMembers);
        // The adapter gets the same mCurrentGroupMembers instance that searchMember later mutates
        // before calling notifyDataSetChanged.
        mLvGroupMembers.setAdapter(mListAdapter);
        mLvGroupMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions with no member are ignored, so they toggle nothing and fire no
                // callback.
                if (mListAdapter.getMember(position) == null)
                    return;

                // The selection limit is checked only when adding a member, so a member who is
                // already selected can always be unchecked.
                if (!mListAdapter.getSelectedMembers().contains(mListAdapter.getMember(position))) {
                    // Assumes the view is hosted by InteractGroupMembersSelectActivity; any other
                    // context makes this cast throw ClassCastException.
                    InteractCommonType type = ((InteractGroupMembersSelectActivity) getContext()).getMembersLimit();
                    switch (type) {
                        case FATE_TEST:
                            // FATE_TEST allows at most two picks: with two selected, tapping a
                            // third row returns with no change, but tapping one of the two still
                            // deselects it.
                            if (mListAdapter.getSelectedMembers().size() >= 2)
                                return;
                            break;
                    }
                }

                // The row's view holder is read from the view tag, so the adapter must tag each
                // row with a GroupMemberListViewHolder.
                GroupMemberListViewHolder holder = (GroupMemberListViewHolder) view.getTag();
                holder.checkBox.toggle();
                // The callback gets the adapter's selected list as read after the toggle.
                mOnMemberSelectedCallBack.onMemberSelected(mListAdapter.getSelectedMembers());
            }
        });
        mIndexSideBar.setTextView(mTvDisplayZm);
        // The sidebar gets the list and the adapter, and mTvDisplayZm is the text view it is given
        // for display.
        mIndexSideBar.setListView(mLvGroupMembers, mListAdapter);
    }

    /**
     * Sets the shown members and keeps a copy as the source list for searching.
     * @param mInteractGroupMembers members to show
     */
    public void setinteractGroupMembers(ArrayList<InteractGroupMember> mInteractGroupMembers) {

        // Both lists receive the given elements, and the argument list itself is not kept. This
        // does not refresh the list, so callers call notifyDataSetChanged to show the change.
        this.mCurrentGroupMembers.clear();
        this.mCurrentGroupMembers.addAll(mInteractGroupMembers);
        this.mFliterGroupMembers.clear();
        this.mFliterGroupMembers.addAll(mInteractGroupMembers);
        Logger.log(getClass().getSimpleName(), "init size:" + mCurrentGroupMembers.size());
    }

    private View.OnClickListener mGroupMemberViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    mCommonActivityListener.onBack();
                    break;
                case R.id.btn_finish:
                    mCommonActivityListener.onFinish(mListAdapter.getSelectedMembers());
                    break;
                case R.id.et_search_layout:
                    // Tapping the search area swaps the static label for the edit field, focuses
                    // it and forces the soft keyboard open.
                    ViewVisibilityUtils.show(mEtSearch);
                    ViewVisibilityUtils.hide(mTvSearch);
                    mEtSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
                break;
                default:
                    break;
            }
        }
    };

    private View.OnFocusChangeListener mSearchFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Losing focus swaps back to the label; the typed text and the current filter are left
            // as they are.
            if (!hasFocus) {
                ViewVisibilityUtils.hide(mEtSearch);
                ViewVisibilityUtils.show(mTvSearch);
            }
        }
    };

    private TextWatcher mEtSearchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String filter = s.toString();
            // Every edit runs a search, so the list follows each keystroke.
            searchMember(filter);
        }
    };

    public GroupMemberListAdapter getAdapter() {
        return mListAdapter;
    }

    public void notifyDataSetChanged() {
        mListAdapter.notifyDataSetChanged();
    }

    public HorizontalScrollView getHeaderScrollView() {
        return mHeaderScrollView;
    }

    public LinearLayout getHeaderSelectLayout() {
        return mHeaderSelectedMembersLayout;
    }

    public void searchMember(final String filter) {
        // The filter is posted to the UI thread, so it runs after this call returns and then
        // touches the lists and the adapter there.
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                mCurrentGroupMembers.clear();
                if (!TextUtils.isEmpty(filter)) {
                    for (int i = 0; i < mFliterGroupMembers.size(); i++) {
                        InteractGroupMember member = mFliterGroupMembers.get(i);
                        // Case-sensitive substring match on nick: the filter "an" keeps "Dana" but
                        // drops "Anna".
                        if (member.nick.contains(filter))
                            mCurrentGroupMembers.add(member);
                    }
                } else {
                    // An empty filter restores the full set from mFliterGroupMembers.
                    mCurrentGroupMembers.addAll(mFliterGroupMembers);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnMemberSelectedCallBack {
        public void onMemberSelected(LinkedList<InteractGroupMember> selectedMembers);
    }

}
