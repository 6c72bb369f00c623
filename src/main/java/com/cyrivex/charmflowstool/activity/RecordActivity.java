package com.cyrivex.charmflowstool.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.flow.Record;
import util.DateUtils;
import app.util.FlowUtils;

import com.cyrivex.charmflowstool.databinding.ActivityRecordBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import r4.f_2;

import ui.adapter.RecordAdapter;

import base.BaseActivity;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> implements RecordAdapter.Callback {

    public RecordAdapter adapter;
    public Thread thread;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.recordSw.F(this::onRefresh);
        binding.recordRe.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter(this);
        binding.recordRe.setAdapter(adapter);
        restartLoading();
    }

    private void onRefresh(f_2 refreshLayout) {
        restartLoading();
    }

    public void restartLoading(){
        if(thread != null){
            thread.interrupt();
        }

        binding.recordSw.p();
        thread = new Thread(this::loadRecords);
        thread.start();
    }

    private void loadRecords() {
        List<Date> dataBetween = DateUtils.getDatesBetween(DateUtils.getMonthStart(), DateUtils.getMonthEnd());
        Collections.reverse(dataBetween);
        List<Record> records = new ArrayList<>();
        for(Date d : dataBetween){
            long a = FlowUtils.getFlowBetween(DateUtils.toMillis(d), DateUtils.toMillis(DateUtils.endOfMonth(d)), false);
            long b = FlowUtils.getFlowBetween(DateUtils.toMillis(d), DateUtils.toMillis(DateUtils.endOfMonth(d)), true);
            Record r = new Record(DateUtils.format(d, "MM-dd"), FlowUtils.formatFlow(a), FlowUtils.formatFlow(b));
            records.add(r);
        }
        runOnUiThread(() -> showRecords(records));
    }

    private void showRecords(List<Record> records) {
        adapter.setRecords(records);
        binding.recordSw.w(true);
    }

    @Override
    public void onItemClick(Record record, int position) {

    }
}
