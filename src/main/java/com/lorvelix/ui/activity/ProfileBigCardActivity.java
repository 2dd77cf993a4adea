/*
 * Hosts ProfileBigCardFragment in the window's content view, passing on the jid and cur_index
 * extras (cur_index defaults to 0) as its arguments.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;

import com.lorvelix.ui.fragment.profile.ProfileBigCardFragment;

@Deprecated
public class ProfileBigCardActivity extends QDActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String jid = null;
        int curIndex = 0;
        if(getIntent() != null) {
            jid = getIntent().getStringExtra("jid");
            curIndex = getIntent().getIntExtra("cur_index", 0);
        }
        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment it already holds.
        if(savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("jid", jid);
            args.putInt("cur_index", curIndex);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileBigCardFragment.newInstance(args)).commit();
        }
    }
}
