/*
 * Pages through a list of picture URLs in a ViewPager of zoomable photo views, with a fragment at
 * the bottom showing the page counter. onCreate fills the list, adds the fragment synchronously
 * and sets up the pager. Every page change, and the first page through an explicit call, goes
 * through onPageChanged to update the counter. The fragment keeps the last counter text, so a
 * value set before its view exists is not lost.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.phoneview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pictures to swipe and zoom ("images": urls, "position": the first shown). A tap on a
 * picture hides or shows the title bar and the bar at the bottom, which counts the pages.
 */
public class ImageZoomActivity extends QDActivity implements View.OnClickListener {

    /**
     * Filled once in onCreate; both the adapter and the counter read it, so its size is the page
     * count.
     */
    final ArrayList<String> images = new ArrayList<String>();
    View titleBar;
    BarFragment barFragment;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("images");
        if (urls != null) {
            images.addAll(urls);
        }
        titleBar = findViewById(R.id.title_bar);
        findViewById(R.id.back_button).setOnClickListener(this);
        barFragment = new BarFragment();
        // commitNow attaches the fragment at once, so barFragment is already attached when
        // onPageChanged uses it below.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, barFragment).commitNow();
        viewPager = (ViewPager) findViewById(R.id.image_pager);
        viewPager.setAdapter(new ZoomPagerAdapter());
        viewPager.addOnPageChangeListener(new ZoomPageChangeListener(this));
        int position = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(position);
        // Called directly so the counter is set for the first page, even when position 0 causes no
        // page-change event.
        onPageChanged(this, position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    static void onPageChanged(ImageZoomActivity activity, int position) {
        // Example: position 0 of 5 pictures shows "1/5".
        activity.barFragment.showPage((position + 1) + "/" + activity.images.size());
    }

    /** The bar at the bottom: the number of the page shown. */
    public static class BarFragment extends Fragment {
        TextView pageText;
        String page;

        /** The view comes up only once the screen starts, so the page is kept till then. */
        void showPage(String page) {
            this.page = page;
            // Until onCreateView runs, the text is only stored, and it is applied when the view is
            // created.
            if (pageText != null) {
                pageText.setText(page);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            pageText = new TextView(inflater.getContext());
            pageText.setTextColor(0xffffffff);
            pageText.setText(page);
            return pageText;
        }
    }

    class ZoomPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            PhotoView photoView = new PhotoView(parent.getContext());
            photoView.setOnPhotoTapListener(new PhotoTapListener(ImageZoomActivity.this));
            String url = images.get(position);
            // Relative names are built into image URLs; http and file URLs are loaded unchanged.
            if (url != null && !url.startsWith("http") && !url.startsWith("file")) {
                url = ImageUrlBuilder.buildUrl(url, "image");
            }
            ImageLoader.getInstance().displayImage(url, photoView);
            parent.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            // Removes the photo view that was created for this position.
            parent.removeView((View) object);
        }
    }
}
