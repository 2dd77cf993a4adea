/*
 * Lets the user pick a place name from a list made of the city, the district and nearby places.
 * With a cached city it seeds the list and refreshes at once; otherwise it starts locating and
 * waits for the handler's message. A refresh runs a reverse geocode and a nearby search, whose
 * callbacks post to the list view and edit poiList on the UI thread. A tap stores the choice and
 * dismisses, and dismiss unregisters the handler.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.LocationCache;
import com.lorvelix.network.http.data.PlaceRequester;
import com.lorvelix.qdapp.R;

import java.util.LinkedList;
import java.util.List;

public class PoiSelectDialog extends Dialog {

    PoiAdapter adapter;
    /**
     * city and district hold the entries currently in the list, so that later geocode results can
     * find and replace them.
     */
    String city;
    String district;
    ListView listView;
    String selectedPoi;

    /**
     * This is the adapter's only data and is changed in place by the callbacks.
     */
    List<String> poiList = new LinkedList<>();

    private Handler handler = new PoiDialogHandler(this);
    /**
     * Starts at construction time, so show() refreshes only once this much time has passed since
     * construction or the last refresh.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    public PoiSelectDialog(Context context) {
        super(context, R.style.FullScreenDialog_ScaleIn);
        setContentView(R.layout.layout_ugc_select_poi);

        listView = (ListView) findViewById(R.id.lv);
        findViewById(R.id.btn_back).setOnClickListener(new PoiBackClickListener(this));
        adapter = new PoiAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PoiItemClickListener(this));

        city = LocationCache.getInstance().city;
        if (city != null) {
            // Removes 市 so the city matches what the geocode result produces.
            city = city.replace("市", "");
            poiList.add(city);
            adapter.notifyDataSetChanged();
            refresh();
        } else {
            LocationCache.getInstance().startLocation();
            LocationCache.getInstance().requestLocation();
            // Registers only when no city is cached, but dismiss always unregisters.
            ProtocolHandlers.getInstance().likeHandler.registerObserver(handler);
        }
    }

    public void refresh() {
        reverseGeocode();
        loadNearbyPois();
        lastUpdateTime = System.currentTimeMillis();
    }

    public void dismiss() {
        ProtocolHandlers.getInstance().likeHandler.unRegisterObserver(handler);
        super.dismiss();
    }

    public void show() {
        super.show();
        // 30 × 60 × 1000 × 60 is 108,000,000 ms, which is 30 hours.
        if(System.currentTimeMillis() - lastUpdateTime > 30L * 60L * 1000L * 60L) {
            refresh();
        }
    }

    /**
     * 查找周边可用地点
     */
    private void loadNearbyPois() {
        LocationCache.getInstance().searchNearby(new PoiSearchCallback(this));
    }

    /**
     * 反向地址解析
     */
    private void reverseGeocode() {
        // Skipped when either coordinate is null; the nearby search in refresh still runs.
        if(LocationCache.getInstance().longitude != null && LocationCache.getInstance().latitude != null) {
            new PlaceRequester().geocode(LocationCache.getInstance().latitude, LocationCache.getInstance().longitude, new PoiGeocodeCallback(this));
        }
    }

    public String getSelectedPoi() {
        return selectedPoi;
    }

    class PoiAdapter extends BaseAdapter {

        private PoiAdapter() {

        }

        @Override
        public int getCount() {
            return poiList == null ? 0 : poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiList == null ? null : poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The TextView is kept in the row's tag, so a reused row skips findViewById.
            if(convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_ugc_select_poi, parent, false);
                TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(textView);
            }
            ((TextView)convertView.getTag()).setText(poiList.get(position));
            return convertView;
        }
    }
}
