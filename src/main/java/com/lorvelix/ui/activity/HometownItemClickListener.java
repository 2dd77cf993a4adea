/*
 * Handles a tap in the hometown list one level at a time: an entry with sub-entries opens another
 * EditHometownActivity for that level, and a leaf entry ends the chain by returning the built
 * selection as JSON text.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.entity.City;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class HometownItemClickListener implements AdapterView.OnItemClickListener {

    final EditHometownActivity activity;

    HometownItemClickListener(EditHometownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        City province = activity.cities.get(position);
        if (province.hasSub) {
            // open the next level of the selection
            Intent floor = new Intent(activity, EditHometownActivity.class);
            // The child screen gets the tapped name as its parent plus the running value, so each
            // level carries the selection made so far.
            floor.putExtra("parent", province.name);
            floor.putExtra("value", activity.currentValue);
            // Request code 4096 brings the deeper level's result back to this activity's
            // onActivityResult.
            activity.startActivityForResult(floor, 4096);
        } else {
            Intent intent = new Intent();
            // buildResult combines the leaf name with this activity's selection; the JSONObject is
            // then turned into text through the monitoring library's toString.
            JSONObject result = activity.buildResult(province.name);
            intent.putExtra("sel_value",
                    !(result instanceof JSONObject) ? result.toString()
                    : NBSJSONObjectInstrumentation.toString(result));
            // The caller reads "sel_value" as a completed choice.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
