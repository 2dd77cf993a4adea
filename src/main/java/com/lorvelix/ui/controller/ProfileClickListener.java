/*
 * Routes each click on the profile header and on the chat and snap footer to
 * ProfileHeaderController, choosing the action by view id. Count tiles format a tip into a message
 * dialog. The avatar opens either the options list or the viewer, and the add-buddy button acts
 * according to the controller's addBuddyState. Every early return calls onClickEventExit first, so
 * each onClickEventEnter at the top gets its matching exit call.
 */
package com.lorvelix.ui.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.EditInfoListActivity;
import com.lorvelix.ui.activity.ProfileActivity;
import com.lorvelix.ui.activity.PublicStateActivity;
import com.lorvelix.utils.ActivityUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ProfileClickListener implements View.OnClickListener {
    final ProfileHeaderController profile;

    ProfileClickListener(ProfileHeaderController profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An id not listed here falls through to the exit call and does nothing.
        switch (v.getId()) {
            case R.id.layout_pro_buddy: {
                // Nothing is shown when no user is bound or buddy_count is zero.
                if (profile.userInfo == null || profile.userInfo.buddy_count == 0) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String tipText = profile.context.getResources().getString(R.string.pro_buddy_tips);
                // The format gets two arguments: the subject, which is the literal "你" on one's
                // own profile or the displayed nick otherwise, and then the count.
                tipText = String.format(tipText, profile.isSelf ? "你" : profile.nickText.getText().toString(), profile.userInfo.buddy_count);
                profile.showMessageDialog(tipText);
            }
            break;
            case R.id.layout_pro_snap: {
                // Unlike the buddy tile, a zero rebuddy_count still shows its tip.
                if (profile.userInfo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String tipText = profile.context.getResources().getString(R.string.pro_snap_tips);
                tipText = String.format(tipText, profile.isSelf ? "你" : profile.nickText.getText().toString(), profile.userInfo.rebuddy_count);
                profile.showMessageDialog(tipText);
            }
            break;
            case R.id.layout_pro_score:
                if (profile.userInfo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The tip quotes the score view's text rather than a value from userInfo, so it is
                // skipped while that text is empty, for example before setScore has run.
                if (TextUtils.isEmpty(profile.scoreText.getText().toString())) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                String tipText = profile.context.getResources().getString(R.string.pro_good_num_tips);
                tipText = String.format(tipText, profile.isSelf ? "你" : profile.nickText.getText().toString(), profile.scoreText.getText().toString());
                profile.showMessageDialog(tipText);
                break;
            case R.id.iv_pro_avatar: {
                if (profile.userInfo == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // One's own avatar offers the change options, while another user's avatar opens
                // straight into the viewer.
                if (profile.isSelf) {
                    profile.showAvatarDialog();
                } else {
                    profile.openAvatarViewer();
                }
            }
            break;
            case R.id.tv_pro_add_buddy:
                // State 8 sends or approves the request at once. The press animation that starts
                // alongside it switches the button to 9 when it ends.
                if (profile.addBuddyState == 8) {
                    profile.playPressAnimation(profile.addBuddyButton);
                    profile.toggleBuddyRequest();
                } else if (profile.addBuddyState == 7) {
                    // State 7 is set only by the constructor for one's own profile, so this branch
                    // opens info editing.
                    EditInfoListActivity.start(profile.context);
                } else if (profile.addBuddyState == 9) {
                    ((ProfileActivity) profile.context).onWaitingBuddyClick();
                }
                // Any other state, such as 9 on a profile whose context is not a ProfileActivity,
                // would fail the cast above, so state 9 requires that activity.
                break;
            case R.id.tv_pro_intro: {
                // Opens the same activity for any profile and passes no extras.
                Intent intent = new Intent(profile.context, PublicStateActivity.class);
                profile.context.startActivity(intent);
                ActivityUtil.applyEnterTransition((Activity) profile.context);
            }
            break;
            case R.id.view_chat:
                // This may finish the current activity instead of opening a chat; see openChat.
                profile.openChat();
                break;
            case R.id.view_snap:
                profile.openShareDialog();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
