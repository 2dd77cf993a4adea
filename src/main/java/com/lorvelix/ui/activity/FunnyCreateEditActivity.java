/*
 * Creates or edits a pair of messages through FunnyRequestManager. The "isCreateOrEdit" extra
 * (default true) picks create mode; in edit mode the dotaid, msg and msg2 extras fill the form. A
 * FunnyCreateEditView is the content view, and its FunnyCreateEditListener holds this activity.
 * Replies come back in onSuccess and onFailure, tagged with request type 1 (create) or 2 (update).
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvelix.request.FunnyRequestManager;
import com.lorvelix.callback.FunnyActionCallback;
import com.lorvelix.ui.view.interact.FunnyCreateEditView;
import com.lorvelix.utils.ActivityUtil;

import org.json.JSONObject;

public class FunnyCreateEditActivity extends QDActivity implements FunnyActionCallback {
    final static String TAG = FunnyCreateEditActivity.class.getSimpleName();
    boolean isCreateMode = true;
    /**
     * These default to empty strings, so in create mode the view receives "" rather than null.
     */
    private String dotaId = "";
    private String originalMsg = "";
    private String originalMsg2 = "";
    /**
     * The "m" default is always overwritten in onCreate, and getStringExtra returns null when the
     * "gender" extra is absent.
     */
    private String gender = "m";
    private FunnyCreateEditView editView;
    /**
     * Returned as msg and msg2 on a successful update; this class only reads these two fields.
     */
    String resultMsg;
    String resultMsg2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreateMode = getIntent().getBooleanExtra("isCreateOrEdit", true);
        gender = getIntent().getStringExtra("gender");
        if (!isCreateMode) {
            dotaId = getIntent().getStringExtra("dotaid");
            originalMsg = getIntent().getStringExtra("msg");
            originalMsg2 = getIntent().getStringExtra("msg2");
        }
        editView = new FunnyCreateEditView(this, originalMsg, originalMsg2, gender);
        setContentView(editView);
        editView.setFunnyCreateEditViewListener(new FunnyCreateEditListener(this));
    }

    void submitCreate(String msg, String msg2) {
        // The type value 1 is what onSuccess uses to pick the create branch.
        FunnyRequestManager.getInstance().create(1, msg, msg2, this);
    }

    final void submitUpdate(String msg, String msg2) {
        // The type value 2 selects the update branch, and dotaId names the record being changed.
        FunnyRequestManager.getInstance().update(2, dotaId, msg, msg2, this);
    }

    @Override
    public void onSuccess(int type, Object result, Bundle requestParams) {
        // A null result is ignored: no toast is shown and the activity stays open.
        if (result == null) return;
        JSONObject obj = (JSONObject) result;
        Logger.debug(TAG, "result - " + obj.toString());
        switch (type) {
            case 1:
                showToast("创建成功");
                // On create, the whole response JSON is returned to the caller as the "msg" extra.
                setResult(RESULT_OK, new Intent().putExtra("msg", obj.toString()));
                finish();
                break;
            case 2:
                String ret = obj.optString("ret");
                // An update counts as successful only when "ret" is exactly "succ"; otherwise the
                // activity stays open so the user can try again.
                if (TextUtils.isEmpty(ret) || !ret.equals("succ")) {
                    showToast("再试一次");
                    return;
                }
                showToast("更新成功");
                setResult(RESULT_OK, new Intent().putExtra("msg", resultMsg)
                        .putExtra("msg2", resultMsg2).putExtra("dotaid", dotaId));
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int type, Object error) {
        Logger.debug(TAG, "onError");
        // Every failure shows the same retry toast and leaves the screen open.
        showToast("再试一次");
    }

    @Override
    public void finish() {
        // The exit transition runs after super.finish on every path that closes this screen, the
        // success paths included.
        super.finish();
        ActivityUtil.applyExitTransition(this);
    }
}
