/*
 * Carries one page of DataBean rows and four int counters, with the same defaults as the other
 * paged models: 0 for the counters and null for Data until set. getData returns the stored list
 * itself rather than a copy.
 */
package com.tortelin.blt.model;

import java.util.List;

public class FollowModel {

    private int TotalPages;
    private int PageIndex;
    private int TotalRecods;
    private int PageRecods;
    /**
     * Null until setData runs, so callers must check it before iterating.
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
     * Each row is five strings. The name and picture fields here are AdvisorName and Picture,
     * where BroadcastModel rows use UserName and ImageUrl alongside the same AdvisorId, Labels and
     * Broadcast fields.
     */
    public static class DataBean {

        private String AdvisorId;
        private String AdvisorName;
        private String Picture;
        private String Labels;
        private String Broadcast;

        public String getAdvisorId() {
            return AdvisorId;
        }

        public void setAdvisorId(String AdvisorId) {
            this.AdvisorId = AdvisorId;
        }

        public String getAdvisorName() {
            return AdvisorName;
        }

        public void setAdvisorName(String AdvisorName) {
            this.AdvisorName = AdvisorName;
        }

        public String getPicture() {
            return Picture;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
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
    }
}
