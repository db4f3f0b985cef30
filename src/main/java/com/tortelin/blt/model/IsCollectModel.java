/*
 * Response wrapper: a ReturnCode string, a Msg string, and a nested DataBean that holds one
 * boolean flag.
 */
package com.tortelin.blt.model;

public class IsCollectModel {

    private String ReturnCode;
    private String Msg;
    /**
     * Null until set, so reading the flag through getData needs a null check first.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private boolean IsCollection;

        /**
         * The getter name puts the is prefix before the field name IsCollection; the flag defaults
         * to false.
         */
        public boolean isIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(boolean IsCollection) {
            this.IsCollection = IsCollection;
        }
    }
}
