/*
 * Offers a one- or two-level hometown choice built from assets/hometown.json, an array of
 * provinces, each with "name" and an optional "sub" array of city names. Without "parent" each
 * province becomes a row, marked hasSub when it has cities. With "parent" only that province's
 * cities become rows. The old choice in "value" checks the matching row, row taps go to
 * HometownItemClickListener, and buildResult shapes the reply. A city picker's OK result on
 * request code 4096 is passed straight up, so both levels close together.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.entity.City;
import com.lorvelix.qdapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the hometown: the provinces of assets/hometown.json, and for a province with cities a
 * second picker of its cities ("parent"). The old value ({"name":province,"sub":{"name":city}})
 * comes under "value"; the choice goes back to the caller as "sel_value" in the same form.
 */
public class EditHometownActivity extends QDActivity {

    /**
     * One City per row in file order; the adapter's names are built from it in the same order, so
     * list positions match entries here.
     */
    List<City> cities = new ArrayList<City>();
    String currentValue;
    /**
     * Null at the province level; at the city level it holds the chosen province's name.
     */
    String parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_hometown);
        currentValue = getIntent().getStringExtra("value");
        parent = getIntent().getStringExtra("parent");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (parent != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(parent);
        }
        List<String> names = new ArrayList<String>();
        String current = null;
        try {
            JSONArray provinces = new JSONArray(readAsset("hometown.json"));
            // A missing or empty value becomes an empty JSON object, so the list still loads.
            JSONObject value = currentValue == null || currentValue.isEmpty() ? new JSONObject() : new JSONObject(currentValue);
            // At the province level this stays the stored province; at the city level it is
            // replaced below.
            current = value.optString("name");
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray sub = province.optJSONArray("sub");
                if (parent == null) {
                    City city = new City();
                    city.name = province.getString("name");
                    // Only a non-empty "sub" array counts as having cities.
                    city.hasSub = sub != null && sub.length() > 0;
                    cities.add(city);
                } else if (parent.equals(province.getString("name")) && sub != null) {
                    // The stored city is preselected only when the stored province equals this
                    // parent. For example, value {"name":"A","sub":{"name":"B"}} checks "B" under
                    // parent "A", while under parent "C" current becomes null.
                    JSONObject currentSub = parent.equals(current) ? value.optJSONObject("sub") : null;
                    current = currentSub == null ? null : currentSub.optString("name");
                    for (int j = 0; j < sub.length(); j++) {
                        City city = new City();
                        city.name = sub.getString(j);
                        cities.add(city);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView listView = (ListView) findViewById(R.id.hometown_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (City city : cities) {
            names.add(city.name);
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
        // indexOf picks the first row with that name if names repeat.
        if (current != null && names.contains(current)) {
            listView.setItemChecked(names.indexOf(current), true);
        }
        listView.setOnItemClickListener(new HometownItemClickListener(this));
    }

    /**
     * Reads the whole asset into memory and decodes it as UTF-8; the stream is closed in finally,
     * even when reading throws.
     */
    private String readAsset(String name) throws java.io.IOException {
        InputStream in = getAssets().open(name);
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The choice of this level: a province alone, or, in the city picker, the province with the
     * city under "sub".
     */
    JSONObject buildResult(String name) {
        // With no parent, name "A" gives {"name":"A"}. Under parent "A", name "B" gives
        // {"name":"A","sub":{"name":"B"}}, which is the same shape as the incoming "value".
        JSONObject result = new JSONObject();
        try {
            if (parent == null) {
                result.put("name", name);
            } else {
                result.put("name", parent);
                result.put("sub", new JSONObject().put("name", name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The city picker's choice (4096) goes back up to the caller as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled city picker, leaves this screen open on the
        // province list.
        if (requestCode == 4096 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
