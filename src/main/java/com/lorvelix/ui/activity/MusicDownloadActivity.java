/*
 * Lists the names of the files in one FileUtils directory in a plain list. The list is read once
 * in onCreate, so files added later show only when the screen is opened again.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The music that has been downloaded for stories: the files of the music download folder.
 */
public class MusicDownloadActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_download);
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory; the check below then
        // leaves the list empty.
        File[] files = new File(FileUtils.getDirectory(2)).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        ListView list = (ListView) findViewById(R.id.music_download_list);
        // Names keep the order listFiles returned, which has no set sort. The empty-state text
        // gets its message only when no names were found and is blank otherwise.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        ((TextView) findViewById(R.id.music_download_empty)).setText(names.isEmpty() ? getString(R.string.music_download_empty) : "");
    }
}
