/*
 * Paged wrapper of DataBean rows with four int counters that read 0 until set; getData returns the
 * stored list, which stays null until setData is called. Only the nested DataBean implements
 * Serializable. A single row can therefore go into an Intent or Bundle extra, while the outer
 * NewsModel, which does not implement it, cannot be written by Java serialization.
 */
package com.tortelin.blt.model;

import java.io.Serializable;
import java.util.List;

public class NewsModel {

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
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * renaming fields makes earlier serialized rows unreadable.
     */
    public static class DataBean implements Serializable {

        private String Id;
        /**
         * Id and NewsId are separate strings; nothing here links one to the other.
         */
        private String NewsId;
        private String Title;
        private String SubTitle;
        private String ImageUrl;
        private String HtmlUrl;
        private String ReleaseTime;
        /**
         * The only numeric field in a row; it reads 0 when never set.
         */
        private int ReadingNum;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getNewsId() {
            return NewsId;
        }

        public void setNewsId(String NewsId) {
            this.NewsId = NewsId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getHtmlUrl() {
            return HtmlUrl;
        }

        public void setHtmlUrl(String HtmlUrl) {
            this.HtmlUrl = HtmlUrl;
        }

        public String getReleaseTime() {
            return ReleaseTime;
        }

        public void setReleaseTime(String ReleaseTime) {
            this.ReleaseTime = ReleaseTime;
        }

        public int getReadingNum() {
            return ReadingNum;
        }

        public void setReadingNum(int ReadingNum) {
            this.ReadingNum = ReadingNum;
        }
    }
}
