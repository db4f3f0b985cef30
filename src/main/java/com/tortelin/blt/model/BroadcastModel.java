/*
 * Holds one page of results: four int counters, TotalPages, PageIndex, TotalRecods and PageRecods,
 * plus a list of DataBean rows, each an all-string record. The counters read 0 and Data reads null
 * until their setters run, so code reading a fresh or partly filled instance must handle a null
 * list. getData returns the stored list itself, so changes made through it show up in this object.
 */
package com.tortelin.blt.model;

import java.util.List;

public class BroadcastModel {

    private int TotalPages;
    private int PageIndex;
    private int TotalRecods;
    private int PageRecods;
    /**
     * May be null; setData stores the given list by reference.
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
     * One row of the page; every field, including BroadcastTime, is a String, so any ordering or
     * parsing of times is left to the caller.
     */
    public static class DataBean {

        private String AdvisorId;
        private String UserName;
        private String ImageUrl;
        private String Labels;
        private String Broadcast;
        private String BroadcastTime;

        public String getAdvisorId() {
            return AdvisorId;
        }

        public void setAdvisorId(String AdvisorId) {
            this.AdvisorId = AdvisorId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getLabels() {
            return Labels;
        }

        public void setLabels(String Labels) {
            this.Labels = Labels;
        }

        public String getBroadcast() {
            return Broadcast;
        }

        public void setBroadcast(String Broadcast) {
            this.Broadcast = Broadcast;
        }

        public String getBroadcastTime() {
            return BroadcastTime;
        }

        public void setBroadcastTime(String BroadcastTime) {
            this.BroadcastTime = BroadcastTime;
        }
    }
}
