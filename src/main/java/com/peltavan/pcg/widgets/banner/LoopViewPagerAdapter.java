/*
 * Feeds a ViewPager with image pages that appear to loop: the image list repeats LOOP_ROUNDS times
 * and the pager starts halfway through, so the user can swipe either way for a long time before
 * reaching an end. setImages rebuilds the dots, attaches or refreshes the adapter, jumps to the
 * middle and restarts auto scroll. A page-change listener maps every pager position back to an
 * image index with a modulo to light its dot. Auto scroll is a runnable posted on the pager that
 * moves one page and reposts itself while it is switched on.
 */
package com.peltavan.pcg.widgets.banner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.widgets.loading.DpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages for a ViewPager that loop round in both directions, with one indicator dot per
 * image and, while switched on, a move to the next image every few seconds.
 */
public class LoopViewPagerAdapter extends PagerAdapter {
    /**
     * Milliseconds between automatic page moves.
     */
    private static final long AUTO_SCROLL_INTERVAL = 3000;
    /**
     * The loop is a long run of pages repeating the images; it starts in the middle.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<String> images = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * Kept across setImages, so new images keep the current scroll state.
     */
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once auto scroll is off or there is nothing to move to; only
            // setAutoScroll(true) starts it again.
            if (autoScroll && images.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                viewPager.postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        }
    };

    public interface ItemClickListener {
        /**
         * position is the image's index in the list given to setImages.
         */
        void onItemClick(View view, int position);
    }

    public LoopViewPagerAdapter(ViewPager viewPager, LinearLayout indicator) {
        this.viewPager = viewPager;
        this.indicator = indicator;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!images.isEmpty()) {
                    // e.g. with 3 images, pager position 1501 lights dot 1501 % 3 = 1.
                    selectDot(position % images.size());
                }
            }
        });
    }

    public void setImages(List<String> images) {
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        indicator.removeAllViews();
        int size = DpUtils.dp(viewPager.getContext(), 6);
        int margin = DpUtils.dp(viewPager.getContext(), 3);
        // A single image gets no dots.
        for (int i = 0; i < this.images.size() && this.images.size() > 1; i++) {
            View dot = new View(viewPager.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            indicator.addView(dot, params);
        }
        // setAdapter runs only the first time. Later calls refresh through notifyDataSetChanged,
        // which with getItemPosition's POSITION_NONE rebuilds every page.
        if (viewPager.getAdapter() == this) {
            notifyDataSetChanged();
        } else {
            viewPager.setAdapter(this);
        }
        int count = this.images.size();
        // Middle of the loop, on a page showing image 0: e.g. 4 images give 4 * 500 = 2000, and
        // 2000 % 4 = 0.
        viewPager.setCurrentItem(count > 1 ? count * (LOOP_ROUNDS / 2) : 0, false);
        // Lights dot 0 directly, to match the page just jumped to.
        selectDot(0);
        // Reposts the timer from now, so a new list waits a full interval before its first move.
        setAutoScroll(autoScroll);
    }

    public void setItemOnclickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Switched on when the page is shown and off when it is hidden.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Any pending move is dropped first, so repeated calls never leave two runnables posted.
        viewPager.removeCallbacks(nextPage);
        if (autoScroll) {
            viewPager.postDelayed(nextPage, AUTO_SCROLL_INTERVAL);
        }
    }

    private void selectDot(int index) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public int getCount() {
        // One image (or none) gives a single page (or none) with no loop, so it can't be swiped
        // round to itself.
        return images.size() > 1 ? images.size() * LOOP_ROUNDS : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCount is 0 for an empty list, so the pager asks for no page then and this modulo
        // never sees a size of 0.
        final int index = position % images.size();
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(images.get(index)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // index is captured per page, so the listener gets the image's list index, not
                    // the pager position.
                    itemClickListener.onItemClick(v, index);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * New images replace every page instead of keeping the old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
