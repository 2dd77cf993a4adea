package com.lorvelix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListAdapter;

import com.lorvelix.components.story.model.net.data.StoryIconInfo;
import com.lorvelix.ui.activity.CameraTabSendTest;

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

    /** Scrolled down to its last sections, the grid highlights the section of an icon in view. */
    @Test
    public void scrolledGridHighlightsASectionInView() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UgcSelectTagDialog dialog = new UgcSelectTagDialog(activity);
        dialog.show();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        StoryIconInfo icons = new StoryIconInfo();
        for (int i = 0; i < 100; i++) {
            StoryIconInfo.IconList section = new StoryIconInfo.IconList();
            section.text = "s" + i;
            for (int j = 0; j < 4; j++) {
                section.iconList.add("http://static.example/" + i + "_" + j + ".png");
            }
            icons.list.add(section);
        }
        new IconListCallBack(dialog).onIconListLoaded(icons);
        // scrolled down to the end, past as many cells as there are icons
        CameraTabSendTest.layOut(dialog.getWindow().getDecorView());
        while (dialog.gridView.getLastVisiblePosition() < dialog.gridView.getCount() - 1) {
            dialog.gridView.scrollListBy(1000);
            CameraTabSendTest.layOut(dialog.getWindow().getDecorView());
        }
        // 8 cells a section (its header row and its row of 4 icons): a section in view is highlighted
        assertTrue(dialog.selectedIndex >= dialog.gridView.getFirstVisiblePosition() / 8);
        assertTrue(dialog.indexContainer.getChildAt(dialog.selectedIndex).isSelected());
    }
}
