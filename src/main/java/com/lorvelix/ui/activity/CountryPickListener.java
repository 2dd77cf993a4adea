package com.lorvelix.ui.activity;

import android.content.DialogInterface;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.KeyBytesUtil;

/**
 * A country picked from R.array.country_codes ("China(+86)"): it labels the country view and sets
 * the four-digit prefix.
 */
class CountryPickListener implements DialogInterface.OnClickListener {
    final ForgetPwdActivity activity;

    CountryPickListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String item = activity.getResources().getStringArray(R.array.country_codes)[which];
        activity.countryView.setText(item);
        activity.countryCode = KeyBytesUtil.formatCountryCode(item.substring(item.lastIndexOf("(+") + 2, item.length() - 1));
        dialog.dismiss();
    }
}
