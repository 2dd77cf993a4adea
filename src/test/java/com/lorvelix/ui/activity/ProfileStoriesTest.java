/*
 * Uses StoryTestBase's users a and b and its publishAsA and login helpers to check the story tab
 * of a's profile as b sees it. Each test publishes one story as a, logs in as b, opens
 * ProfileActivity with a's jid and waits for the adapter's story count to reach one before acting.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.qdapp.R;

import com.lorvelix.story.ui.fragment.StoryTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Another account's profile shows that account's stories under its story tab. Parked with the story tests. */
@RunWith(RobolectricTestRunner.class)
public class ProfileStoriesTest extends StoryTestBase {

    @Test
    public void aProfileShowsTheAccountsStories() throws Exception {
        publishAsA();
        login(b);
        Intent intent = new Intent().putExtra("jid", a.jid);
        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        await(() -> profile.adapter.getStoryCount() == 1);
        assertEquals(1, profile.adapter.getStoryCount());
        // the story tab, tapped, is selected and its grid shows
        View storyTab = ((ViewGroup) profile.findViewById(R.id.layout_pro_tabs)).getChildAt(0);
        // The first child of layout_pro_tabs is taken as the story tab.
        storyTab.performClick();
        assertTrue(storyTab.isSelected());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.recycler_pro).getVisibility());
    }

    @Test
    public void aRefreshedProfileShowsEachStoryOnce() throws Exception {
        publishAsA();
        login(b);
        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("jid", a.jid)).setup().get();
        await(() -> profile.adapter.getStoryCount() == 1);
        // A refresh reloads the story list; waiting until storyList stops loading and finding the
        // count still 1 shows the reload did not add a second copy of the story.
        profile.contentView.refresh();
        await(() -> !profile.storyList.isLoading());
        assertEquals(1, profile.adapter.getStoryCount());
    }
}
