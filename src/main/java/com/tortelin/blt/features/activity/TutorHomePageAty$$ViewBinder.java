/*
 * Wires TutorHomePageAty's tutor header, follow controls, tab strip and pager fields to views in
 * source, and clears them on unbind. bind runs eleven lookups, each finding a required view by id,
 * casting it to the field's type and assigning it, then returns an InnerUnbinder holding the
 * target. That unbinder's unbind nulls the same eleven fields and drops the target, so a second
 * unbind throws.
 */
package com.tortelin.blt.features.activity;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tortelin.blt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TutorHomePageAty$$ViewBinder<T extends TutorHomePageAty> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Any id absent from source makes findRequiredView throw with the quoted field name.
        // castView fails the same way if the view's class does not fit the field; for example,
        // R.id.item_hot_live_img must resolve to a CircleImageView.
        view = finder.findRequiredView(source, R.id.item_hot_live_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.item_hot_live_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.item_hot_live_info, "field 'mTvLabels'");
        target.mTvLabels = finder.castView(view, R.id.item_hot_live_info, "field 'mTvLabels'");
        view = finder.findRequiredView(source, R.id.item_hot_live_fans, "field 'mTvFans'");
        target.mTvFans = finder.castView(view, R.id.item_hot_live_fans, "field 'mTvFans'");
        view = finder.findRequiredView(source, R.id.item_hot_live_img, "field 'mImg'");
        target.mImg = finder.castView(view, R.id.item_hot_live_img, "field 'mImg'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.root, "field 'mLLDetail'");
        target.mLLDetail = finder.castView(view, R.id.root, "field 'mLLDetail'");
        view = finder.findRequiredView(source, R.id.imageView12, "field 'mImgFollowed'");
        target.mImgFollowed = finder.castView(view, R.id.imageView12, "field 'mImgFollowed'");
        view = finder.findRequiredView(source, R.id.ll_follow, "field 'mLLFollow'");
        target.mLLFollow = finder.castView(view, R.id.ll_follow, "field 'mLLFollow'");
        view = finder.findRequiredView(source, R.id.imageView6, "field 'mImgAddFollow'");
        target.mImgAddFollow = finder.castView(view, R.id.imageView6, "field 'mImgAddFollow'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
        target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
        view = finder.findRequiredView(source, R.id.vp_body, "field 'mVpBody'");
        target.mVpBody = finder.castView(view, R.id.vp_body, "field 'mVpBody'");
        return unbinder;
    }

    /**
     * Overridable factory, used once per bind to build the unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TutorHomePageAty> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so this guard rejects repeat calls.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must list exactly the fields that bind assigns; a field added in one place but not the
         * other keeps a view reference after unbind.
         */
        protected void unbind(T target) {
            target.mTvName = null;
            target.mTvLabels = null;
            target.mTvFans = null;
            target.mImg = null;
            target.mTabLayout = null;
            target.mLLDetail = null;
            target.mImgFollowed = null;
            target.mLLFollow = null;
            target.mImgAddFollow = null;
            target.mTvFollow = null;
            target.mVpBody = null;
        }
    }
}
