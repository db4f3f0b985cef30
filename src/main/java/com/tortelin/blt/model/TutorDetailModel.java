/*
 * Holds one tutor's profile as plain mutable fields with getters and setters and no checks. Its
 * Id, ImageUrl, UserName, Labels and IsConcern fields match TutorModel.DataBean, so a list entry's
 * data is a subset of this one. Fans is a String rather than a number, so it is stored exactly as
 * given and must be parsed before any arithmetic.
 */
package com.tortelin.blt.model;

public class TutorDetailModel {

    /**
     * ImageUrl : 头像
     * UserName : 老师姓名
     * Labels : 老师标签
     * IsConcern : 是否关注
     * Fans : 关注数量
     * IsBroadcast : 是否在直播室
     */

    private String Id;
    private String ImageUrl;
    private String UserName;
    private String Labels;
    private boolean IsConcern;
    private String Fans;
    private boolean IsBroadcast;
    /**
     * BroadcastId is separate from IsBroadcast and nothing here keeps the two consistent, so a
     * true flag may come with a null id.
     */
    private String BroadcastId;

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

    public String getLabels() {
        return Labels;
    }

    public void setLabels(String Labels) {
        this.Labels = Labels;
    }

    public boolean isIsConcern() {
        return IsConcern;
    }

    public void setIsConcern(boolean IsConcern) {
        this.IsConcern = IsConcern;
    }

    public String getFans() {
        return Fans;
    }

    public void setFans(String Fans) {
        this.Fans = Fans;
    }

    public boolean isIsBroadcast() {
        return IsBroadcast;
    }

    public void setIsBroadcast(boolean IsBroadcast) {
        this.IsBroadcast = IsBroadcast;
    }

    public String getBroadcastId() {
        return BroadcastId;
    }

    public void setBroadcastId(String BroadcastId) {
        this.BroadcastId = BroadcastId;
    }
}
