/*
 * Application subclass that, in onCreate, publishes the application Context and the AppService
 * instance through static fields and getters, then runs the icon and name setup through
 * LibraryInit. The heavier setup in initLibraries is kept separate and must run after onCreate,
 * because it reads the static context. MainActivity calls it only once the privacy agreement has
 * been accepted.
 */
package com.cyrivex.charmflowstool;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import app.flow.FlowStore;

import app.util.FlowUtils;
import app.util.PrefsHelper;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import library.LibraryInit;

import base.AppService;

/**
 * 项目入口
 */
public class App extends Application {
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static AppService service;
    public static boolean debugMode = true;

    /**
     * Ranking type passed to every startRefresh call in IndexActivity.
     */
    public static int rankType = 2;

    /**
     * 初始化自动适配
     */
    public static void initAutoSize() {
        AutoSizeConfig.getInstance()
                .getUnitsManager()
                .setSupportDP(true) // 支持DP
                .setSupportSubunits(Subunits.MM); // 支持毫米
    }

    /**
     * Retrieves the active AppService instance.
     *
     * @return the current AppService instance
     */
    public static AppService getService() {
        return service;
    }

    /**
     * 获取上下文
     *
     * @return Context实例
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 初始化配置
     */
    public static void initLibraries() {
        initAutoSize(); //配置屏幕适配 自动适配屏幕
        PrefsHelper.getPrefs(context);
        FlowUtils.initFlow(context);
        // Flow state must be loaded before the next line reads FlowStore.FlowPrefs.flowOrUnl from
        // it.
        FlowStore.loadFlowState();
        FlowUtils.setFlowMode(FlowStore.FlowPrefs.flowOrUnl);
        LibraryInit.initConfig(App.getContext());
    }

    /**
     * 项目启动
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        service = AppService.getInstance();
        LibraryInit.initWithIcon(getContext(), R.mipmap.ic_launcher, R.string.app_name);
    }
}
