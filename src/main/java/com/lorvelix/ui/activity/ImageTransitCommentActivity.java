/*
 * Shows the picture being forwarded with a movable text box over it, then sends it as one image
 * message to each chosen recipient. onCreate reads the forward content and the recipient list from
 * the intent and lays out the picture, and editBack keeps the typed text. send turns the box's
 * position into ratios of the picture, builds the message body, then saves and delivers it through
 * the group or one-to-one engine. Afterwards the chat opens when there is one recipient, the
 * forward observers are notified when there are several, and the screen closes.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.controller.QDHandlers;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.PositionUtils;
import com.lorvelix.ui.view.QdMovedEditView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.json.JSONArray;

import java.util.List;

/**
 * The last step of forwarding a picture (TransitMsgActivity, extras "msg" and "buddylist"): the
 * user may pin a short comment onto it, as on the image comment screen, and it goes as an image
 * message, the comment with it, to every chosen buddy and group.
 */
public class ImageTransitCommentActivity extends QDActivity implements View.OnClickListener, QdMovedEditView.OnMovedEditListener {

    /**
     * Its resPath is the local file that is shown and sent.
     */
    TransitMsgContent transitContent;
    List<UGCSender> senders;
    QdMovedEditView editView;
    /**
     * Set in showPicture; send divides the comment position by these to get ratios.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Stays empty until editBack runs; an empty text sends no comment.
     */
    private String description = "";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_comment);
        transitContent = (TransitMsgContent) getIntent().getSerializableExtra("msg");
        senders = (List<UGCSender>) getIntent().getSerializableExtra("buddylist");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.func_text).setVisibility(View.GONE);
        TextView sendButton = (TextView) findViewById(R.id.title_right_text);
        sendButton.setText(R.string.send);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        editView = (QdMovedEditView) findViewById(R.id.qvm_view);
        // The picture is decoded within 280 by 560 dp; showPicture closes the screen if decoding
        // gave null.
        showPicture(com.lorvelix.utils.bitmap.AvatarLoader.loadBitmap(transitContent.resPath,
                DensityUtils.dip2px(this, 280), DensityUtils.dip2px(this, 560)));
    }

    /**
     * Shown 280dp wide, a picture narrower than 3:4 cut to 3:4 from its top; without a picture
     * there is nothing to forward and the screen closes.
     */
    private void showPicture(Bitmap bitmap) {
        if (bitmap == null) {
            finish();
            return;
        }
        Bitmap displayBitmap = AvatarLoader.cropBitmap(bitmap, false);
        ImageView pictureView = (ImageView) findViewById(R.id.image_view);
        ViewGroup.LayoutParams params = pictureView.getLayoutParams();
        imageWidth = DensityUtils.dip2px(this, 280);
        // Example: a bitmap 560 px wide shown 840 px wide gives a rate of 1.5, so a cropped height
        // of 600 px becomes a 900 px view.
        float rate = imageWidth * 1f / displayBitmap.getWidth();
        params.width = imageWidth;
        params.height = (int) (displayBitmap.getHeight() * rate);
        // Comment points are ratios of the whole picture, as on the image comment screen.
        imageHeight = (int) (bitmap.getHeight() * rate);
        pictureView.setLayoutParams(params);
        View container = findViewById(R.id.image_container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        containerParams.width = params.width;
        containerParams.height = params.height;
        container.setLayoutParams(containerParams);
        pictureView.setImageBitmap(displayBitmap);
        editView.setVisibility(View.VISIBLE);
        // The text box is confined to the visible picture area and starts at its centre.
        editView.initView(imageWidth, params.height, DensityUtils.dip2px(this, 6), 0);
        editView.setTouchEvent();
        editView.initPos(imageWidth / 2, params.height / 2);
        editView.setEditListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the click handling and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.title_right_text) {
            send();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void editBack(String text) {
        description = text;
    }

    /**
     * One image message per chosen sender, with the comment when one was typed; then, as in
     * TransitMsgActivity, a single recipient's chat opens.
     */
    final void send() {
        // Stays null when no text was typed, so the message then carries no comment list.
        JSONArray comments = null;
        if (!TextUtils.isEmpty(description)) {
            ImageComment comment = new ImageComment();
            Point point = editView.getPosition();
            comment.text = description;
            // Ratios use the full scaled height, so the point keeps its place on the whole picture
            // and not only on the cropped view.
            comment.x = PositionUtils.toRatioX(point.x, imageWidth);
            comment.y = PositionUtils.toRatioY(point.y, imageHeight);
            comments = new JSONArray();
            comments.put(comment.toJson());
        }
        String path = transitContent.resPath;
        String thumb = com.lorvelix.utils.bitmap.AvatarLoader.createThumbnail(path);
        // Without a thumbnail nothing is sent, and the screen just closes.
        if (thumb == null) {
            finish();
            return;
        }
        String myJid = CurrentUserHolder.getCurUser().jid;
        for (UGCSender sender : senders) {
            // A body is built for each recipient, each with a fresh image name from newImageName.
            String body = new ImageContent(thumb, path, FileUtils.newImageName(myJid), comments).toJson();
            // utype 1 marks a group, whose uid holds the numeric group id; every other utype is
            // sent one-to-one.
            if (sender.utype == 1) {
                long gid = Long.parseLong(sender.uid);
                String extra = new GroupMessageExtra(false, true, false, null).toJson();
                QdGroupMsg gMsg = GroupEngine.getInstance().buildGroupMsg(1002, body, extra, gid);
                // A null message from the builder skips this recipient without stopping the loop.
                if (gMsg != null) {
                    GroupEngine.getInstance().saveMsg(gMsg, null, gMsg.content);
                    GroupEngine.getInstance().deliverImgMsg(gMsg);
                    GroupEngine.getInstance().sendMsg(gMsg);
                }
            } else {
                // The one-to-one extra takes its auto-destroy flag from the recipient's setting.
                String extra = new GroupMessageExtra(ExtraUtil.isAutoDestroy(sender.uid), true, false, null).toJson();
                QdOneMsg oMsg = MessageManager.getInstance().buildMsg(2, body, extra, sender.uid);
                if (oMsg != null) {
                    MessageManager.getInstance().saveMsgToMailBox(oMsg, oMsg.content);
                    // Delivery is given both the recipient's jid and the current user's jid.
                    MessageManager.getInstance().deliverImgMsg(oMsg, new String[]{sender.uid, myJid});
                    MessageManager.getInstance().deliverMsgQuiet(oMsg);
                }
            }
        }
        // A chat opens only when there is exactly one recipient; with several, the forward
        // observers are notified instead.
        if (senders.size() == 1) {
            UGCSender sender = senders.get(0);
            Intent intent;
            if (sender.utype == 1) {
                intent = new Intent(this, GroupMessageActivity.class);
                intent.putExtra("gid", Long.parseLong(sender.uid));
            } else {
                intent = new Intent(this, SingleMessageActivity.class);
                intent.putExtra("jid", sender.uid);
                intent.putExtra("nick", sender.uname);
            }
            startActivity(intent);
        } else {
            QDHandlers.getInstance().transitMsgObservable.sendNotify();
        }
        // Finishes in both cases.
        finish();
    }
}
