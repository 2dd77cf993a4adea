package com.lorvelix.ui.fragment.profile;

import android.view.View;
import android.widget.RadioGroup;

/**
 * The blackboard's tabs: the first shows the current post, the other the earlier ones.
 */
class BlackTabListener implements RadioGroup.OnCheckedChangeListener {
    final BlackShowFragment fragment;

    BlackTabListener(BlackShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean list = checkedId == fragment.tabButton.getId();
        fragment.blackListView.setVisibility(list ? View.VISIBLE : View.GONE);
        fragment.blackGridView.setVisibility(list ? View.GONE : View.VISIBLE);
        fragment.animateSlide(list);
    }
}
