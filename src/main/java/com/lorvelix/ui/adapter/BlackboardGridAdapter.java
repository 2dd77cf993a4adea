/*
 * Lists the user's earlier blackboard posts and reposts the one that is tapped. getView builds
 * each row through BlackboardAdapter.row and gives it a click listener. The listener reads the
 * Blackboard back from the clicked view's tag, and repost turns its content and images into a JSON
 * body for UserManager. The callback given at construction is handed to every repost request. The
 * adapter holds the caller's list itself, so changes to that list show after notifyDataSetChanged.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.model.Blackboard;
import com.lorvelix.group.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The own earlier blackboard posts; tapping one posts it again as the current blackboard, and
 * the callback hears the server's answer.
 */
public class BlackboardGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Blackboard> blackboards;
    private final ResultCallback callback;

    public BlackboardGridAdapter(Context context, List<Blackboard> blackboards, ResultCallback callback) {
        this.context = context;
        this.blackboards = blackboards;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return blackboards.size();
    }

    @Override
    public Object getItem(int position) {
        return blackboards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh row. repost casts v.getTag(), so
        // the clicked view must carry its Blackboard as its tag.
        return BlackboardAdapter.row(context, blackboards.get(position), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repost((Blackboard) v.getTag());
            }
        });
    }

    private void repost(Blackboard blackboard) {
        JSONObject body = new JSONObject();
        try {
            body.put("content", blackboard.content);
            // images is added only when it is present and non-empty, so a text-only post sends
            // just content.
            if (blackboard.images != null && blackboard.images.length() > 0) {
                body.put("images", blackboard.images);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserManager.getInstance().updateUserBlackboard(body.toString(), callback);
    }
}
