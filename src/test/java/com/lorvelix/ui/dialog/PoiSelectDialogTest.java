/*
 * Checks under Robolectric that clicking the first row of the place dialog's list closes the
 * dialog and that the dismiss listener can already read the picked place through getSelectedPoi.
 * The location cache singleton's city is set before the dialog is built.
 */
package com.lorvelix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.lorvelix.group.LocationCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The place picked in the place dialog reaches whoever listens for the dialog's end. */
@RunWith(RobolectricTestRunner.class)
public class PoiSelectDialogTest {

    @Test
    public void pickedPlaceReachesDismissListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationCache.getInstance().city = "深圳市";
        final PoiSelectDialog dialog = new PoiSelectDialog(activity);
        // A one-element array lets the anonymous listener store a value, since it can only capture
        // effectively final locals.
        final String[] picked = {null};
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                picked[0] = dialog.getSelectedPoi();
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives the list a size, so a row view exists to pass to the click.
        dialog.listView.layout(0, 0, 480, 800);
        dialog.listView.performItemClick(dialog.listView.getAdapter().getView(0, null, dialog.listView), 0, 0);
        // Runs what the click posted, so the dismiss listener has fired before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳", picked[0]);
        assertFalse(dialog.isShowing());
    }
}
