/*
 * Lets the user pin a short text comment at a chosen point on a picture and send it in one of
 * several ways. onCreate reads the intent extras, taking either a target jid or a moment parsed
 * from JSON, then starts loading the picture named by the "path" extra. When the bitmap arrives
 * through onImageLoaded, showPicture sizes the preview and sets up the movable edit view. Text
 * changes reach editBack, which stores description and toggles the send button. Sending, by the
 * button or the Enter key, converts the edit view's position against imageWidth and imageHeight
 * and branches on ugcMode; most branches then leave through openChatAfterSend.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.entity.QdMoment;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.lorvelix.ui.view.QdMovedEditView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.ImageLoadListener;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.image.StorageImageLoader;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.logic.JobManager;
import com.lorvelix.group.MessageManager;
import com.lorvelix.message.ExtraUtil;
import com.lorvelix.message.extra.GroupMessageExtra;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.tools.PositionUtils;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.utils.image.AvatarLoader;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageCommentActivity extends QDActivity implements View.OnClickListener, QdMovedEditView.OnMovedEditListener, ImageLoadListener {
    QdMovedEditView editView;
    private ImageView pictureView;
    String imagePath;
    QdMoment moment;
    private Handler handler = new Handler();
    /**
     * -1, the default when the extra is absent, sends through submitCommentToServer; 3 and 5 have
     * their own branches, and any other value queues a moment comment and also uploads a message.
     */
    private int ugcMode = -1;
    private String targetJid = "";
    private String description = "";
    /**
     * Only the Enter-key path sets and checks this, so repeated Enter events send once; the send
     * button ignores it.
     */
    private boolean submitted = false;
    private FrameLayout pictureContainer;
    /**
     * 1, the default, takes the target from the "jid" extra; any other value parses a moment from
     * the "moments" extra.
     */
    private int type = 1;
    private String momentsJson = "";
    /**
     * resourceId and mailType keep 0 and -1 when their extras are missing, and then
     * submitCommentToServer does nothing.
     */
    long resourceId = 0;
    int mailType;
    /**
     * Read from the "from" extra; 1 makes openChatAfterSend finish without opening a chat.
     */
    private int source;
    /**
     * imageWidth and imageHeight are set in showPicture and stay 0 until the picture has been
     * shown; submitComment converts the edit position with them.
     */
    private int imageWidth;
    private int imageHeight;

    private int textLength;

    /**
     * The one comment object; its position and text are filled in just before each send.
     */
    ImageComment comment;
    private TextView sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_image_comment);

        comment = new ImageComment();
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            resourceId = getIntent().getLongExtra("rid", 0);
            mailType = getIntent().getIntExtra("mail_type", -1);
            source = getIntent().getIntExtra("from", 0);
        }

        initTopBar();

        pictureView = (ImageView) findViewById(R.id.image_view);
        pictureContainer = (FrameLayout) findViewById(R.id.image_container);
        editView = (QdMovedEditView) findViewById(R.id.qvm_view);

        pictureView.setOnClickListener(this);

        if (type == 1) {
            ugcMode = getIntent().getIntExtra("ugc_mode", -1);
            targetJid = getIntent().getStringExtra("jid");
        } else {
            ugcMode = getIntent().getIntExtra("ugc_mode", -1);
            // If the JSON is malformed, moment stays null and targetJid stays empty, so the
            // moment-based branches of submitComment send nothing.
            try {
                momentsJson = getIntent().getStringExtra("moments");
                JSONObject jo = new JSONObject(momentsJson);
                moment = new QdMoment(jo);
                targetJid = moment.jid;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        imagePath = getIntent().getStringExtra("path");
        new ImageLoadTask(this).execute();
    }

    private void initTopBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setImageResource(R.drawable.lev_selector_back_button);
        back.setOnClickListener(this);
        findViewById(R.id.func_text).setVisibility(View.GONE);
        sendButton = (TextView) findViewById(R.id.title_right_text);
        sendButton.setText(R.string.send);
        sendButton.setTextColor(getResources().getColor(R.color.c201));
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(this);
        // Stays disabled until editBack receives non-empty text.
        sendButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.title_right_text:
                submitComment();
                TCAgent.onEvent(getApplicationContext(), "QDEvent_Comment_Picture_Send");
                break;
        }
    }

    private void submitComment() {
        // The point is in edit-view pixels and is converted by PositionUtils against the displayed
        // picture size.
        Point point = editView.getPosition();
        comment.x = PositionUtils.toRatioX(point.x, imageWidth);
        comment.y = PositionUtils.toRatioY(point.y, imageHeight);
        // In mode -1, the description and the intent ids are checked inside submitCommentToServer.
        if (ugcMode == -1) {
            submitCommentToServer();
        } else if (ugcMode == 3) {
            // Mode 3 needs a parsed moment and non-empty text; otherwise nothing is sent and the
            // screen stays open.
            if (moment != null) {
                String description = this.description;
                if (!TextUtils.isEmpty(description)) {
                    comment.text = description;
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(targetJid);
                    String sessionId = StorageImageLoader.getInstance(this).getImagePath(moment.image);
                    JSONArray c = new JSONArray();
                    c.put(comment.toJson());
                    // Unlike the default branch, this branch compresses the cached copy of
                    // moment.image before queuing the comment job.
                    String commendPath = ImageUtils.compress(sessionId);
                    JobManager.getInstance().addCommentJob(commendPath, moment.image, jsonArray, moment, 0,
                            c.toString(), false);
                    openChatAfterSend();
                }
            }
        } else if (ugcMode == 5) {
            // Mode 5 does not check description, so it sends even when the text is empty.
            String description = this.description;
            String to_jid = targetJid;
            // The message is delivered to both the target and the current user.
            String[] frontJids = new String[]{to_jid, CurrentUserHolder.getCurUser().jid};
            JSONArray frontTo = new JSONArray();
            comment.text = description;
            frontTo.put(comment.toJson());
            String sessionId = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
            QdOneMsg qdOneMsg = buildImageMsg(sessionId, imagePath, frontTo, to_jid);
            // The same message object, already saved to the mailbox by buildImageMsg, is handed to
            // both deliverImgMsg and deliverMsgQuiet.
            MessageManager.getInstance().deliverImgMsg(qdOneMsg, frontJids);
            MessageManager.getInstance().deliverMsgQuiet(qdOneMsg);
            openChatAfterSend();
        } else {
            if (moment != null) {
                String description = this.description;
                if (!TextUtils.isEmpty(description)) { //评论
                    comment.text = description;
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(targetJid);
                    String sessionId = StorageImageLoader.getInstance(this).getImagePath(moment.image);
                    JSONArray c = new JSONArray();
                    c.put(comment.toJson());
                    // Queues the comment on the uncompressed cached picture, then uploads that
                    // same file again under a fresh name derived from the current user's jid, as a
                    // message to the target; SendMomentCallback gets the result. This branch does
                    // not call openChatAfterSend itself.
                    JobManager.getInstance().addCommentJob(sessionId, moment.image, jsonArray, moment, 0,
                            c.toString(), false);
                    //发布消息
                    String msgSessionId = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
                    ImageUrlBuilder.getInstance().uploadImage(msgSessionId, sessionId, "message", jsonArray, null,
                            new SendMomentCallback(this, sessionId, jsonArray, c), null);
                }
            }
        }
    }

    /**
     * The picture message to to: the picture at path, kept in the box as key, with the comments.
     * It is stored in the mailbox, not sent.
     */
    QdOneMsg buildImageMsg(String key, String path, JSONArray comments, String to) {
        QdOneMsg msg = MessageManager.getInstance().buildMsg(2, new ImageContent(key, path, null, comments).toJson(),
                new GroupMessageExtra(ExtraUtil.isPrivate(to), true, false, null).toJson(), to);
        MessageManager.getInstance().saveMsgToMailBox(msg, msg.content);
        return msg;
    }

    final void openChatAfterSend() {
        // Both branches notify the search handler and finish; only when source is not 1 is a chat
        // with targetJid opened first.
        if (source == 1) {
            ProtocolHandlers.getInstance().searchHandler.sendNotify();
            finish();
        } else {
            Intent intent = new Intent(ImageCommentActivity.this, com.lorvelix.chat.ui.SingleMessageActivity.class);
            intent.putExtra("jid", targetJid);
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(targetJid, true);
            // The nick prefers the alias and falls back to the nickname; without cached user info
            // the extra is left out.
            if (userInfo != null)
                intent.putExtra("nick", TextUtils.isEmpty(userInfo.alias) ? userInfo.nickname : userInfo.alias);
            startActivity(intent);
            ProtocolHandlers.getInstance().searchHandler.sendNotify();
            finish();
        }
    }

    private void submitCommentToServer() {
        String description = this.description;
        // All three conditions must hold; otherwise the call does nothing and shows no feedback.
        if (resourceId != 0 && mailType != -1 && !TextUtils.isEmpty(description)) {
            Logger.d("ImageCommentActivity", "comment>>x:" + comment.x + ", y:" + comment.y + ", desc:" + description);
            comment.text = description;
            new SubmitCommentTask(this).execute();
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, boolean formCache) {
        // runOnUiThread runs the view work on the main thread, whichever thread delivers the
        // bitmap.
        runOnUiThread(new ShowPictureRunnable(this, bitmap));
    }

    protected void showPicture(Bitmap bitmap) {
        // A failed load closes the screen, since there is no picture to comment on.
        if (bitmap == null) {

            finish();
            return;
        }
        int width = bitmap.getWidth();


        int height = bitmap.getHeight();

        // 过高的图片裁剪为3:4显示
        Bitmap displayBitmap = bitmap;
        // Pictures narrower than 3:4 keep only their top part: a 600x1000 bitmap (ratio 0.6)
        // becomes 600x800, cut from the top-left corner.
        if ((float) width / height < .75f) {
            height = width * 4 / 3;
            displayBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pictureView.getLayoutParams();
        imageWidth = DensityUtils.dip2px(this, 280);
        // The preview is fixed at 280dp wide; at 840px for 280dp and the 600x800 crop above, rate
        // is 1.4 and the view height is 1120.
        float rate = imageWidth * 1f / displayBitmap.getWidth();
        params.width = imageWidth;
        params.height = (int) (height * rate);
        // imageHeight scales the uncropped bitmap height (1000 x 1.4 = 1400 in the example), so it
        // exceeds the view height whenever cropping happened.
        imageHeight = (int) (bitmap.getHeight() * rate);
        pictureView.setLayoutParams(params);
        pictureContainer.setLayoutParams(params);
        pictureView.setImageBitmap(displayBitmap);

        AvatarLoader.loadCurrentUserAvatar((CircularImageView) findViewById(R.id.profile_icon));

        editView.setVisibility(View.VISIBLE);
        // The edit view is bounded to the displayed picture size and starts centred on it.
        editView.initView(imageWidth, params.height, DensityUtils.dip2px(this, 6), 0);
        editView.setTouchEvent();
        editView.initPos(imageWidth / 2, params.height / 2);
        editView.setEditListener(new ImageCommentChangeListener(this));
        handler.postDelayed(new FocusEditRunnable(this), 500);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every Enter event is consumed, both key down and key up, so Enter never reaches the text
        // field; instead it hides the keyboard and sends once if there is text.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {  //修改回车键功能
            InputMethodManager imm = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            if (!submitted && !TextUtils.isEmpty(description)) {
                submitComment();
                submitted = true;
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }


    @Override
    public void editBack(String text) {
        textLength = text.length();
        description = text;
        // Reaching 15 or more characters only shows a warning on each change; the text is kept and
        // can still be sent.
        if(textLength >= 15){
            showToast("你输入的字数已经超过了限制！");
        }
        if(textLength > 0){
            sendButton.setTextColor(getResources().getColor(R.color.theme_color));
            sendButton.setEnabled(true);
        }else{
            sendButton.setTextColor(getResources().getColor(R.color.c201));
            sendButton.setEnabled(false);
        }
    }

}
