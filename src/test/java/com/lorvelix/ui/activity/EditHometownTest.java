/*
 * Walks the two-level hometown picker. The province list is opened with a stored value, and
 * choosing a province starts a second picker for it with request code 4096. That picker's result
 * is fed back by hand so the first screen can build its own result. The final result is a JSON
 * string whose name is the province and whose sub.name is the city.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lorvelix.qdapp.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The hometown picker: a province with cities opens the city picker, whose choice goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class EditHometownTest {

    /**
     * Clicks the first row whose item equals name, by position. A name not in the list fails the
     * test, with that name as the message.
     */
    static void pick(Activity activity, String name) {
        ListView list = (ListView) activity.findViewById(R.id.hometown_list);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aCityPickedUnderItsProvinceGoesBackToTheCaller() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EditHometownActivity.class)
                .putExtra("value", "{\"name\":\"北京\",\"sub\":{\"name\":\"海淀区\"}}");
        EditHometownActivity provinces = Robolectric.buildActivity(EditHometownActivity.class, start).setup().get();
        pick(provinces, "广东");
        ShadowActivity.IntentForResult floor = shadowOf(provinces).getNextStartedActivityForResult();
        assertEquals(4096, floor.requestCode);
        assertEquals("广东", floor.intent.getStringExtra("parent"));

        // The city picker is built from the very intent the province screen asked to start, so it
        // sees the "parent" extra checked above.
        EditHometownActivity cities = Robolectric.buildActivity(EditHometownActivity.class, floor.intent).setup().get();
        pick(cities, "深圳");
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        Intent chosen = shadowOf(cities).getResultIntent();
        // The two screens are built separately, so the city screen's result is delivered to the
        // province screen by hand, with the intent that started it.
        shadowOf(provinces).receiveResult(floor.intent, Activity.RESULT_OK, chosen);

        JSONObject value = new JSONObject(shadowOf(provinces).getResultIntent().getStringExtra("sel_value"));
        assertEquals("广东", value.getString("name"));
        assertEquals("深圳", value.getJSONObject("sub").getString("name"));
        assertEquals(true, provinces.isFinishing());
    }
}
