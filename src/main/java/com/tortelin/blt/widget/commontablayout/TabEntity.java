/*
 * Holds a tab title for CommonTabLayout, which getTabTitle returns unchanged.
 */
package com.tortelin.blt.widget.commontablayout;

public class TabEntity implements CustomTabEntity {
    private String title;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
