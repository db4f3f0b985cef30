/*
 * Wraps one page of DataBean rows with four int counters. As in the other paged models here, the
 * counters start at 0 and Data at null until set. getData returns the stored list, not a copy, so
 * edits to it change this object.
 */
package com.tortelin.blt.model;

import java.util.List;

public class ConcernStockModel {

    private int TotalPages;
    private int PageIndex;
    private int TotalRecods;
    private int PageRecods;
    /**
     * Null until setData runs.
     */
    private List<DataBean> Data;

    public int getTotalPages() {
        return TotalPages;
    }

    public void setTotalPages(int TotalPages) {
        this.TotalPages = TotalPages;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getTotalRecods() {
        return TotalRecods;
    }

    public void setTotalRecods(int TotalRecods) {
        this.TotalRecods = TotalRecods;
    }

    public int getPageRecods() {
        return PageRecods;
    }

    public void setPageRecods(int PageRecods) {
        this.PageRecods = PageRecods;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Each row pairs three string fields, Name, FullCode and ShortCode, with two double values.
     */
    public static class DataBean {

        private String Name;
        private String FullCode;
        private String ShortCode;
        /**
         * A double holds binary fractions, so a value such as 0.1 is stored approximately;
         * displaying it needs explicit rounding.
         */
        private double CurrentPrice;
        /**
         * Reads 0.0 until set, which cannot be told apart from an explicit 0.0.
         */
        private double Increase;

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

        public double getCurrentPrice() {
            return CurrentPrice;
        }

        public void setCurrentPrice(double CurrentPrice) {
            this.CurrentPrice = CurrentPrice;
        }

        public double getIncrease() {
            return Increase;
        }

        public void setIncrease(double Increase) {
            this.Increase = Increase;
        }
    }
}
