/*
 * A single click handler for ContactSelectFragment that branches on the view id. The send button's
 * action depends on groupType, the right-hand image button opens the inline search field, and the
 * right-hand button closes it again. Every path calls NBSEventTraceEngine.onClickEventExit, the
 * early return included.
 */
package com.lorvelix.ui.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelectClickListener implements View.OnClickListener {
    final ContactSelectFragment owner;

    SelectClickListener(ContactSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.select_btn_send: {
                // Create-group needs at least one checked sender and otherwise shows a toast.
                // startChat then opens a single chat for one sender or creates a group for more.
                if(owner.groupType.equals("type_creat_group")){
                    if (owner.checkedSenders != null && owner.checkedSenders.size() > 0) {
                        owner.startChat(owner.checkedSenders);
                    } else {
                        Toast.makeText(owner.getContext(), "请选择发送人", Toast.LENGTH_SHORT).show();
                    }
                }else if(owner.groupType.equals("type_add_group")){
                    // For example, 45 existing members plus 6 checked gives 51, which shows
                    // group_no_more; a total of exactly 50 still goes to sendSelection.
                    int size=owner.checkedSenders.size()+owner.existingJids.length;
                    if(size>50){
                        Toast.makeText(owner.getContext(), owner.getContext().getResources().getString(R.string.group_no_more), Toast.LENGTH_SHORT).show();
                    }else{
                        owner.sendSelection();
                    }
                }else if(owner.groupType.equals("type_add_single")){
                    if(owner.checkedSenders.size()==1&&owner.isRelation==1){
                        owner.adapter.showTip(owner.getContext());
                        // The trace exit is called before returning so the enter and exit calls
                        // stay paired.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // The contact preselected in loadAllSenders is appended to the owner's checked
                    // list before that list goes to startChat.
                    if(owner.pendingSingle!=null&&!owner.checkedSenders.contains(owner.pendingSingle)){
                        // With one newly checked contact plus pendingSingle the list holds two
                        // entries, so startChat takes the group-creation path. The contains check
                        // keeps a repeat click from adding it twice.
                        owner.checkedSenders.add(owner.pendingSingle);
                    }
                    owner.startChat(owner.checkedSenders);
                }

            }
            break;
            case R.id.search_layout: {
                // This branch uses the titleText and searchInput fields, which are separate from
                // searchEdit.
                owner.titleText.setVisibility(View.GONE);
                owner.searchInput.setVisibility(View.VISIBLE);
                owner.searchInput.requestFocus();
            }
            break;
            case R.id.imbtn_actionbar_right:{
                // Acts only when the search field is hidden: the primary button moves left, the
                // back button and search field appear, the icon and title hide, and the keyboard
                // opens.
                if (owner.searchEdit.getVisibility() != View.VISIBLE) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.primaryAction
                            .getLayoutParams();
                    params.gravity = Gravity.LEFT | Gravity.CENTER;
                    owner.secondaryAction.setVisibility(View.VISIBLE);
                    owner.searchEdit.setVisibility(View.VISIBLE);
                    owner.actionImage.setVisibility(View.GONE);
                    owner.titleView.setVisibility(View.GONE);
                    owner.focusSearch();
                }
            } break;

            // Reverses the search layout and hides the keyboard. Clearing the text also sends an
            // empty string through SearchTextWatcher to filterSenders, which resets the filter.
            case R.id.btn_actionbar_right: {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.primaryAction
                        .getLayoutParams();
                params.gravity = Gravity.RIGHT | Gravity.CENTER;
                owner.secondaryAction.setVisibility(View.GONE);
                owner.searchEdit.setVisibility(View.GONE);
                owner.actionImage.setVisibility(View.VISIBLE);
                owner.titleView.setVisibility(View.VISIBLE);
                owner.hideSearchKeyboard();
                owner.searchEdit.setText("");
            }
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
