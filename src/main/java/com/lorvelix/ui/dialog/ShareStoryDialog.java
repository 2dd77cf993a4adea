/*
 * Full-screen dialog that shows share targets in a grid. The caller supplies the adapter and the
 * item click listener, and the close button only sends a notify through ShareStoryCloseListener.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.lorvelix.qdapp.R;

public class ShareStoryDialog extends Dialog {
    private GridView gridView;

    public ShareStoryDialog(Context context) {
        super(context, R.style.FullScreenDialog);
        setContentView(R.layout.layout_share_story);
        // The back key does not close it, and neither does the close button, so the caller has to
        // dismiss it.
        setCancelable(false);
        gridView = (GridView) findViewById(R.id.gv_share);
        findViewById(R.id.btn_close).setOnClickListener(new ShareStoryCloseListener(this));
    }

    public void setAdapter(BaseAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }
}
