/*
 * Labels a local gif file with a chosen theme and uploads it. Themes are requested when the screen
 * opens and fill a list. A tap on a row goes to the handler as message 3 carrying the row's
 * position, while the adapter's select sets selectedThemes. The upload button sends the file to
 * the current user's folder and keeps that folder as gifUrl; the later steps run through the
 * listeners and the handler.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.group.GifManager;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.gif.QdThemes;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels a gif file (the "path" extra) with a theme and a type, uploads it to the user's folder
 * and then registers it on the gif server (handler code 1).
 */
public class GifAddLabelActivity extends QDActivity {

    /**
     * Path of the local gif, read from the "path" extra; this is the file sent by upload.
     */
    String gifPath;
    String gifUrl;
    /**
     * Name of the chosen theme; only ThemeAdapter.select sets it, so it stays null until a row is
     * chosen.
     */
    String selectedThemes;
    List<QdThemes> themes = new ArrayList<QdThemes>();
    CheckBox typeCheckBox;
    ThemeAdapter themeAdapter;
    Handler handler;
    Dialog resultDialog;
    /**
     * Set when the activity is destroyed, before the base class runs its own teardown.
     */
    boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_add_label);
        gifPath = getIntent().getStringExtra("path");
        handler = new GifAddLabelHandler(this);
        typeCheckBox = (CheckBox) findViewById(R.id.gif_label_type);
        ListView list = (ListView) findViewById(R.id.gif_label_themes);
        themeAdapter = new ThemeAdapter();
        list.setAdapter(themeAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap is not handled here: message 3 carries the position under "index" to the
                // handler.
                Message msg = handler.obtainMessage(3);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
        findViewById(R.id.gif_label_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        // Themes are requested once, as the screen opens; the list stays empty until themes is
        // filled.
        GifManager.getInstance().fetchThemes(0, new GifThemesListener(this));
    }

    /**
     * Uploads the file to the user's folder, which becomes the gif's url.
     */
    void upload() {
        showProgressDialog(R.string.gif_label_uploading);
        // The folder is found from the current user's jid and serves as both the upload target and
        // the value kept in gifUrl.
        gifUrl = FileUtils.getUserDir(CurrentUserHolder.getCurUser().jid);
        ImageUrlBuilder.getInstance().uploadFile(gifUrl, gifPath, "gif", new GifUploadListener(this), null);
    }

    void refreshThemes() {
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * The themes, one a row; the selected one's name becomes the gif's themes.
     */
    class ThemeAdapter extends BaseAdapter {
        /**
         * -1 means no row is highlighted.
         */
        int selected = -1;

        void select(int pos) {
            // A position past the end of the list is ignored, and the earlier choice stays.
            if (pos < themes.size()) {
                selected = pos;
                selectedThemes = themes.get(pos).name;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return themes.size();
        }

        @Override
        public Object getItem(int position) {
            return themes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The root of simple_list_item_1 is a TextView, which is why the cast below works;
                // reused rows skip the inflate.
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView text = (TextView) convertView;
            text.setText(themes.get(position).name);
            // Only the selected row is marked, so the redraw after select moves the mark to the
            // new row.
            text.setSelected(position == selected);
            return convertView;
        }
    }
}
