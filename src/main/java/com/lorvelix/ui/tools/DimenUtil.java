/*
 * Reads a dimension from the application context's resources, scaled to pixels. getDimen is an
 * alias.
 */
package com.lorvelix.ui.tools;

import com.lorvelix.qdapp.QDApplication;

/**
 * A dimension resource in pixels.
 */
public class DimenUtil {

    public static float getDimension(int id) {
        return QDApplication.getAppContext().getResources().getDimension(id);
    }

    public static float getDimen(int id) {
        return getDimension(id);
    }
}
