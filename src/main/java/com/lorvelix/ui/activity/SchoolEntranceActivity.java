package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.StorySchoolController;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The school entrance (the BBS component): a pull-to-refresh grid of school story channels, paged
 * from the story server, titled with the component's name.
 */
public class SchoolEntranceActivity extends QDActivity {
    static final String TAG = "SchoolEntranceActivity";
    static final String EXTRA_NAME = "name";

    StorySchoolController adapter;
    int currentPage = 1;

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, SchoolEntranceActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_entrance);
        adapter = new StorySchoolController(findViewById(R.id.root_layout));
        adapter.setSchoolName(getIntent().getStringExtra(EXTRA_NAME));
        adapter.setOnClickListener(new SchoolEntranceClickListener(this));
        adapter.setAddListener(new SchoolEntranceAddListener(this));
        adapter.setOnRefreshLitener(new SchoolEntranceRefreshListener(this));
        adapter.setOnLoadMoreListener(new SchoolEntranceRefreshLoader(this, true, true, ImageLoader.getInstance()));
        loadSchoolChannels(this, 1, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a channel or from the school editor: counts or the own school may have changed.
        if (adapter.checkClickState()) {
            loadSchoolChannels(this, 1, false);
        }
        adapter.checkSchoolState();
    }

    static void loadSchoolChannels(SchoolEntranceActivity activity, int page, boolean needComplete) {
        new StoryRequestData().getSchoolChannel(page, new SchoolChannelCallBack(activity, page, needComplete));
    }
}
