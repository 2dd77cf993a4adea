/*
 * A click listener held by RegMobileActivity; each click hands the system a view intent for a page
 * address built from the server settings.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvelix.qdapp.ServerUrls;

/**
 * Opens the privacy page of the registration's agreement text.
 */
class PrivacyPolicyListener implements View.OnClickListener {
    final RegMobileActivity activity;

    PrivacyPolicyListener(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address is the ICP base with "privacy.html" appended and no separator added, so the
        // base is expected to end with one.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerUrls.getIcpUrl() + "privacy.html")));
    }
}
