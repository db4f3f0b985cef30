/*
 * Wires StockDetailAty's view fields to the views of its inflated layout, and later clears them.
 * bind looks up each required id in source through the Finder, casts the view to the field's
 * declared type and assigns it. It then returns an InnerUnbinder that holds the target. Calling
 * unbind on that object nulls every bound field and drops the target, so bind must run before the
 * fields are read and unbind may run only once per bind.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;
import com.tortelin.blt.widget.commontablayout.CommonTabLayout;

public class StockDetailAty$$ViewBinder<T extends StockDetailAty> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup; if a lookup throws, the exception leaves bind
        // and this object is never returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field in that error. castView then checks the view against the field type, so
        // a layout whose view has a different class fails here rather than at first use.
        view = finder.findRequiredView(source, R.id.view_01, "field 'mLLQuote'");
        target.mLLQuote = finder.castView(view, R.id.view_01, "field 'mLLQuote'");
        view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'mLLConcern'");
        target.mLLConcern = finder.castView(view, R.id.relativeLayout2, "field 'mLLConcern'");
        view = finder.findRequiredView(source, R.id.view_02, "field 'mLLCharts'");
        target.mLLCharts = finder.castView(view, R.id.view_02, "field 'mLLCharts'");
        view = finder.findRequiredView(source, R.id.stock_detail_tv_open, "field 'mTvOpen'");
        target.mTvOpen = finder.castView(view, R.id.stock_detail_tv_open, "field 'mTvOpen'");
        view = finder.findRequiredView(source, R.id.stock_detail_tv_close, "field 'mTvClose'");
        target.mTvClose = finder.castView(view, R.id.stock_detail_tv_close, "field 'mTvClose'");
        view = finder.findRequiredView(source, R.id.stock_detail_tv_high, "field 'mTvHigh'");
        target.mTvHigh = finder.castView(view, R.id.stock_detail_tv_high, "field 'mTvHigh'");
        view = finder.findRequiredView(source, R.id.stock_detail_tv_low, "field 'mTvLow'");
        target.mTvLow = finder.castView(view, R.id.stock_detail_tv_low, "field 'mTvLow'");
        view = finder.findRequiredView(source, R.id.stock_detail_tv_code, "field 'mTvCode'");
        target.mTvCode = finder.castView(view, R.id.stock_detail_tv_code, "field 'mTvCode'");
        view = finder.findRequiredView(source, R.id.textView9, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.textView9, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.textView10, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.textView10, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.textView12, "field 'mTvNums'");
        target.mTvNums = finder.castView(view, R.id.textView12, "field 'mTvNums'");
        view = finder.findRequiredView(source, R.id.common_tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.common_tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.imageView11, "field 'mImgFlag'");
        target.mImgFlag = finder.castView(view, R.id.imageView11, "field 'mImgFlag'");
        view = finder.findRequiredView(source, R.id.imageView6, "field 'mImgIsConcern'");
        target.mImgIsConcern = finder.castView(view, R.id.imageView6, "field 'mImgIsConcern'");
        view = finder.findRequiredView(source, R.id.tv_is_concern, "field 'mTvConcern'");
        target.mTvConcern = finder.castView(view, R.id.tv_is_concern, "field 'mTvConcern'");
        view = finder.findRequiredView(source, R.id.common_view_title, "field 'mRLTitle'");
        target.mRLTitle = finder.castView(view, R.id.common_view_title, "field 'mRLTitle'");
        view = finder.findRequiredView(source, R.id.tablayout_bottom, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tablayout_bottom, "field 'mTabLayout'");
        // All seventeen fields are assigned by this point; the caller must keep this unbinder to
        // release them later.
        return unbinder;
    }

    /**
     * Protected factory so a subclass of this binder can return its own InnerUnbinder subclass;
     * bind calls it once per binding.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target until unbind, and the target field doubles as the "still bound" flag.
     */
    protected static class InnerUnbinder<T extends StockDetailAty> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws, so each unbinder clears its bindings
            // exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared after the fields are nulled, so this object no longer references the
            // activity.
            target = null;
        }

        /**
         * Nulls the same seventeen fields that bind assigned. A newly bound field needs a line in
         * both places, or its view stays referenced after unbind.
         */
        protected void unbind(T target) {
            target.mLLQuote = null;
            target.mLLConcern = null;
            target.mLLCharts = null;
            target.mTvOpen = null;
            target.mTvClose = null;
            target.mTvHigh = null;
            target.mTvLow = null;
            target.mTvCode = null;
            target.mTvPrice = null;
            target.mTvTime = null;
            target.mTvNums = null;
            target.mTvTitle = null;
            target.mImgFlag = null;
            target.mImgIsConcern = null;
            target.mTvConcern = null;
            target.mRLTitle = null;
            target.mTabLayout = null;
        }
    }
}
