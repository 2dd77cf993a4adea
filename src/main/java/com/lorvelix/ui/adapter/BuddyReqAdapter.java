/*
 * Shows incoming buddy requests in rows inflated from layoutId and reuses recycled rows. getView
 * looks up the requester in UserInfoCache. On a miss it shows the jid and asks UserManager for the
 * profile, then redraws on the UI thread so a later getView can find the name. The add button
 * disables itself while approveBuddy runs. Success sends empty message 0 to the handler, and
 * failure enables the button again on the UI thread. The adapter itself never removes a request
 * from the list.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;

import java.util.List;

/**
 * The incoming buddy requests (received messages of type 6): who asks (a stranger's profile is
 * fetched for his name), what they wrote, and the button that approves them. An approval is
 * posted to the handler (what 0) once the server agrees.
 */
public class BuddyReqAdapter extends BaseAdapter {
    /**
     * Rows are inflated from layoutId, so that layout must contain the views nick, content and
     * btn_add.
     */
    final Context context;
    /**
     * Receives empty message 0 after each approval the server accepts.
     */
    final Handler handler;
    final int layoutId;
    final List<QdOneMsg> requests;

    public BuddyReqAdapter(Context context, Handler handler, int layoutId, List<QdOneMsg> requests) {
        this.context = context;
        this.handler = handler;
        this.layoutId = layoutId;
        this.requests = requests;
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public Object getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        final QdOneMsg request = requests.get(position);
        UserInfo user = UserInfoCache.getInstance().getUserInfo(request.jid, true);
        // This nick is also the one passed to approveBuddy, so a request approved before the
        // profile arrives is approved with the jid as its nick.
        final String nick = user != null ? user.getDispalyNick() : request.jid;
        // Each getView of a row whose user is still uncached starts another fetch, so repeated
        // redraws can request the same profile more than once.
        if (user == null) {
            // a stranger: his profile is fetched, and the row shows his name once it is kept
            UserManager.getInstance().getUser(request.jid, 0, new ResultCallback() {
                @Override
                public void onResp(Object result) {
                    // notifyDataSetChanged must run on the UI thread; posting it makes the call
                    // work whatever thread onResp arrives on.
                    UiThreadHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                // On an error the row keeps showing the jid until some later fetch succeeds.
                @Override
                public void onError(Object error) {
                }

                @Override
                public void onCancel() {
                }
            });
        }
        ((TextView) convertView.findViewById(R.id.nick)).setText(nick);
        ((TextView) convertView.findViewById(R.id.content)).setText(request.content);
        // A recycled row may still be disabled by a click on the row it showed before, so the
        // button is enabled again on every bind.
        convertView.findViewById(R.id.btn_add).setEnabled(true);
        convertView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Disabling the button first stops a second approveBuddy call for the same request
                // while the first is pending.
                v.setEnabled(false);
                UserManager.getInstance().approveBuddy(request.jid, nick, new ResultCallback() {
                    @Override
                    public void onResp(Object result) {
                        // After a successful approval the button stays disabled.
                        // Handler.sendEmptyMessage may be called from any thread.
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onError(Object error) {
                        UiThreadHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                // Enabling the button again lets the user retry after a failed
                                // approval.
                                v.setEnabled(true);
                            }
                        });
                    }

                    // On cancel the button stays disabled.
                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
        return convertView;
    }
}
