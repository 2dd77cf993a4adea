/*
 * Feeds a list whose row 0 is a summary line built from the values given to setData, and whose
 * later rows each show one shared contact, offset by one. setData replaces all five values
 * together and refreshes the list. Until it runs, the list holds only the summary row, with an
 * empty name and zeros.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.QdContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The intimacy with another user: a first row with the stars and the care between the two, then
 * the contacts both have.
 */
public class RelatednessAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference as passed to setData, which must not pass null because getCount reads its
     * size.
     */
    private List<QdContact> contacts = new ArrayList<QdContact>();
    private int star;
    private int contactTotal;
    private int care;
    private UserInfo target;

    public RelatednessAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<QdContact> contacts, int star, int contactTotal, int care, UserInfo target) {
        this.contacts = contacts;
        this.star = star;
        this.contactTotal = contactTotal;
        this.care = care;
        this.target = target;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the summary at position 0, so an empty contact list still shows one
        // row.
        return 1 + contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? target : contacts.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        if (position == 0) {
            // The alias wins when it is set, otherwise the nickname. Example: alias empty,
            // nickname "Ann", star 3, care 5 and contactTotal 2 give "Ann ★3 ♥5 (2)".
            String name = target == null ? "" : TextUtils.isEmpty(target.alias) ? target.nickname : target.alias;
            text.setText(name + " \u2605" + star + " \u2665" + care + " (" + contactTotal + ")");
        } else {
            // Row n shows contact n - 1, using its name unless that is empty, then its nickname.
            QdContact contact = contacts.get(position - 1);
            text.setText(TextUtils.isEmpty(contact.name) ? contact.nickname : contact.name);
        }
        return convertView;
    }
}
