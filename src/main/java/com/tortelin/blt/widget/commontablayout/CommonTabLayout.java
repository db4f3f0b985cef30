/*
 * Lays out one equal-width, centred TextView per tab entity and tracks the selected index in
 * mCurrentTab. updateTabs recolours every tab and, when a fragment list was given, shows the
 * matching fragment and hides the rest in one transaction. Tapping another tab goes through
 * setCurrentTab, and tapping the selected tab calls onTabReselect.
 */
package com.tortelin.blt.widget.commontablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortelin.blt.R;

import java.util.ArrayList;

/**
 * 横向排列的标签栏：每个标签一个标题，选中的标签换颜色；
 * 可带一组 Fragment，只显示选中标签对应的那个
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Starts at 0, so the first tab is shown as selected after setTabData even without a
     * setCurrentTab call.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private FragmentManager mFragmentManager;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(tabEntitys.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally, so four tabs each take a quarter.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the new views for the index already held in mCurrentTab.
        updateTabs();
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentManager fragmentManager,
                           int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fragmentManager;
        mFragments = fragments;
        // Fragment i pairs with tab i; each fragment is added only once, and switching tabs only
        // shows and hides them, so each keeps its state.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(containerViewId, fragment);
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but then
        // the transaction may not be restored.
        transaction.commitAllowingStateLoss();
        // Called after the add is committed, so the show and hide transaction queued in updateTabs
        // acts on fragments that are already added.
        setTabData(tabEntitys);
    }

    /**
     * 选中第 position 个标签（有 Fragment 时切换到它的 Fragment）；选中的标签变了时通知 onTabSelect
     */
    public void setCurrentTab(int position) {
        // Compared before assigning: calling with the current index still refreshes the views but
        // does not notify the listener.
        boolean changed = position != mCurrentTab;
        mCurrentTab = position;
        updateTabs();
        if (changed && mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            boolean selected = i == mCurrentTab;
            // Every child must be a TextView, so no other views may be added to this layout.
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.text_item_gray));
            tab.setSelected(selected);
        }
        if (mFragments != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == mCurrentTab) {
                    transaction.show(mFragments.get(i));
                } else {
                    transaction.hide(mFragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
