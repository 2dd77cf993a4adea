package com.lorvelix.utils;

import static org.junit.Assert.assertEquals;

import com.lorvelix.entity.UrlMsgBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sharing a web page: its title, first picture and text summary come from the page's HTML. */
@RunWith(RobolectricTestRunner.class)
public class WebBodyParserTest {

    @Test
    public void sharedPageSummary() {
        UrlMsgBody body = WebBodyParser.parse("http://a.example/p/1",
                "<head><title>T</title><script>x()</script></head><body><img src='i.png'>Hello</body>");
        assertEquals("T", body.title);
        assertEquals("http://a.example/p/i.png", body.path);
        assertEquals("Hello", body.content);
    }
}
