/*
 * Opens the school-editing screen when the adapter's add-channel entry is used; the intent carries
 * no extras.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.ui.adapter.StorySchoolAdapter;

class SchoolEntranceAddListener implements StorySchoolAdapter.AddChannelListener {
    final SchoolEntranceActivity activity;

    SchoolEntranceAddListener(final SchoolEntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddStory() {
        activity.startActivity(new Intent(activity, EditSchoolActivity.class));
    }
}
