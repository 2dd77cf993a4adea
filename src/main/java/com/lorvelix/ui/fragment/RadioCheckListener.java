package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.lorvelix.qdapp.R;

/**
 * A tab of the new-issue screen was picked: the pull list shows that tab's adapter, keeps the tab
 * index as its tag and the tab's indicator shows.
 */
class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NewIssueFragment fragment;

    RadioCheckListener(NewIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int tab = checkedId == R.id.tab_radio_2 ? 1 : checkedId == R.id.tab_radio_3 ? 2 : 0;
        fragment.pullListView.setTag(tab);
        fragment.listView.setAdapter(tab == 0 ? fragment.adapterOne : tab == 1 ? fragment.adapterTwo : fragment.adapterThree);
        fragment.placeholderOne.setVisibility(tab == 0 ? View.VISIBLE : View.INVISIBLE);
        fragment.placeholderTwo.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
        fragment.placeholderThree.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
