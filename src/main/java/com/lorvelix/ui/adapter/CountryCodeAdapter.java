/*
 * Turns a list of countries into a sectioned list. buildLabels sorts the countries with
 * CountryComparator and splits them into CountryLabel groups keyed by the upper-cased first letter
 * of each name's first pinyin token. In header mode 0 it puts a '☆' group holding one synthetic
 * China entry first. The rows are laid out as one section row per group followed by that group's
 * countries, and getCount, getItemViewType, getCountryAt and getSectionForPosition all walk the
 * groups with the same count-plus-one stride to map positions. getItemViewType also records each
 * section row's position in sectionIndexMap, and notifyDataSetChanged rebuilds the groups before
 * notifying.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvelix.entity.Country;
import com.lorvelix.entity.CountryLabel;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryCodeAdapter extends BaseAdapter {
    private static final String TAG = CountryCodeAdapter.class.getSimpleName();
    /**
     * Sorted in place by buildLabels; the constructor keeps the caller's list, so that list's
     * order changes too, while setCountries works on its own copy.
     */
    protected List<Country> countries;
    /**
     * Groups in display order; each holds its countries in persons and their number in count, and
     * buildLabels keeps count equal to persons.size(), which all the position arithmetic relies
     * on.
     */
    protected List<CountryLabel> labels;
    protected Context context;
    /**
     * 为0时在最前面添加中国分组，为1时不添加
     */
    private int headerMode = 0;
    /**
     * Receives the selection messages; package-private so CountryClickListener can read it, and
     * may be null.
     */
    Handler handler;
    /**
     * Maps a group's label character, as a string, to the position of its section row; filled only
     * as a side effect of getItemViewType.
     */
    protected Map<String, Integer> sectionIndexMap;

    public CountryCodeAdapter(List<Country> countries, Context context,
                              Handler handler) {
        this.countries = countries;
        this.context = context;
        this.handler = handler;
        sectionIndexMap = new HashMap<String, Integer>();
        // Builds with the default header mode 0, so the '☆' China group is present until
        // setCountries chooses otherwise.
        buildLabels();
    }

    public Map<String, Integer> getSectionIndexMap() {
        return sectionIndexMap;
    }

    private void buildLabels() {

        if (countries != null) {
            Collections.sort(countries, new CountryComparator(this));
            // The start value is never compared, because the first country always opens a group
            // through the i == 0 test.
            char lastToken = 65;

            if (labels != null)
                labels.clear();
            else {
                labels = new ArrayList<CountryLabel>();
            }
            // 先单独添加中国分组
            if (headerMode == 0) {
                char label = '☆';
                // This group has no entry in countries, which is why getCount adds one extra row
                // for it in mode 0.
                CountryLabel countryLabel = new CountryLabel();
                countryLabel.index = label;
                countryLabel.count = 1;
                // 添加一个中国
                Country china = new Country();
                china.cname = "中国";
                china.ename = "China";
                china.phoneCode = "86";
                countryLabel.persons.add(china);
                labels.add(countryLabel);
            }
            // index is the slot in labels of the group being filled; in mode 0 slot 0 holds the
            // '☆' group, so the first country's group is at slot 1 and the increment brings index
            // there.
            for (int i = 0, size = countries.size(), index = 0; i < size; i++) {
                Country country = countries.get(i);
                char token;
                String name = country.cname;
                if (!TextUtils.isEmpty(name)) {
                    ArrayList<PinyinHelper.PinyinToken> ret = PinyinHelper.getInstance().getTokens(name);
                    if (ret.size() > 0) {
                        // Type 2 tokens use their target text and others their source text, the
                        // same choice CountryComparator makes, so grouping follows the sort order.
                        if (ret.get(0).type == 2) {
                            token = ret.get(0).target.toUpperCase().charAt(0);
                        } else {
                            token = ret.get(0).source.toUpperCase().charAt(0);
                        }
                    } else {
                        token = '#';
                    }
                } else {
                    token = '#';
                }

                // Digits, symbols, empty names and names with no tokens all fall into a '#' group.
                if (!Character.isLetter(token)) {
                    token = '#';
                }
                boolean added = false;
                // A new group opens whenever the token differs from the previous country's, so
                // groups depend on the sort having made equal tokens adjacent; e.g. tokens A, A, B
                // give groups A(2) and B(1).
                if (i == 0 || token != lastToken) {
                    CountryLabel countryLabel = new CountryLabel();
                    countryLabel.index = token;
                    countryLabel.count = 1;
                    countryLabel.persons.add(country);
                    labels.add(countryLabel);
                    // In mode 1 the first group stays at slot 0. headerMode is kept, so a later
                    // rebuild, e.g. from notifyDataSetChanged, still omits the China group.
                    if (headerMode == 1 && i == 0) {
                        // first group keeps index 0
                    } else {
                        index++;
                    }
                    added = true;

                }
                // Same token as the previous country: append to the current group and keep count
                // in step with persons.
                if (!added) {
                    labels.get(index).persons.add(country);
                    labels.get(index).count++;
                }
                lastToken = token;
            }
            // Walking every position calls getItemViewType, which puts each section row into
            // sectionIndexMap; if two groups share a character, the later position wins.
            sectionIndexMap.clear();
            for (int position = 0; position < getCount(); position++) {
                getItemViewType(position);
            }
        }
    }

    /**
     * For example, in mode 0 with groups ☆(1), A(2), B(1) built from three countries, the count is
     * 3 + 3 + 1 = 7, and rows 0, 2 and 5 are sections.
     */
    @Override
    public int getCount() {
        // One row per country plus one section row per group, plus the extra China row in mode 0.
        return (countries == null ? 0 : countries.size())
                + (labels != null ? labels.size() : 0)
                + (labels != null && headerMode == 0 ? 1 : 0);
    }

    /**
     * Returns 0 for a section row and 1 for a country row: p jumps from one section row to the
     * next by count + 1, so with group sizes 1, 2, 1 the section rows are 0, 2 and 5; positions
     * past the last group fall through as 1.
     */
    @Override
    public int getItemViewType(int position) {

        if (labels != null) {
            for (int i = 0, p = 0; p <= position && i < labels.size(); p += labels
                    .get(i).count + 1, i++) {
                if (p == position) {
                    sectionIndexMap.put(String.valueOf(labels.get(i).index),
                            position);
                    return 0;
                }
            }
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Section rows have no item and yield null.
        switch (getItemViewType(position)) {
            case 0:
                return null;
            case 1:
                return getCountryAt(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the group whose span holds position and returns its entry at the offset from the
     * section row; position must be a country row, since a section row gives offset -1. With
     * groups ☆(1), A(2), B(1) and position 4: after A p is 5, A's section row is 5 - 2 - 1 = 2, so
     * it returns A's element 4 - 2 - 1 = 1. Returns null with no groups or past the end.
     */
    public Country getCountryAt(int position) {
        if (labels == null || labels.size() == 0)
            return null;
        else {
            int p = 0;
            for (int i = 0; i < labels.size(); i++) {
                p += labels.get(i).count + 1;
                if (position < p) {
                    // The first group's section row is position 0, so its entries start at
                    // position 1.
                    if (i == 0) {
                        return labels.get(0).persons.get(position - 1);
                    } else {
                        int index = p - labels.get(i).count - 1;
                        return labels.get(i).persons.get(position - index - 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the index of the group whose span holds position, counting the section row as part
     * of its group; positions past the end map to the last group, and -1 means there are no
     * groups.
     */
    public int getSectionForPosition(int position) {
        if (labels == null || labels.size() == 0)
            return -1;
        else {
            int i = 0;
            int p = 0;
            for (i = 0; i < labels.size(); i++) {
                p += labels.get(i).count + 1;
                if (position < p) {
                    break;
                }
            }
            if (i >= labels.size()) {
                i = labels.size() - 1;
            }
            return i;
        }
    }

    /**
     * Returns 1 when the country is the last entry of the last group, 0 when it is the last entry
     * of another group, and -1 otherwise; entries are matched with indexOf, that is by
     * Country.equals.
     */
    private int getSectionEndFlag(Country country) {
        int index = 0;

        for (index = 0; index < labels.size(); index++) {
            CountryLabel label = labels.get(index);
            int i = label.persons.indexOf(country);
            if (i >= 0) {
                if (i == label.count - 1) {
                    if (index == labels.size() - 1) {
                        return 1;
                    }
                    return 0;
                }

            } else {
                continue;
            }
        }
        return -1;
    }

    /**
     * Returns the index of the group whose first entry is this country, else -1, so only a group's
     * first row shows its top line.
     */
    private int getSectionForCountry(Country country) {
        int index = 0;

        for (index = 0; index < labels.size(); index++) {
            CountryLabel label = labels.get(index);
            int i = label.persons.indexOf(country);
            if (i == 0) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // getViewTypeCount of 2 makes the list recycle section and country views separately, so
        // convertView matches the type handled here.
        switch (getItemViewType(position)) {
            case 0: {
                view = getSectionView(position, convertView, parent);
                break;
            }
            case 1: {
                view = getCountryView(position, convertView, parent);
                break;
            }
        }
        return view;
    }

    protected View getCountryView(int position, View convertView,
                                  ViewGroup parent) {
        View view = convertView;
        // Recycled views carry their holder in the tag, which is set here on first inflation.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.country_code_item, null);
            CountryViewHolder holder = new CountryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.country_content);
            holder.topLine = view.findViewById(R.id.top_line);
            holder.divider = view.findViewById(R.id.divider);
            holder.bottomLine = view.findViewById(R.id.bottom_line);
            view.setTag(holder);
        }
        CountryViewHolder viewHolder = (CountryViewHolder) view.getTag();
        // getView calls this only for type 1 rows, so getItem returns a Country here.
        Country country = (Country) getItem(position);
        // 要显示的文字
        viewHolder.nameText.setText(country.cname + "(+" + country.phoneCode + ")");
        // A new listener is attached on every bind so a tap reports the country now shown in this
        // recycled row.
        view.setOnClickListener(new CountryClickListener(this, country));
        if (getSectionForCountry(country) >= 0) {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.GONE);
        }

        // -1 marks a row that is not the last of its group, so it shows the inner divider; the
        // last row of each group shows the bottom line instead.
        if (getSectionEndFlag(country) == -1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private static class CountryViewHolder {
        public TextView nameText;
        public View topLine;
        public View divider;
        public View bottomLine;
    }

    protected View getSectionView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.buddy_section, null);
        }
        // The section row's own position lies in its group's span, so this yields the group whose
        // label is shown.
        int sectionIndex = this.getSectionForPosition(position);
        TextView textInitial = (TextView) view.findViewById(R.id.section_name);
        textInitial.setText(String.valueOf(labels.get(sectionIndex).index));
        return view;
    }

    /**
     * Groups must be rebuilt before the base class notifies, because the list reads getCount and
     * the row types from labels right after.
     */
    @Override
    public void notifyDataSetChanged() {
        buildLabels();
        super.notifyDataSetChanged();
    }


    /**
     * Copies the given list, so the caller's list stays unsorted, and stores the header mode
     * before rebuilding; countries must not be null because addAll is called on it.
     */
    public void setCountries(List<Country> countries, int headerMode) {
        this.countries = new ArrayList<>();
        this.countries.addAll(countries);
        this.headerMode = headerMode;
        notifyDataSetChanged();
    }
}
