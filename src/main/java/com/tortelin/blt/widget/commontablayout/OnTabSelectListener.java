/*
 * CommonTabLayout calls onTabSelect when the selected index changes, and onTabReselect when the
 * selected tab is tapped again.
 */
package com.tortelin.blt.widget.commontablayout;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
