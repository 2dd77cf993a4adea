package com.lorvelix.ui.activity;

import android.content.DialogInterface;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.KeyBytesUtil;

/**
 * A country picked from R.array.country_codes ("中国|China|86"): it labels the country view and
 * sets the four-digit prefix.
 */
class CountryPickListener implements DialogInterface.OnClickListener {
    final ForgetPwdActivity activity;

    CountryPickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] country = activity.getResources().getStringArray(R.array.country_codes)[which].split("\\|");
        activity.countryView.setText(country[0] + "(+" + country[2] + ")");
        activity.countryCode = KeyBytesUtil.formatCountryCode(country[2]);
        dialog.dismiss();
    }
}
