package com.lorvelix.group;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.network.http.data.PlaceRequester;
import com.lorvelix.qdapp.QDApplication;

import org.json.JSONObject;

/**
 * The device's last position and its city, for the requests that carry them (snapshots, drift
 * bottles, HTTP headers) and the place picker. latitude/longitude and lat/lng are the same
 * values under the names their callers use; city/currentCity likewise. Each new position
 * notifies likeHandler (4116).
 */
public class LocationCache {

    private static LocationCache instance;

    public Double latitude;
    public Double longitude;
    public Double lat;
    public Double lng;
    public String city;
    public String currentCity;
    /** The address of the position, as the reverse geocoder gave it. */
    public String location;

    private LocationManager locationManager;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            update(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationCache() {
    }

    public static synchronized LocationCache getInstance() {
        if (instance == null) {
            instance = new LocationCache();
        }
        return instance;
    }

    public void initLocation() {
        if (locationManager == null) {
            locationManager = (LocationManager) QDApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    private boolean permitted() {
        Context context = QDApplication.getAppContext();
        return context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks each enabled provider for one fresh position.
     */
    public void startLocation() {
        initLocation();
        if (locationManager == null || !permitted()) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        }
    }

    /**
     * Takes the newest last-known position of the enabled providers.
     */
    public void requestLocation() {
        initLocation();
        if (locationManager == null || !permitted()) {
            return;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        if (best != null) {
            update(best);
        }
    }

    public void retryLocation() {
        startLocation();
        requestLocation();
    }

    /** After login and each sync. */
    public void refresh() {
        retryLocation();
    }

    /** IMService's location timer. */
    public void updateLocation() {
        retryLocation();
    }

    void update(Location l) {
        latitude = lat = l.getLatitude();
        longitude = lng = l.getLongitude();
        new PlaceRequester().geocode(latitude, longitude, new DispatchListener(this, new AddressCallback()));
        ProtocolHandlers.getInstance().likeHandler.sendNotify();
    }

    /**
     * The places around the position, as the place search gives them.
     */
    public void searchNearby(ResultCallback callback) {
        if (latitude == null || longitude == null) {
            return;
        }
        new PlaceRequester().searchPlace("", latitude, longitude, 2000, 1, 20, 0,
                new DispatchListener(this, new ForwardCallback(this, callback)));
    }

    /**
     * Keeps the city and the address of a reverse geocoding reply.
     */
    private class AddressCallback implements ResultCallback {
        @Override
        public void onResp(Object result) {
            JSONObject json = result instanceof JSONObject ? ((JSONObject) result).optJSONObject("result") : null;
            if (json == null) {
                return;
            }
            location = json.optString("formatted_address", location);
            JSONObject address = json.optJSONObject("addressComponent");
            if (address != null) {
                city = currentCity = address.optString("city", city);
            }
        }

        @Override
        public void onError(Object error) {
        }

        @Override
        public void onCancel() {
        }
    }
}
