/*
 * Hands the system a view intent for agreement.html, appended to the base from
 * ServerUrls.getIcpUrl(), and the system picks the app that shows the page; the registration
 * screen is used only to start it.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvelix.qdapp.ServerUrls;

/**
 * Opens the agreement page of the registration's agreement text.
 */
class UserAgreementListener implements View.OnClickListener {
    final RegMobileActivity activity;

    UserAgreementListener(RegMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerUrls.getIcpUrl() + "agreement.html")));
    }
}
