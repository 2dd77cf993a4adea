/*
 * Maps an icon constant to a drawable resource id.
 */
package com.lorvelix.components.chance.utils;

import com.lorvelix.qdapp.R;

public class ResourceMapper {

    public static final int CHANCE_ICON = 1;

    public static final int DRIFT_ICON = 2;

    public static final int BBS_ICON = 3;

    public static int getId(int type){
        // Any type other than the three constants returns 0, which Android treats as no resource.
        int id = 0;
        if(type == CHANCE_ICON){
            id = R.drawable.component_radar_icon;
        }else{
            if(type == BBS_ICON){
                id = R.drawable.component_bbs_icon;
            }else if(type == DRIFT_ICON){
                id = R.drawable.component_drift_icon;
            }
        }

        return id;
    }

}
