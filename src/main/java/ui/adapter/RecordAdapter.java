/*
 * Shows a flat list of Record entries, one row per record with its title, subtitle and detail, and
 * reports row taps to a Callback with the record and its position. The list starts empty, and
 * setRecords swaps it wholesale and rebinds every row.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrivex.charmflowstool.databinding.UiRecordItemBinding;

import app.flow.Record;

import java.util.ArrayList;
import java.util.List;

import base.BaseBindingAdapter;
import viewbinding.ActivityBinding;

public class RecordAdapter extends BaseBindingAdapter<RecordAdapter.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns 0 before setRecords is called.
     */
    public List<Record> records = new ArrayList<>();
    public final Callback callback;

    public RecordAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private void onRecordClick(Record record, int position, View view) {
        this.callback.onRecordClick(record, position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Record record = records.get(position);
        holder.binding.rT1.setText(record.getTitle());
        holder.binding.rT2.setText(record.getSubtitle());
        holder.binding.rT3.setText(record.getDetail());
        // The position is captured at bind time, so the callback index refers to the list as it
        // was when the row was bound.
        holder.binding.getRoot().setOnClickListener((view) -> onRecordClick(record, position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(UiRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class ViewHolder extends BaseBindingAdapter.BindingHolder {
        public UiRecordItemBinding binding;

        public ViewHolder(ActivityBinding root) {
            super(root);
            binding = (UiRecordItemBinding) root;
        }
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes to it show up when rows are
     * next bound.
     */
    public void setRecords(List<Record> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public interface Callback {
        void onRecordClick(Record stats, int index);
    }
}
