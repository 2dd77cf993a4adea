package com.lorvelix.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageCompressUtils;

/**
 * A picture (extra "path") taken as the wallpaper of the chat with jid (extra "jid"): shown, and
 * on ok scaled to the screen, stored in the box under a new name and set as the chat's
 * wallpaper; the screen then returns the scaled picture's path (result extra "path").
 */
public class ChatBgClipActivity extends QDActivity {

    String jid;
    /** The picture that goes up. */
    String sourceUrl;
    /** Its name in the box. */
    String bgName;
    /** What the screen hands back. */
    String resultPath;
    final ChatBgClipHandler handler = new ChatBgClipHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_bg_clip);
        jid = getIntent().getStringExtra("jid");
        final String path = getIntent().getStringExtra("path");
        ((ImageView) findViewById(R.id.chat_bg_clip_image)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.chat_bg_clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.chat_bg_clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(R.string.new_reg_loading);
                handler.clip(path);
            }
        });
    }

    /**
     * Scales the picture off the UI thread; ChatBgClipUploadCallback then sends it up.
     */
    static class ChatBgClipHandler extends Handler {

        final ChatBgClipActivity activity;

        ChatBgClipHandler(ChatBgClipActivity activity) {
            this.activity = activity;
        }

        void clip(final String path) {
            final ChatBgClipUploadCallback callback = new ChatBgClipUploadCallback(this);
            final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String clipped = ImageCompressUtils.compress(path, metrics.widthPixels, metrics.heightPixels);
                    if (clipped == null) {
                        callback.onError(path);
                        return;
                    }
                    activity.sourceUrl = clipped;
                    activity.resultPath = clipped;
                    activity.bgName = FileUtils.newImageName(CurrentUserHolder.getCurUser().jid);
                    callback.onResp(clipped);
                }
            }).start();
        }
    }
}
