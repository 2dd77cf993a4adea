package com.lorvelix.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.lorvelix.db.bean.UGCSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SenderSectionTest {

    /**
     * Only the name and the recent flag are set; other fields keep their defaults.
     */
    private static UGCSender sender(String name, boolean recent) {
        UGCSender s = new UGCSender();
        s.uname = name;
        s.uisrecent = recent;
        return s;
    }

    @Test
    public void sideBarLettersJumpToTheirSenders() {
        SenderSelectAdapter adapter = new SenderSelectAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(sender("bob", true), sender("amy", false), sender("bea", false), sender("ben", false)), null);
        Map<String, Integer> positions = adapter.getSectionPositions();
        assertEquals(Integer.valueOf(0), positions.get("\u2191"));
        assertEquals(Integer.valueOf(1), positions.get("A"));
        // B maps to 2, bea's position, even though ben at 3 also starts with B.
        assertEquals(Integer.valueOf(2), positions.get("B"));
    }
}
