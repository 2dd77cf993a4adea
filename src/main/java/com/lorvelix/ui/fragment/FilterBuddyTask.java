/*
 * Task that rebuilds BuddyFragment.filteredBuddies from allBuddies using the keyword. In onPostRun
 * it hands the result list to the adapter.
 */
package com.lorvelix.ui.fragment;

import android.text.TextUtils;

import com.lorvelix.task.BackgroundTask;

class FilterBuddyTask extends BackgroundTask {

    final BuddyFragment fragment;
    final String keyword;

    FilterBuddyTask(BuddyFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    protected void onPostRun() {
        super.onPostRun();
        fragment.adapter.setUsers(fragment.filteredBuddies);
    }

    @Override
    protected void run() {
        fragment.filteredBuddies.clear();
        // An empty or null keyword keeps every buddy. Otherwise a buddy matches when its alias, or
        // its nickname if the alias is empty, contains the keyword case-sensitively. For example,
        // "nn" matches "Ann" but "an" does not.
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < fragment.allBuddies.size(); i++) {
                String nickName = TextUtils.isEmpty(fragment.allBuddies.get(i).alias) ?
                        fragment.allBuddies.get(i).nickname : fragment.allBuddies.get(i).alias;
                if (nickName.contains(keyword)) {
                    fragment.filteredBuddies.add(fragment.allBuddies.get(i));
                }
            }
        } else {
            fragment.filteredBuddies.addAll(fragment.allBuddies);
        }
    }
}
