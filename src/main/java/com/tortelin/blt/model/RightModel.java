/*
 * Response holder: a ReturnCode string and a nested DataBean whose single boolean, read through
 * isIsAllow, defaults to false.
 */
package com.tortelin.blt.model;

public class RightModel {

    private String ReturnCode;
    /**
     * Null until set, so reading IsAllow through it needs a null check first.
     */
    private DataBean Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        private boolean IsAllow;

        public boolean isIsAllow() {
            return IsAllow;
        }

        public void setIsAllow(boolean IsAllow) {
            this.IsAllow = IsAllow;
        }
    }
}
