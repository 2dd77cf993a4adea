/*
 * Merges a newly fetched fans page into the activity's cached fans result during run, and
 * onPostRun then gives the merged list to the adapter. New entries go to the front, cached entries
 * with the same jid are dropped, and the cached tail is trimmed to the activity's maximum. The
 * merged result, or the first page when nothing was cached, is saved to the component cache under
 * the fans key.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.network.http.data.result.FansResult;
import com.lorvelix.network.http.data.result.FansResult.FansInfo;
import com.lorvelix.task.BackgroundTask;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

class FansMergeTask extends BackgroundTask {

    private final AddMeBuddyActivity activity;
    private final FansResult result;

    FansMergeTask(AddMeBuddyActivity activity, FansResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    protected void run() {
        List<FansInfo> list = result.fans_list;
        if (activity.fansResult != null) {
            activity.fansResult.cur_max_id = result.cur_max_id;
            // Passing the page through a HashSet removes duplicates within the page by FansInfo
            // equality, but the page's order is not kept.
            Set<FansInfo> set = new HashSet<FansInfo>(list);
            list.clear();
            list.addAll(set);
            for (FansInfo info : list) {
                for (Iterator<FansInfo> it = activity.fansResult.fans_list.iterator(); it.hasNext();) {
                    FansInfo item = it.next();
                    if (info.jid.equals(item.jid)) {
                        it.remove();
                    }
                }
            }
            // Example: 95 cached entries left after jid removal, plus 10 new ones, with a maximum
            // of 100, give a surplus of 5. The last 5 cached entries are then taken off before the
            // new ones are prepended.
            int surplus = activity.fansResult.fans_list.size() + list.size() - AddMeBuddyActivity.maxFansCount;
            if (surplus > 0) {
                List<FansInfo> temp = activity.fansResult.fans_list.subList(activity.fansResult.fans_list.size() - surplus,
                        activity.fansResult.fans_list.size());
                activity.fansResult.fans_list.removeAll(temp);
            }
            activity.fansResult.fans_list.addAll(0, list);
        } else {
            activity.fansResult = result;
        }
        ComponentCache.getInstance().saveObjectByKey(AddMeBuddyActivity.fansCacheKey, activity.fansResult);
    }

    @Override
    protected void onPostRun() {
        activity.fansAdapter.setData(activity.fansResult.fans_list);
    }
}
