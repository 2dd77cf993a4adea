package com.lorvelix.utils;

import android.location.Location;

/**
 * Distances on the earth between two fixes.
 */
public class GeoUtil {

    /**
     * The distance in metres between (lat1, lng1) and (lat2, lng2).
     */
    public static float calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
