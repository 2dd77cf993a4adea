// Stand-in for the StickyGridHeaders library (com.tonicartos.widget.stickygridheaders), which no
// registry serves: a grid adapter whose items fall in sections, each under a header.
package com.tonicartos.widget.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    int getCountForHeader(int header);

    int getNumHeaders();

    View getHeaderView(int header, View convertView, ViewGroup parent);
}
