/*
 * Background loader that the paster dialog starts on construction. On the first run, tracked by
 * the "llp" preference, it unpacks the bundled paster.zip asset into the paster directory. It then
 * uses the cached PasterList when that list holds any pasters, registering them with the store and
 * possibly requesting a fresh copy. With no usable cache it asks the network instead.
 */
package com.lorvelix.ui.dialog;

import android.content.res.AssetManager;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.paster.PasterStore;
import com.lorvelix.network.http.data.result.PasterList;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.ZipUtils;

import java.io.IOException;
import java.io.InputStream;

class PasterLoadTask extends BackgroundTask {

     final PasterDialog dialog;

     PasterLoadTask(PasterDialog dialog){
        this.dialog = dialog;
    }

    @Override
    protected void run() {
        if(!PreferenceManager.getInstance().getBoolean("llp")){
            // The flag is written before unzipping, so an IOException is only logged and the unzip
            // is not attempted again on later runs.
            PreferenceManager.getInstance().putBoolean("llp",true);
            AssetManager am = dialog.getContext().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = am.open("paster/paster.zip");
                ZipUtils.unzip(inputStream, PasterStore.PASTER_DIR, false);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        PasterList list = ComponentCache.getInstance().loadObject(PasterList.class);
        // A missing, null or empty cached list counts as no cache and goes straight to the
        // network.
        if(list != null && list.pasterList != null && list.pasterList.size() > 0){
            dialog.pasters = list.pasterList;
            if(System.currentTimeMillis() - list.time  > -1702967296L){
                dialog.loadPasters();
            }
            dialog.store.updatePasters(dialog.pasters,false);
        } else{
            dialog.loadPasters();
        }
    }
}
