/*
 * Registration step in which the user picks a gender, then takes or picks an avatar picture and
 * uploads it before going on to the birthday step. The screen opens on the gender panel; choosing
 * male or female switches to the camera panel and opens the camera through the shared
 * CameraInstance. setCameraMode switches between the live camera and the captured-picture
 * controls, tapping the camera view takes a shot through RegGenderShotCallback, and the switch
 * icon opens PickerAvaterActivity, whose returned path goes to RegGenderHandler as message 1001.
 * The next button uploads tmpAvatar under a jid-based name, and goToAstro hands mobile, nick,
 * gender and avatar to RegAstroActivity and finishes this screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.wysaid.camera.CameraInstance;
import org.wysaid.view.FilterGLSurfaceView;

public class RegGenderActivity extends QDActivity  implements View.OnClickListener {
    private static final String TAG = RegGenderActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView topTitleText;
    private View genderPanel;
    private View cameraPanel;
    private TextView hintText;
    private TextView genderHintText;
    private View maleOption;
    private View femaleOption;
    private ImageView genderIcon;
    FilterGLSurfaceView cameraView;
    ImageView shotButton;
    private TextView retakeText;
    private Button nextButton;
    private TextView astroText;
    private TextView tipText;
    ImageView previewImage;
    private ImageView switchIcon;
    /**
     * Starts as "m" and is set to "m" or "f" by the two gender options before goToAstro forwards
     * it.
     */
    private String gender = "m";
    /**
     * 98 dp converted to pixels by DensityUtils.dip2px in onCreate.
     */
    int avatarSize;
    /**
     * Local file of the captured or picked picture; uploadAvatar only logs an error when it is
     * empty.
     */
    String tmpAvatar;
    private String mobile;
    private String nick;
    String avatar;

    Dialog exitDialog;

    /**
     * No memory or disk caching and the view is cleared before each load, so reloading a file at
     * the same path shows its current contents.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisc(false)
            .resetViewBeforeLoading(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Cleared in onDestroy; onActivityResult posts to it only while it is still set.
     */
    private Handler handler = new RegGenderHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_gender);

        if(getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            nick = getIntent().getStringExtra("nick");
        }
        avatarSize = DensityUtils.dip2px(this, 98.0F);

        initTopBar();
        initViews();
        // The screen always opens on the gender panel, with the camera panel hidden.
        showGenderHint();
    }

    private void initViews() {
        genderPanel = findViewById(R.id.layout_select_genger);
        cameraPanel = findViewById(R.id.layout_select_avatar);
        hintText = (TextView) findViewById(R.id.title_text);
        genderHintText = (TextView) findViewById(R.id.gender_hint_text);
        maleOption = findViewById(R.id.male_option);
        femaleOption = findViewById(R.id.female_option);
        maleOption.setOnClickListener(this);
        femaleOption.setOnClickListener(this);
        genderIcon = (ImageView) findViewById(R.id.gender_icon);
        genderIcon.setOnClickListener(this);

        cameraView = (FilterGLSurfaceView) findViewById(R.id.camera_suface_view);
        cameraView.presetCameraForward(false);
        cameraView.setOnCreateCallback(new RegGenderCameraCreateCallback(this));
        // A click on the live camera view is the shutter: onClick turns it into takeShot.
        cameraView.setOnClickListener(this);

        switchIcon = (ImageView) findViewById(R.id.switch_icon);
        switchIcon.setOnClickListener(this);
        shotButton = (ImageView) findViewById(R.id.shot_button);
        shotButton.setOnClickListener(this);
        retakeText = (TextView) findViewById(R.id.retake_text);
        retakeText.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        astroText = (TextView) findViewById(R.id.astro_text);
        tipText = (TextView) findViewById(R.id.tip_text);
        previewImage = (ImageView) findViewById(R.id.avatar_preview);
    }

    private void showGenderHint() {
        genderPanel.setVisibility(View.VISIBLE);
        cameraPanel.setVisibility(View.GONE);

        String hint = getResources().getString(R.string.reg_gender);
        // String.replace swaps every asterisk in the resource text for the nickname.
        hintText.setText(hint.replace("*", nick));
        genderHintText.setText(R.string.reg_gender_select);
        genderHintText.setVisibility(View.VISIBLE);
    }

    private void switchToCamera() {
        genderPanel.setVisibility(View.GONE);
        cameraPanel.setVisibility(View.VISIBLE);
        openCamera();
        setCameraMode(true);
    }


    /**
     * true means live capture: the camera view is shown, enabled and resumed, and only astroText
     * and retakeText stay visible among the controls below. false pauses and hides the camera and
     * shows the shot button, tip and next button instead.
     */
    final void setCameraMode(boolean mode) {
        if (mode) {
            cameraView.setVisibility(View.VISIBLE);
            cameraView.setEnabled(true);
            openCamera();
            cameraView.onResume();
        } else {
            cameraView.setVisibility(View.GONE);
            cameraView.setEnabled(false);
            cameraView.onPause();
        }

        shotButton.setVisibility(mode ? View.GONE : View.VISIBLE);
        tipText.setVisibility(mode ? View.GONE : View.VISIBLE);
        astroText.setVisibility(mode ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(mode ? View.GONE : View.VISIBLE);
        retakeText.setVisibility(!mode ? View.GONE : View.VISIBLE);
    }

    public void openCamera() {
        // Opens camera index 1 only when the shared CameraInstance has none open; otherwise the
        // view is just made visible again.
        if (CameraInstance.getInstance().isCameraOpened() == false) {
            CameraInstance.getInstance().tryOpenCamera(new RegGenderCameraOpenCallback(this), 1);
        } else {
            cameraView.setVisibility(View.VISIBLE);
        }
    }

    private void initTopBar() {
        backButton = (ImageView) findViewById(R.id.leftBtnImg);
        backButton.setOnClickListener(this);
        // The back image is hidden, so on this screen the exit dialog can only be reached with the
        // back key.
        backButton.setVisibility(View.GONE);
        topTitleText = (TextView) findViewById(R.id.topTitleText);
        topTitleText.setText(R.string.register_profile);
    }

    @Override
    protected void onDestroy() {
        // After this, onActivityResult can no longer post the picked path to a destroyed activity.
        handler = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // GLSurfaceView must be told of the activity's resume and pause so its render thread
        // restarts and stops with the activity.
        cameraView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        cameraView.onPause();
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.leftBtnImg:
                showExitDialog();
                break;

            case R.id.male_option:
                genderIcon.setImageResource(R.drawable.ic_select_male);
                gender = "m";
                switchToCamera();
                break;

            case R.id.female_option:
                genderIcon.setImageResource(R.drawable.ic_select_female);
                gender = "f";
                switchToCamera();
                break;

            case R.id.gender_icon:
                // Returns to the gender panel and pauses and hides the camera until a gender is
                // chosen again.
                showGenderHint();
                setCameraMode(false);
                break;

            case R.id.switch_icon:
                pickAvatar();
                break;

            case R.id.shot_button:
                // Goes back to live capture so another picture can be taken.
                setCameraMode(true);
                break;

            case R.id.camera_suface_view:
                cameraView.takeShot(new RegGenderShotCallback(this));
                break;

            case R.id.retake_text:
                goToAstro();
                break;

            case R.id.btn_next:
                Logger.info(TAG, "upload photo and get avatar url.");
                uploadAvatar();
                break;

            default:
                break;
        }
    }

    private void uploadAvatar() {
        // The progress dialog goes up before tmpAvatar is checked.
        showProgressDialog(R.string.reg_step2_avatar_uploading);
        if (TextUtils.isEmpty(tmpAvatar)) {
            Logger.error(TAG, "mTmpAvatar == null");
        } else {
            // The upload name comes from the user's jid with no extension; RegGenderUploadCallback
            // gets the same name along with this activity.
            String filename = FileUtils.createFileName(CurrentUserHolder.getCurUser().jid);
            // upload
            ImageUrlBuilder.getInstance().uploadFile(filename, tmpAvatar, "avatar",
                    new RegGenderUploadCallback(this, filename), null);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // Consumes the back key by returning true, so the exit dialog decides whether registration
        // is left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogUtils.generateDialog(this, R.string.exit_confirm,
                    new RegGenderExitConfirmListener(this), new RegGenderExitCancelListener(this));
        }
        exitDialog.show();
    }

    final void goToAstro(){
        // Passes along every value collected so far, and finish() keeps this step off the back
        // stack.
        Intent intent = new Intent(this, RegAstroActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("nick", nick);
        intent.putExtra("gender", gender);
        intent.putExtra("avatar", avatar);
        startActivity(intent);
        finish();
    }

    public void pickAvatar(){
        try {
            Intent intent = new Intent(this, PickerAvaterActivity.class);
            intent.putExtra("mode", 11);
            // Request code 1000 is the one that onActivityResult matches for the returned path.
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            // Any exception while starting the picker becomes a failure toast.
            showToast(R.string.fail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 for request 1000 is handled; the path is wrapped in message 1001 and
        // posted with no delay, so the handler deals with it after this callback returns.
        if (resultCode == 11) {
            switch (requestCode){
                case 1000:
                    String path = data.getStringExtra("path");
                    Logger.info(TAG, "path:"+path);
                    Message m = new Message();
                    m.what = 1001;
                    m.obj = path;
                    if(handler != null) {
                        handler.sendMessageDelayed(m, 0L);
                    }
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
