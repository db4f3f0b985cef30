/*
 * Feeds banner pages to a ViewPager. Each page is an ImagePageFragment built from one
 * ColumnpicModel's image URL, link URL and title, and the page count follows the current list.
 */
package com.tortelin.blt.features.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tortelin.blt.model.ColumnpicModel;
import com.tortelin.blt.widget.banner.ImagePageFragment;

import java.util.List;

/**
 * banner图片
 */

public class ImagePagerAdapter extends FragmentPagerAdapter {
    private List<ColumnpicModel> mList;

    public ImagePagerAdapter(FragmentManager fm, List<ColumnpicModel> list) {
        super(fm);
        mList = list;
    }

    /**
     * Swapping the list and notifying updates the page count. FragmentPagerAdapter reuses
     * fragments it has already created, so positions it has already made keep their earlier
     * content.
     */
    public void setData(List<ColumnpicModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ColumnpicModel model = mList.get(position);
        return ImagePageFragment.newInstance(model.getImageUrl(), model.getLinkUrl(), model.getTitle());
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }
}
