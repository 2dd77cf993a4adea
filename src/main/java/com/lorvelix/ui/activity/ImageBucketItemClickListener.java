package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.Serializable;

/**
 * Picks an image bucket by row and hands back its albums ("list") and name ("bucketName").
 */
class ImageBucketItemClickListener implements AdapterView.OnItemClickListener {
    final ImageBucketChooseActivity activity;

    ImageBucketItemClickListener(ImageBucketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The activity marks the bucket as selected before the result is built.
        activity.selectBucket(position);

        Intent data = new Intent();
        // The albums list is cast to Serializable for the extra, so the bucket's list must
        // implement it or the cast throws ClassCastException.
        data.putExtra("list", (Serializable) activity.buckets.get(position).albums);
        data.putExtra("bucketName", activity.buckets.get(position).albumName);
        // position must index activity.buckets for both extras. setResult comes before finish so
        // the caller receives the data.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
