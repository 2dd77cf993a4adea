/*
 * Checks gif search end to end against the stub server. Three gifs with theme strings are stored
 * and a user logs in. The search screen is opened with keyword "cat" and its search button
 * clicked. The grid is then polled until it holds the two gifs whose themes include "cat", which
 * must appear in the order they were stored.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A gif search fills the grid with the stub's gifs of that keyword. */
@RunWith(RobolectricTestRunner.class)
public class GifSearchTest {

    @Test
    public void searchShowsTheKeywordsGifs() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13761000001", "p");
        // Only 501 and 503 carry "cat", 503 as one of two comma-separated themes, so the expected
        // result is two gifs, not three.
        StubServer.get().store.gifs.add("{\"id\":501,\"type\":1,\"url\":\"g/501\",\"themes\":\"cat\"}");
        StubServer.get().store.gifs.add("{\"id\":502,\"type\":1,\"url\":\"g/502\",\"themes\":\"dog\"}");
        StubServer.get().store.gifs.add("{\"id\":503,\"type\":1,\"url\":\"g/503\",\"themes\":\"cat,fun\"}");
        TextMessageFlowTest.login("13761000001", "p");
        GifSearchResultActivity search = Robolectric.buildActivity(GifSearchResultActivity.class,
                new Intent().putExtra("keyword", "cat")).setup().get();
        search.findViewById(R.id.gif_search_button).performClick();
        GridView grid = search.findViewById(R.id.gif_search_grid);
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals("g/501", ((QdGif) grid.getAdapter().getItem(0)).url);
        assertEquals("g/503", ((QdGif) grid.getAdapter().getItem(1)).url);
    }
}
