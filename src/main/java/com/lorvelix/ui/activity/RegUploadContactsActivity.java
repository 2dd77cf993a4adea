/*
 * Reads what RegEngine stored during earlier steps under "reg_" keys (gender, avatar path,
 * password, nickname, birthday) and uses it across the account chain. onCreate shows a permission
 * dialog that the back key cannot dismiss. The Upload… listener classes attached to its buttons
 * decide what happens next. The chain's methods run in order: uploadContacts, then submitRegInfo
 * with the reply's jid, then saveUserInfo. showUploadError is the shared failure exit and offers a
 * retry.
 */
package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lorvelix.api.BuddyRequestApi;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.RegEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Fourth step of the stepped registration: asks whether the contacts may be uploaded, then
 * creates the account (doMobiles, reply jid), logs it in, gives it the profile of the first step
 * and goes on to the invite code.
 */
public class RegUploadContactsActivity extends QDActivity {
    static final String TAG = RegUploadContactsActivity.class.getSimpleName();

    String mobile;
    /**
     * The gender ("m"/"f") given in the first step.
     */
    String userInfo;
    String avatarPath;
    boolean contactsAllowed;
    Dialog permissionDialog;
    Dialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_upload_contacts);
        mobile = getIntent().getStringExtra("mobile");
        // Read once in onCreate and sent later as the second argument of updateProfile.
        userInfo = RegEngine.getInstance().getRegInfo("reg_gender");
        avatarPath = RegEngine.getInstance().getRegInfo("reg_avatar");
        permissionDialog = new AlertDialog.Builder(this).setMessage(R.string.reg_contacts_tip).setCancelable(false)
                .setPositiveButton(R.string.new_reg_ok, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        // The button listeners are attached after show() because getButton returns null before the
        // dialog is shown. Attaching them this way replaces the builder's null handlers, so a
        // click does not close the dialog by itself and the listener decides.
        permissionDialog.show();
        ((AlertDialog) permissionDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UploadPermissionAcceptListener(this));
        ((AlertDialog) permissionDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new UploadPermissionDenyListener(this));
    }

    /**
     * The choice is saved under "upload_contacts" whether it is yes or no. Only a yes starts
     * RegEngine's contact upload, and that call is given null as its callback.
     */
    void setContactsPermission(boolean allowed) {
        PreferenceManager.getInstance().putBoolean("upload_contacts", allowed);
        if (allowed) {
            RegEngine.getInstance().uploadContacts(null);
        }
    }

    void uploadContacts() {
        showProgressDialog(R.string.new_reg_loading);
        // A progress dialog goes up before doMobiles runs with the password stored under
        // "reg_pwd". DoMobilesCallback receives the reply, and showUploadError closes the dialog
        // on the failure path.
        RegEngine.getInstance().doMobiles(RegEngine.getInstance().getRegInfo("reg_pwd"), new DoMobilesCallback(this));
    }

    /**
     * Logs the new account in; UploadRetryCallback retries until it gets in.
     */
    void submitRegInfo(Context context, String jid, String mobile) {
        // The mobile is saved as the last login account before the login runs, so it stays stored
        // even if the login fails.
        PreferenceManager.getInstance().putString("login_acc", mobile);
        // UploadRetryCallback is given the context, jid and mobile, which are all it needs to call
        // this method again.
        LoginEngine.getInstance().doLogin(context, jid, mobile, RegEngine.getInstance().getRegInfo("reg_pwd"), true,
                new UploadRetryCallback(this, context, jid, mobile));
    }

    void saveUserInfo() {
        RegEngine engine = RegEngine.getInstance();
        // The arguments are nickname, gender, null in the third place, and birthday, all from the
        // stored registration data except the gender read in onCreate.
        BuddyRequestApi.getInstance().updateProfile(engine.getRegInfo("reg_nickname"), userInfo, null,
                engine.getRegInfo("reg_birthday"), new UploadSuccessCallback(this));
    }

    void showUploadError(String error) {
        // The progress dialog is closed first because any step of the chain that showed it may end
        // up here; the retry and cancel buttons get their listeners after show() for the same
        // reason as the permission dialog.
        dismissProgressDialog();
        uploadDialog = new AlertDialog.Builder(this).setMessage(ErrorCodeUtil.getErrorStringRes(error))
                .setPositiveButton(R.string.new_reg_retry, null).setNegativeButton(R.string.new_reg_cancel, null).create();
        uploadDialog.show();
        ((AlertDialog) uploadDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new UploadDialogConfirmListener(this));
        ((AlertDialog) uploadDialog).getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new UploadDialogDismissListener(this));
    }
}
