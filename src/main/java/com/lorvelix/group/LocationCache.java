/*
 * Keeps one shared record of the device's latest position plus the address and city looked up for
 * it. A position comes either from the stored last fix of the first enabled provider that has one
 * (startLocation) or from one-shot update requests to each enabled provider (requestLocation).
 * Both paths end in onLocation, which stores the coordinates and starts a reverse-geocode request
 * whose reply fills location and city. retryLocation, refresh and updateLocation only combine
 * those two paths. searchNearby reads the stored coordinates, so it relies on an earlier fix.
 */
package com.lorvelix.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.network.http.data.PlaceRequester;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

/**
 * The last known position of the device (from the system location service) and the city and
 * address found for it. latitude/longitude and lat/lng hold the same fix. Each address lookup is
 * told to likeHandler's observers (4116): true when found, false when not.
 */
public class LocationCache {

    private static final String TAG = "LocationCache";
    /**
     * Created lazily by getInstance; the synchronized method makes concurrent first calls share
     * one instance.
     */
    private static LocationCache instance;

    /**
     * Null until onLocation has run; searchNearby passes them on unchecked.
     */
    public Double latitude;
    public Double longitude;
    public Double lat;
    public Double lng;
    public String city;
    /**
     * Set to city after each geocode reply that has an addressComponent, so both fields hold the
     * same value.
     */
    public String currentCity;
    public String location;

    private LocationManager locationManager;

    public static synchronized LocationCache getInstance() {
        if (instance == null) {
            instance = new LocationCache();
        }
        return instance;
    }

    public void initLocation() {
        // The manager is fetched once from the application context and reused by every later call.
        if (locationManager == null) {
            locationManager = (LocationManager) QDApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * Takes the last known fix of any provider.
     */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        initLocation();
        try {
            // getProviders(true) lists only enabled providers. The loop returns after the first
            // non-null fix, so this method starts at most one geocode. The list order decides
            // which provider's older fix is used.
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null) {
                    onLocation(l);
                    return;
                }
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "no location permission");
        }
    }

    /**
     * Asks each enabled provider for one new fix.
     */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        initLocation();
        try {
            for (String provider : locationManager.getProviders(true)) {
                // One listener is registered per enabled provider, so with two providers enabled
                // two fixes can arrive, each starting its own geocode. Whichever reply is handled
                // last sets location and city. Callbacks run on the main looper.
                locationManager.requestSingleUpdate(provider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location l) {
                        onLocation(l);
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
                }, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Logger.e(TAG, "no location permission");
        }
    }

    public void retryLocation() {
        requestLocation();
    }

    /**
     * After login: the known fix first, then a new one.
     */
    public void refresh() {
        // The stored fix fills the fields at once; the fresh request then overwrites them when it
        // answers.
        startLocation();
        requestLocation();
    }

    /**
     * The location timer of IMService.
     */
    public void updateLocation() {
        requestLocation();
    }

    /**
     * Places around the current fix; the callback gets the reply JSON.
     */
    public void searchNearby(ResultCallback callback) {
        new PlaceRequester().searchPlace("", latitude, longitude, 1000, 1, 20, 0, new DispatchListener(this, callback));
    }

    void onLocation(Location l) {
        latitude = l.getLatitude();
        longitude = l.getLongitude();
        // lat and lng mirror latitude and longitude, so both pairs always change together.
        lat = latitude;
        lng = longitude;
        new PlaceRequester().geocode(latitude, longitude, new DispatchListener(this, new ForwardCallback(this, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                // A null reply or one with no "result" object leaves the address fields unchanged,
                // yet it still reaches the notify(true) below.
                JSONObject json = result == null ? null : ((JSONObject) result).optJSONObject("result");
                if (json != null) {
                    // optString with the current value as fallback keeps the previous address when
                    // the key is absent.
                    location = json.optString("formatted_address", location);
                    JSONObject address = json.optJSONObject("addressComponent");
                    if (address != null) {
                        city = address.optString("city", city);
                        currentCity = city;
                    }
                }
                ProtocolHandlers.getInstance().likeHandler.sendNotify(true);
            }

            @Override
            public void onError(Object error) {
                // On failure the new coordinates stay stored, but location and city keep the
                // values from the last good lookup.
                ProtocolHandlers.getInstance().likeHandler.sendNotify(false);
            }

            @Override
            public void onCancel() {
            }
        })));
    }
}
