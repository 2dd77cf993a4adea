/*
 * Shared click handler for play list rows. It reads the row position from the clicked view's tag,
 * looks up that app in the adapter and acts by view id. Depending on the id, it either launches
 * the app component after an access check or opens the app's ad link in StoryWebViewActivity.
 */
package com.lorvelix.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvelix.components.common.model.UserAccessModel;
import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.common.utils.ComponentUtil;
import com.lorvelix.model.AppListCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayItemClickListener implements View.OnClickListener {
    final PlayListAdapter adapter;

    PlayItemClickListener(PlayListAdapter playListAdapter) {
        adapter = playListAdapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag must be the Integer position that PlayListAdapter.getView sets on each clickable
        // view.
        int pos = (Integer) view.getTag();
        AppListResult.ComAppInfo appInfo = adapter.getApp(pos);
        switch (view.getId()) {
            case R.id.layout_play:
                // A non-empty result means access is denied; the exit hook runs before returning
                // so every enter call stays paired.
                if(!TextUtils.isEmpty(UserAccessModel.getInstance().hasAccessForComponent(appInfo.appid))){
                    Toast.makeText(adapter.context,R.string.component_access_failed,Toast.LENGTH_SHORT).show();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                AppListCache.getInstance().markAppRead(appInfo);
                ComponentUtil.jump(adapter.context,appInfo);
                break;
            case R.id.tv_des:
            case R.id.tv_hot_or_new:
                StoryWebViewActivity.start(view.getContext(), appInfo.adLink);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
