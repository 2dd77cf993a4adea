package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.lorvelix.ui.fragment.MusicSelecterFragment;

/**
 * Chooses the music of a music video: the server's music (MusicSelecterFragment) or, by the phone
 * button, the phone's own (PhoneMusicActivity). The music tapped goes on to be cut.
 */
public class MusicActivity extends QDActivity implements View.OnClickListener {

    MusicSelecterFragment musicFragment;
    boolean selectMusicOnly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        selectMusicOnly = getIntent().getBooleanExtra("selectMusicOnly", false);
        VideoEditFlowManager.getInstance().selectMusicOnly = selectMusicOnly;
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_phone_music).setOnClickListener(this);
        musicFragment = new MusicSelecterFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, musicFragment).commit();
    }

    public void showProgressDialog() {
        showProgressDialog(getString(R.string.music_edit_loading));
    }

    /** Search mode lists the songs with their rank numbers. */
    public void setSearchMode(boolean search) {
        if (musicFragment.isAdded()) {
            musicFragment.setSearchMode(search);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_phone_music:
                VideoEditFlowManager.getInstance().navigateTo(this, PhoneMusicActivity.class, null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        VideoEditFlowManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
