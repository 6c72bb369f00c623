/*
 * Home screen that shows a data-usage header and a per-app usage ranking in one RecyclerView
 * driven by IndexAdapter. buildList computes the header synchronously from FlowUtils and
 * FlowStore.FlowPrefs. startRefresh computes the ranking on a background thread and posts it back
 * through loadRecords and showRecords. Swipe-to-refresh, the today/all toggle and returning to the
 * screen all re-run these two steps, and the refreshOnReturn flag lets pages opened from here skip
 * one automatic refresh on the way back. Adapter callbacks open the record, speed-test and
 * flow-settings pages and switch the chart style.
 */
package com.cyrivex.charmflowstool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.flow.FlowStore;
import app.flow.UsageState;
import app.util.DateUtils;
import app.util.FlowUtils;
import app.util.PermissionHelper;
import app.util.UsageAccess;

import com.example.threetool.activity.SetActivity;
import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.broadcast.BatteryReceiver;
import com.cyrivex.charmflowstool.broadcast.WarnService;
import com.cyrivex.charmflowstool.databinding.ActivityIndexBinding;
import com.cyrivex.charmflowstool.databinding.UiAppDialogBinding;
import com.cyrivex.charmflowstool.widget.PkStatisticsView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ui.adapter.IndexAdapter;

import base.BaseActivity;
import base.Constants;
import base.InputDialog;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity<ActivityIndexBinding> implements IndexAdapter.Listener, BatteryReceiver.Marker, BatteryReceiver.BatteryListener {
    /**
     * Only the most recently started refresh thread is kept here; loadRecords compares against it
     * to drop results from older threads.
     */
    public Thread refreshThread;          // 后台刷新线程
    public IndexAdapter adapter;          // 列表适配器
    public InputDialog<UiAppDialogBinding> dialog; // 权限引导弹窗
    public String networkState = "连接无线网络";   // 当前网络状态文本
    /**
     * Set true by a swipe refresh and cleared when startRefresh finds no usage access.
     */
    public boolean loading = false;        // 是否正在加载
    /**
     * Navigation handlers clear this so the next onRestart skips its refresh once and then sets it
     * back to true.
     */
    public boolean refreshOnReturn = true;     // 为true时回到页面会刷新

    /**
     * 打开首选项设置
     *
     * @param view 当前View
     */
    private void openSettings(View view) {
        refreshOnReturn = false;
        startActivity(new Intent(this, SetActivity.class));
    }

    /**
     * 前往Android 设置里允许【选中应用】访问【使用情况】
     *
     * @param view 当前View
     */
    private void openUsageSettings(View view) {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * 下滑刷新
     *
     * @param layout 刷新布局
     */
    private void onSwipeRefresh(RefreshLayout layout) {
        // The header is rebuilt synchronously before the ranking refresh starts on its own thread.
        loading = true;
        buildList();
        startRefresh(App.rankType, false);
    }

    /**
     * 启动提醒服务并打开流量设置
     *
     * @param view 点击事件
     */
    private void onPkFlowClick(View view) {
        startWarnService();
        openPageForResult(SettingsFlowActivity.class, 18);
    }

    /**
     * 启动提醒服务并打开流量设置
     *
     * @param view 当前View
     */
    private void onFlowSettingsClick(View view) {
        startWarnService();
        openPageForResult(SettingsFlowActivity.class, 18);
    }

    /**
     * 执行流量排行榜
     *
     * @param ranking 排行数据
     * @param today   是否为今日
     */
    private void showRecords(List ranking, boolean today) {
        // Creates and attaches the adapter if buildList has not already done so; otherwise
        // replaces its items with the new ranking.
        if (adapter == null) {
            adapter = new IndexAdapter(this, this);
            binding.indexRe.setAdapter(adapter);
            binding.indexRe.setLayoutManager(new LinearLayoutManager(this));
        } else {
            adapter.setItems(ranking);
        }

        adapter.setToday(today);
        // Ends the pull-to-refresh animation started in startRefresh.
        binding.indexSw.finishRefresh(true);
    }

    /**
     * 构建流量排行榜
     *
     * @param rankType 排行类型
     * @param todayOnly   是否为今日
     */
    private void loadRecords(int rankType, boolean todayOnly) {
        List ranking =
                IndexAdapter.buildRanking(FlowUtils.getUsageList(), rankType, todayOnly);

        // loadRecords runs on refreshThread, so the view update is posted to the UI thread; a
        // thread replaced by a later refresh shows nothing.
        Thread self = Thread.currentThread();
        runOnUiThread(() -> {
            if (self == refreshThread) showRecords(ranking, todayOnly);
        });
    }

    /**
     * 显示流量使用权限弹窗
     */
    public final void showUsagePermissionDialog() {
        // Builds the usage-access dialog and keeps it in dialog; its confirm action opens the
        // system usage access settings through openUsageSettings.
        dialog = PermissionHelper.buildPermissionDialog(
                this,
                "软件需要<font color=\"#51E5C7\">【使用情况权限】</font>来提供软件流量使用情况服务，您确认授予该权限吗。",
                this::openUsageSettings
        );
    }

    /**
     * 获取剩余流量值
     *
     * @param usedQuota 已使用值
     */
    public final long getRemainingQuota(long usedQuota) {
        // With flowOrUnl set, the unlSpeedQuota budget applies, otherwise flowQuota. A negative
        // quota returns -1, and usage above the quota is clamped to 0: quota 1000 with 1200 used
        // gives 0, and with 400 used gives 600.
        if (FlowStore.FlowPrefs.flowOrUnl) {
            if (FlowStore.FlowPrefs.unlSpeedQuota < 0) {
                return -1;
            }

            long remaining = FlowStore.FlowPrefs.unlSpeedQuota - usedQuota;
            return remaining > 0 ? remaining : 0;
        }

        if (FlowStore.FlowPrefs.flowQuota < 0) {
            return -1;
        }

        long remaining = FlowStore.FlowPrefs.flowQuota - usedQuota;
        return remaining > 0 ? remaining : 0;
    }

    /**
     * 格式化百分比
     *
     * @param usedQuota 已使用值
     */
    public final String formatPercent(long usedQuota) {
        // Same quota choice as getRemainingQuota, and a negative quota yields "-.-". The ratio is
        // capped at 100 and formatted with one decimal: 512 of 1024 gives "50.0%", and 2048 of
        // 1024 gives "100.0%".
        if (FlowStore.FlowPrefs.flowOrUnl) {
            if (FlowStore.FlowPrefs.unlSpeedQuota < 0) {
                return "-.-";
            }

            DecimalFormat formatter = new DecimalFormat("###.0");
            float percent = (float) usedQuota / FlowStore.FlowPrefs.unlSpeedQuota * 100;
            if (percent >= 100) {
                percent = 100;
            }
            return formatter.format(percent) + "%";
        }

        if (FlowStore.FlowPrefs.flowQuota < 0) {
            return "-.-";
        }

        DecimalFormat formatter = new DecimalFormat("###.0");
        float percent = (float) usedQuota / FlowStore.FlowPrefs.flowQuota * 100;
        if (percent >= 100) {
            percent = 100;
        }
        return formatter.format(percent) + "%";
    }

    /**
     * 预留方法，暂无操作
     */
    public final void setupPlaceholder() {
    }

    /**
     * 按月统计流量
     */
    public final LinkedHashMap<String, Long> getMonthlyCounts() {
        // One entry per month returned by DateUtils.monthRange for the current month start, each
        // holding the flow between that month's start and the next month's start. The
        // LinkedHashMap keeps that order, and keys look like "3月".
        Date currentMonth = DateUtils.startOfMonth(System.currentTimeMillis());
        List<Date> months = DateUtils.monthRange(currentMonth);
        LinkedHashMap<String, Long> monthlyCounts = new LinkedHashMap<>();

        for (Date month : months) {
            Date nextMonth = DateUtils.nextMonth(month);
            long count = FlowUtils.getFlowBetween(
                    DateUtils.toMillis(month),
                    DateUtils.toMillis(nextMonth),
                    false
            );

            monthlyCounts.put(
                    DateUtils.format(month, "M") + "月",
                    count
            );
        }

        return monthlyCounts;
    }

    /**
     * 开始刷新页面
     *
     * @param rankType 排行类型
     * @param todayOnly   是否只刷新今日数量
     */
    public final void startRefresh(final int rankType, final boolean todayOnly) {
        // Usage access is checked and stored in FlowStore.FlowPrefs on every refresh; without it
        // the pull-to-refresh is ended, loading is cleared and no thread starts.
        FlowStore.FlowPrefs.usageAccess = UsageAccess.hasUsageAccess(context);
        if (!FlowStore.FlowPrefs.usageAccess) {
            binding.indexSw.finishRefresh(true);
            loading = false;
            return;
        }

        // A still-running older refresh is interrupted and replaced; its result, if any, is then
        // ignored by loadRecords because refreshThread no longer points at it.
        if (refreshThread != null && refreshThread.isAlive()) {
            showMessage("内容刷新， 线程暂停");
            refreshThread.interrupt();
        }

        binding.indexSw.autoRefreshAnimationOnly();
        refreshThread = new Thread(() -> loadRecords(rankType, todayOnly));
        refreshThread.start();
    }

    /**
     * 构建页面
     */
    public final void buildList() {
        UsageState state = new UsageState();
        UsageState.FlowStats headerData = new UsageState.FlowStats();
        // networkState can be set from BatteryReceiver.getCurrentSsid in onPermissionRequest; a
        // null there falls back to the default label.
        if (networkState == null) {
            networkState = "连接无线网络";
        }

        headerData.setNetworkLabel(networkState);
        // The same used total feeds the used value, the monthly used value, the percentage and the
        // remaining amount, so all four agree.
        long usedTotal = FlowUtils.getUsedQuota(FlowStore.FlowPrefs.flowOrUnl);
        headerData.setUsedFlow(usedTotal);

        headerData.setMonthWifiFlow(FlowUtils.getMonthFlow(true));
        headerData.setTodayFlow(FlowUtils.getTodayFlow(false));
        headerData.setMonthUsedFlow(usedTotal);
        headerData.setUsedPercent(formatPercent(usedTotal));
        headerData.setRemainingFlow(getRemainingQuota(usedTotal));
        // With flowOrUnl set, unlSpeedQuota serves as both warning and total quota; otherwise the
        // separate flowWarningQuota and flowQuota are used.
        headerData.setWarningQuota(FlowStore.FlowPrefs.flowOrUnl ? FlowStore.FlowPrefs.unlSpeedQuota : FlowStore.FlowPrefs.flowWarningQuota);
        headerData.setTotalQuota(FlowStore.FlowPrefs.flowOrUnl ? FlowStore.FlowPrefs.unlSpeedQuota : FlowStore.FlowPrefs.flowQuota);
        headerData.setMonthlyFlow(getMonthlyCounts());

        state.setStats(headerData);
        // The app list starts empty; the ranking is filled in later by the background refresh.
        state.setApps(new ArrayList<>());

        // Creates the adapter with this state on the first call; later calls only swap the header
        // and leave the ranking items in place.
        if (adapter == null) {
            adapter = new IndexAdapter(this, state, this);
            binding.indexRe.setAdapter(adapter);
            binding.indexRe.setLayoutManager(new LinearLayoutManager(this));
        } else {
            adapter.setHeader(headerData);
        }
    }

    /**
     * 提醒服务未运行时启动它
     */
    public void startWarnService() {
        // Matches the service by its fully qualified class name so that a running WarnService is
        // not started again.
        if (UsageAccess.isServiceRunning(context, "com.cyrivex.charmflowstool.broadcast.WarnService")) return;
        startService(new Intent(this, WarnService.class));
    }

    @Override
    public void onRecordClick(UsageState.AppUsage record, UsageState state) {
        // Clears refreshOnReturn so that coming back from the opened page does not reload the
        // list.
        refreshOnReturn = false;
        openPage(RecordActivity.class);
    }

    @Override
    public void onNetTestClick(UsageState.AppUsage record, UsageState state) {
        refreshOnReturn = false;
        openPage(NetSpeedActivity.class);
    }

    @Override
    public void onPermissionRequest(UsageState.AppUsage record, UsageState state) {
        refreshOnReturn = false;
        // On success the current SSID is read and the header rebuilt so the network label shows
        // it; on failure the message is shown as an error.
        PermissionHelper.requestLocationPermission(this, new PermissionHelper.LocationCallback() {
            @Override
            public void onSuccess() {
                networkState = BatteryReceiver.getCurrentSsid(IndexActivity.this);
                buildList();
            }

            @Override
            public void onError(String message) {
                showError(message);
            }
        });
    }

    @Override
    public void onChartClick(IndexAdapter.TopViewHolder holder, UsageState.AppUsage record, UsageState state) {
        // Switches the chart between polyline and histogram style. The icon and label then name
        // the style the next tap switches to: leaving polyline mode shows "折线图".
        boolean isPolyline = holder.binding.topItemPkStatistics1.isPolyline();
        holder.binding.topItemPkStatistics1.setPolyline(!isPolyline);

        if (isPolyline) {
            holder.binding.topItemImage1.setImageResource(R.mipmap.ic_index_count);
            holder.binding.topItemText9.setText("折线图");
            return;
        }

        holder.binding.topItemImage1.setImageResource(R.mipmap.ic_index_count1);
        holder.binding.topItemText9.setText("直方图");
    }

    @Override
    public String onChartItemClick(PkStatisticsView view, PkStatisticsView.PkItem item, UsageState state) {
        // Tooltip text for a tapped chart item, with its byte value formatted by
        // FlowUtils.formatBytes.
        return "共使用" + FlowUtils.formatBytes(item.getValue());
    }

    @Override
    public void onItemClick(UsageState.AppUsage record, UsageState state, int selectedCount, boolean limitReached) {
    }

    @Override
    public void onPkFlowRequest(UsageState.AppUsage record, UsageState state) {
        refreshOnReturn = false;
        // When notifications are already enabled, the warn service starts and flow settings open
        // with request code 18 right away. Otherwise the check is given onPkFlowClick, which does
        // the same work when invoked.
        if (PermissionHelper.checkNotificationEnabled(this, view -> onPkFlowClick(view))) {
            startWarnService();
            openPageForResult(SettingsFlowActivity.class, 18);
        }
    }

    @Override
    public void onFlowRequest(UsageState.AppUsage record, UsageState state) {
        refreshOnReturn = false;
        if (PermissionHelper.checkNotificationEnabled(this, view -> onFlowSettingsClick(view))) {
            startWarnService();
            openPageForResult(SettingsFlowActivity.class, 18);
        }
    }

    @Override
    public void onToggleRank(UsageState.AppUsage record, UsageState state, boolean todayOnly) {
        showMessage("是否今日：" + todayOnly);
        startRefresh(App.rankType, todayOnly);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * 初始化流量查看
     */
    public final void init() {
        binding.indexPk.setOnBreakClick((view) -> openSettings(view));
        showUsagePermissionDialog();
        // buildList runs first so the adapter exists with its header before the background ranking
        // arrives in showRecords.
        buildList();
        startRefresh(App.rankType, false);
        binding.indexSw.setOnRefreshListener(this::onSwipeRefresh);
        startService(new Intent(this, WarnService.class));
        setupPlaceholder();
        Log.i(Constants.TAG, "init: ");
    }

    @Override
    public boolean onBatteryChanged(Context activity, Intent intent, float level) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // A refresh happens on return unless a navigation handler cleared the flag; in that case
        // the flag is only re-armed.
        if (refreshOnReturn) {
            buildList();
            startRefresh(App.rankType, false);
            return;
        }

        refreshOnReturn = true;
    }

    /**
     * 从流量设置页返回后触发
     *
     * @param requestCode 请求代码
     * @param resultCode  结果代码
     * @param data        Intent实例
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 18, the one used for the flow settings page, together with result code
        // 19 rebuilds the header.
        if (requestCode == 18 && resultCode == 19) {
            buildList();
        }
    }
}
