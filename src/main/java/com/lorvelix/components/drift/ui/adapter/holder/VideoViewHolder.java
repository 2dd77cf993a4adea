/*
 * Shows a drift video message as a thumbnail with a play button, for item types 64, -64, 16032016
 * and -16032016. When bound, it shows the local thumbnail if the file exists, or else starts a
 * download through VideoEngine. A successful download writes the new path into the message, saves
 * it with DriftMsgDAO, and then shows it. A tap opens DriftVideoPlayerActivity with the message
 * and a zoom transition.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.dao.DriftMsgDAO;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.ui.activity.DriftVideoPlayerActivity;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

@ViewHolder(type = {64, -64, 16032016, -16032016})
public class VideoViewHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.message_image)
    PorterShapeImageView ivImg;

    @AndroidView(R.id.btn_play)
    View mBtnPlay;

    private View itemView;

    private int mMaxSize, mMinSize;


    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, DriftMessage data) {
        // Box type 1 uses the right-hand layout with its status area hidden; others use the
        // left-hand one.
        if (data.msg_box_type == 1) {
            itemView = inflater.inflate(R.layout.msg_drift_video_item_right, null);
            itemView.findViewById(R.id.msg_status_layout).setVisibility(View.GONE);
        } else {
            itemView = inflater.inflate(R.layout.msg_drift_video_item_left, null);
        }
        return itemView;
    }

    @Override
    protected void onHandleData() {
        // Clears the reused view before the new message's thumbnail is resolved.
        ivImg.setImageBitmap(null);
        if (mMaxSize == 0) {
            mMaxSize = ChanceUtil.getImgMaxSize(mContext);
            mMinSize = ChanceUtil.getImgMinSize(mContext);
        }
        // The play button is made visible on every bind.
        mBtnPlay.setVisibility(View.VISIBLE);
        loadImage(false,0,0);

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                Intent mIntent = new Intent(mContext, DriftVideoPlayerActivity.class);
                mIntent.putExtra("extra.drift.from.chat", true);
                mIntent.putExtra("extra.drift.message", mCurrentMessage);
                mContext.startActivity(mIntent);
                ((Activity) mContext).overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void loadImage(boolean isDownloading,float currentPrecent,float totalPrecent) {
        // When there is no local thumbnail the view stays blank until downloadThumbNailImage
        // finishes; if it fails, the view stays blank.
        boolean isExit = DriftUtil.fileExists(mCurrentMessage.msg_thumb_filename);
        if (isExit) {
            showThumbView();
        }else{
            ivImg.setImageDrawable(null);
            downloadThumbNailImage();
        }
    }


    final void showThumbView() {
        // Display is posted through UiThreadHelper, so it is safe to call from the download
        // callback. It reads mCurrentMessage's thumbnail path at run time, not at post time.
        UiThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.getInstance().displayImage(DriftUtil.getFileUri(mCurrentMessage.msg_thumb_filename), ivImg);
                ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }

    private void downloadThumbNailImage() {
        // The remote name is the message thumbnail md5, or the bottle thumbnail md5 when
        // bottle_type is "1". The sender jid falls back to bottle_jid when it is empty.
        String targetFilename = mCurrentMessage.msg_thumb_md5;
        if ("1".equals(mCurrentMessage.bottle_type)) {
            targetFilename = mCurrentMessage.bottle_thumb_md5;
        }
        String jid = mCurrentMessage.msg_sender_jid;
        if (TextUtils.isEmpty(mCurrentMessage.msg_sender_jid)) {
            jid = mCurrentMessage.bottle_jid;
        }
        VideoEngine.getInstance().downloadBottleFile(mCurrentMessage, jid, targetFilename, "_jpg", new VideoEngine.DownloadStatusListener() {
            @Override
            public void onFinish(Object data, String filepath) {
                Logger.d("ImageDownloadStatusListener", "onDownloadFinish " + filepath);
                // Only a non-null result is stored. The path is saved to the database before
                // showThumbView, which then reads the filename from mCurrentMessage rather than
                // from sdata.
                if (data != null) {
                    DriftMessage sdata = (DriftMessage) data;
                    sdata.msg_thumb_filename = filepath;
                    DriftMsgDAO.saveOrUpdate(sdata);
                    showThumbView();
                }
            }

            @Override
            public void onFailed(Object data, String errorString) {
            }
        });
    }

    // Marks the message as status 4 and asks the list to rebind it.
    @Override
    protected void onClickChild(View v) {
        mCurrentMessage.msg_status = 4;
        notifyRefresh();
    }

}
