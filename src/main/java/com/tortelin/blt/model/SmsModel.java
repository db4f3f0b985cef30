/*
 * Holds a single string, Code, which is null until setCode runs.
 */
package com.tortelin.blt.model;

public class SmsModel {

    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}
