package com.lorvelix.ui.fragment;

import com.lorvelix.utils.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lorvelix.qdapp.R;
import com.lorvelix.receiver.EventReceiver;

/**
 * Base dialog with no title. It ignores outside touches, dims the background and reports every
 * dismissal to the target fragment.
 */
public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {

    private EventReceiver screenReceiver;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onActivityCreated");
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touching outside the dialog does not close it. The back key still does.
            dialog.setCanceledOnTouchOutside(false);
        }
        // A new receiver is created each time the activity is created and is unregistered in
        // onDestroy.
        screenReceiver = new EventReceiver(getActivity());
        screenReceiver.setListener(new ScreenStateListener(this));
    }

    void onScreenOn() {
        Logger.debug(BaseDialogFragment.class.getSimpleName(), "Screen is on");
    }

    void onScreenOff() {
        Logger.debug(BaseDialogFragment.class.getSimpleName(), "Screen is off");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onDestroy");
        screenReceiver.unregister();
    }

    @Override
    public void onPause() {
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onResume");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onActivityResult");
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.info(BaseDialogFragment.class.getSimpleName(), "onCreateDialog");
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        if(dialog != null){
            // 背景变暗
            final Window window = dialog.getWindow();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Default dim of 0.5. applyWindowLayout lowers it to 0.3.
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The target gets RESULT_OK on every dismissal, however it was closed, with the activity's
        // intent as data. The check on isAdded keeps getActivity from being null here.
        if (getTargetFragment() != null && isAdded())
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
    }

    /**
     * Does nothing until the dialog exists. Once it does, the window fills the screen, sits at the
     * bottom, has no decor padding and uses a lighter dim.
     */
    protected void applyWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.dimAmount = 0.3f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.windowAnimations = R.style.CustomAnimationDialog;
            window.setAttributes(params);
        }
    }

    protected String getFragmentName() {
        return getClass().getSimpleName();
    }

    /**
     * The tag is the subclass's simple name, so each subclass uses its own tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, getFragmentName());
    }

    /** Shows the dialog again after hideDialogView (while another dialog of the game was up). */
    protected void showDialogView() {
        if (getDialog() != null) {
            getDialog().show();
        }
    }

    /** Hides the dialog without closing it, while another dialog of the game is up. */
    protected void hideDialogView() {
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * Opens the diamonds screen, where the account is certified for paid content; false without
     * an activity.
     */
    protected boolean startCertifyActivity(android.support.v4.app.FragmentActivity activity) {
        if (activity == null) {
            return false;
        }
        activity.startActivity(new Intent(activity, com.lorvelix.ui.activity.MyDiamondsActivity.class));
        return true;
    }
}
