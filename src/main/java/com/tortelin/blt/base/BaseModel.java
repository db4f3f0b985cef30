/*
 * Plain holder for the outer layer of each API response, three strings with getters and setters;
 * because Data stays a string, whoever uses the payload must parse it into a concrete model.
 */
package com.tortelin.blt.base;

/**
 * 接口返回的外层：ReturnCode、Msg，Data 为加密后的 json 字符串
 */
public class BaseModel {

    private String ReturnCode;
    private String Msg;
    private String Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }
}
