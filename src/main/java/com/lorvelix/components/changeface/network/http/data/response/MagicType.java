/*
 * A category tab. It is either filled from JSON (typeid, name, icon) or built locally from one of
 * the four TYPE_ constants, with isLocal defaulting to true.
 */
package com.lorvelix.components.changeface.network.http.data.response;

import com.lorvelix.qdapp.R;

import java.io.Serializable;

public class MagicType implements Serializable {

    public int typeid;

    public static final int TYPE_HUNDRED = 0;
    public static final int TYPE_HOT = 1;
    public static final int TYPE_IDOL = 2;
    public static final int TYPE_FAVOURITE = 3;
    private static final long serialVersionUID = 5223272252693788105L;

    public String name; // e.g. "最火模板"
    public int iconResId; // drawable resource id
    public String icon;

    public boolean isLocal = true;
    
    public int localType;
    
    /**
     * Sets the display name and drawable for local types. TYPE_HOT gets a name but leaves
     * iconResId at 0, and any other value leaves name null and iconResId 0.
     */
    public MagicType(int type){
    	localType = type;
    	
    	switch (localType) {
		case TYPE_HOT:
			name = "最火模板";
			break;
		case TYPE_HUNDRED:
			name = "随机换脸";
			iconResId = R.drawable.icon_suijibian_nor;
			break;
		case TYPE_IDOL:
			name = "自选模板";
			iconResId = R.drawable.icon_zixuan_nor;
			break;
		case TYPE_FAVOURITE:
			name = "收藏模板";
			iconResId = R.drawable.hundred_icon_fav;
			break;
		default:
			break;
		}
    }
}
