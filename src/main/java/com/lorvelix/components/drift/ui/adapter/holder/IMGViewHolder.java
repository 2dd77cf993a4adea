/*
 * Shows an image message in a drift chat, as a bubble on one side or the other, and handles taps
 * and long presses on it. onCreatView picks the layout from msg_box_type. onHandleData then clears
 * the old bitmap and decides from box type and status whether to load. It also wires a tap that
 * opens a reusable PicDialog and a long press that offers saving to the gallery. loadImage sizes
 * the view from the thumbnail file through setLP before handing the file URI to ImageLoader.
 */
package com.lorvelix.components.drift.ui.adapter.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.controller.dialog.ListChooseDialog;
import com.lorvelix.components.common.controller.dialog.PicDialog;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.entity.QdSize;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.AvatarLoader;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Registered for item types 32 and -32.
 */
@ViewHolder(type = {32, -32})
public class IMGViewHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.message_image)
    PorterShapeImageView ivImg;

    private View itemView;

    // Pixel bounds read once from ChanceUtil; zero means they have not been read yet.
    private int mMaxSize, mMinSize;
    // Created on the first tap and reused on later taps.
    PicDialog mDialog;


    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, DriftMessage data) {
        // Box type 1 gets the right-hand layout with its status area hidden; every other box type
        // gets the left-hand layout.
        if (data.msg_box_type == 1) {
            itemView = inflater.inflate(R.layout.msg_image_item_right, null);
            itemView.findViewById(R.id.msg_status_layout).setVisibility(View.GONE);
        } else {
            itemView = inflater.inflate(R.layout.msg_image_item_left, null);
        }
        return itemView;
    }

    @Override
    protected void onHandleData() {
        // Holders are reused, so the previous message's bitmap is cleared before anything new
        // loads.
        ivImg.setImageBitmap(null);
        // Lazy one-time read, reusing the zero default as the "not yet computed" marker.
        if (mMaxSize == 0) {
            mMaxSize = ChanceUtil.getImgMaxSize(mContext);
            mMinSize = ChanceUtil.getImgMinSize(mContext);
        }

        // For box type 2 the image loads only when msg_status is 3 or 4; other statuses leave the
        // view empty. Any other box type always loads.
        if (mCurrentMessage.msg_box_type == 2) {
            if(mCurrentMessage.msg_status == 3){
                loadImage(false,0,0);
            }else if (mCurrentMessage.msg_status == 4){
                loadImage(false,0,0);
            }
        } else {
            loadImage(false,0,0);
        }

        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mDialog == null) {
                    mDialog = new PicDialog(mContext);
                }
                // A tap while the dialog is already open does nothing. The dialog receives
                // whatever drawable the view shows at that moment, possibly a thumbnail.
                if (!mDialog.isShowing()) {
                    mDialog.setDrawable(ivImg.getDrawable());
                    mDialog.show();
                    mDialog.setShowDriftImage();
                    mDialog.setDriftImage(mCurrentMessage);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final String content = "保存到相册";
                // The split yields a one-entry array, so the dialog offers a single choice and the
                // callback ignores which label was picked.
                final String types[] = content.split(",");
                if (types != null && types.length > 0) {
                    ListChooseDialog dialog = new ListChooseDialog(mContext);
                    dialog.setData(types);
                    dialog.setOnItemClick(new ListChooseDialog.OnItemClick() {
                        @Override
                        public void onItemClick(String day) {
                            String url = null;
                            String fname = null;
                            // When the thumbnail and full image share a filename, a toast is shown
                            // and nothing is saved. Otherwise the full image is copied under a
                            // name like "<sender jid>_<millis>.jpg", and the toast reflects the
                            // boolean from saveImageToGallery.
                            if(TextUtils.equals(mCurrentMessage.msg_thumb_filename,mCurrentMessage.msg_image_filename)){
                                Toast.makeText(QDApplication.getAppContext(),"原图已被删除，无法保存哦",Toast.LENGTH_SHORT).show();
                            }else{
                                url = mCurrentMessage.msg_image_filename;
                                fname = mCurrentMessage.msg_sender_jid + "_" + System.currentTimeMillis() + ".jpg";
                                boolean r = DriftUtil.saveImageToGallery(QDApplication.getAppContext(), url, fname, true);
                                Toast.makeText(QDApplication.getAppContext(), r ? "原图已保存到手机相册" : "原图已被删除，无法保存哦", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so the tap handler does not also
                // run on release.
                return true;
            }
        });

    }

    private void loadImage(boolean isDownloading,float currentPrecent,float totalPrecent) {

        // When a file exists at msg_video_filename, that path is displayed; otherwise the
        // thumbnail is. Either way the view size comes from the thumbnail's dimensions.
        boolean isExist = DriftUtil.fileExists(mCurrentMessage.msg_video_filename);
        if(isExist){
            setLP(mCurrentMessage.msg_thumb_filename);
            ImageLoader.getInstance().displayImage("file://" + mCurrentMessage.msg_video_filename,ivImg);
        }else{
            setLP(mCurrentMessage.msg_thumb_filename);
            ImageLoader.getInstance().displayImage("file://" + mCurrentMessage.msg_thumb_filename,ivImg);
        }
    }

    // Scales the image so its longer side equals mMaxSize, then enforces minimums. For example,
    // with mMaxSize 400 an 800x600 thumbnail gives rate 0.5 and 400x300. Equal sides take the
    // height branch.
    private void setLP(String filePath) {
        QdSize size = AvatarLoader.getImageSize(filePath);
        int defaultW = DensityUtils.dip2px(QDApplication.getAppContext(), 162);
        int defaultH = DensityUtils.dip2px(QDApplication.getAppContext(), 156);
        float rate;
        if (size.width > size.height) {
            rate = (1.0f * mMaxSize) / size.width;
        } else {
            rate = (1.0f * mMaxSize) / size.height;
        }

        ViewGroup.LayoutParams lp = ivImg.getLayoutParams();
        lp.width = (int) (size.width * rate);
        lp.height = (int) (size.height * rate);


        // Width is raised to at least 162dp in pixels. Height is raised to at least mMinSize, so
        // very wide images are not drawn as thin strips.
        if (lp.width < defaultW) lp.width = defaultW;//最小宽度

        if(lp.height < mMinSize){
            lp.height = mMinSize;
        }

        ivImg.setLayoutParams(lp);
    }


    // Sets status 4 and rebinds; for box type 2, status 4 is one of the two states in which
    // onHandleData loads the image.
    @Override
    protected void onClickChild(View v) {
        mCurrentMessage.msg_status = 4;
        notifyRefresh();
    }
}
