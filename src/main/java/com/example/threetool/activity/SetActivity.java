/*
 * Settings page with two rows that open the user agreement page and the privacy policy page.
 */
package com.example.threetool.activity;

import android.os.Bundle;

import com.cyrivex.charmflowstool.R;

import base.BaseActivity;

/**
 * 设置页：查看用户协议和隐私政策
 */
public class SetActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // The click listeners need the views from R.layout.activity_set, so they are attached
        // after the setContentView call above.
        findViewById(R.id.set_user).setOnClickListener(view -> openPage(UserActivity.class));
        findViewById(R.id.set_privacy).setOnClickListener(view -> openPage(PrivacyActivity.class));
    }
}
