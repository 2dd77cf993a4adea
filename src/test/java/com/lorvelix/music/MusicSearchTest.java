/*
 * Points the client at StubServer and runs a MusicSearchManager search for breeze with arguments 0
 * and 10, which returns its result directly. It expects exactly one item, titled Summer Breeze.
 */
package com.lorvelix.music;

import static org.junit.Assert.assertEquals;

import com.baidu.music.model.SearchResult;
import com.lorvelix.qdapp.ServerUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Music search goes to the outside music server (its replacement in the stub server). */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {

    @Test
    public void searchFindsTheSongByItsTitle() {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        SearchResult result = MusicSearchManager.getInstance(RuntimeEnvironment.getApplication()).search("breeze", 0, 10);
        assertEquals(1, result.getItems().size());
        assertEquals("Summer Breeze", result.getItems().get(0).mTitle);
    }
}
