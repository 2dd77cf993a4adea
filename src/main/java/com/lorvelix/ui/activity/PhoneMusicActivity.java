/*
 * Fills musicList through MusicLoader in onCreate and shows it with MusicListAdapter. A tap packs
 * the chosen track's title, artist and file path into a Bundle with TYPE_LOCAL and navigates to
 * MusicEditActivity through VideoEditFlowManager. The activity removes itself from that manager
 * when destroyed.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvelix.entity.MusicInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.MusicListAdapter;
import com.lorvelix.ui.controller.MusicLoader;
import com.lorvelix.ui.controller.VideoEditFlowManager;

import java.util.ArrayList;

/**
 * The music on the phone (MusicLoader); the one tapped goes on to be cut (MusicEditActivity).
 */
public class PhoneMusicActivity extends QDActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    ArrayList<MusicInfo> musicList = new ArrayList<>();
    MusicListAdapter adapter;
    ListView listView;
    View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_music);
        listView = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.tv_empty);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // The empty-view check below reads musicList right after this call, so it reflects
        // whatever the list holds at that moment.
        new MusicLoader(this).loadMusic(musicList, null);
        adapter = new MusicListAdapter(this, musicList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The empty view is set only here; nothing in this class changes it later.
        emptyView.setVisibility(musicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MusicInfo info = musicList.get(position);
        Bundle args = new Bundle();
        args.putString("title", info.getTitle());
        args.putString("artist", info.getArtist());
        // The file path is passed under the key "data", not "path".
        args.putString("data", info.getPath());
        args.putInt("type", MusicEditActivity.TYPE_LOCAL);
        VideoEditFlowManager.getInstance().navigateTo(this, MusicEditActivity.class, args);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The activity leaves the flow manager's tracking before the base class tears it down.
        VideoEditFlowManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
