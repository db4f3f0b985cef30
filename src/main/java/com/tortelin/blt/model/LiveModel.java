/*
 * Paged wrapper like the others, with four int counters that default to 0. Its list of DataBean
 * rows is null until setData runs, and getData returns it by reference.
 */
package com.tortelin.blt.model;

import java.util.List;

public class LiveModel {

    private int TotalPages;
    private int PageIndex;
    private int TotalRecods;
    private int PageRecods;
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
     * Each row carries only two strings, Content and PublishTime; any ordering or parsing of
     * PublishTime is left to the caller.
     */
    public static class DataBean {

        private String Content;
        private String PublishTime;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }
    }
}
