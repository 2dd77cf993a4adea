package com.lorvelix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;

import com.lorvelix.components.story.model.net.data.StoryIconInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The icon tapped in the tag dialog's sectioned grid reaches the dialog's listener. */
@RunWith(RobolectricTestRunner.class)
public class UgcSelectTagDialogTest {

    @Test
    public void tappedIconReachesListener() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UgcSelectTagDialog dialog = new UgcSelectTagDialog(activity);
        final String[] result = {null};
        dialog.setListener(new UgcSelectTagDialog.OnTagSelectListener() {
            @Override
            public void onResult(int resultCode, String data) {
                result[0] = resultCode + " " + data;
            }
        });
        dialog.show();
        // Lets the dialog's own icon request end first, so the list below is the last one loaded.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        StoryIconInfo icons = new StoryIconInfo();
        StoryIconInfo.IconList section = new StoryIconInfo.IconList();
        section.text = "mood";
        section.iconList.add("http://static.example/a.png");
        section.iconList.add("http://static.example/b.png");
        icons.list.add(section);
        new IconListCallBack(dialog).onIconListLoaded(icons);
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter cells = dialog.gridView.getAdapter();
        int second = 0;
        for (int seen = 0; seen < 2; second++) {
            if (cells.getItem(second) != null && ++seen == 2) {
                break;
            }
        }
        dialog.gridView.performItemClick(null, second, 0);
        assertEquals(Activity.RESULT_OK + " http://static.example/b.png", result[0]);
    }
}
