package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvelix.qdapp.R;
import com.lorvelix.model.LocalAlbumGroup;
import com.lorvelix.ui.adapter.AlbumBucketAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses one of the phone's albums. Extra "buckets": the albums (a list of LocalAlbumGroup);
 * the one chosen is marked checked.
 */
public class ImageBucketChooseActivity extends QDActivity {

    List<LocalAlbumGroup> buckets = new ArrayList<>();
    private AlbumBucketAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket_choose);
        Object list = getIntent().getSerializableExtra("buckets");
        if (list instanceof List) {
            buckets = (List<LocalAlbumGroup>) list;
        }
        ListView listView = (ListView) findViewById(R.id.lv_buckets);
        adapter = new AlbumBucketAdapter(this, buckets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ImageBucketItemClickListener(this));
        View cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new ImageBucketCancelListener(this));
    }

    /** Marks the album at position as the chosen one. */
    void selectBucket(int position) {
        for (int i = 0; i < buckets.size(); i++) {
            buckets.get(i).checked = i == position;
        }
        adapter.notifyDataSetChanged();
    }
}
