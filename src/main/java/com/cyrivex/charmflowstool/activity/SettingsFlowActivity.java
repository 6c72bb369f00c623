/*
 * A settings screen for two data-plan modes, a capped plan ("flow") and a speed-limited plan
 * ("unl"), sharing one layout whose tab switches between two panels. loadSettings fills both
 * panels from FlowStore.FlowPrefs, and then bindListeners attaches the tabs, input dialogs,
 * day-wheel pickers and switches. Each edit only records a value into this activity's fields,
 * which start at -2 for "not entered here". Only the bottom confirm button writes anything out: if
 * usage access is granted, it clears the fields of the mode not selected, passes all fields to
 * FlowStore.saveFlowState and sets result code 19.
 */
package com.cyrivex.charmflowstool.activity;

import app.flow.FlowStore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import base.BaseActivity;
import base.InputDialog;
import app.util.FlowUtils;
import app.util.PermissionHelper;
import app.util.UsageAccess;
import wheel.WheelAdapter;
import item.WheelItem;

import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.broadcast.WarnService;
import com.cyrivex.charmflowstool.databinding.ActivitySettingsFlowBinding;
import com.cyrivex.charmflowstool.databinding.UiAppDialogBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置流量控制表页。
 * 以流量套餐和不限速套餐为两种不同模式，动态更换视图与设置数据，
 * 两种模式的设置页共用一个界面。
 */
public class SettingsFlowActivity extends BaseActivity<ActivitySettingsFlowBinding> {

    /**
     * Built in initDays over dayItems. Both day pickers reuse this one adapter, so initDays must
     * run before either picker opens.
     */
    public WheelAdapter<DayItem> wheelAdapter;
    public List<DayItem> dayItems;
    /**
     * Holds whichever input or picker dialog was opened last. Each click handler replaces it with
     * a new anonymous InputDialog before showing it.
     */
    public InputDialog<UiAppDialogBinding> dialog;
    /**
     * Set only by setMode. onSetupClick uses it to decide which mode's fields to clear before
     * saving.
     */
    public boolean unlSelected = false;
    /**
     * Starts from the stored flow quota and is overwritten only when the flow-mode total is
     * edited. showWarningDialog uses it as the upper bound, so a warning is checked against the
     * newest total even before saving.
     */
    public long totalQuota = FlowStore.FlowPrefs.flowQuota;
    /**
     * 1 after the unl tab is clicked, 2 after the flow tab is clicked. It stays -2 if no tab is
     * clicked, because loadSettings calls setMode but not setPlanType.
     */
    public int planType = -2;
    /**
     * These and the flow fields below stay -2 until the matching dialog or switch changes them, so
     * saveFlowState receives -2 for everything untouched on this visit.
     */
    public long flowQuota = -2L;
    public long flowWarningQuota = -2L;
    public long flowUsedQuota = -2L;
    public long flowUsedQuotaDate = -2L;
    public long flowStartDay = -2L;
    /**
     * The two switch-backed flow fields use 1 for checked and 2 for unchecked, or -2 if the switch
     * was never toggled.
     */
    public int flowAutoRenew = -2;
    public int flowSwitch = -2;
    /**
     * Unl-mode counterparts, filled only from the unl panel's dialogs, picker and switch.
     * onSetupClick resets them to -2 when the flow tab is selected.
     */
    public long unlQuota = -2L;
    public long unlUsedQuota = -2L;
    public long unlUsedQuotaDate = -2L;
    public long unlStartDay = -2L;
    public int unlSwitch = -2;
    // ==================== 滚轮相关 ====================

    /**
     * 用于滚轮显示的日期对象，实现了 WheelItem 接口
     */
    public static class DayItem implements WheelItem {
        /**
         * Text shown on the wheel and also the key findDay matches against the row text, e.g.
         * "7号". day is the numeric reset day stored by setStartDay.
         */
        public String label;   // 显示文本
        public int day;        // 实际日期值

        public DayItem(String label, int day) {
            this.label = label;
            this.day = day;
        }

        /**
         * Leaves label null and day 0. findDay skips such items because it calls label.equals on
         * the search text, not on the item's label.
         */
        public DayItem() {
        }

        @Override
        public String getLabel() {
            return label;
        }
    }

    /**
     * 初始化 1~28 天的日期，用于流量重置日滚轮
     */
    public final void initDays() {
        // A fresh list is made on each call. Index i holds day i + 1, e.g. index 0 is "1号" and
        // index 27 is "28号", which the pickers rely on when they convert between day and wheel
        // index.
        dayItems = new ArrayList<>();
        for (int i = 1; i <= 28; i++) {
            dayItems.add(new DayItem(i + "号", i));
        }
        // The adapter reads dayItems on every call rather than copying it, so it always reflects
        // the list this method just built.
        wheelAdapter = new WheelAdapter<DayItem>() {
            @Override
            public int getCount() {
                return dayItems.size();
            }

            @Override
            public DayItem getItem(int index) {
                return dayItems.get(index);
            }
        };
    }

    // ==================== 模式更新方法 ====================

    public final void setSwitchMode(boolean isUnl, boolean isChecked) {
        // The same 1/2 encoding as setFlowAutoRenew. Only the field of the requested mode changes.
        int state = isChecked ? 1 : 2;
        if (isUnl) {
            unlSwitch = state;
        } else {
            flowSwitch = state;
        }
    }


    public final void setPlanType(boolean isUnl) {
        // Called together with setMode only by the tab click handlers.
        planType = isUnl ? 1 : 2;
    }

    public final void setStartDay(boolean isUnl, int day) {
        if (isUnl) {
            unlStartDay = day;
        } else {
            flowStartDay = day;
        }
    }

    public final void saveTotalQuota(boolean isUnl, float gb) {
        // A conversion that yields 0 bytes is stored as -2, the same as "not entered". The quota
        // then counts as unset rather than as zero.
        long bytes = FlowUtils.gbToBytes(gb);
        bytes = bytes == 0 ? -2L : bytes;
        if (isUnl) {
            unlQuota = bytes;
        } else {
            flowQuota = bytes;
            // Only the flow total refreshes totalQuota. The unl quota has no effect on the warning
            // bound.
            totalQuota = flowQuota;
        }
    }

    public final void setFlowAutoRenew(boolean isOpenAutoRenewing) {
        flowAutoRenew = isOpenAutoRenewing ? 1 : 2;
    }

    public final void saveUsedQuota(boolean isUnl, float gb) {
        long bytes = FlowUtils.gbToBytes(gb);
        // The calibration time is taken now, in milliseconds; 0 is kept as a calibration to zero.
        if (isUnl) {
            unlUsedQuota = bytes;
            unlUsedQuotaDate = System.currentTimeMillis();
        } else {
            flowUsedQuota = bytes;
            flowUsedQuotaDate = System.currentTimeMillis();
        }
    }

    public final void saveWarningQuota(float gb) {
        // A zero result again becomes -2. The bound check against totalQuota happens in
        // showWarningDialog before this is called.
        long bytes = FlowUtils.gbToBytes(gb);
        bytes = bytes == 0 ? -2L : bytes;
        flowWarningQuota = bytes;
    }

    // ==================== 工具函数 ====================

    /**
     * 解析输入框中的 GB 值，出错时显示 toast 并返回 -1
     */
    public final float parseGb(String text) {
        try {
            // Accepts any text Float.parseFloat takes, including negatives and exponents.
            return Float.parseFloat(text);
        } catch (Exception e) {
            showToast("请输入有效值");
            // -1 is the error sentinel. Callers compare against it and return with the dialog
            // still open, so the user can retry.
            return -1f;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void setMode(boolean isUnl) {
        // This changes only the visible tab and remembered mode. planType is set separately by
        // setPlanType.
        unlSelected = isUnl;
        // Swaps the selected styling between the flow tab (settingsText2) and the unl tab
        // (settingsText3), and shows settingsRoot1 for flow or settingsRoot2 for unl.
        if (isUnl) {
            mBinding.settingsText2.setTextColor(Color.parseColor("#222222"));
            mBinding.settingsText2.setBackground(getDrawable(R.drawable.shape_settings_top1));
            mBinding.settingsText3.setTextColor(Color.parseColor("#52A4F5"));
            mBinding.settingsText3.setBackground(getDrawable(R.drawable.shape_settings_top));
            mBinding.settingsRoot1.setVisibility(View.GONE);
            mBinding.settingsRoot2.setVisibility(View.VISIBLE);
        } else {
            mBinding.settingsText3.setTextColor(Color.parseColor("#222222"));
            mBinding.settingsText3.setBackground(getDrawable(R.drawable.shape_settings_top1));
            mBinding.settingsText2.setTextColor(Color.parseColor("#52A4F5"));
            mBinding.settingsText2.setBackground(getDrawable(R.drawable.shape_settings_top));
            mBinding.settingsRoot2.setVisibility(View.GONE);
            mBinding.settingsRoot1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据标签查找对应的 DayItem，找不到则返回默认 1号
     */
    public final DayItem findDay(String label) {
        // Compares the whole label, so "15号" matches day 15. Text such as "未设置" or an empty string
        // matches nothing.
        for (DayItem item : dayItems) {
            if (label.equals(item.label)) return item;
        }
        // The fallback is a new object, not the list entry, but it carries day 1, so the picker
        // still lands on index 0.
        return new DayItem("1号", 1);
    }

    // ==================== 初始化与点击事件 ====================

    /**
     * 加载当前设置并更新 UI
     */
    public final void loadSettings() {
        // Only the tab and unlSelected come from the stored mode. The edit fields stay at -2, so
        // loading alone records no change.
        setMode(FlowStore.FlowPrefs.flowOrUnl);
        // 流量部分
        mBinding.settingsText4.setText(FlowStore.FlowPrefs.flowQuota > 0 ? FlowUtils.formatBytes(FlowStore.FlowPrefs.flowQuota) : "未设置");
        mBinding.settingsText5.setText(FlowUtils.formatBytes(FlowUtils.getUsedQuota(false)));
        mBinding.settingsText6.setText(FlowStore.FlowPrefs.flowWarningQuota > 0 ? FlowUtils.formatBytes(FlowStore.FlowPrefs.flowWarningQuota) : "未设置");
        // Stored days of 1 or below all show as "1号", so findDay later resolves them to day 1.
        mBinding.settingsText7.setText(FlowStore.FlowPrefs.flowStartDate > 1 ? FlowStore.FlowPrefs.flowStartDate + "号" : "1号");
        // setChecked runs here before bindListeners attaches the change listeners. Loading
        // therefore does not set flowAutoRenew or flowSwitch. Reordering initView would record the
        // loaded switch states as edits.
        mBinding.settingsSw1.setChecked(FlowStore.FlowPrefs.flowMonthIsNull);
        mBinding.settingsSw2.setChecked(FlowStore.FlowPrefs.flowMonthRenew);
        // 不限速部分
        mBinding.settingsText8.setText(FlowStore.FlowPrefs.unlSpeedQuota > 0 ? FlowUtils.formatBytes(FlowStore.FlowPrefs.unlSpeedQuota) : "未设置");
        mBinding.settingsText9.setText(FlowUtils.formatBytes(FlowUtils.getUsedQuota(true)));
        mBinding.settingsText10.setText(FlowStore.FlowPrefs.unlStartDate > 1 ? FlowStore.FlowPrefs.unlStartDate + "号" : "1号");
        mBinding.settingsSw3.setChecked(FlowStore.FlowPrefs.unlMonthRenew);
    }

    @SuppressLint("SetTextI18n")
    public final void bindListeners() {
        // Each row (settingsLinN) opens the dialog or toggles the switch of the value it displays.
        // settingsText1 is the confirm button that saves.
        mBinding.settingsPk.setOnBreakClick(this::onBackClick);
        mBinding.settingsText2.setOnClickListener(this::onFlowTabClick);
        mBinding.settingsText3.setOnClickListener(this::onUnlTabClick);
        mBinding.settingsLin2.setOnClickListener(this::onFlowQuotaClick);
        mBinding.settingsLin3.setOnClickListener(this::showFlowUsedDialog);
        mBinding.settingsLin4.setOnClickListener(this::showWarningDialog);
        mBinding.settingsLin8.setOnClickListener(this::showUnlQuotaDialog);
        mBinding.settingsLin9.setOnClickListener(this::showUnlUsedDialog);
        mBinding.settingsLin5.setOnClickListener(this::showFlowDayPicker);
        mBinding.settingsLin10.setOnClickListener(this::showUnlDayPicker);
        mBinding.settingsSw1.setOnCheckedChangeListener(this::onAutoRenewChanged);
        mBinding.settingsLin6.setOnClickListener(this::onAutoRenewRowClick);
        mBinding.settingsSw2.setOnCheckedChangeListener(this::onFlowSwitchChanged);
        mBinding.settingsLin7.setOnClickListener(this::onFlowSwitchRowClick);
        mBinding.settingsSw3.setOnCheckedChangeListener(this::onUnlSwitchChanged);
        mBinding.settingsLin11.setOnClickListener(this::onUnlSwitchRowClick);
        mBinding.settingsText1.setOnClickListener(this::onSetupClick);
    }

    /**
     * 返回按钮，退出设置。
     */
    private void onBackClick(View view) {
        finish();
    }

    private void onFlowTabClick(View view) {
        // The tab changes both the visible panel and the planType that will be saved.
        setMode(false);
        setPlanType(false);
    }

    private void onUnlTabClick(View view) {
        setMode(true);
        setPlanType(true);
    }

    // ==================== 对话框 ====================

    /**
     * 流量套餐 - 总流量
     */
    private void onFlowQuotaClick(View v) {
        // Every click builds a new dialog, so the prefilled text always reflects the row's current
        // text, including edits made earlier on this screen.
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1Title.setText("设置流量总额度");
                binding.dialogR1Edit.setHint("请输入流量额度（单位GB）");
                // Prefill is the row text with "GB" removed, e.g. "5GB" becomes "5". "未设置" becomes
                // an empty field.
                String current = SettingsFlowActivity.this.mBinding.settingsText4.getText().toString().replace("GB", "");
                current = current.equals("未设置") ? "" : current;
                binding.dialogR1Edit.setText(current);
                binding.dialogR1Ok.setOnClickListener(v -> onConfirm(binding, v));
                binding.dialogR1Cancel.setOnClickListener(this::onCancel);
            }

            private void onConfirm(UiAppDialogBinding binding, View v) {
                String input = binding.dialogR1Edit.getText().toString();
                // An empty field is rejected here so parseGb is not called and its toast does not
                // show.
                if (input.equals("")) {
                    SettingsFlowActivity.this.showToast("请输入值");
                    return;
                }
                float gb = parseGb(input);
                if (gb == -1f) return;
                saveTotalQuota(false, gb);
                // The row shows the raw input plus "GB", e.g. "2.5" becomes "2.5GB", not a
                // reformatted byte count. The next dialog's prefill strips it back to "2.5".
                SettingsFlowActivity.this.mBinding.settingsText4.setText(input + "GB");
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 流量套餐 - 已用流量
     */
    private void showFlowUsedDialog(View v) {
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1Title.setText("校准已用流量");
                binding.dialogR1Edit.setHint("请输入已用流量（单位GB）");
                // Same prefill rule as the total dialog, applied to the flow used-amount row.
                String current = SettingsFlowActivity.this.mBinding.settingsText5.getText().toString().replace("GB", "");
                current = current.equals("未设置") ? "" : current;
                binding.dialogR1Edit.setText(current);
                binding.dialogR1Ok.setOnClickListener(v -> onConfirm(binding, v));
                binding.dialogR1Cancel.setOnClickListener(this::onCancel);
            }

            private void onConfirm(UiAppDialogBinding binding, View v) {
                String input = binding.dialogR1Edit.getText().toString();
                if (input.equals("")) {
                    SettingsFlowActivity.this.showToast("请输入值");
                    return;
                }
                float gb = parseGb(input);
                if (gb == -1f) return;
                // Also stamps flowUsedQuotaDate with the current time. An entry of 0 is kept as a
                // real calibration instead of -2.
                saveUsedQuota(false, gb);
                SettingsFlowActivity.this.mBinding.settingsText5.setText(input + "GB");
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 流量套餐-预警设置
     */
    private void showWarningDialog(View v) {
        // Both the row text and totalQuota must show a total first. A total saved as -2, e.g. an
        // entry that converted to 0 bytes, fails the totalQuota check even though the row shows
        // "0GB".
        if (mBinding.settingsText4.getText().toString().equals("未设置") || totalQuota <= 0) {
            showToast("请先设置总额度");
            return;
        }
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1Title.setText("设置预警额度");
                binding.dialogR1Edit.setHint("请输入预警额度（单位GB）");
                String current = SettingsFlowActivity.this.mBinding.settingsText6.getText().toString().replace("GB", "");
                current = current.equals("未设置") ? "" : current;
                binding.dialogR1Edit.setText(current);
                binding.dialogR1Ok.setOnClickListener(v -> onConfirm(binding, v));
                binding.dialogR1Cancel.setOnClickListener(this::onCancel);
            }

            private void onConfirm(UiAppDialogBinding binding, View v) {
                String input = binding.dialogR1Edit.getText().toString();
                if (input.equals("")) {
                    SettingsFlowActivity.this.showToast("请输入值");
                    return;
                }
                float gb = parseGb(input);
                if (gb == -1f) return;
                // 预警额度不能超过总额度
                if (FlowUtils.gbToBytes(gb) > totalQuota) {
                    SettingsFlowActivity.this.showToast("预警额度不能超过总额度");
                    return;
                }
                saveWarningQuota(gb);
                SettingsFlowActivity.this.mBinding.settingsText6.setText(input + "GB");
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 不限速套餐-限速额度
     */
    private void showUnlQuotaDialog(View v) {
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1Title.setText("设置限速额度");
                binding.dialogR1Edit.setHint("请输入限速额度（单位GB）");
                // Prefill for the unl quota, using the same "GB" and "未设置" handling as the flow
                // dialogs.
                String current = SettingsFlowActivity.this.mBinding.settingsText8.getText().toString().replace("GB", "");
                current = current.equals("未设置") ? "" : current;
                binding.dialogR1Edit.setText(current);
                binding.dialogR1Ok.setOnClickListener(v -> onConfirm(binding, v));
                binding.dialogR1Cancel.setOnClickListener(this::onCancel);
            }

            private void onConfirm(UiAppDialogBinding binding, View v) {
                String input = binding.dialogR1Edit.getText().toString();
                if (input.equals("")) {
                    SettingsFlowActivity.this.showToast("请输入值");
                    return;
                }
                float gb = parseGb(input);
                if (gb == -1f) return;
                // Writes unlQuota only. totalQuota and the flow warning bound are unaffected.
                saveTotalQuota(true, gb);
                SettingsFlowActivity.this.mBinding.settingsText8.setText(input + "GB");
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 不限速套餐-已用流量
     */
    private void showUnlUsedDialog(View v) {
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1Title.setText("校准已用流量");
                binding.dialogR1Edit.setHint("请输入已用流量（单位GB）");
                String current = SettingsFlowActivity.this.mBinding.settingsText9.getText().toString().replace("GB", "");
                current = current.equals("未设置") ? "" : current;
                binding.dialogR1Edit.setText(current);
                binding.dialogR1Ok.setOnClickListener(v -> onConfirm(binding, v));
                binding.dialogR1Cancel.setOnClickListener(this::onCancel);
            }

            private void onConfirm(UiAppDialogBinding binding, View v) {
                String input = binding.dialogR1Edit.getText().toString();
                if (input.equals("")) {
                    SettingsFlowActivity.this.showToast("请输入值");
                    return;
                }
                float gb = parseGb(input);
                if (gb == -1f) return;
                // Stamps unlUsedQuotaDate with the current time, the same way the flow calibration
                // does.
                saveUsedQuota(true, gb);
                SettingsFlowActivity.this.mBinding.settingsText9.setText(input + "GB");
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    // ==================== 滚轮点击 ====================

    /**
     * 流量重置日
     */
    private void showFlowDayPicker(View v) {
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            // The day currently chosen in this dialog. bind sets it from the row text, so it holds
            // a value before any wheel movement.
            public DayItem selected = null;

            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1.setVisibility(View.GONE);
                binding.dialogR2.setVisibility(View.VISIBLE);
                binding.dialogWheel.setAdapter(wheelAdapter);
                binding.dialogWheel.setOnItemSelectedListener(index -> onItemSelected(index));
                String current = SettingsFlowActivity.this.mBinding.settingsText7.getText().toString();
                // Starts from the day shown in the row, so confirming without scrolling keeps that
                // day.
                selected = findDay(current);
                // Day to index: "15号" gives day 15 and wheel index 14, matching the order initDays
                // built.
                binding.dialogWheel.setCurrentItem(selected.day - 1);
                binding.dialogWheel.setItemsVisibleCount(3);
                binding.dialogR2Ok.setOnClickListener(v -> onConfirm(v));
                binding.dialogR2Cancel.setOnClickListener(this::onCancel);
            }

            private void onItemSelected(int index) {
                // The wheel reports an index, which maps straight into dayItems because the
                // adapter serves the same list.
                selected = dayItems.get(index);
            }

            private void onConfirm(View v) {
                // Updates the row text first. The next picker opening reads that text back through
                // findDay.
                SettingsFlowActivity.this.mBinding.settingsText7.setText(selected == null ? "1号" : selected.label);
                setStartDay(false, selected.day);
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    /**
     * 不限速套餐-重置日
     */
    private void showUnlDayPicker(View v) {
        dialog = new InputDialog<UiAppDialogBinding>(this) {
            public DayItem selected = null;

            @Override
            public void bind(UiAppDialogBinding binding) {
                binding.dialogR1.setVisibility(View.GONE);
                binding.dialogR2.setVisibility(View.VISIBLE);
                binding.dialogWheel.setAdapter(wheelAdapter);
                binding.dialogWheel.setOnItemSelectedListener(index -> onItemSelected(index));
                // Same setup as the flow picker, but seeded from the unl reset-day row
                // (settingsText10).
                String current = SettingsFlowActivity.this.mBinding.settingsText10.getText().toString();
                selected = findDay(current);
                binding.dialogWheel.setCurrentItem(selected.day - 1);
                binding.dialogWheel.setItemsVisibleCount(3);
                binding.dialogR2Ok.setOnClickListener(v -> onConfirm(v));
                binding.dialogR2Cancel.setOnClickListener(this::onCancel);
            }

            private void onItemSelected(int index) {
                selected = dayItems.get(index);
            }

            private void onConfirm(View v) {
                SettingsFlowActivity.this.mBinding.settingsText10.setText(selected == null ? "1号" : selected.label);
                // Records the unl reset day. The flow reset day is untouched.
                setStartDay(true, selected.day);
                dismiss();
            }

            private void onCancel(View v) {
                dismiss();
            }
        };
        dialog.show();
    }

    // ==================== 开关监听 ====================

    private void onAutoRenewChanged(CompoundButton compoundButton, boolean b) {
        // Fired by both a direct tap on the switch and onAutoRenewRowClick, so both paths record
        // the same value.
        setFlowAutoRenew(b);
    }

    private void onAutoRenewRowClick(View view) {
        // Toggling through setChecked fires onAutoRenewChanged, so the row needs no separate save
        // call.
        mBinding.settingsSw1.setChecked(!mBinding.settingsSw1.isChecked());
    }

    private void onFlowSwitchChanged(CompoundButton compoundButton, boolean b) {
        setSwitchMode(false, b);
    }

    private void onFlowSwitchRowClick(View view) {
        // Same row-to-switch pattern. The change reaches flowSwitch through onFlowSwitchChanged.
        mBinding.settingsSw2.setChecked(!mBinding.settingsSw2.isChecked());
    }

    private void onUnlSwitchChanged(CompoundButton compoundButton, boolean b) {
        setSwitchMode(true, b);
    }

    private void onUnlSwitchRowClick(View view) {
        // Same pattern for the unl switch, which ends in setSwitchMode(true, ...).
        mBinding.settingsSw3.setChecked(!mBinding.settingsSw3.isChecked());
    }

    private void openUsageSettings(View v) {
        // Opens the system usage-access settings screen. It is passed to the permission dialog
        // shown when onSetupClick finds no access.
        Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivity(intent);
    }


    // ==================== 保存 ====================

    /** 点击底部确认按钮，保存所有数据 */
    private void onSetupClick(View view) {
        // The usage-access result is both stored in usageAccess and used for this branch. Without
        // access nothing is saved and the permission dialog opens.
        if (FlowStore.FlowPrefs.usageAccess = UsageAccess.hasUsageAccess(context)) {
            // When this check returns false, nothing is cleared or saved and no toast is shown
            // here.
            if (PermissionHelper.checkBatteryOptimization(this)) {
                // Only the selected mode's edits survive. The other mode's fields go back to -2
                // even if they were edited earlier on this visit.
                if (unlSelected) {
                    flowQuota = -2L;
                    flowWarningQuota = -2L;
                    flowUsedQuota = -2L;
                    flowUsedQuotaDate = -2L;
                    flowStartDay = -2L;
                    flowAutoRenew = -2;
                    flowSwitch = -2;
                } else {
                    unlQuota = -2L;
                    unlUsedQuota = -2L;
                    unlUsedQuotaDate = -2L;
                    unlStartDay = -2L;
                    unlSwitch = -2;
                }
                // Arguments are positional: planType, then three fixed -2 values, then seven flow
                // values and five unl values, in the order the fields are declared.
                FlowStore.saveFlowState(planType,
                        -2L,
                        -2L,
                        -2L,
                        flowQuota,
                        flowWarningQuota,
                        flowUsedQuota,
                        flowUsedQuotaDate,
                        flowStartDay,
                        flowAutoRenew,
                        flowSwitch,
                        unlQuota,
                        unlUsedQuota,
                        unlUsedQuotaDate,
                        unlStartDay,
                        unlSwitch);
                // Reads FlowPrefs.flowOrUnl after saveFlowState has returned.
                FlowUtils.setFlowMode(FlowStore.FlowPrefs.flowOrUnl);
                showToast("设置完成");
                WarnService.resetNotifiedFlags();
                // Result 19 is set only on this success path. Backing out with the back button or
                // the header leaves no result from this class.
                setResultCode(19);
            }
        } else {
            PermissionHelper.buildPermissionDialog(this,
                    "软件需要<font color=\"#51E5C7\">【使用情况权限】</font>来提供软件流量使用情况服务，您确认授予该权限吗。",
                    this::openUsageSettings
            ).show();
        }
    }


    // ==================== 生命周期 ====================

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the key-up of back is consumed and finishes the screen. Other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Activity初始化数据与视图。
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: loadSettings sets the switches before listeners exist, and initDays
        // prepares dayItems and wheelAdapter before any picker or findDay call can happen.
        loadSettings();
        initDays();
        bindListeners();
    }


}
