/*
 * Rebuilds the filtered country list from the full list for one keyword, then signals the screen's
 * filter handler with the kind of result it made.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

class CountryFilterTask implements Runnable {
    final CountryCodeActivity activity;
    final String keyword;

    CountryFilterTask(CountryCodeActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        activity.filteredCountries.clear();
        // A null or empty keyword copies every country and sends 0; otherwise only the matches are
        // kept and 1 is sent.
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < activity.countries.size(); i++) {
                // Matching is a case-sensitive substring test on cname only: the keyword "an"
                // keeps every entry whose cname contains "an".
                if (activity.countries.get(i).cname.contains(keyword)) {
                    activity.filteredCountries.add(activity.countries.get(i));
                }
            }
            activity.filterHandler.sendEmptyMessage(1);
        } else {
            activity.filteredCountries.addAll(activity.countries);
            activity.filterHandler.sendEmptyMessage(0);
        }
    }
}
