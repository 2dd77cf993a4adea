/*
 * Raises notify counts on the play list's app entries when messages arrive. For what 18 the entry
 * with appid 20000000 is counted. For what 20 the entry with appid 20000001 is counted, but only
 * when the notify message type is 2. The matched entry gains one, unreadTotal gains one and the
 * main badge is set to the new total; other what values are ignored.
 */
package com.lorvelix.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.components.drift.db.entity.INotifyMsg;

class PlayNotifyHandler extends Handler {
    final PlayFragment fragment;

    PlayNotifyHandler(PlayFragment playfragment) {
        super();
        fragment = playfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 18:
                for (int j = 0; j < fragment.adapter.getCount(); j++) {
                    AppListResult.ComAppInfo appInfo = fragment.adapter.getApp(j);
                    // The inner break stops at the first match, so only one entry is counted per
                    // message; when nothing matches, nothing changes.
                    if (appInfo.appid.equals("20000000")) {
                        appInfo.notifyCount++;
                        fragment.adapter.notifyDataSetChanged();
                        fragment.unreadTotal++;
                        PlayFragment.updateMainBadge(fragment, fragment.unreadTotal);
                        break;
                    }
                }
                break;

            case 20:
                // For what 20, message.obj must be an INotifyMsg or this cast throws
                // ClassCastException.
                if (((INotifyMsg) message.obj).getNotifyMsgType() == 2) {
                    for (int j = 0; j < fragment.adapter.getCount(); j++) {
                        AppListResult.ComAppInfo appInfo = fragment.adapter.getApp(j);
                        if (appInfo.appid.equals("20000001")) {
                            appInfo.notifyCount++;
                            fragment.adapter.notifyDataSetChanged();
                            fragment.unreadTotal++;
                            PlayFragment.updateMainBadge(fragment, fragment.unreadTotal);
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
