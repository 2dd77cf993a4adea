/*
 * Opens the profile of a tapped visitor, passing the visitor's jid and avatar to ProfileActivity.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.story.model.net.data.StoryVisitorList;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryVisitorItemClickListener implements AdapterView.OnItemClickListener {
        final StoryVisitorFragment fragment;

        StoryVisitorItemClickListener(StoryVisitorFragment f) {
            fragment = f;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // Positions in the header adapter may hold other kinds of item or nothing at all. Only
            // Visitor entries open a profile, and taps elsewhere are ignored.
            if(fragment.headerAdapter.getItem(position) != null) {
                if(fragment.headerAdapter.getItem(position) instanceof StoryVisitorList.Visitor) {
                    ProfileActivity.start(fragment.getActivity(), ((StoryVisitorList.Visitor) fragment.headerAdapter.getItem(position)).jid, ((StoryVisitorList.Visitor) fragment.headerAdapter.getItem(position)).userinfo.avatar);
                }
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
