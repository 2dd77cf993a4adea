/*
 * Shows a text in a small dialog that closes when the text is tapped. A static map records the
 * last tip shown per activity, so callers can check hasDlg before showing another; dismissing
 * removes the record.
 */
package com.lorvelix.ui.view.tagimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A tip shown over the tag screens (e.g. that no more tags can be added); a tap closes it. One at
 * a time per screen.
 */
public class HGTipsDlg extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Weak keys and weak values, so the map holds neither the activity nor the dialog in memory.
     */
    private static final WeakHashMap<Activity, WeakReference<HGTipsDlg>> shown =
            new WeakHashMap<Activity, WeakReference<HGTipsDlg>>();

    private final Activity activity;

    private HGTipsDlg(Activity activity, String text) {
        super(activity);
        this.activity = activity;
        TextView textView = new TextView(activity);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        textView.setOnClickListener(this);
        setContentView(textView);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
    }

    /** Whether a tip is showing on activity. */
    public static boolean hasDlg(Activity activity) {
        WeakReference<HGTipsDlg> ref = shown.get(activity);
        HGTipsDlg dlg = ref != null ? ref.get() : null;
        return dlg != null && dlg.isShowing();
    }

    public static HGTipsDlg showDlg(String text, Activity activity) {
        HGTipsDlg dlg = new HGTipsDlg(activity, text);
        // Replaces any earlier entry for the activity; an earlier tip that is still showing is not
        // closed here.
        shown.put(activity, new WeakReference<HGTipsDlg>(dlg));
        dlg.show();
        return dlg;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WeakReference<HGTipsDlg> ref = shown.get(activity);
        // Clears the entry only if it still points to this dialog, so closing an older tip leaves
        // a newer tip's entry in place.
        if (ref != null && ref.get() == this) {
            shown.remove(activity);
        }
    }
}
