/*
 * Shows schools near the user's position in a list with a header and a footer. A pick from the
 * list is saved as the user's school, and the footer opens a dialog for typing a school's name.
 * onCreate wires the views, registers handler with likeHandler until onDestroy, and then starts
 * the location request. loadNearbySchools empties the list and asks UserManager for schools, with
 * SchoolResultCallback taking the answer. The schools list backs the adapter, so every change to
 * it must be followed by notifyDataSetChanged.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.LocationCache;
import com.lorvelix.group.UserManager;
import com.lorvelix.network.http.data.result.SchoolResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SchoolListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the current user's school from the schools near the located position (the old one comes
 * under "value"); a school not in the list can be sent in for review.
 */
public class EditSchoolActivity extends QDActivity {

    ListView listView;
    View footerView;
    /**
     * Handed to SchoolListAdapter in onCreate; after changing it, call
     * adapter.notifyDataSetChanged as loadNearbySchools does.
     */
    final List<SchoolResult.School> schools = new ArrayList<SchoolResult.School>();
    SchoolListAdapter adapter;
    Double latitude, longitude;
    String schoolName;
    Dialog addSchoolDialog;
    /**
     * Built at field init with this activity. The same instance is registered and later
     * unregistered, so it must not be replaced in between.
     */
    private final Handler handler = new SchoolInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school);
        listView = (ListView) findViewById(R.id.school_list);
        TextView header = new TextView(this);
        header.setText("附近的学校");
        // Not selectable, so taps on the header fire no item click. ListView counts header and
        // footer in item positions, so position 0 in the click listener is the header.
        listView.addHeaderView(header, null, false);
        footerView = getLayoutInflater().inflate(R.layout.item_edit_school_footer, listView, false);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddSchool();
            }
        });
        listView.addFooterView(footerView, null, false);
        adapter = new SchoolListAdapter(this, schools);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SchoolItemClickListener(this));
        // List and footer both start GONE and stay hidden until something sets them visible.
        listView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSchool();
            }
        });
        // Registration comes before the location calls, so the observer is already in place when
        // the location is requested.
        ProtocolHandlers.getInstance().likeHandler.registerObserver(handler);
        LocationCache.getInstance().initLocation();
        LocationCache.getInstance().requestLocation();
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().likeHandler.unRegisterObserver(handler);
        super.onDestroy();
    }

    /**
     * Takes longitude first, but getSchools takes latitude first, so the pair is passed through in
     * swapped order. The list is emptied and redrawn before the request so old schools don't stay
     * on screen while waiting.
     */
    void loadNearbySchools(Double longitude, Double latitude) {
        schools.clear();
        adapter.notifyDataSetChanged();
        UserManager.getInstance().getSchools(latitude, longitude, new SchoolResultCallback(this));
    }

    void saveSchool() {
        SchoolResult.School school = adapter.getSelectedSchool();
        // Without a selection the save button does nothing. Otherwise only the school's cname is
        // sent, with every other detail left null, and SchoolAddListener receives the school for
        // the answer.
        if (school == null) {
            return;
        }
        UserManager.getInstance().updateUserDetails(null, null, school.cname, null, null, new SchoolAddListener(this, school));
    }

    /**
     * Each call inflates a fresh dialog and replaces addSchoolDialog. schoolName stays null until
     * the first edit in the name box.
     */
    void showAddSchool() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_school, null);
        EditText nameEdit = (EditText) view.findViewById(R.id.et_school);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed on every change, so a name of only spaces becomes an empty string.
                schoolName = s.toString().trim();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new SchoolSubmitClickListener(this));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new SchoolDismissClickListener(this));
        addSchoolDialog = new Dialog(this);
        addSchoolDialog.setContentView(view);
        addSchoolDialog.show();
    }
}
