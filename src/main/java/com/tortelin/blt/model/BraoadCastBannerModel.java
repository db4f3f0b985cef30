/*
 * Plain holder for three strings, ImageUrl, LinkUrl and Title, each null until its setter is
 * called; the getters return the stored reference unchanged.
 */
package com.tortelin.blt.model;

public class BraoadCastBannerModel {

    private String ImageUrl;
    private String LinkUrl;
    private String Title;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
