/*
 * Receives the icon list from the network request that the dialog's loadIcons starts. A non-null
 * list is saved to the component cache under the class's simple name, which is the same key
 * loadIcons reads on the next opening. It then replaces the dialog's sections in place. The grid
 * and index column refresh only if the adapter already exists, and a null result leaves everything
 * as it was.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryIconInfo;

class IconListCallBack extends UICallBack {
    final UgcSelectTagDialog dialog;

    IconListCallBack(UgcSelectTagDialog dialog){
        super();
        this.dialog = dialog;
    }
    @Override
    public void onUICallBack(Object data) {
        onIconListLoaded((StoryIconInfo) data);
    }

    public void onIconListLoaded(StoryIconInfo iconList) {
        if (iconList != null) {
            ComponentCache.getInstance().saveObjectByKey(StoryIconInfo.class.getSimpleName(), iconList);
            dialog.iconLists.clear();
            dialog.iconLists.addAll(iconList.list);
            if (dialog.adapter != null) {
                dialog.adapter.notifyDataSetChanged();
                dialog.refreshIndexViews();
            }
        }
    }
}
