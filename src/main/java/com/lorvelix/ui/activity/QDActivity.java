/*
 * Base screen class that app activities extend for shared UI helpers and for session notices from
 * the protocol layer. onCreate creates a QDActivityHandler and registers it with six protocol
 * handlers; onDestroy unregisters it from the same six and closes any progress, kick-out or ban
 * dialog still open. The progress, kick-out and ban helpers each dismiss their previous dialog
 * before showing a new one, so at most one of each is kept. TintManager colours the status bar and
 * reads the system bar sizes from the platform's dimensions.
 */
package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.protocol.model.QdError;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.Logger;

/**
 * Base of the app's screens: toasts, alerts and the loading dialog, and the session notices
 * (kick-out, forced upgrade, session end, ban) that QDActivityHandler receives while the screen
 * lives.
 */
public class QDActivity extends FragmentActivity {

    /**
     * Shared tag for the kick-out log line.
     */
    public static String QDTAG = "QDActivity";
    /**
     * Per-instance tag set to the concrete subclass's simple name.
     */
    public String TAG = getClass().getSimpleName();

    /**
     * True between onResume and onPause.
     */
    boolean isShow;
    Dialog mBanDialog;
    Dialog mSureDialog;
    Dialog mKickoutDialog;
    protected QdProgressDialog mProgressDialog;
    /**
     * The observer registered in onCreate; onDestroy unregisters this same object.
     */
    protected Handler mHandler;
    protected TintManager mTintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new QDActivityHandler(this);
        mTintManager = new TintManager(this);
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        // A subclass must call super.onCreate, or its screen is registered with none of these
        // handlers.
        handlers.sender.registerObserver(mHandler);
        handlers.systemHandler.registerObserver(mHandler);
        handlers.mailHandler.registerObserver(mHandler);
        handlers.mailDeleteHandler.registerObserver(mHandler);
        handlers.moneyHandler.registerObserver(mHandler);
        handlers.roomNoticeHandler.registerObserver(mHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        isShow = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers handlers = ProtocolHandlers.getInstance();
        handlers.sender.unRegisterObserver(mHandler);
        handlers.systemHandler.unRegisterObserver(mHandler);
        handlers.mailHandler.unRegisterObserver(mHandler);
        handlers.mailDeleteHandler.unRegisterObserver(mHandler);
        handlers.moneyHandler.unRegisterObserver(mHandler);
        handlers.roomNoticeHandler.unRegisterObserver(mHandler);
        // Closing dialogs here keeps their windows from outliving the activity.
        dismissProgressDialog();
        dismissKickoutDialog();
        if (mBanDialog != null && mBanDialog.isShowing()) {
            mBanDialog.dismiss();
        }
        // super.onDestroy runs last, so every cleanup step above happens while the activity still
        // exists.
        super.onDestroy();
    }

    public void postRunOnUiThread(Runnable runnable) {
        // Activity.runOnUiThread runs the task at once on the UI thread and posts it from any
        // other thread.
        runOnUiThread(runnable);
    }

    /**
     * Unlike the String overload, the int overloads do not switch threads, so callers must already
     * be on the UI thread.
     */
    public void showToast(int stringId) {
        showToast(stringId, Toast.LENGTH_SHORT);
    }

    public void showToast(int stringId, int length) {
        Toast.makeText(this, stringId, length).show();
    }

    public void showToast(final String msg) {
        // Posted to the UI thread, so background callbacks can call it directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(QDActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showProgressDialog(int stringId) {
        showProgressDialog(getString(stringId));
    }

    public void showProgressDialog(String msg) {
        // Any earlier dialog is closed first, so only the newest message is on screen.
        dismissProgressDialog();
        mProgressDialog = QdProgressDialog.createLoadingDialog(this, msg);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second dismiss does nothing.
        mProgressDialog = null;
    }

    /**
     * A message with one button that only closes it.
     */
    public void showAlertDialog(int stringId) {
        showAlertDialog(getString(stringId));
    }

    public void showAlertDialog(String msg) {
        // A finishing activity shows no alert, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // The null listener is replaced once the dialog is shown, because getButton only returns
        // the button after show; a listener set straight on the button also replaces the default
        // auto-dismiss.
        mSureDialog = new AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton(R.string.ok, null).create();
        mSureDialog.show();
        ((AlertDialog) mSureDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new SureDialogDismissListener(this));
    }

    /**
     * This account has been logged in elsewhere; the only way on is to log in again.
     */
    public void showKickoutDialog() {
        Logger.log(QDTAG, "showKickoutDialog");
        dismissKickoutDialog();
        // Not cancelable, so the back key and outside taps leave it up.
        mKickoutDialog = new AlertDialog.Builder(this).setMessage(R.string.kickout_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.relogin, new KickoutLoginClickListener(this)).create();
        mKickoutDialog.show();
    }

    public void dismissKickoutDialog() {
        if (mKickoutDialog != null && mKickoutDialog.isShowing()) {
            mKickoutDialog.dismiss();
        }
        mKickoutDialog = null;
    }

    /**
     * The server refuses this client version: the user logs out and fetches the new one.
     */
    public void showVersionDialog(QdError error) {
        // The error goes with the upgrade button's listener; this dialog is not kept in any field.
        new AlertDialog.Builder(this).setMessage(R.string.upgrade_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.upgrade, new UpgradeClickListener(this, error))
                .create().show();
    }

    /**
     * The account is banned for expireIn seconds; with logout the button leads to the login.
     */
    public void showBanDialog(int expireIn, boolean logout) {
        if (mBanDialog != null && mBanDialog.isShowing()) {
            mBanDialog.dismiss();
        }
        // Seconds round up to whole hours with a floor of 1: 3600 gives 1, 3601 gives
        // (3601+3599)/3600 = 2, and 0 or a negative value gives 1.
        int hours = Math.max(1, (expireIn + 3599) / 3600);
        mBanDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.ban_tip, hours))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null).create();
        // As with the plain alert, the button's listener is set after show, and
        // BanDialogClickListener decides from logout what the tap does.
        mBanDialog.show();
        ((AlertDialog) mBanDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new BanDialogClickListener(this, logout));
    }

    public TintManager getTintManager() {
        return mTintManager;
    }

    /**
     * Colours the status bar of a screen and tells the bar sizes.
     */
    public static class TintManager {
        private final android.app.Activity activity;
        private final Config config;

        TintManager(android.app.Activity activity) {
            this.activity = activity;
            this.config = new Config(activity);
        }

        public void setStatusBarTintColor(int color) {
            // Window.setStatusBarColor exists only from API 21 on.
            activity.getWindow().setStatusBarColor(color);
        }

        public void setTintColor(int color) {
            setStatusBarTintColor(color);
        }

        /**
         * A colour resource; 0 or any other kind of resource leaves the bar transparent.
         */
        public void setStatusBarTintResource(int res) {
            int color = 0;
            try {
                // getColor throws NotFoundException for a missing id or one that is not a colour,
                // and the catch turns that into 0.
                color = res != 0 ? activity.getResources().getColor(res) : 0;
            } catch (android.content.res.Resources.NotFoundException e) {
                color = 0;
            }
            setStatusBarTintColor(color);
        }

        public int getStatusBarHeight() {
            return config.getStatusBarHeight();
        }

        public Config getConfig() {
            return config;
        }

        /**
         * The system bars' sizes.
         */
        public static class Config {
            /**
             * Read once at construction; the navigation bar height is read again on every call.
             */
            private final int statusBarHeight;

            Config(android.content.Context context) {
                statusBarHeight = dimen(context, "status_bar_height");
            }

            public int getNavigationBarHeight(android.content.Context context) {
                return dimen(context, "navigation_bar_height");
            }

            public int getStatusBarHeight() {
                return statusBarHeight;
            }

            static int dimen(android.content.Context context, String name) {
                // getIdentifier returns 0 when the platform defines no such dimension, and the
                // size is then 0.
                int id = context.getResources().getIdentifier(name, "dimen", "android");
                return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
            }
        }
    }
}
