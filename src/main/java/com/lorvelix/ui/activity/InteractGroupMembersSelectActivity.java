/*
 * Hosts a member picker for an interact group. onCreate makes an InteractGroupMembersSelectView
 * the whole content, gives it the activity listener and the member-selected callback, and then
 * reads the extras. Members are loaded on a LoadGroupMembersThread only when the extras carry a
 * group id, together with any previously selected members. showSelectedMembers redraws the row of
 * selected avatars, and finish always adds the exit transition.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.listener.ActivityListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.interact.InteractGroupMembersSelectView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.ActivityUtil;
import com.lorvelix.utils.image.BitmapHelper;
import com.lorvelix.model.InteractCommonType;

import java.util.HashMap;
import java.util.LinkedList;

public class InteractGroupMembersSelectActivity extends QDActivity {

    static final String TAG = InteractGroupMembersSelectActivity.class.getSimpleName();

    private int maxHeaderWidth;

    InteractGroupMembersSelectView membersView;

    private ActivityListener activityListener = new ActivityListenerImpl(this);
    private InteractGroupMembersSelectView.OnMemberSelectedCallBack selectCallback = new MemberSelectCallbackImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        membersView = new InteractGroupMembersSelectView(InteractGroupMembersSelectActivity.this);
        //activity listener
        membersView.setActivityListener(activityListener);
        //members select listener
        membersView.setMemberSelectedCallBack(selectCallback);
        setContentView(membersView);

        loadGroupMembers();

        // Width cap for the selected-avatar row, used by showSelectedMembers.
        maxHeaderWidth = DensityUtils.dip2px(this, 250);
    }


    /**
     * 定义成员组件是否要各类限制
     */
    public InteractCommonType getMembersLimit() {
        // Returns null when there are no extras or when the limit extra is absent.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            InteractCommonType commType = (InteractCommonType) b.getSerializable("qudian.intent.extra.group.members.limit.by.SOURCE");
            return commType;

        } else {
            return null;
        }
    }


    /**
     * handle intent params, and generate group members
     */
    private void loadGroupMembers() {


        Bundle b = getIntent().getExtras();
        if (b != null) {

            //get group id
            long groupId = b.getLong("qudian.intent.extra.group.members.GROUPID", -1);
            String title = b.getString("qudian.intent.extra.group.members.TITLE");
            String subTitle = b.getString("qudian.intent.extra.group.members.sub.TITLE");
            Logger.a(TAG, "groupId:" + groupId + ";title:" + title + ";subTitle:" + subTitle);

            membersView.setTitleBarValue(title, subTitle);

            //get history members
            HashMap<String, InteractGroupMember> hisMembers = (HashMap<String, InteractGroupMember>) b.getSerializable("qudian.intent.extra.group.members.SELECTED");

            //load by groupId
            if (groupId != -1){
                // A groupId of -1 means the extra was missing, and then nothing is loaded;
                // hisMembers is null when the SELECTED extra is absent and is passed on as is.
                new LoadGroupMembersThread(InteractGroupMembersSelectActivity.this, groupId, hisMembers).start();
            }
        }

    }

    final Activity getActivity() {
        return InteractGroupMembersSelectActivity.this;
    }

    /**
     * show selected members head image on the top.
     */
    final void showSelectedMembers(LinkedList<InteractGroupMember> selectedMembers) {

        // The header row is rebuilt from scratch on each call, with one inflated item per member
        // in list order.
        membersView.getHeaderSelectLayout().removeAllViews();
        for (int i = 0; i < selectedMembers.size(); i++) {

            InteractGroupMember m = selectedMembers.get(i);

            View headerItem = getLayoutInflater().inflate(R.layout.interact_group_members_header_item, null);

            CircularImageView headerImg = (CircularImageView) headerItem.findViewById(R.id.head_img);
            // Gender is passed as null, so only the member's avatar is used.
            BitmapHelper.displayAvatar(headerImg, null, m.avatar);


            membersView.getHeaderSelectLayout().addView(headerItem);
        }

        // getRight reflects the last layout pass, before the items just added are measured. The
        // row is capped at 250dp only when it was already wider and there are at least 5 members;
        // with 4 members it always wraps its content.
        if (membersView.getHeaderScrollView().getRight() > maxHeaderWidth && selectedMembers.size() >= 5) {
            membersView.getHeaderScrollView().getLayoutParams().width = maxHeaderWidth;
        } else {
            membersView.getHeaderScrollView().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish on every close path, including the back key.
        ActivityUtil.applyExitTransition(this);
    }
}
