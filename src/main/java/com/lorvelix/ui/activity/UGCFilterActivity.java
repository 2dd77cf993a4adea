/*
 * Lets the user preview a photo under a series of filters, then send it or pass it on. The bitmap
 * comes from a shared holder, or is decoded from the path extra. Swipes past 300 pixels, or the
 * arrow buttons, step a wrap-around index through rows read from a filter CSV; row 0 means the
 * unfiltered original. In mode keys 2 and 3, tapping the photo places a movable caption editor,
 * and a read-destroy toggle is kept in the memory cache. Confirming saves the shown bitmap, then
 * either sends it into a one-to-one or group chat (mode key 3) or hands it to
 * SendUGCImageActivity.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.event.EventCenter;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.ImageComment;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.group.MessageManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.BitmapHolder;
import com.lorvelix.utils.group.GroupManager;
import com.lorvelix.model.FilterManager;
import com.lorvelix.model.MemoryCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.PositionUtils;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.QdMovedEditView;
import com.lorvelix.ui.view.QdMovedEditView.OnMovedEditListener;
import com.lorvelix.ui.view.tagimage.TagView.TagViewListener;
import com.lorvelix.utils.AssetUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.PrefsUtil;
import com.lorvelix.utils.image.BitmapHelper;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for clicks, long clicks, touches, the hint fade animation and
 * caption edits, so each callback switches on the view id or on hintPhase.
 */
public class UGCFilterActivity extends QDActivity implements View.OnClickListener,View.OnLongClickListener,View.OnTouchListener, Animation.AnimationListener, OnMovedEditListener,TagViewListener{
    FrameLayout rootLayout;
    Dialog confirmDialog;
    TextView readDestroyTip;
    private View confirmButton;
    private ImageView photoView,arrowView,nextButton,prevButton,readDestroyIcon;
    ImageView hintIcon;
    private TextView readDestroyLabel;
    private LinearLayout bottomBar;

    /**
     * originalBitmap is the unfiltered source that every filter is applied to. filteredBitmap is
     * what is shown and saved. It is either the same object as originalBitmap (filter index 0) or
     * the result of the filter manager.
     */
    private Bitmap originalBitmap, cachedBitmap, filteredBitmap;
    private String imagePath;
    private String chatId;
    private int chatType;
    /**
     * modeKey picks the flow: 0 disables taps on the photo, 2 and 3 enable captions and
     * read-destroy, and 3 sends straight into a chat.
     */
    private int mode, modeKey, cameraBack;
    private AlphaAnimation hintAnimation;
    /**
     * Rows parsed from the filter CSV. Row 0 stands for "no filter", and column 2 of the other
     * rows is the name handed to the filter manager.
     */
    List<String[]> filters;

    /**
     * Horizontal distance from the touch-down point. The dragging flag is cleared once a swipe has
     * switched a filter, so one gesture switches at most once.
     */
    private int dragOffset = 0;
    private boolean dragging = false;
    private int filterIndex = 0;private int screenWidth, screenHeight;
    private float touchDownX = 0, touchDownY = 0;
    QdMovedEditView movedEditView;
    View contentView;
    /**
     * Set on the first photo tap so that the caption editor is only placed once. Nothing in this
     * class clears it.
     */
    boolean sending = false;
    String inputText = "";
    private ImageComment comment;

    private boolean readDestroy = false;
    /**
     * Step of the first-run hint. 0 is fading in, 1 is fading out, and -2 means the user already
     * swiped, which keeps the animation-end callback out of both branches.
     */
    private int hintPhase = 0;
    /**
     * Registered with the event center in onCreate and unregistered in onDestroy. It also runs the
     * delayed focus, hide-tip, fade and finish tasks.
     */
    Handler handler = new ActivityHandler(this);

    TextView hintView;
    View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_filter);
        if (getIntent() != null) {
            // Defaults when the extras are absent: mode 0, mode key 2, camera_back 12.
            imagePath = getIntent().getStringExtra("path");
            mode = getIntent().getIntExtra("mode", 0);
            modeKey = getIntent().getIntExtra("mode_key", 2);
            cameraBack = getIntent().getIntExtra("camera_back", 12);

            // The chat type and id are read only for the direct-send flow. In other modes chatId
            // stays null and chatType stays 0.
            if(modeKey == 3){
                chatType = getIntent().getIntExtra("chat_type", -1);
                chatId = getIntent().getStringExtra("chat_id");
            }
        }

        initTopBar();

        // Full display size in pixels. It sizes the photo view, bounds the caption editor and
        // scales the caption position into ratios when confirming.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        contentView = findViewById(R.id.content);
        // The listener object already exists here because field initializers run before onCreate.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        rootLayout = (FrameLayout)findViewById(R.id.filter_frameLayout);

        confirmButton = findViewById(R.id.filter_next);
        arrowView = (ImageView) findViewById(R.id.arrow);

        hintIcon = (ImageView) findViewById(R.id.filter_hint_icon);
        hintView = (TextView) findViewById(R.id.filter_hint);

        readDestroyLabel = (TextView) findViewById(R.id.filter_readDestroyLabel);

        nextButton = (ImageView) findViewById(R.id.filter_right);
        nextButton.setOnClickListener(this);

        prevButton = (ImageView) findViewById(R.id.filter_left);
        prevButton.setOnClickListener(this);

        movedEditView = (QdMovedEditView) findViewById(R.id.filter_movedEditView);
        // Gives the caption editor the screen as its movement bounds.
        movedEditView.initView(screenWidth, screenHeight, 0, 0);
        movedEditView.setTouchEvent();
        movedEditView.setOnLongClickListener(this);
        movedEditView.setEditListener(this);

        //hint animation
        boolean hasShowHint = PrefsUtil.getBoolean(this, "qdconfig", "filter_once");
        // The hint is shown only until the "filter_once" preference is set. While it shows, the
        // arrow buttons are hidden so the hint is the only cue.
        if (!hasShowHint) {
            nextButton.setVisibility(View.GONE);
            prevButton.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
            fadeHint(0);
        }
        startArrowAnimation();

        readDestroyIcon = (ImageView) findViewById(R.id.filter_readDestroy);
        // Restores the read-destroy choice from the last time this screen toggled it; the default
        // is off.
        Object oj = MemoryCache.getInstance().get("readdestroy");
        if(oj!= null) readDestroy = (Boolean)oj;
        if(readDestroy){
            readDestroyIcon.setImageResource(R.drawable.icon_read_destroy_on);
            readDestroyLabel.setText("on");
        }
        else{
            readDestroyIcon.setImageResource(R.drawable.icon_read_destroy_off);
            readDestroyLabel.setText("off");
        }
        readDestroyTip = (TextView) findViewById(R.id.filter_readDestroyTip);

        photoView = (ImageView)findViewById(R.id.filter_photo);
        photoView.getLayoutParams().width = screenWidth;
        photoView.getLayoutParams().height = screenHeight;
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setBackgroundColor(getResources().getColor(R.color.filter_bg));
        confirmButton.setOnClickListener(this);
        photoView.setOnClickListener(this);
        photoView.setOnTouchListener(this);


		// The shared holder is preferred. If it has no bitmap or a recycled one, the file at
		// imagePath is decoded. If both fail, originalBitmap stays null and filter switching does
		// nothing.
		originalBitmap = BitmapHolder.getInstance().bitmap;
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            if (!TextUtils.isEmpty(imagePath)) {
                originalBitmap = BitmapHelper.decodeFile(imagePath);
                filteredBitmap = originalBitmap;
                photoView.setImageBitmap(filteredBitmap);
            }
        }else{
            filteredBitmap = originalBitmap;
            photoView.setImageBitmap(filteredBitmap);
        }

        bottomBar = (LinearLayout) findViewById(R.id.filter_bottomBar);

        filters = AssetUtils.readCsv(this.getApplicationContext(),
                "filter/filter.csv");

        EventCenter.getInstance().registerHandler(handler);

        // Mode key 0 disables the photo view, so taps cannot open the caption editor. A disabled
        // view also does not call its touch listener, so swipes stop too. Mode key 1 gets neither
        // the caption object nor the toggle.
        switch (modeKey){
            case 0:
                photoView.setEnabled(false);
                break;
            case 2:
            case 3:
                comment = new ImageComment();
                readDestroyIcon.setVisibility(View.VISIBLE);
                readDestroyIcon.setOnClickListener(this);
                break;
        }

    }

    /**
     * Phase 0 fades the hint in and any other phase fades it out. Both take 4 s and keep their end
     * state. The listener drives the next step through onAnimationEnd.
     */
    void fadeHint(int phase){
        if(phase == 0)
            hintAnimation = new AlphaAnimation(0.0F, 1.0F);
        else hintAnimation = new AlphaAnimation(1.0f,0f);
        hintAnimation.setDuration(4000);
        hintAnimation.setFillAfter(true);
        hintView.startAnimation(hintAnimation);
        hintAnimation.setAnimationListener(this);
    }

    private void initTopBar(){
        topBar = findViewById(R.id.top_bar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setOnClickListener(this);
        ((ImageView) findViewById(R.id.top_back)).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        topBar.setVisibility(View.VISIBLE);
        // Re-enables the confirm button, which a confirm tap disables, when the user comes back to
        // this screen.
        confirmButton.setEnabled(true);
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        // Releases the bitmaps and the filter manager before the handler is unregistered.
        // filteredBitmap is not recycled here on its own.
        if(cachedBitmap!= null) cachedBitmap.recycle();
        if(originalBitmap != null) originalBitmap.recycle();
        FilterManager.getInstance().release();
        EventCenter.getInstance().unregisterHandler(handler);
        System.gc();
        super.onDestroy();
    }

    //click listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_next:
                // Disabled at once so a second tap cannot save and send the image twice. onResume
                // enables it again.
                confirmButton.setEnabled(false);
                //保存滤镜后的图片
                String path = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
                BitmapHelper.saveBitmap(filteredBitmap,FileUtils.getImageDir()+path);
                final String targetPath = FileUtils.getImageDir()+path;

                // The caption position is stored as ratios of the screen size, so it does not
                // depend on the pixel size of the device.
                Point pos = movedEditView.getPosition();
                if (comment != null) {
                    comment.text = inputText;
                    comment.x = PositionUtils.toRatioX(pos.x,screenWidth);
                    comment.y = PositionUtils.toRatioY(pos.y,screenHeight);
                }

                // In chat mode the caption JSON goes into the message only when its text is
                // non-empty; otherwise the array stays null.
                if(modeKey == 3){
                    JSONArray array = null;
                    if(comment != null){
                        JSONObject json = comment.toJson();
                        String temp = json.optString("text");
                        if(!TextUtils.isEmpty(temp)){
                            array = new JSONArray();
                            array.put(json);
                        }
                    }

                    // For one-to-one chat, the recipient list is the peer and the current user.
                    // selfDestroy comes from the peer's auto_destroy setting, separate from this
                    // screen's readDestroy toggle. Any chatType other than 0 or 1 sends nothing.
                    if(chatType == 0){
                        String[] cid = {chatId, CurrentUserHolder.getCurUser().jid};
                        UserInfo otherUser = UserInfoCache.getInstance().getUserInfo(chatId, true);
                        boolean selfDestroy = otherUser != null && otherUser.auto_destroy == 1;
                        QdOneMsg qm = MessageManager.getInstance().createImageMsg(FileUtils.createFileName(CurrentUserHolder.getCurUser().jid), targetPath, cid, array, chatId, selfDestroy, readDestroy);
                        MessageManager.getInstance().sendMsg(qm,cid, null);
                        EventCenter.getInstance().notifyMsgSent();
                        this.finish();
                    }
                    else if(1 == chatType){
                        // Group chat ids must parse as a long. A non-numeric id throws
                        // NumberFormatException here, before any message is built.
                        long gid = Long.parseLong(chatId);
                        String[] cid = {chatId};
                        QdGroupMsg qm = GroupEngine.getInstance().createImageMsg(FileUtils.createFileName(CurrentUserHolder.getCurUser().jid), targetPath, cid, Long.parseLong(chatId),GroupManager.getInstance().getGroup(gid,true).stat,readDestroy,array);
                        GroupEngine.getInstance().sendMsg(qm);
                        EventCenter.getInstance().notifyMsgSent();
                        this.finish();
                    }
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("path", targetPath);
                    // Outgoing mode is 2 for mode key 2 (with caption and read-destroy), -1 for
                    // mode key 1, and 0 for anything else.
                    int _mode = -1;
                    switch (modeKey){
                        case 2:
                            _mode = 2;
                            intent.putExtra("comment", comment.toJson().toString());
                            intent.putExtra("selfDestroy", readDestroy);
                            break;
                        case 1:
                            break;
                        default:
                            _mode = 0;
                            break;
                    }
                    intent.putExtra("mode", _mode);
                    intent.putExtra("camera_back", cameraBack);
                    // The filter row is passed only when a real filter is chosen and the index is
                    // still inside the list.
                    if (filterIndex != 0
                            && filters != null && filters.size() > filterIndex) {
                        intent.putExtra("filter",
                                filters.get(filterIndex));
                    }
                    intent.setClass(this, SendUGCImageActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.hold, 0);
                    // This activity is not finished inline. A FinishTask is posted on the handler
                    // to run 1000 ms after the next activity starts.
                    handler.postDelayed(new FinishTask(this),1000);
                    TCAgent.onEvent(this.getApplicationContext(),"QDEvent_Message_GroupPicture_Start");
                }
                break;
            case R.id.top_back:
                this.finish();
                break;
            case R.id.filter_left:
                switchFilter(false);
                break;
            case R.id.filter_right:
                switchFilter(true);
                break;
            case R.id.filter_readDestroy:
                if(readDestroy){
                    readDestroyIcon.setImageResource(R.drawable.icon_read_destroy_off);
                    readDestroyLabel.setText("off");
                    readDestroy = false;
                    showReadDestroyHint();
                    TCAgent.onEvent(this.getApplicationContext(),"QDEvent_Message_GroupPicture_SetOffReadDestory");
                }
                else{
                    readDestroyIcon.setImageResource(R.drawable.icon_read_destroy_on);
                    readDestroyLabel.setText("on");
                    readDestroy = true;
                    showReadDestroyHint();
                    TCAgent.onEvent(this.getApplicationContext(),"QDEvent_Message_GroupPicture_SetOnReadDestory");
                }
                // Saved in the memory cache so onCreate can restore the same choice the next time
                // this screen opens.
                MemoryCache.getInstance().put("readdestroy", readDestroy);
                break;
            case R.id.filter_photo:
                // Only caption-capable modes react to taps. touchDownX and touchDownY were set by
                // the ACTION_DOWN of this same tap, so the editor appears where the finger landed.
                if(modeKey == 3 || modeKey == 2){
                    if(!sending){
                        sending = true;
                        movedEditView.initPos((int)touchDownX, (int)touchDownY);
                        movedEditView.setVisibility(View.VISIBLE);
                        movedEditView.getEditView().requestFocus();
                        // Focus is requested again after 500 ms by FocusTitleTask, on top of the
                        // request just above.
                        handler.postDelayed(new FocusTitleTask(this), 500);
                        TCAgent.onEvent(this.getApplicationContext(),"QDEvent_Message_GroupPicture_AddTitle");
                    }
                }
                break;
        }
    }

    /**
     * Wraps in both directions. With 5 rows, next from index 4 gives 5 % 5 = 0, and previous from
     * 0 gives -1, which becomes 4. Index 0 shows the original without calling the filter manager.
     */
    private void switchFilter(boolean next){
        if (originalBitmap != null && filters != null) {
            if(next){
                filterIndex = (++filterIndex) % filters.size();
            }else {
                filterIndex--;
                if(filterIndex < 0) filterIndex = filters.size() -1;
            }
            if(filterIndex == 0){
                filteredBitmap = originalBitmap;
                photoView.setImageBitmap(filteredBitmap);
            }else{
                String[] info = filters.get(filterIndex);
                filteredBitmap = FilterManager.getInstance()
                        .applyFilter(originalBitmap, info[2]);
                photoView.setImageBitmap(filteredBitmap);
                TCAgent.onEvent(this.getApplicationContext(),"QDEvent_Message_GroupPicture_SwitchFilter");
            }
        }
    }

    private void showReadDestroyHint(){
        readDestroyTip.setVisibility(View.VISIBLE);
        if(readDestroy) readDestroyTip.setText(R.string.read_destroy_on_message);
        else readDestroyTip.setText(R.string.read_destroy_off_message);
        // The tip is hidden by a task posted 3000 ms later. Every toggle posts another one.
        handler.postDelayed(new HideReadDestroyHintTask(this),3000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTagViewClicked(View v, MomentTag tagbean) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        switch (view.getId()) {
            case R.id.filter_photo:
                result = handleFilterTouch(view, event);
                break;
        }
        return result;
    }

    /**
     * A swipe right of more than 300 px goes to the previous filter, and one left of more than 300
     * px goes to the next. Either one also ends the first-run hint.
     */
    private Boolean handleFilterTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffset = 0;
                dragging = true;
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                } else {
                    // Reached when a swipe already switched the filter during this gesture.
                    // Returning true keeps the view's own touch handling from seeing the UP, so no
                    // click opens the caption editor.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // The offset is the current horizontal distance from the down point.
                dragOffset = (int)(event.getX() - touchDownX);
                if(dragging){
                    if(dragOffset > 300){
                        dragging = false;
                        switchFilter(false);
                        markHintSeen();
                        return false;
                    }else if(dragOffset < -300){
                        dragging = false;
                        switchFilter(true);
                        markHintSeen();
                        return false;
                    }
                }
                break;

        }
        return false;
    }

    /**
     * Ends the first-run hint early when the user swipes. It sets the preference, stops the fade
     * and shows the arrow buttons in place of the hint.
     */
    private void markHintSeen(){
        boolean hasShowHint = PrefsUtil.getBoolean(this, "qdconfig", "filter_once");
        if(!hasShowHint){
            PrefsUtil.putBoolean(this, "qdconfig", "filter_once", true);
            // hintAnimation is only created when the hint was started, which is the same
            // not-yet-set preference case checked just above.
            hintAnimation.cancel();
            hintView.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            hintPhase = -2;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.filter_movedEditView:
                showExitDialog();
                break;
        }
        return false;
    }

    /**
     * The dialog is built once and reused on later long presses.
     */
    protected void showExitDialog(){
        if(confirmDialog == null){
            confirmDialog = DialogUtils.generateDialog(this,R.string.cancel_edit,new ExitDialogConfirmListener(this),new ExitDialogCancelListener(this));
        }
        confirmDialog.show();
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the fade-in ends, HintFadeTask is posted 3 s later. When the fade-out (phase 1)
        // ends, the hint is hidden, the arrow buttons return and the preference is set so the hint
        // never shows again.
        if(hintPhase == 0){
            handler.postDelayed(new HintFadeTask(this), 3000);
        }
        if(hintPhase == 1){
            if(hintView != null){
                hintView.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                prevButton.setVisibility(View.VISIBLE);
                PrefsUtil.putBoolean(this, "qdconfig", "filter_once", true);
            }
        }
        // The phase advances on every end callback. From -2 it needs two more ends to reach 0, so
        // the branches above stay inactive.
        hintPhase++;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    private void startArrowAnimation(){
        // The arrow slides 20 dp to the right over 1.5 s and restarts forever, with a 300 ms delay
        // before the first run.
        int dx = DensityUtils.dip2px(this,20);
        TranslateAnimation translate = new TranslateAnimation(0, dx, 0, 0);
        translate.setDuration(1500);
        translate.setRepeatMode(TranslateAnimation.RESTART);
        translate.setRepeatCount(Animation.INFINITE);
        translate.setFillAfter(true);
        translate.setStartOffset(300);
        arrowView.startAnimation(translate);
        translate.setAnimationListener(new ArrowAnimationListener(this));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter only hides the keyboard and is consumed, so the caption editor never receives a
        // newline.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            View focused = getCurrentFocus();
            if(imm.isActive() && focused != null)
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void editBack(String content) {
        int length = content.length();
        inputText = content;
        // At 15 or more characters the user is warned with a toast, but the text is still kept and
        // sent as it is.
        if(length >= 15){
            showToast("你输入的字数已经超过了限制！");
        }
    }

    boolean initialized = false;
    /**
     * The field is created at construction, before onCreate registers it on the content view's
     * tree observer.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this);
}
