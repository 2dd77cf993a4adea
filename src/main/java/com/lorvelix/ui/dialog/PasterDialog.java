/*
 * Shows paster icons in a three-column grid and reports the one the user picks through
 * PasterSelectListener. The constructor starts PasterLoadTask in the background to fill the shared
 * pasters list from cache or network. PasterListCallback and PasterLoadCallable refresh the grid
 * when the list or downloads change. Taps go to PasterItemClickListener, which either passes on a
 * downloaded paster or starts a download through the shared store. The close button is visible
 * only while the dialog is showing.
 */
package com.lorvelix.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.lorvelix.paster.PasterStore;
import com.lorvelix.network.http.data.FilterRequester;
import com.lorvelix.network.http.data.result.Paster;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.ui.view.ShapeMaskImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PasterDialog extends Dialog {

    public interface PasterSelectListener{
        void onPasterSelected(Paster paster);
    }

    /**
     * Stays null until PasterLoadTask or PasterListCallback assigns a list; the adapter treats
     * null as an empty grid.
     */
    ArrayList<Paster> pasters;
    GridView gridView;

    PasterStore<Paster> store;

    PasterSelectListener listener;

    class PasterAdapter extends BaseAdapter{

        private PasterAdapter() {}

        @Override
        public int getCount() {
            return pasters == null ? 0 : pasters.size();
        }

        @Override
        public Object getItem(int position) {
            return getPaster(position);
        }

        public Paster getPaster(int position){
            return  pasters == null ? null : pasters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_txt_paster,parent,false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                // The width is split into three equal columns after subtracting 42 dp. For
                // example, on a 1080 px wide screen where 42 dp is 126 px, cells are 318 px wide
                // and 419 px tall (318 × 1.3181819).
                int width = (dm.widthPixels - DensityUtils.dip2px(getContext(), 14.f * 3))/3;
                params.width = width;
                params.height = (int) (1.3181819f * width);
                PasterHolder holder = new PasterHolder();
                holder.image = (ShapeMaskImageView) convertView.findViewById(R.id.iv);
                holder.image.setSiShape(R.drawable.camera_drafts_mask);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
                holder.progressBar.setVisibility(View.GONE);
                convertView.setTag(holder);
            }

            PasterHolder holder = (PasterHolder) convertView.getTag();
            Paster item = getPaster(position);
            // Clears the recycled cell's old picture so it is not shown while the new icon loads.
            holder.image.setImageDrawable(null);
            ImageLoader.getInstance().displayImage(getPaster(position).icon,holder.image);

            // State 0 shows a dimmed icon, state 1 shows the progress bar, and any other value
            // shows a plain full-opacity icon. State 2 is the one PasterItemClickListener lets the
            // user select.
            if(item.downloadState == 0){
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setAlpha(0.5f);
            }else if(item.downloadState == 1){
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.image.setAlpha(1.f);
            }else{
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setAlpha(1.f);
            }

            return convertView;
        }
    }

    /**
     * Cached in each cell's tag so recycled cells skip findViewById.
     */
    class PasterHolder{
        ShapeMaskImageView image;
        View progressBar;

        private PasterHolder() {}
    }

    /**
     * Created lazily by showVersionTooLowDialog and set back to null by DialogDismissListener.
     */
    Dialog confirmDialog;
    private View closeButton;
    private View.OnClickListener closeListener = new PasterCloseClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener =
                                          new PasterItemClickListener(this);
    /**
     * Handed to the store with each download so the store can trigger a grid refresh on the UI
     * thread.
     */
    Callable<Void> loadCallable = new PasterLoadCallable(this);


    public PasterDialog(Context context) {
        super(context, R.style.FullScreenDialog_ScaleIn);
        setContentView(R.layout.layout_ugc_txt_paster_list);
        gridView = (GridView) findViewById(R.id.gv);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(closeListener);
        store = new PasterStore<>(PasterStore.DOWNLOAD_DIR, PasterStore.PASTER_DIR);
        new PasterLoadTask(this).start();
        adapter = new PasterAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(itemClickListener);
    }

    PasterAdapter adapter;


    public void setListener(PasterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Hidden before super.dismiss so the button is gone whenever the dialog is not showing;
        // show makes it visible again.
        closeButton.setVisibility(View.GONE);
        super.dismiss();
    }

    final void showVersionTooLowDialog(){
        // Builds the warning, which asks the user to install a newer version, once and reuses it
        // until it is dismissed.
        if(confirmDialog == null){
            confirmDialog = DialogUtils.generateDialog(getContext(), "当前版本的伙星不支持该功能，请下载新版本",
                    new DialogDismissListener(this));
        }
        // Skips show while the warning is already visible, so repeated taps on unsupported pasters
        // do not call show again.
        if(!confirmDialog.isShowing()){
            confirmDialog.show();
        }
    }

    final void loadPasters(){
        // Fetches the list from the network; PasterListCallback stores, caches and displays the
        // result.
        new FilterRequester().loadPasters(new PasterListCallback(this));
    }
}
