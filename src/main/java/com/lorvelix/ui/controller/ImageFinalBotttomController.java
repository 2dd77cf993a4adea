/*
 * Acts as the pager's adapter and as its page-change listener, so one object owns the page list,
 * builds each page and keeps the index text in step. setData swaps the list, installs itself as
 * the adapter, jumps to the given page without animation and then calls onPageSelected itself.
 * That way the index text is set for the starting page without relying on the pager to report it.
 * Each page is a bare ImageView that is returned as its own key, and isViewFromObject matches the
 * two by identity.
 */
package com.lorvelix.ui.controller;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.entity.BaseFinalPage;
import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of the image pager screen: one page per image (its thumbnail until the full image is
 * given) and the "n/total" index under them.
 */
public class ImageFinalBotttomController extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private final ViewPager pager;
    private final TextView indexText;
    private List<BaseFinalPage> pages = new ArrayList<BaseFinalPage>();

    public ImageFinalBotttomController(View rootView) {
        pager = (ViewPager) rootView.findViewById(R.id.viewpager_image_final);
        indexText = (TextView) rootView.findViewById(R.id.tv_image_final_index);
        pager.addOnPageChangeListener(this);
    }

    public void setData(List<BaseFinalPage> pages, int position) {
        this.pages = pages;
        pager.setAdapter(this);
        pager.setCurrentItem(position, false);
        onPageSelected(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        BaseFinalPage page = pages.get(position);
        // A null or empty url falls back to the thumbnail address, and the loader fills the view
        // asynchronously.
        ImageLoader.getInstance().displayImage(TextUtils.isEmpty(page.url) ? page.thumUrl : page.url, image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the ImageView that instantiateItem returned.
        container.removeView((View) object);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the third of five pages reads 3/5.
        indexText.setText((position + 1) + "/" + pages.size());
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
