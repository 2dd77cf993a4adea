/*
 * Maps three component icon type codes either to a bundled drawable id or to a remote icon URL
 * from the cached app list. getId answers from a fixed switch. getUrl loads the app list through
 * AppListCache, keeps it in a static field, and returns the icon of the first entry whose appid
 * matches the fixed id for that type.
 */
package com.lorvelix.components.common.utils;

import com.lorvelix.components.common.network.data.AppListResult;
import com.lorvelix.model.AppListCache;
import com.lorvelix.qdapp.R;

public class ResourceMapper {

    public static final int CHANCE_ICON = 1;
    public static final int DRIFT_ICON = 2;
    public static final int BBS_ICON = 3;
    @Deprecated
    public static final int SLAVE_ICON = 4;

    /**
     * Filled by the first getUrl call that gets a non-null list; a null load leaves it null, so
     * the next call loads again.
     */
    private static AppListResult mCache;

    /**
     * Any type without a case, such as SLAVE_ICON (4), returns 0.
     */
    public static int getId(int type) {
        int result = 0;
        switch (type) {
            case CHANCE_ICON:
                result = R.drawable.component_radar_icon;
                break;
            case DRIFT_ICON:
                result = R.drawable.component_drift_icon;
                break;
            case BBS_ICON:
                result = R.drawable.component_bbs_icon;
                break;
        }
        return result;
    }

    public static String getUrl(int type) {
        String result = null;
        AppListResult appListResult = null;
        if (mCache == null) {
            appListResult = AppListCache.getInstance().loadCachedList();
            mCache = appListResult;
        } else {
            appListResult = mCache;
        }
        // A missing or empty list, or an unknown type, leaves result null.
        if (appListResult != null && appListResult.list != null && !appListResult.list.isEmpty()) {
            switch (type) {
                case CHANCE_ICON:
                    for (AppListResult.ComAppInfo appInfo : appListResult.list) {
                        // The inner break only ends the for loop, so the first matching entry
                        // wins; the outer break then leaves the switch.
                        if (appInfo.appid.equals("20000000")) {
                            result = appInfo.icon;
                            break;
                        }
                    }
                    break;
                case DRIFT_ICON:
                    for (AppListResult.ComAppInfo appInfo : appListResult.list) {
                        if (appInfo.appid.equals("20000001")) {
                            result = appInfo.icon;
                            break;
                        }
                    }
                    break;
                case BBS_ICON:
                    for (AppListResult.ComAppInfo appInfo : appListResult.list) {
                        if (appInfo.appid.equals("20000002")) {
                            result = appInfo.icon;
                            break;
                        }
                    }
                    break;
            }
        }
        return result;
    }
}
