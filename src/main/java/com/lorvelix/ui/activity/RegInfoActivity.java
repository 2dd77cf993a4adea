/*
 * Collects the first registration step: a nickname typed in a field, a gender from a two-item
 * dialog, a birthday from a date picker dialog, and an avatar from the camera or the gallery. The
 * invite code comes from the starting intent. Package-private fields are shared with the helper
 * listeners, each of which is built with this activity. refreshSubmitState enables submit once
 * nickname, gender and birthday are all set. Submit stores the gender and avatar path in
 * RegEngine, then asks it to check the nickname, and RegSubmitCallback handles the reply. A room
 * message observer is registered in onCreate and removed in onDestroy.
 */
package com.lorvelix.ui.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.RegEngine;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * First step of the stepped registration: avatar, nickname, gender and birthday (and the invite
 * code of the "invite_code" extra). The nickname is checked (RegSubmitCallback) before the
 * mobile and password step (RegMobileAndPwdActivity).
 */
public class RegInfoActivity extends QDActivity implements View.OnClickListener {

    /**
     * Request codes that tell camera results from gallery results in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * Read by refreshSubmitState and passed to checkNickname; no line of this class assigns it.
     */
    String nickname;
    EditText nicknameInput;
    TextView nicknameText;
    View clearNickButton;
    String password;
    /**
     * refreshSubmitState treats a null or empty birthday as not given.
     */
    String birthday;
    TextView birthdayText;
    View birthdayLayout;
    Dialog birthdayDialog;
    Dialog genderDialog;
    Dialog itemDialog;
    Dialog exitDialog;
    /**
     * Taken from the "invite_code" extra; null when the extra is absent.
     */
    String inviteCode;
    ImageView avatarView;
    View bodyView;
    View fadeView;
    /**
     * Set in onCreate to a third of the screen height in pixels.
     */
    int maxBodyHeight;
    /**
     * One of UserInfo's gender constants once chosen, null before that.
     */
    String gender;
    /**
     * File path of the chosen avatar, set only on an OK activity result. It is saved as reg_avatar
     * on submit even while still null.
     */
    String avatarPath;
    /**
     * Set once the avatar image has loaded; the submit rule does not read it.
     */
    boolean avatarLoaded;
    TextView genderText;
    Button submitButton;
    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    RegInfoMessageHandler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_info);
        // getStringExtra gives null when the extra is missing.
        inviteCode = getIntent().getStringExtra("invite_code");
        nicknameInput = (EditText) findViewById(R.id.reg_info_nick_input);
        nicknameText = (TextView) findViewById(R.id.reg_info_nick_text);
        clearNickButton = findViewById(R.id.reg_info_nick_clear);
        birthdayText = (TextView) findViewById(R.id.reg_info_birthday_text);
        birthdayLayout = findViewById(R.id.reg_info_birthday_layout);
        genderText = (TextView) findViewById(R.id.reg_info_gender_text);
        avatarView = (ImageView) findViewById(R.id.reg_info_avatar);
        bodyView = findViewById(R.id.reg_info_body);
        fadeView = findViewById(R.id.reg_info_form);
        submitButton = (Button) findViewById(R.id.reg_info_submit);
        nicknameInput.addTextChangedListener(new RegInfoTextWatcher(this));
        // This activity is the single listener for all six views, and onClick branches on the view
        // id.
        for (int id : new int[]{R.id.reg_info_nick_clear, R.id.reg_info_avatar, R.id.reg_info_gender,
                R.id.reg_info_birthday, R.id.reg_info_submit, R.id.reg_info_back}) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs before any input, so submit starts disabled because nickname, gender and birthday
        // are all still null.
        refreshSubmitState();
        messageHandler = new RegInfoMessageHandler(this);
        // Undone in onDestroy with this same instance.
        ProtocolHandlers.getInstance().roomHandler.registerObserver(messageHandler);

        // The header shrinks to make room, then the form fades in and takes the focus.
        maxBodyHeight = getResources().getDisplayMetrics().heightPixels / 3;
        // Animates from 0 to a sixth of the screen height: on a 1920-pixel display maxBodyHeight
        // is 640, so the end value is 320.
        ValueAnimator animator = ValueAnimator.ofInt(0, maxBodyHeight / 2);
        animator.setDuration(300);
        animator.addUpdateListener(new RegInfoHeightUpdateListener(this));
        animator.addListener(new RegInfoFadeInListener(this));
        animator.start();
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().roomHandler.unRegisterObserver(messageHandler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.reg_info_nick_clear) {
            // Setting empty text fires RegInfoTextWatcher just as typing would.
            nicknameInput.setText("");
        } else if (id == R.id.reg_info_avatar) {
            // The avatar choice is a list in a dialog, in array order: take photo first, pick from
            // the gallery second.
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    new String[]{getString(R.string.new_reg_take_photo), getString(R.string.new_reg_pick_photo)}));
            list.setOnItemClickListener(new RegItemClickListener(this));
            // A new dialog is built on each tap, and the field points to the latest one.
            itemDialog = new AlertDialog.Builder(this).setView(list).create();
            itemDialog.show();
        } else if (id == R.id.reg_info_gender) {
            showGenderDialog();
        } else if (id == R.id.reg_info_birthday) {
            showBirthdayDialog();
        } else if (id == R.id.reg_info_submit) {
            // The progress dialog and the disabled button stay until setLoading(false) is called;
            // this class never calls it itself.
            setLoading(true);
            // Gender and avatar path are stored before the nickname check, so they are saved even
            // if the check fails; either can be null.
            RegEngine.getInstance().saveRegInfo("reg_gender", gender);
            RegEngine.getInstance().saveRegInfo("reg_avatar", avatarPath);
            // RegSubmitCallback receives the reply to the nickname check.
            RegEngine.getInstance().checkNickname(nickname, new RegSubmitCallback(this));
        } else if (id == R.id.reg_info_back) {
            // The back arrow leads to the same exit confirmation as the system back key.
            onBackPressed();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // The buttons get null listeners here and their real listeners after show().
        exitDialog = new AlertDialog.Builder(this).setMessage(R.string.new_reg_exit)
                .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        // show() has to come first, because getButton returns null on an AlertDialog that has not
        // been shown. Setting the click listeners on the buttons directly replaces the default
        // handling, so a tap does not close the dialog by itself; the listeners decide that.
        exitDialog.show();
        ((AlertDialog) exitDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RegExitClickListener(this));
        ((AlertDialog) exitDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new RegDismissClickListener(this));
    }

    /**
     * Tag 0 is male, tag 1 female.
     */
    void showGenderDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String[] names = {getString(R.string.new_reg_male), getString(R.string.new_reg_female)};
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(this);
            item.setText(names[i]);
            item.setPadding(40, 30, 40, 30);
            // The tag holds the index into names, so the clicked view carries which item it is.
            item.setTag(i);
            // Each item gets its own listener instance, and all of them are bound to this
            // activity.
            item.setOnClickListener(new GenderPickListener(this));
            layout.addView(item);
        }
        genderDialog = new AlertDialog.Builder(this).setView(layout).create();
        genderDialog.show();
    }

    void showBirthdayDialog() {
        DatePicker picker = new DatePicker(this);
        // Months start at 0, so the picker opens on 20 May 1995. Opening the dialog does not fill
        // birthday.
        picker.init(1995, 4, 20, new BirthdayChangedListener(this));
        // Same null-then-replace button setup as the exit dialog, for the same reason.
        birthdayDialog = new AlertDialog.Builder(this).setView(picker)
                .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        birthdayDialog.show();
        ((AlertDialog) birthdayDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new BirthdayConfirmListener(this));
        ((AlertDialog) birthdayDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new BirthdayDialogDismissListener(this));
    }

    void onGenderSelected(boolean male) {
        // Maps the choice to a UserInfo constant and the matching label. It does not call
        // refreshSubmitState, so the button shows the new gender only at the next refresh.
        gender = male ? UserInfo.GENDER_MALE : UserInfo.GENDER_FEMALE;
        genderText.setText(male ? R.string.new_reg_male : R.string.new_reg_female);
    }

    void onAvatarLoaded() {
        // The refresh still checks only nickname, gender and birthday, not this flag.
        avatarLoaded = true;
        refreshSubmitState();
    }

    /**
     * Submit is on once the nickname, gender and birthday are all given.
     */
    void refreshSubmitState() {
        // With nickname "ann", gender set and birthday "", the button stays off, because
        // TextUtils.isEmpty catches both null and empty strings.
        setSubmitEnabled(!TextUtils.isEmpty(nickname) && gender != null && !TextUtils.isEmpty(birthday));
    }

    void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    void setLoading(boolean loading) {
        // Loading shows the progress dialog and disables submit. Ending it re-enables submit
        // without checking the form.
        if (loading) {
            showProgressDialog(R.string.new_reg_loading);
        } else {
            dismissProgressDialog();
        }
        submitButton.setEnabled(!loading);
    }

    void takePhoto() {
        // A fixed file in the app's external cache; onActivityResult rebuilds the same path, so
        // the two names have to match. Each new shot overwrites the last.
        File file = new File(getExternalCacheDir(), "reg_avatar.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    void pickFromGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves avatarPath as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera result relies on the file named in takePhoto; data is not read.
            avatarPath = new File(getExternalCacheDir(), "reg_avatar.jpg").getAbsolutePath();
        }
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The URI path is only a fallback, replaced by the MediaStore DATA column when the
            // query finds a row.
            avatarPath = data.getData().getPath();
            // Only the DATA column is asked for, so column 0 below is the file path.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    avatarPath = cursor.getString(0);
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        // Without an initialised ImageLoader the path is kept, but no load starts and the listener
        // gets no events.
        if (avatarPath != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage("file://" + avatarPath, avatarView, new AvatarLoadingListener(this));
        }
    }
}
