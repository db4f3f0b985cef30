/*
 * Plain record of four strings, Id, ImageUrl, UserName and Fans, each null until set.
 */
package com.tortelin.blt.model;

public class HotTutorModel {

    private String Id;
    private String ImageUrl;
    private String UserName;
    /**
     * Fans is held as text, so any numeric use needs parsing first.
     */
    private String Fans;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getFans() {
        return Fans;
    }

    public void setFans(String Fans) {
        this.Fans = Fans;
    }
}
