/*
 * When Weixin is installed, shows a loading dialog held in mTempDialog and asks ShareManager to
 * load a share template over the window's decor view at the screen width. Its reply dismisses that
 * dialog and either opens the resulting path with Weixin or toasts a failure; without Weixin, a
 * toast asks for it to be installed.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvelix.group.ShareManager;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Share button of the share-lock dialog: shares the scene to WeChat behind a loading dialog.
 */
class WeixinShareClickListener
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    WeixinShareClickListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (AppInstallChecker.isWeixinInstalled())
        {
            // Kept in mTempDialog so the callback, and other listeners that clear or compare that
            // field, can find it.
            this.activity.mTempDialog = QdProgressDialog.createLoadingDialog(this.activity.getContext(), "请稍候...");
            this.activity.mTempDialog.show();
            ShareManager.getInstance().loadTemplate(this.activity.getContext(), (ViewGroup)this.activity.getWindow().getDecorView(), DensityUtils.getScreenWidth(this.activity.getContext()), new ShareManager.ResponseCallback()
            {
                public void resp(boolean success, String path)
                {
                    // The null check covers the field having been cleared before the reply
                    // arrives, for instance by TempDialogClearClickListener; the dialog is then
                    // not dismissed here.
                    if (activity.mTempDialog != null)
                    {
                        activity.mTempDialog.dismiss();
                        activity.mTempDialog = null;
                    }
                    Logger.log("WTEST", "Wexin path:" + path);
                    // Only a successful reply passes path on to Weixin; on failure path is only
                    // logged.
                    if (success){
                        AppInstallChecker.openWithWeixin(activity.getContext(), path);
                    }else{
                        Toast.makeText(activity.getContext(), "分享失败", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        else
        {
            Toast.makeText(this.activity.getContext(), "请安装微信", Toast.LENGTH_LONG).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
