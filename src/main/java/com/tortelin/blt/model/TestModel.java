/*
 * Extends BaseModel and adds one public field preset to a fixed Chinese sample title.
 */
package com.tortelin.blt.model;

import com.tortelin.blt.base.BaseModel;

public class TestModel extends BaseModel{
    public String title = "百灵通测试，国足获取世界杯";
}
