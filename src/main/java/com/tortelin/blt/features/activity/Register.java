/*
 * Shows the login layout and sets up no views or listeners.
 */
package com.tortelin.blt.features.activity;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;

public class Register extends BaseActivity {
	
	@Override
	protected int getViewId() {
		return R.layout.activity_login;
	}
	
	@Override
	protected void initEvent() {
	
	}
}
