package com.lorvelix.story.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.lorvelix.components.story.model.net.data.StoryInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A buddy's story in the friend feed. Parked until StoryHomeFriendFragment builds.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryFeedTest extends StoryTestBase {

    @Test
    public void aBuddysStoryShowsInTheFriendFeed() throws Exception {
        String id = publishAsA();
        login(b);
        StoryHomeFriendFragment feed = StoryHomeFriendFragment.newInstance(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> !feed.adapter.getItems().isEmpty());
        StoryInfo shown = feed.adapter.getItems().get(0);
        assertEquals(id, shown.storyId);
        assertEquals(a.jid, shown.jid);
    }
}
