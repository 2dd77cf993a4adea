/*
 * Handles clicks in UgcSelectFragment's action bar, send button, select-all row and share items.
 * The search icon puts the bar into search mode and the right-hand button leaves it, toggling the
 * same views in opposite directions and removing or re-adding the list header. Send proceeds only
 * with at least one chosen sender or with everything selected. Each share item first checks that
 * its app is installed, then reports its target code to selectListener.
 */
package com.lorvelix.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.AppInstallChecker;

class ShareActionClickListener implements View.OnClickListener {
    final UgcSelectFragment owner;

    ShareActionClickListener(UgcSelectFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imbtn_actionbar_right:
                // The guard keeps a repeat tap from running this branch twice, and the title is
                // pinned to the left while searching.
                if (owner.searchEdit.getVisibility() != View.VISIBLE) {
                    ((FrameLayout.LayoutParams) owner.titleLayout.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                    owner.searchLayout.setVisibility(View.VISIBLE);
                    owner.searchEdit.setVisibility(View.VISIBLE);
                    owner.normalTitle.setVisibility(View.GONE);
                    owner.normalActions.setVisibility(View.GONE);
                    // The header is removed while searching and added back in the exit branch, so
                    // the two branches stay paired.
                    owner.listView.removeHeaderView(owner.headerView);
                    owner.focusSearch();
                }
                break;
            case R.id.btn_actionbar_right:
                ((FrameLayout.LayoutParams) owner.titleLayout.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                owner.searchLayout.setVisibility(View.GONE);
                owner.searchEdit.setVisibility(View.GONE);
                owner.normalTitle.setVisibility(View.VISIBLE);
                owner.normalActions.setVisibility(View.VISIBLE);
                owner.hideKeyboard();
                owner.listView.addHeaderView(owner.headerView);
                owner.filterSenders("");
                break;
            case R.id.select_btn_send:
                // && binds tighter than ||, so the test is a non-empty chosenSenders list, or
                // isAllSelected returning true.
                if (owner.chosenSenders != null && owner.chosenSenders.size() > 0 || owner.isAllSelected()) {
                    owner.sendSelection();
                } else {
                    Toast.makeText(owner.getContext(), "请选择发送人", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.item_all:
                // Toggles on allCheck's selected state. 0x00000000 is fully transparent and clears
                // the highlight that the other branch sets.
                if (owner.allCheck.isSelected()) {
                    owner.allCheck.setSelected(false);
                    owner.allItem.setBackgroundColor(0x00000000);
                    owner.allSection.setBackgroundColor(0x00000000);
                    owner.deselectAll(owner.allSender);
                } else {
                    owner.allItem.setBackgroundResource(R.color.color_fbfbfb);
                    owner.allSection.setBackgroundResource(R.color.color_fbfbfb);
                    owner.allCheck.setSelected(true);
                    owner.selectAll(owner.allSender);
                }
                break;
            case R.id.item_burn:
                // Swaps the single burn item for the three share targets.
                owner.burnItem.setVisibility(View.GONE);
                owner.pyqItem.setVisibility(View.VISIBLE);
                owner.qqItem.setVisibility(View.VISIBLE);
                owner.wxItem.setVisibility(View.VISIBLE);
                break;
            // share target codes: 1 WeChat, 2 Moments, 3 QQ
            case R.id.item_pyq:
                // Targets 2 and 1 share this install check, and a missing app shows a toast and
                // sends no target.
                if (!AppInstallChecker.isWeixinInstalled()) {
                    Toast.makeText(owner.getContext(), "请安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    if (owner.selectListener != null)
                        owner.selectListener.onSelect((byte) 2);
                }
                break;
            case R.id.item_qq:
                if (!AppInstallChecker.isQqInstalled(owner.getContext())) {
                    Toast.makeText(owner.getContext(), "请安装QQ", Toast.LENGTH_SHORT).show();
                } else {
                    if (owner.selectListener != null)
                        owner.selectListener.onSelect((byte) 3);
                }
                break;
            case R.id.item_wx:
                if (!AppInstallChecker.isWeixinInstalled()) {
                    Toast.makeText(owner.getContext(), "请安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    if (owner.selectListener != null)
                        owner.selectListener.onSelect((byte) 1);
                }
                break;
            default:
                break;
        }
    }

}
