/*
 * Toggles the audio effect choice in an AudioMixPanel list. Clicks are ignored while recording.
 * Tapping the selected row clears the selection and sets effect type 0, and tapping another row
 * selects it and sends that mix type's value. The adapter is then refreshed so the rows redraw.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final AudioMixPanel owner;

    ItemClickHandler(AudioMixPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        // The trace exit call must run on this early return as well, so enter and exit stay
        // paired.
        if (owner.recording) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        if (owner.selectedIndex == pos) {
            owner.selectedIndex = -1;
            owner.callback.setAudioEffectType(0);
        } else {
            owner.selectedIndex = pos;
            owner.callback.setAudioEffectType(owner.mixTypes[pos].value);
        }
        owner.adapter.notifyDataSetChanged();
        NBSEventTraceEngine.onItemClickExit();
    }
}
