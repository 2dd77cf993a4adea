/*
 * Binds image chat messages to a row. It picks the layout by direction, marks unread messages as
 * read, sizes and loads the picture, overlays text tags on it and shows upload progress. The
 * bitmap comes from a memory cache keyed by the message's path; on a miss it is decoded,
 * optionally cropped and cached. A long press opens a delete menu, or the drift menu for drift
 * messages, and a tap opens the image pager.
 */
package com.lorvelix.chat.msgitem;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.entity.QdSize;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.lorvelix.utils.image.AvatarLoader;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.model.BitmapMemoryCache;
import com.lorvelix.ui.tools.ImageTagHelper;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ViewHolder(type = {10003, 10004})
public class ImageMessageViewHolder extends BaseMsgViewHolder {

    @AndroidView(R.id.message_image)
    private ImageView imageView;
    @AndroidView(R.id.msg_image_progress)
    private ProgressBar progressBar2;
    @AndroidView(value = R.id.msg_image_progress_txt, required = false)
    private TextView progressText;
    @AndroidView(R.id.message_layout)
    private View messageLayout;
    @AndroidView(R.id.tagsContainer)
    private FrameLayout tagsContainer;
    // Dialog from the latest non-drift showMessageMenu call, kept so MessageMenuItemClickListener
    // can dismiss it; it stays null until such a menu has been shown.
    Dialog menuDialog2;

    @Override
    protected View createView(ViewGroup parent, LayoutInflater inflater, QdBaseMsg item) {
        // direct 0 selects the right-hand layout; any other value selects the left-hand one.
        return item.direct == 0 ? inflater.inflate(R.layout.msg_image_item_right, null) :
                inflater.inflate(R.layout.msg_image_item_left, null);
    }

    @Override
    protected void onBindExtra() {
        QdBaseMsg qdMsg = this.msg;
        if (qdMsg == null)
            return;

        bindAvatar(qdMsg);
        updateStatus(qdMsg);

        // thumbMessage is read from the reserve field's JSON and switches loadImage to the smaller
        // thumbnail bounds.
        boolean thumbMessage = new GroupMessageExtra(qdMsg.reserve).thumbMessage;
        ImageContent ic = ImageContent.parse(qdMsg.content);
        messageLayout.setOnLongClickListener(new MessageLongClickListener(this, qdMsg));

        // A message in state 3 moves to state 4 with read_time in epoch seconds, and the DAO that
        // matches its type is called; other types change only in memory.
        if (qdMsg.stat == 3) {
            qdMsg.stat = 4;
            qdMsg.read_time = System.currentTimeMillis() / 1000;
            if (qdMsg instanceof QdOneMsg) {
                QdOneMsgDAO.updateReaded();
            } else if (qdMsg instanceof QdGroupMsg) {
                QdGroupMsgDAO.updateReaded();
            }
        }

        messageLayout.setOnClickListener(new ImageClickListener(this, qdMsg));
        ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
        ViewGroup.LayoutParams avatarParams = avatarView.getLayoutParams();
        // Tags and the picture are cleared before loading because the views are recycled. If no
        // bitmap is found, the container and the image stay empty and the height stays at 250dp.
        tagsContainer.removeAllViews();
        imageView.setImageBitmap(null);
        imageParams.height = DensityUtils.dip2px(context, 250);//最大高度

        loadImage(thumbMessage, ic.tags, qdMsg, imageParams, avatarParams);

        // Progress shows only for stat 0. progressText is optional in the layout and so is
        // null-checked, and the percentage is written only when img_progress is above 0, e.g. 42
        // gives "42%".
        if (qdMsg.stat == 0) {
            progressBar2.setVisibility(View.VISIBLE);
            if (progressText != null){
                if (qdMsg.img_progress > 0)
                    progressText.setText(qdMsg.img_progress + "%");
                progressText.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar2.setVisibility(View.GONE);
            if (progressText != null)
                progressText.setVisibility(View.GONE);
        }
    }

    // Drift messages go to the inherited drift menu and keep no dialog here; others get a list
    // dialog titled with the sender name, with items from msg_del_menus_arr.
    final void showMessageMenu(QdBaseMsg msg, int position) {
        if(msg instanceof DriftMessage){
            this.showMenu((DriftMessage)msg,false ,position);
        }else {
            String nickname = getSenderName(msg);
            List menus = Arrays.asList(context.getResources().getStringArray(R.array.msg_del_menus_arr));
            menuDialog2 = DialogUtils.generateListDialog(context, menus, nickname, new MessageMenuItemClickListener(this, msg, position));
            menuDialog2.show();
        }
    }

    // keywords is the tag array, each entry a box with y and text; nothing is resized or tagged
    // when no bitmap can be found or decoded.
    private void loadImage(boolean thumbMessage, JSONArray keywords, QdBaseMsg qdMsg, ViewGroup.LayoutParams imageParams, ViewGroup.LayoutParams avatarParams) {
        JSONObject jObj = JsonUtil.parse(qdMsg.content);
        String path = jObj.optString("path");
        if (path != null) {
            QdSize qdSize = AvatarLoader.getImageSize(path);
            Bitmap bitmap = BitmapMemoryCache.getInstance().getBitmap(path);
            //是否负责裁剪
            boolean needCut = false;
            // needCut becomes true as soon as any box has y above 700; the flag both selects
            // cropping and turns on the stroke offset for tags.
            if (keywords != null) {
                for (int i = 0; i < keywords.length(); i++) {
                    JSONObject box = keywords.optJSONObject(i);
                    int y = box.optInt("y");
                    if (y > 700) {
                        needCut = true;
                        break;
                    }
                }
            }
            int maxSize = DensityUtils.dip2px(QDApplication.getInstance(), 250);
            // On a cache miss the file is decoded within maxSize by maxSize, cropped per needCut
            // and cached; if decoding returns null, nothing is cached and the next bind tries
            // again.
            if (bitmap == null) {
                Bitmap orginBitmap = com.lorvelix.utils.bitmap.AvatarLoader.loadBitmap(path, maxSize, maxSize);
                if (orginBitmap != null) {
                    bitmap = AvatarLoader.cropBitmap(orginBitmap, needCut);
                    BitmapMemoryCache.getInstance().putBitmap(path, bitmap);
                }
            }
            float scale;
            int stroke = 0;
            if (bitmap != null) {
                if (needCut && bitmap.getHeight() < qdSize.height) {
                    stroke = qdSize.height - bitmap.getHeight();
                }
                // Thumbnails fit the longer side into 162 by 156 dp, e.g. an 800x600 bitmap with
                // limitW 324 px gets scale 0.405 and shows at 324x243; other images fit the longer
                // side to 250 dp.
                if(thumbMessage){
                    int limitW = DensityUtils.dip2px(QDApplication.getInstance(), 162);
                    int limitH = DensityUtils.dip2px(QDApplication.getInstance(), 156);
                    if(bitmap.getWidth() > bitmap.getHeight()){
                        scale = limitW * 1.0f/ bitmap.getWidth();
                    }else{
                        scale = limitH * 1.0f / bitmap.getHeight();
                    }
                }else{
                    int datumW = DensityUtils.dip2px(QDApplication.getInstance(), 250);
                    scale = datumW * 1.0f / Math.max(bitmap.getWidth(), bitmap.getHeight());
                }

                imageParams.width = (int) (bitmap.getWidth() * scale);
                imageParams.height = (int) (bitmap.getHeight() * scale);
                // stroke, the height lost by cropping, and the original height are scaled by the
                // same factor so tags line up, e.g. 200 and 1200 at 0.5 become 100 and 600.
                stroke = (int) (stroke * scale);
                qdSize.height *= scale;

                imageView.setLayoutParams(imageParams);

                imageView.setImageBitmap(null);
                ImageViewAware aware = new ImageViewAware(imageView);
                aware.setImageBitmap(bitmap);

                tagsContainer.removeAllViews();

                if (keywords != null) {
                    for (int i = 0; i < keywords.length(); i++) {
                        JSONObject box = keywords.optJSONObject(i);
                        String text = box.optString("text");
                        // Boxes with empty text get no tag view; each tag is placed using the
                        // scaled image size, the stroke, the scaled original height and the
                        // message direction.
                        if (!TextUtils.isEmpty(text)) {
                            ImageTagHelper.addTagView(this.context, imageParams.width, imageParams.height, box, tagsContainer, 1, stroke, qdSize.height, qdMsg.direct);
                        }
                    }
                }
            }

        }
    }


    // Dispatches by subtype: one-to-one messages go through deliverMsgQuiet, group messages
    // through sendMsg, and drift messages through sendReplyMsg with a DriftReplyCallback; any
    // other type is ignored.
    @Override
    protected void onMsgBound(QdBaseMsg qdMsg) {
        if (qdMsg instanceof QdOneMsg) {
            MessageManager.getInstance().deliverMsgQuiet((QdOneMsg) qdMsg);
        } else if (qdMsg instanceof QdGroupMsg) {
            GroupEngine.getInstance().sendMsg((QdGroupMsg) qdMsg);
        } else if(qdMsg instanceof DriftMessage) {
            DriftMsgEngine.getInstance().sendReplyMsg((DriftMessage)qdMsg,new DriftReplyCallback(this));
        }
    }
}
