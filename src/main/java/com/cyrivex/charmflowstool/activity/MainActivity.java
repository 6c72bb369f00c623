/*
 * Launch screen that gates start-up on the privacy agreement. If AgreementChecker reports it
 * accepted, App.initLibraries runs and IndexActivity opens at once. Otherwise a PrivacyDialog is
 * shown, and both happen only after the user agrees.
 */
package com.cyrivex.charmflowstool.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.databinding.ActivityMainBinding;

import dialog.PrivacyDialog;

import agreement.AgreementChecker;

import base.BaseActivity;

/**
 * 引导
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    public String placeholder = "null";

    /**
     * 进入主页
     */
    public final void launchIndex() {
        // Finishing first removes this screen from the back stack, so pressing back on the home
        // screen does not return here.
        finish();
        startActivity(new Intent(MainActivity.this, IndexActivity.class));
    }

    /**
     * 打开主页面
     */
    public final void openIndex() {
        launchIndex();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        if (!AgreementChecker.isAgreed(this)) {
            new PrivacyDialog(this, agreed -> {
                if (agreed) {
                    App.initLibraries();
                    openIndex();
                }
            }).show();
            return;
        }

        App.initLibraries();
        openIndex();
    }
}
