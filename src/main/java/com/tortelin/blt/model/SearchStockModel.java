/*
 * Holds one stock search result as plain mutable fields with getters and setters and no checks.
 * StockDetailModel carries the same four fields.
 */
package com.tortelin.blt.model;

public class SearchStockModel {

    private String Name;
    private String FullCode;
    private String ShortCode;
    /**
     * Defaults to false, so a flag that was never set reads the same as an explicit false.
     */
    private boolean IsConcern;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getFullCode() {
        return FullCode;
    }

    public void setFullCode(String FullCode) {
        this.FullCode = FullCode;
    }

    public String getShortCode() {
        return ShortCode;
    }

    public void setShortCode(String ShortCode) {
        this.ShortCode = ShortCode;
    }

    public boolean isIsConcern() {
        return IsConcern;
    }

    public void setIsConcern(boolean IsConcern) {
        this.IsConcern = IsConcern;
    }
}
