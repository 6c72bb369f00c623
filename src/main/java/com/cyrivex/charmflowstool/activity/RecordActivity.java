/*
 * Lists per-day mobile and Wi-Fi traffic for the days from the month's start to today, in a
 * pull-to-refresh list. initView wires the refresh layout and adapter, then calls restartLoading.
 * restartLoading runs loadRecords on a new background thread, which queries FlowUtils once per
 * day. loadRecords posts the finished list to showRecords on the UI thread, which fills the
 * adapter and ends the refresh animation. The initial load and each pull both go through
 * restartLoading, which interrupts the previous worker before starting a new one.
 */
package com.cyrivex.charmflowstool.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.flow.Record;
import app.util.DateUtils;
import app.util.FlowUtils;

import com.cyrivex.charmflowstool.databinding.ActivityRecordBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ui.adapter.RecordAdapter;

import base.BaseActivity;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> implements RecordAdapter.Callback {

    public RecordAdapter adapter;
    /**
     * Holds the latest loader thread so the next load can interrupt it; it is only assigned from
     * initView and the refresh callback.
     */
    public Thread thread;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.recordSw.setOnRefreshListener(this::onRefresh);
        binding.recordRe.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this);
        binding.recordRe.setAdapter(adapter);
        // Starts the first load at once, so the list fills without a user pull.
        restartLoading();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        restartLoading();
    }

    public void restartLoading(){
        if(thread != null){
            thread.interrupt();
        }

        // Plays the refreshing animation without firing the refresh listener, so a load started
        // from onRefresh does not start another.
        binding.recordSw.autoRefreshAnimationOnly();
        thread = new Thread(this::loadRecords);
        thread.start();
    }

    private void loadRecords() {
        List<Date> dates = DateUtils.getDatesBetween(DateUtils.getMonthStart(), DateUtils.getToday());
        // Flips the order from getDatesBetween before the per-day queries, so the adapter shows
        // the dates in reverse.
        Collections.reverse(dates);
        List<Record> records = new ArrayList<>();
        for(Date d : dates){
            // Each day's window runs from that day's millis to 86,400,000 ms later
            // (24*60*60*1000L, kept long by the L). A false flag gives the value stored as mobile,
            // and true on the next line gives wifi.
            long mobile = FlowUtils.getFlowBetween(DateUtils.toMillis(d), DateUtils.toMillis(d) + 24 * 60 * 60 * 1000L, false);
            long wifi = FlowUtils.getFlowBetween(DateUtils.toMillis(d), DateUtils.toMillis(d) + 24 * 60 * 60 * 1000L, true);
            Record r = new Record(DateUtils.format(d, "MM-dd"), FlowUtils.formatBytes(mobile), FlowUtils.formatBytes(wifi));
            records.add(r);
        }
        // The adapter and refresh layout belong to the UI thread, so the finished list is posted
        // there.
        runOnUiThread(() -> showRecords(records));
    }

    private void showRecords(List<Record> records) {
        adapter.setRecords(records);
        // Stops the animation started in restartLoading and marks the refresh as successful.
        binding.recordSw.finishRefresh(true);
    }

    @Override
    public void onRecordClick(Record record, int position) {

    }
}
