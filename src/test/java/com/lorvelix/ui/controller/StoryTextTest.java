/*
 * Builds StoryEditController on a frame layout and an EditPanelController that writes into it. It
 * then checks the edit's item count and text layer, first after typing text and again after adding
 * a paster with one text element.
 */
package com.lorvelix.ui.controller;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lorvelix.paster.PasterConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A text written on the story being edited and a paster put on it are kept as its items. */
@RunWith(RobolectricTestRunner.class)
public class StoryTextTest {

    @Test
    public void keepsTheTextAndThePaster() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        StoryEditController edit = new StoryEditController(activity, root);
        EditPanelController input = new EditPanelController(activity, edit);

        // After show, the root's second child is taken as the panel's EditText, which the next
        // line types into.
        input.show(root);
        ((EditText) root.getChildAt(1)).setText("hello");
        // Clicking the root must turn "hello" into the first item.
        root.performClick();
        assertEquals(1, edit.getItemCount());
        assertEquals("hello", edit.getTextLayer());

        PasterConfig paster = new PasterConfig();
        PasterConfig.Element text = new PasterConfig.Element();
        text.type = "text";
        paster.data.add(text);
        edit.addPaster(paster);
        assertEquals(2, edit.getItemCount());
        // The paster's text element adds a second line after a newline, bringing the items to two.
        assertEquals("hello\n双击编辑文字", edit.getTextLayer());
    }
}
