/*
 * Marks the tapped school row as selected in the adapter.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {

    final EditSchoolActivity activity;

    SchoolItemClickListener(EditSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // the first and the last rows are not schools
        if (position != 0 && position != activity.schools.size() + 1) {
            activity.adapter.setSelectedPosition(position - 1);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
