/*
 * Edits the user name. The current name comes from the user_name intent extra; saving posts an
 * Event with ACTION and the trimmed text, then closes the screen. A plain EventBus post reaches
 * only subscribers registered at that moment.
 */
package com.tortelin.blt.features.activity;

import android.view.View;
import android.widget.EditText;

import com.tortelin.blt.R;
import com.tortelin.blt.base.BaseActivity;
import com.tortelin.blt.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户名：保存时把新名字交给 MyAccountAty（Event 51），由它提交
 */
public class EditUserNameAty extends BaseActivity {
    public static final int ACTION = 51;

    private EditText mEditName;

    @Override
    protected int getViewId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    protected void initEvent() {
        showTitle(R.string.scr_edit_user_name_title);
        mEditName = findViewById(R.id.edit_name_input);
        mEditName.setText(getIntent().getStringExtra("user_name"));

        findViewById(R.id.edit_name_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so input like "  abc " is sent as "abc"; an empty name is
                // posted as it is.
                EventBus.getDefault().post(new Event(ACTION, mEditName.getText().toString().trim()));
                finish();
            }
        });
    }
}
