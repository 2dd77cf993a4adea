/*
 * Builds the country list once in onCreate and shows a copy of it in a CountryCodeAdapter that is
 * handed filterHandler. Each edit of the search field starts a new CountryFilterTask thread with
 * the trimmed text, and the filtering itself is left to that task and CountryCodeHandler.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.entity.Country;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.CountryCodeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a country for a phone number. The countries come from R.array.country_codes
 * ("China(+86)"); the search field filters them by name on a thread of its own. The
 * result carries the extras cname, ename and code.
 */
public class CountryCodeActivity extends QDActivity implements TextWatcher {

    CountryCodeAdapter adapter;
    List<Country> countries = new ArrayList<Country>();
    List<Country> filteredCountries = new ArrayList<Country>();
    CountryCodeHandler filterHandler;
    EditText searchEditText;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        filterHandler = new CountryCodeHandler(this);
        for (String item : getResources().getStringArray(R.array.country_codes)) {
            // The last "(+" is used, so parentheses inside a name stay in it; "China(+86)" gives
            // open = 5, and an item with no "(+" gives -1 and makes substring throw.
            int open = item.lastIndexOf("(+");
            Country country = new Country();
            country.cname = item.substring(0, open);
            country.ename = country.cname;
            // For "China(+86)" this takes indices 7 to 9, giving phoneCode "86"; cname is "China"
            // and ename repeats it.
            country.phoneCode = item.substring(open + 2, item.length() - 1);
            countries.add(country);
        }
        filteredCountries.addAll(countries);
        titleView = (TextView) findViewById(R.id.country_code_title);
        searchEditText = (EditText) findViewById(R.id.country_code_search_input);
        searchEditText.addTextChangedListener(this);
        findViewById(R.id.country_code_search).setOnClickListener(new CountryCodeSearchClickListener(this));
        // The adapter gets its own copy of countries, so later changes to countries do not reach
        // it by themselves.
        adapter = new CountryCodeAdapter(new ArrayList<Country>(countries), this, filterHandler);
        ((ListView) findViewById(R.id.country_code_list)).setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A new thread per edit: typing "ch" starts two tasks, one for "c" and one for "ch".
        new Thread(new CountryFilterTask(this, s.toString().trim())).start();
    }
}
