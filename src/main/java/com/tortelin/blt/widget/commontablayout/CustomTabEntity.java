/*
 * Supplies the title text for one tab of CommonTabLayout.
 */
package com.tortelin.blt.widget.commontablayout;

public interface CustomTabEntity {
    String getTabTitle();
}
