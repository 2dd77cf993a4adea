/*
 * Turns messages posted to the country-code screen's handler into UI work. Codes 0 and 1 both hand
 * the current filtered list to the adapter, passing the code through as its second argument. Code
 * 4096 returns the picked country to the caller.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvelix.entity.Country;

class CountryCodeHandler extends Handler {
    final CountryCodeActivity activity;

    CountryCodeHandler(CountryCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.adapter.setCountries(activity.filteredCountries, 0);
                break;
            case 1:
                activity.adapter.setCountries(activity.filteredCountries, 1);
                break;
            case 4096:
                // The country's cname, ename and phoneCode go back under the keys cname, ename and
                // code with RESULT_OK, and the screen then finishes so the caller receives them.
                Country country = (Country) msg.obj;
                Intent intent = new Intent();
                intent.putExtra("cname", country.cname);
                intent.putExtra("ename", country.ename);
                intent.putExtra("code", country.phoneCode);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
