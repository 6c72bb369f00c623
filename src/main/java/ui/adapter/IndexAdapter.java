/*
 * Drives a two-kind RecyclerView list: position 0 is a summary row bound from a FlowStats header,
 * and every later position is one ranked app-usage row from items. buildRanking is the static step
 * that turns installed packages into those rows. It reads per-uid byte counts for today or the
 * month, folds system apps into running totals, computes each app's share and sorts by bytes.
 * Every tap on either row kind goes to one Listener together with the shared UsageState. setHeader
 * and setItems call notifyDataSetChanged, while the mode setters do not.
 */
package ui.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cyrivex.charmflowstool.App;
import com.cyrivex.charmflowstool.R;
import com.cyrivex.charmflowstool.databinding.UiIndexContentItemBinding;
import com.cyrivex.charmflowstool.databinding.UiIndexTopItemBinding;
import com.cyrivex.charmflowstool.widget.PkStatisticsView;
import com.cyrivex.charmflowstool.widget.PkStatisticsView.PkItem;

import base.BaseBindingAdapter;
import viewbinding.ActivityBinding;
import app.flow.UsageState;
import app.flow.UsageState.AppUsage;
import app.flow.UsageState.FlowStats;
import app.util.FlowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexAdapter extends BaseBindingAdapter<BaseBindingAdapter.BindingHolder> {
    public final Context context;
    /**
     * Index 0 holds null once the first constructor or setItems has run, as the placeholder the
     * header row binds against, so app rows start at index 1.
     */
    public List<AppUsage> items;
    public FlowStats header;
    public PackageManager packageManager;
    public UsageState state;
    public Listener listener;
    /**
     * Both modes are read only while binding the header, to choose label text; todayMode is also
     * handed to the listener when it is toggled.
     */
    public boolean todayMode = false;
    public boolean barChartMode = false;

    public IndexAdapter(Context context, UsageState state, Listener listener) {
        this.context = context;
        this.state = state;
        this.listener = listener;
        // The placeholder goes into the list returned by getApps, so that list ends up one longer
        // than its app count.
        this.items = state.getApps();
        // position 0 is reserved for the header row
        this.items.add(0, null);
        this.header = state.getStats();
        this.packageManager = context.getPackageManager();
    }

    /**
     * Builds an empty state with a fresh FlowStats and an empty app list but leaves items unset;
     * setItems has to run before the list is laid out, because getItemCount reads items.size().
     */
    public IndexAdapter(Context context, Listener listener) {
        this.context = context;
        this.state = new UsageState();
        this.header = new FlowStats();
        this.state.setStats(header);
        this.state.setApps(new ArrayList<>());
        this.listener = listener;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Every header handler receives the stats captured at position 0, which is the null
     * placeholder, so the listener gets a null record.
     */
    private void onRecordClick(AppUsage stats, View view) {
        listener.onRecordClick(stats, this.state);
    }

    private void onNetTestClick(AppUsage stats, View view) {
        listener.onNetTestClick(stats, this.state);
    }

    private void onPermissionRequest(AppUsage stats, View view) {
        listener.onPermissionRequest(stats, this.state);
    }

    private void onPkFlowRequest(AppUsage stats, View view) {
        listener.onPkFlowRequest(stats, this.state);
    }

    private void onFlowRequest(AppUsage stats, View view) {
        listener.onFlowRequest(stats, this.state);
    }

    private void onChartClick(TopViewHolder holder, AppUsage stats, View view) {
        listener.onChartClick(holder, stats, this.state);
    }

    /**
     * The chart's item callback expects a String back; it returns whatever the listener gives for
     * the tapped PkItem, with the header's chart view passed as the source.
     */
    private String onChartItemClick(TopViewHolder holder, PkItem pk) {
        return listener.onChartItemClick(holder.binding.topItemPkStatistics1, pk, this.state);
    }

    private void onToggleRank(AppUsage stats, View view) {
        // The listener is given the mode after the toggle. Nothing is rebound here, so the caller
        // must refresh the list.
        todayMode = !todayMode;
        listener.onToggleRank(stats, this.state, todayMode);
    }

    /**
     * index is the adapter position, which counts the header row.
     */
    private void onItemClick(AppUsage stats, int index, View view) {
        // The system-row flag is passed as isTotal. buildRanking sets it only on the merged
        // system-apps row.
        listener.onItemClick(stats, this.state, index, stats.isSystemRow());
    }

    /**
     * type selects the metric: 2 ranks by received bytes, 3 by transmitted bytes and 4 by both;
     * any other value leaves every total at 0, so no app rows are produced. Percent is the app's
     * share of that metric summed over all packages. Example with type 4, an app at rx 30 and tx
     * 10, and totals rx 200 and tx 50: total is 40 and percent is 40 / 250 * 100 = 16. Null or
     * empty input returns an empty list.
     */
    public static List<AppUsage> buildRanking(List<PackageInfo> items, int type, boolean todayMode) {
        List<AppUsage> apps = new ArrayList<>();
        List<AppUsage> ranking = new ArrayList<>();
        PackageManager packageManager = App.getContext().getPackageManager();
        if (items != null && items.size() > 0) {
            // These totals include system apps, so the user-app percents in the ranking can add up
            // to less than 100.
            long rx_total = 0, tx_total = 0, tx_system = 0, rx_system = 0;
            for (PackageInfo item : items) {
                AppUsage stats = new AppUsage();
                long rx = 0, tx = 0;
                int uid = item.applicationInfo.uid;
                if (todayMode) {
                    tx = FlowUtils.getTodayUidBytes(uid, true);
                    rx = FlowUtils.getTodayUidBytes(uid, false);
                } else {
                    tx = FlowUtils.getMonthUidBytes(uid, true);
                    rx = FlowUtils.getMonthUidBytes(uid, false);
                }
                rx_total += rx;
                tx_total += tx;

                // System apps never enter apps; their bytes only feed rx_system and tx_system for
                // the merged row.
                if (FlowUtils.isSystemApp(item)) {
                    rx_system += rx;
                    tx_system += tx;
                } else {
                    stats.setPackageInfo(item);
                    stats.setRxBytes(rx);
                    stats.setTxBytes(tx);
                    apps.add(stats);
                }
            }

            for (AppUsage stats : apps) {
                long rxBytes = stats.getRxBytes();
                long txBytes = stats.getTxBytes();
                float percent = 0f;
                long total = 0L;
                switch (type) {
                    case 2:
                        total = rxBytes;
                        percent = (float) rxBytes / rx_total * 100f;
                        break;
                    case 3:
                        total = txBytes;
                        percent = (float) txBytes / tx_total * 100f;
                        break;
                    case 4:
                        total = rxBytes + txBytes;
                        percent = (float) total / (rx_total + tx_total) * 100f;
                        break;
                    default:
                        break;
                }
                // Apps with zero bytes for the chosen metric are dropped, and icon and label are
                // loaded only for the rows that are kept.
                if (total > 0) {
                    stats.setPercent(percent);
                    // Sorting and the row's size text both read the byte count of the chosen type.
                    stats.setTotalBytes(total);
                    stats.setIcon(stats.getPackageInfo().applicationInfo.loadIcon(packageManager));
                    stats.setLabel(stats.getPackageInfo().applicationInfo.loadLabel(packageManager).toString());
                    ranking.add(stats);
                }
            }

            float percent = 0f;
            // The merged system row is added only when App.debugMode is set, and only if system
            // traffic for the metric is positive.
            if (App.debugMode) {
                // system apps are merged into a single row
                long systemBytes = 0L;
                switch (type) {
                    case 2:
                        systemBytes = rx_system;
                        percent = (float) rx_system / rx_total * 100f;
                        break;
                    case 3:
                        systemBytes = tx_system;
                        percent = (float) tx_system / tx_total * 100f;
                        break;
                    case 4:
                        systemBytes = tx_system + rx_system;
                        percent = (float) (tx_system + rx_system) / (rx_total + tx_total) * 100f;
                        break;
                    default:
                        break;
                }

                if (systemBytes > 0) {
                    AppUsage stats = new AppUsage();
                    // The system row has no PackageInfo, icon or label, so binding must take the
                    // fixed system icon and text for it.
                    stats.setSystemRow(true);
                    stats.setPercent(percent);
                    stats.setTotalBytes(systemBytes);
                    ranking.add(stats);
                }
            }
            apps.clear();
            // The sort runs after the system row is added, so that row takes its place by bytes
            // like any app; because Collections.sort is stable, equal totals keep their insertion
            // order.
            Collections.sort(ranking, (o1, o2) -> compareByTotal(o1, o2));
            return ranking;
        }
        return ranking;
    }

    @Override
    public int getItemCount() {
        // Counts the header placeholder, so an app list of n entries gives n + 1 rows.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the header, and onCreateViewHolder and onBindViewHolder both test for 1;
        // every other row gets whatever the base adapter returns.
        if (position == 0) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(BaseBindingAdapter.BindingHolder holder, int position) {
        // At position 0 this is the null placeholder, which the header lambdas below capture and
        // pass on.
        AppUsage stats = this.items.get(position);
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            TopViewHolder th = (TopViewHolder) holder;
            // The empty-state view shows only when items holds nothing but the header placeholder.
            th.binding.topItemNull.setVisibility(this.items.size() > 1 ? View.GONE : View.VISIBLE);
            // Used and Wi-Fi flow show a dash placeholder when zero or negative. The four lines
            // below test only for -1, so a 0 there is formatted as a size.
            th.binding.topItemText1.setText(this.header.getUsedFlow() <= 0 ? "--.--" : FlowUtils.formatBytes(this.header.getUsedFlow()));
            th.binding.topItemText2.setText(this.header.getUsedPercent());
            th.binding.topItemText3.setText(this.header.getMonthWifiFlow() <= 0 ? "--.--" : FlowUtils.formatBytes(this.header.getMonthWifiFlow()));
            th.binding.topItemText4.setText(this.header.getNetworkLabel());
            th.binding.topItemText10.setText(todayMode ? "今日排行" : "本月排行");
            th.binding.topItemText11.setText(todayMode ? "今日流量" : "月度流量");
            th.binding.topItemText9.setText(barChartMode ? "柱状图" : "折线图");
            th.binding.topItemText5.setText(Html.fromHtml("今日：" + "<font color=\"#52a4f5\">" + (this.header.getTodayFlow() == -1 ? "--.--" : FlowUtils.formatBytes(this.header.getTodayFlow())) + "</font>"));
            th.binding.topItemText6.setText(Html.fromHtml("剩余：" + "<font color=\"#52a4f5\">" + (this.header.getRemainingFlow() == -1 ? "--.--" : FlowUtils.formatBytes(this.header.getRemainingFlow())) + "</font>"));
            th.binding.topItemText7.setText(Html.fromHtml("本月：" + "<font color=\"#52a4f5\">" + (this.header.getMonthUsedFlow() == -1 ? "--.--" : FlowUtils.formatBytes(this.header.getMonthUsedFlow())) + "</font>"));
            th.binding.topItemText8.setText(Html.fromHtml("预警：" + "<font color=\"#52a4f5\">" + (this.header.getWarningQuota() == -1 ? "--.--" : FlowUtils.formatBytes(this.header.getWarningQuota())) + "</font>"));
            th.binding.topItemPkStatistics1.setDataAutoTotal(this.header.getMonthlyFlow(), 80);

            th.binding.topItemLin1.setOnClickListener((view) -> onRecordClick(stats, view));
            th.binding.topItemLin2.setOnClickListener((view) -> onNetTestClick(stats, view));
            th.binding.topItemLin3.setOnClickListener((view) -> onPermissionRequest(stats, view));
            th.binding.topItemLin5.setOnClickListener((view) -> onPkFlowRequest(stats, view));
            th.binding.topItemLin6.setOnClickListener((view) -> onFlowRequest(stats, view));
            // onChartClick gets this holder so the listener can reach the header's chart and label
            // views directly.
            th.binding.topItemText9.setOnClickListener((view) -> onChartClick(th, stats, view));
            th.binding.topItemPkStatistics1.setOnClickItemListener((pk) -> onChartItemClick(th, pk));
            // Tapping the rank label flips todayMode through onToggleRank; the labels above change
            // only on the next bind.
            th.binding.topItemText10.setOnClickListener((view) -> onToggleRank(stats, view));
        } else {
            ContentViewHolder ch = (ContentViewHolder) holder;
            Drawable icon = context.getDrawable(R.drawable.ic_system_icon);
            String label = "系统应用";
            // The merged system row shows the system badge and keeps the default icon and label.
            ch.binding.conItemSystem.setVisibility(stats.isSystemRow() ? View.VISIBLE : View.GONE);
            if (!stats.isSystemRow()) {
                icon = stats.getIcon();
                label = stats.getLabel();
            }
            // Glide loads the chosen Drawable into the row image with a 500 ms cross-fade.
            Glide.with(context).load(icon).transition(DrawableTransitionOptions.withCrossFade(500)).into(ch.binding.conItemImage);
            ch.binding.conItemText.setText(label);
            ch.binding.conItemPkProgress.setPercent(stats.getPercent());
            // The bar text is the byte count of the chosen metric, the same value the list was
            // sorted by.
            ch.binding.conItemPkProgress.setText(FlowUtils.formatBytes(stats.getTotalBytes()));
            // position counts the header row, so the first app reports index 1.
            ch.binding.getRoot().setOnClickListener((view) -> onItemClick(stats, position, view));
        }
    }

    @Override
    public BaseBindingAdapter.BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TopViewHolder(UiIndexTopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new ContentViewHolder(UiIndexContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Replaces the summary and rebinds all rows. If no items list exists yet, an empty one is
     * created, which gives zero rows and so no header until setItems runs.
     */
    public void setHeader(FlowStats header) {
        this.header = header;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * The null header placeholder is inserted into the caller's own list before it is stored. That
     * list is therefore changed and has to be mutable; the ArrayList from buildRanking is.
     */
    public void setItems(List<AppUsage> items) {
        items.add(0, null);
        this.items = items;
        if (this.header == null) {
            this.header = new FlowStats();
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the mode; nothing is rebound, so the header labels update on the next notify.
     */
    public void setToday(boolean todayMode) {
        this.todayMode = todayMode;
    }

    public static class TopViewHolder extends BaseBindingAdapter.BindingHolder {
        public UiIndexTopItemBinding binding;

        /**
         * The ActivityBinding has to be the matching generated binding, or the cast throws
         * ClassCastException.
         */
        public TopViewHolder(ActivityBinding root) {
            super(root);
            binding = (UiIndexTopItemBinding) root;
        }
    }

    public static class ContentViewHolder extends BaseBindingAdapter.BindingHolder {
        public UiIndexContentItemBinding binding;

        public ContentViewHolder(ActivityBinding root) {
            super(root);
            binding = (UiIndexContentItemBinding) root;
        }
    }

    /**
     * Orders by totalBytes in descending order: a positive result puts b before a.
     */
    public static int compareByTotal(AppUsage a, AppUsage b) {
        // The longs are compared with < and > and never subtracted, so byte counts beyond int
        // range still give the right sign.
        if (b.getTotalBytes() > a.getTotalBytes()) {
            return 1;
        } else if (b.getTotalBytes() < a.getTotalBytes()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Every method receives the adapter's UsageState. For each header action the record is null,
     * because it comes from the placeholder at position 0.
     */
    public interface Listener {
        void onItemClick(AppUsage record, UsageState state, int index, boolean isTotal);

        void onRecordClick(AppUsage record, UsageState state);

        void onNetTestClick(AppUsage record, UsageState state);

        void onPermissionRequest(AppUsage record, UsageState state);

        void onPkFlowRequest(AppUsage record, UsageState state);

        void onFlowRequest(AppUsage record, UsageState state);

        String onChartItemClick(PkStatisticsView chart, PkItem item, UsageState state);

        void onChartClick(TopViewHolder th, AppUsage record, UsageState state);

        void onToggleRank(AppUsage record, UsageState state, boolean todayMode);
    }
}
