package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts the camera and the editor saved, newest first, in a grid. Unless the list is being
 * edited, its first cell opens the camera (or, when picking for the camera tab, goes back to it);
 * a draft opens in the editor. In edit mode each draft shows a delete button.
 * Extras: "ugc_intent" (the camera intent to go on with), "from_v3" (opened from the camera tab:
 * the chosen draft is handed back through the chat-ack notice).
 */
public class UGCDraftActivity extends QDActivity {

    List<UGCDraft> drafts = new ArrayList<>();
    UGCDraftAdapter adapter;
    Intent pendingIntent;
    boolean isEditing;
    boolean isPicking;
    TextView editButton;
    Handler handler = new Handler();
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_draft);
        pendingIntent = getIntent().getParcelableExtra("ugc_intent");
        isPicking = getIntent().getBooleanExtra("from_v3", false);
        View.OnClickListener actionListener = new UGCDraftActionClickListener(this);
        findViewById(R.id.action_btn_back).setOnClickListener(actionListener);
        editButton = (TextView) findViewById(R.id.btn_edit);
        editButton.setOnClickListener(actionListener);
        gridView = (GridView) findViewById(R.id.gv_draft);
        adapter = new UGCDraftAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new UGCDraftItemClickListener(this));
        new UGCDraftLoadTask(this).start();
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273) {
            // The editor or the camera may have saved or used up drafts.
            new UGCDraftLoadTask(this).start();
        }
    }

    /**
     * The drafts, after a leading "new shot" cell while not editing.
     */
    class UGCDraftAdapter extends BaseAdapter {

        final UGCDraftActivity activity;

        UGCDraftAdapter(UGCDraftActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.drafts.size() + (activity.isEditing ? 0 : 1);
        }

        @Override
        public Object getItem(int position) {
            int index = activity.isEditing ? position : position - 1;
            return index < 0 ? null : activity.drafts.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_ugc_draft, parent, false);
            }
            ImageView thumbView = (ImageView) convertView.findViewById(R.id.iv_thumb);
            View deleteButton = convertView.findViewById(R.id.btn_delete);
            View videoMark = convertView.findViewById(R.id.iv_video);
            UGCDraft draft = (UGCDraft) getItem(position);
            if (draft == null) {
                thumbView.setImageResource(android.R.drawable.ic_menu_camera);
                deleteButton.setVisibility(View.GONE);
                videoMark.setVisibility(View.GONE);
                return convertView;
            }
            String thumb = TextUtils.isEmpty(draft.thumbnal_path) ? draft.path : draft.thumbnal_path;
            if (draft.type == 2 && thumb != null) {
                thumb = thumb.split(";")[0];
            }
            ImageLoader.getInstance().displayImage("file://" + thumb, thumbView);
            videoMark.setVisibility(draft.type == 1 ? View.VISIBLE : View.GONE);
            deleteButton.setVisibility(activity.isEditing ? View.VISIBLE : View.GONE);
            deleteButton.setTag(draft);
            deleteButton.setOnClickListener(new UGCDraftDeleteClickListener(this));
            return convertView;
        }
    }
}
