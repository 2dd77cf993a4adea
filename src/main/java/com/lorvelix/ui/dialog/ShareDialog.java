/*
 * Bottom sheet that lists share targets in a grid and shares the URL set through setShareUrl to
 * the target the user taps. ShareAdapter draws each target's label and icon.
 * ShareItemClickListener maps a tap to shareTo, which picks the matching StoryShareLayout
 * operation and hands it to ShareManager along with a reused progress dialog. shareUrl is null
 * until setShareUrl is called, and that value is passed on as it is.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.group.ShareManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.ui.view.StoryShareLayout;

public class ShareDialog extends Dialog {

    /**
     * Each target pairs a display label with its icon selector; shareTo maps every constant to one
     * operation.
     */
    enum ShareTarget{
        WX("微信好友", R.drawable.share_layer_btn_wechat_selector),
        PYQ("朋友圈", R.drawable.share_layer_btn_wechat_circle_selector),
        QQ("QQ好友", R.drawable.share_layer_btn_sina_selector),
        QZONE("QQ空间", R.drawable.share_layer_btn_qq_selector),
        WB("微博", R.drawable.share_layer_btn_qq_zone_selector);

        int iconRes;
        String label;
        ShareTarget(String label, int iconRes){
            this.label = label;
            this.iconRes = iconRes;
        }
    }

    /**
     * The grid shows targets in this array's order, not the enum's. ShareAdapter indexes this
     * array, so grid positions 0 to 4 map to WX, PYQ, WB, QZONE and QQ.
     */
    private ShareTarget[] shareTargets = {
            ShareTarget.WX, ShareTarget.PYQ, ShareTarget.WB, ShareTarget.QZONE, ShareTarget.QQ
    };

    ShareAdapter adapter;
    private UGCEditActivity activity;
    private String shareUrl;

    class ShareAdapter extends BaseAdapter{

        private ShareAdapter() {}

        @Override
        public int getCount() {
            return shareTargets.length;
        }

        @Override
        public Object getItem(int position) {
            return getTarget(position);
        }

        public ShareTarget getTarget(int position){
            return shareTargets[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are inflated only when no recycled view is given, and their views are cached
            // in a holder tag for reuse.
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_magic_share, parent, false);
                ShareItemHolder holder = new ShareItemHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv);
                holder.label = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            }

            ShareItemHolder holder = (ShareItemHolder) convertView.getTag();
            ShareTarget item = getTarget(position);
            holder.label.setText(item.label);
            holder.icon.setImageResource(item.iconRes);
            return convertView;
        }
    }

    private class ShareItemHolder{
        ImageView icon;
        TextView label;
    }

    private GridView gridView;

    public ShareDialog(UGCEditActivity activity){
        super(activity, R.style.FullScreenDialog_BottomIn);
        this.activity = activity;
        setContentView(R.layout.layout_magic_share);
        // Pins the window to the bottom and lets its height wrap the grid; the attributes are
        // changed before the first show.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Tapping outside closes the sheet without sharing.
        setCanceledOnTouchOutside(true);

        gridView = (GridView) findViewById(R.id.gv);
        adapter = new ShareAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    public void setShareUrl(String url){
        shareUrl = url;
    }

    private QdProgressDialog progressDialog;

    void shareTo(ShareTarget target){
        switch (target){
            case WX:
                shareByOperation(StoryShareLayout.Operation.ShareToWX);
                break;
            case PYQ:
                shareByOperation(StoryShareLayout.Operation.ShareToPYQ);
                break;
            case QQ:
                shareByOperation(StoryShareLayout.Operation.ShareToQQ);
                break;
            case QZONE:
                shareByOperation(StoryShareLayout.Operation.ShareToQQKJ);
                break;
            case WB:
                shareByOperation(StoryShareLayout.Operation.ShareToWB);
                break;
        }
    }

    private void shareByOperation(StoryShareLayout.Operation operation) {
        // The loading dialog is created on the first share and reused for later ones.
        if(progressDialog == null){
            progressDialog = QdProgressDialog.createLoadingDialog(getContext(), "分享中");
        }
        progressDialog.show();

        // The progress dialog and the activity go to ShareManager with the chosen operation.
        // shareUrl is passed in two places, alongside the current user's jid and the story share
        // title.
        ShareManager.getInstance().shareWithoutThumbnail(progressDialog, activity,
                operation, (byte) 0,
                CurrentUserHolder.getCurUser().jid,
                shareUrl,
                shareUrl,
                StoryEngine.TITLE_SHARE,
                "百变");
    }
}
