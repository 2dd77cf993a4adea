/*
 * Shows a close button above a SuperStarFragment built from the intent's "extra.superstar.type"
 * string.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.os.Bundle;

import com.lorvelix.components.changeface.controller.fragment.SuperStarFragment;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.QDActivity;

/**
 * Superstar pick: the page of stars (SuperStarFragment) whose pick is handed back as the result.
 */
public class SuperStarSelectActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_star_select);
        findViewById(R.id.action_close).setOnClickListener(new SuperStarCloseListener(this));
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores it and it must not be rebuilt and replaced.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frag_container, SuperStarFragment.getInstance(getIntent().getStringExtra("extra.superstar.type")))
                    .commitAllowingStateLoss();
        }
    }
}
