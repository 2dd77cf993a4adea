/*
 * First-run guide over three full-screen images. A page change listener and the next button's
 * listener are attached to the pager. The footer builds one dot per page and wires the skip
 * button, and it starts on page 0. Skipping, or the end of the guide, opens the entrance screen.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.qdapp.R;

/**
 * First-run guide: pages with a next button, a skip button and page dots. Its end leads to the
 * entrance (log in / register).
 */
public class GuidePageActivity extends QDActivity {

    /**
     * The page images, in order; the array's length sets the page count, the number of dots and
     * which page is last.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    ViewPager viewPager;
    GuideFooter footer;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        viewPager = (ViewPager) findViewById(R.id.guide_pager);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        nextButton = findViewById(R.id.guide_next);
        nextButton.setOnClickListener(new GuideNextClickListener(this));
        footer = new GuideFooter(this);
        // The first dot is marked by hand because the pager sends no change event for its starting
        // page.
        footer.setSelectedPage(0);
    }

    /**
     * The next button leaves the last page, where only skip (which ends the guide) is left.
     */
    void onPageChanged(int page) {
        // With three pages, next is visible on pages 0 and 1 and gone on page 2.
        nextButton.setVisibility(page < PAGES.length - 1 ? View.VISIBLE : View.GONE);
    }

    void finishGuide() {
        startActivity(new Intent(this, EntranceActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the entrance screen
        // does not return here.
        finish();
    }

    /**
     * The page dots and the skip button below the pager.
     */
    static class GuideFooter {
        final GuidePageActivity activity;
        private final LinearLayout dots;

        GuideFooter(GuidePageActivity activity) {
            this.activity = activity;
            dots = (LinearLayout) activity.findViewById(R.id.guide_dots);
            for (int i = 0; i < PAGES.length; i++) {
                ImageView dot = new ImageView(activity);
                dot.setImageResource(R.drawable.guide_dot);
                // The padding is in pixels, so the gap between dots varies with screen density.
                dot.setPadding(8, 8, 8, 8);
                dots.addView(dot);
            }
            activity.findViewById(R.id.guide_skip).setOnClickListener(new GuideSkipClickListener(this));
        }

        void setSelectedPage(int page) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                // Exactly one dot is selected when page is in range; any other value clears them
                // all.
                dots.getChildAt(i).setSelected(i == page);
            }
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(GuidePageActivity.this);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the view itself, so it is removed from the container directly.
            container.removeView((View) object);
        }
    }
}
