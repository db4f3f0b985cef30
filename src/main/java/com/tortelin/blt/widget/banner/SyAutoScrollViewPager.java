/*
 * A ViewPager that moves forward one page per interval by posting a self-rescheduling task on a
 * main-thread Handler. startAutoScroll and stopAutoScroll add and remove that single task.
 */
package com.tortelin.blt.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：startAutoScroll() 后每隔 interval 毫秒翻到下一页（最后一页之后回到第一页）
 */
public class SyAutoScrollViewPager extends ViewPager {
    private long mInterval = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // The modulo wraps around, so with 3 pages item 2 goes to 0; with 0 or 1 pages
                // nothing moves, but the task keeps ticking.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposting keeps scrolling until stopAutoScroll, and mInterval is read again at each
            // tick, so setInterval takes effect from the next page turn.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public SyAutoScrollViewPager(Context context) {
        super(context);
    }

    public SyAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        // Removing first stops repeated starts from stacking several tasks, which would turn pages
        // faster.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mHandler.removeCallbacks(mScrollTask);
    }
}
