/*
 * Binds an image message row and runs a read-then-delete countdown for received images. A received
 * image with stat 3 is shown blurred with a check view; tapping it sets stat 4 and the refresh
 * rebinds the row, which shows the image clearly and starts the background job. That job updates
 * destory_time once a second and sends ticks to mHandler, which redraws the remaining time, and
 * when time runs out it deletes the message from the database and asks the adapter to remove the
 * row. Images whose direct is not 1 are shown without blur or countdown.
 */
package com.lorvelix.components.chance.adapter.holder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.chance.adapter.ComponentsMsgAdapter;
import com.lorvelix.components.chance.db.dao.MessageDAO;
import com.lorvelix.components.chance.db.entity.ChanceMessage;
import com.lorvelix.components.chance.utils.ChanceUtil;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.common.widget.BlurShapeImageView;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.nostra13.universalimageloader.core.ImageLoader;

@ViewHolder(type = {16000192, -16000192})
public class IMGViewHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.message_image)
    BlurShapeImageView ivImg;


    @AndroidView(R.id.tv_progress)
    TextView tvProgress;

    @AndroidView(R.id.tv_check_img)
    View vCheckImg;
    // Kept from onCreatView so the handler can invalidate the row after each tick.
    View itemView;

    @AndroidView(value = R.id.tv_time, required = false)
    TextView tvTime;
    // Loaded once on the first bind; mMaxSize equal to 0 means not loaded yet.
    private int mMinSize;
    private int mMaxSize;
    private boolean isBlur;

    // Set and cleared by the background job; while it is true, a rebind does not start the job
    // again.
    boolean isRunning;



    @Override
    protected View onCreatView(ViewGroup parent, LayoutInflater inflater, ChanceMessage data) {
        if (data.direct == 0) {
            itemView = inflater.inflate(R.layout.msg_chance_img_item_right, null);
        } else {
            itemView = inflater.inflate(R.layout.msg_chance_img_item_left, null);
        }
        return itemView;
    }


    @Override
    protected void onHandleData() {
        // Clears the previous bitmap so a reused row does not show the old image while the new one
        // loads.
        ivImg.setImageBitmap(null);
        if (mMaxSize == 0) {
            mMaxSize = ChanceUtil.getImgMaxSize(mContext);
            mMinSize = ChanceUtil.getImgMinSize(mContext);
        }

        // Direct 1 with a stat other than 3 or 4 leaves the check view, time text and image as
        // they were.
        if (mCurrentMessage.direct == 1) {
            if (mCurrentMessage.stat == 3) {
                vCheckImg.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                vCheckImg.setOnClickListener(this);
                if(!TextUtils.isEmpty(mCurrentMessage.reserve)) {
                    // reserve holds width and height separated by a comma, for example "300,600"
                    // gives w = 300 and h = 600.
                    String[] wRatioh = mCurrentMessage.reserve.split(",");
                    float w = Float.parseFloat(wRatioh[0]);
                    float h = Float.parseFloat(wRatioh[1]);
                    loadImage(true, w, h);
                }else{
                    loadImage(true, 0, 0);
                }
            } else if (mCurrentMessage.stat == 4) {
                vCheckImg.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                // Shows the seconds left, for example read_time 10 minus destory_time 3 shows "7".
                tvTime.setText(mCurrentMessage.read_time - mCurrentMessage.destory_time + "");
                if(!TextUtils.isEmpty(mCurrentMessage.reserve)) {
                    String[] wRatioh = mCurrentMessage.reserve.split(",");
                    float w = Float.parseFloat(wRatioh[0]);
                    float h = Float.parseFloat(wRatioh[1]);
                    loadImage(false, w, h);
                }else{
                    loadImage(false, 0, 0);
                }
                if (!isRunning) {
                    mJob.start();
                }
            }
        } else {
            vCheckImg.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(mCurrentMessage.reserve)) {
                String[] wRatioh = mCurrentMessage.reserve.split(",");
                float w = Float.parseFloat(wRatioh[0]);
                float h = Float.parseFloat(wRatioh[1]);
                loadImage(false, w, h);
            }else{
                loadImage(false, 0, 0);
            }
        }
    }

    private void loadImage(boolean isBlur, float w, float h) {
        this.isBlur = isBlur;
        // Width is always mMaxSize and the height follows the stored ratio.
        ivImg.getLayoutParams().width = mMaxSize;
        // For w = 300, h = 600 and mMaxSize = 400 the height is 600 / 300 * 400 = 800; equal
        // values, including the 0,0 passed when reserve is empty, give a square and avoid dividing
        // by zero.
        if (w != h) {
            ivImg.getLayoutParams().height = (int) (h / w * mMaxSize);
        } else {
            ivImg.getLayoutParams().height = mMaxSize;
        }
        ivImg.setBlur(this.isBlur);
        // img_path is a local file path, so the file scheme is added before the image loader reads
        // it.
        String path = "file://" + mCurrentMessage.img_path;
        ImageLoader.getInstance().displayImage(path, ivImg);
    }

    @Override
    protected void onClickChild(View v) {
        // Marks the message stat 4 on any click that reaches here; the refresh rebinds the row
        // into the stat 4 branch, which shows the clear image and starts the countdown.
        mCurrentMessage.stat = 4;
        notifyRefresh();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 is a countdown tick; any other value means the message was deleted and its
            // row should be removed.
            if (msg.what == 0) {
                // Updates the text only while the row still shows the message being counted.
                if (msg.obj == mCurrentMessage) {
                    tvTime.setText(mCurrentMessage.read_time - mCurrentMessage.destory_time + "");
                    itemView.invalidate();
                }
            } else {
                // Removal needs ComponentsMsgAdapter, which can delete by rowid; any other adapter
                // type is left alone.
                if(mAdapter!=null&&mAdapter.get()!=null&&mAdapter.get() instanceof ComponentsMsgAdapter) {
                    ((ComponentsMsgAdapter)mAdapter.get()).removeItem(((ChanceMessage) msg.obj).rowid);
                    mAdapter.get().notifyDataSetChanged();
                }
            }
        }
    };


    // Counts elapsed seconds until the read time is used up, then deletes the message
    private BackgroundTask mJob = new BackgroundTask() {
        @Override
        protected void run() {
            // Set on the worker thread as soon as the job runs.
            isRunning = true;
            // Captured so that rebinding the row to another message during the countdown does not
            // change which message is timed and deleted.
            final ChanceMessage countingMessage = mCurrentMessage;
            long start = System.currentTimeMillis();
            long passTime = 0;
            while (true) {
                // Whole seconds since the job started, for example 2500 ms gives 2.
                long pass = System.currentTimeMillis() - start;
                passTime = pass / 1000;
                countingMessage.destory_time = passTime;
                // The loop ends once the elapsed seconds reach read_time; a read_time of 0 or less
                // ends it before any tick is sent.
                if (countingMessage.destory_time >= countingMessage.read_time) {
                    break;
                }
                mHandler.obtainMessage(0, countingMessage).sendToTarget();
                try {
                    // One tick per second; an interrupt only prints the stack trace and the loop
                    // goes on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The database row is deleted before the removal message is sent, so the list is
            // updated after storage.
            MessageDAO.deleteMsgByRid(countingMessage.rowid);
            mHandler.obtainMessage(1, countingMessage).sendToTarget();
            isRunning = false;
        }
    };

}
