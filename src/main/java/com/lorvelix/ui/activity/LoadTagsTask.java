/*
 * Fetches a category's tags on a background thread by waiting for CardManager's asynchronous
 * callback. onPostExecute replaces selectedTags only when at least one tag came back, then builds
 * randomTags and lays them out.
 */
package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.bean.MomentTag;
import com.lorvelix.logic.CardManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the tags of the screen's category from the server; they become the tags to choose
 * from, up to 16 of them laid out at random. A failure leaves the layout as it was.
 */
class LoadTagsTask extends AsyncTask<Void, Void, List<MomentTag>> {
    final TagCreatActivity activity;

    LoadTagsTask(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<MomentTag> doInBackground(Void... params) {
        final List<MomentTag> tags = new ArrayList<MomentTag>();
        // A count of one turns the callback into a blocking wait. Each of onResp, onError and
        // onCancel counts down, so await always returns once any of them fires.
        final CountDownLatch done = new CountDownLatch(1);
        CardManager.getInstance().requestTags(activity.rootId, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                // A response with no "tags" array adds nothing.
                JSONArray array = ((JSONObject) result).optJSONArray("tags");
                for (int i = 0; array != null && i < array.length(); i++) {
                    tags.add(new MomentTag(array.optJSONObject(i)));
                }
                done.countDown();
            }

            @Override
            public void onError(Object error) {
                done.countDown();
            }

            @Override
            public void onCancel() {
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // When interrupted, it returns whatever was gathered so far.
            return tags;
        }
        return tags;
    }

    @Override
    protected void onPostExecute(List<MomentTag> tags) {
        activity.dismissProgressDialog();
        // Failure, cancellation and an empty answer all end here, leaving the earlier tags and
        // layout.
        if (tags.isEmpty()) {
            return;
        }
        activity.selectedTags.clear();
        activity.selectedTags.addAll(tags);
        // A fresh randomTags list is made before pickRandomTags, and arrangeLayout then gets it.
        activity.randomTags = new ArrayList<MomentTag>();
        activity.pickRandomTags(activity.selectedTags);
        activity.arrangeLayout.initData(activity.randomTags);
    }
}
