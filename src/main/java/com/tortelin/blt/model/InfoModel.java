/*
 * Four-string record, UserName, Picture, BirthDay and Sex, that implements Serializable so it can
 * travel as a Bundle or Intent extra.
 */
package com.tortelin.blt.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; changing the fields
 * breaks reading of earlier serialized forms.
 */
public class InfoModel implements Serializable {

    private String UserName;
    private String Picture;
    /**
     * A plain String with no date parsing applied.
     */
    private String BirthDay;
    private String Sex;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }
}
