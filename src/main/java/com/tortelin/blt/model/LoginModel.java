/*
 * Five-string record, Id, LoginName, Token, UserName and Pwd, each null until its setter runs.
 * Nothing is validated or transformed: setters store and getters return the given strings as they
 * are.
 */
package com.tortelin.blt.model;

public class LoginModel {

    private String Id;
    private String LoginName;
    private String Token;
    private String UserName;
    private String Pwd;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String LoginName) {
        this.LoginName = LoginName;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String Pwd) {
        this.Pwd = Pwd;
    }
}
