/*
 * Draws one dot per page of an attached ViewPager, centred in the view, with the selected page's
 * dot filled white. setViewPager registers this view as the pager's page-change listener and as an
 * observer of its current adapter. Page selection then updates mCurrentPage and redraws, and
 * adapter changes re-measure. Scroll events are only passed on to the optional listener from
 * setOnPageChangeListener. The dot count is read from the adapter at every measure and draw.
 */
package com.tortelin.blt.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 圆点指示器：ViewPager 每页一个圆点，当前页的圆点为白色实心，其余为半透明
 */
public class SyCirclePageIndicator extends View implements PageIndicator {
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    /**
     * Dot radius, 3 dp in pixels; each dot is 2 radii wide with a 2-radius gap, so dot centres sit
     * 4 radii apart.
     */
    private final float mRadius;
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SyCirclePageIndicator(Context context) {
        this(context, null);
    }

    public SyCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        // Alpha 0x88 makes the other dots roughly half-opaque white.
        mPaintPage.setColor(0x88FFFFFF);
        mPaintCurrent.setColor(Color.WHITE);
    }

    /**
     * 0 when no pager or adapter is attached, so onMeasure gives a minimal size and onDraw draws
     * nothing.
     */
    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With 3 pages at radius 6 px, the width is 3*12 + 2*12 = 60 px plus padding; +1 makes up
        // for the int truncation, and Math.max keeps the gap term at 0 when there are no pages.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * 2 * mRadius) + 1;
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius) + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = 4 * mRadius;
        // The same dots-plus-gaps width that onMeasure uses, without padding.
        float total = count * 2 * mRadius + (count - 1) * 2 * mRadius;
        // Starts after the left padding plus half the spare space, then moves one radius to the
        // first centre; for example, width 100, no padding and total 60 give 20 + 6 = 26.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrentPage ? mPaintCurrent : mPaintPage);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Detaching from the previous pager stops it from changing this view's page.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        // Only the adapter present now is observed, so set the pager's adapter before calling
        // setViewPager.
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }
        // Syncs with the pager's current page before the first draw.
        mCurrentPage = mViewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        // setViewPager must run first, because setCurrentItem uses mViewPager and has no null
        // check.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        mViewPager.setCurrentItem(item);
        // Set here as well as in onPageSelected, so the dot is right even when the pager fires no
        // selection event.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // requestLayout is needed because a new page count changes the measured width; invalidate
        // alone would only redraw.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
