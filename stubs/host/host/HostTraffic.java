// Stand-in for the phone's network statistics service ("netstats", INetworkStatsService), which
// Robolectric does not provide. It holds traffic records put in by a run or test; the framework's
// own NetworkStatsManager and NetworkStats client code query it and get the records inside the
// asked span summed up.
package host;

import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public final class HostTraffic {

    /** One traffic record: an app's bytes on one network type during [start, end]. */
    private static final class Entry {
        final int uid;
        final int networkType;
        final long start;
        final long end;
        final long rxBytes;
        final long txBytes;

        Entry(int uid, int networkType, long start, long end, long rxBytes, long txBytes) {
            this.uid = uid;
            this.networkType = networkType;
            this.start = start;
            this.end = end;
            this.rxBytes = rxBytes;
            this.txBytes = txBytes;
        }
    }

    private static final List<Entry> RECORDS = new ArrayList<>();

    /** The binder interface behind ServiceManager.getService("netstats"). */
    public static final INetworkStatsService SERVICE = new Service();

    private HostTraffic() {}

    /**
     * Adds a record. networkType is ConnectivityManager.TYPE_MOBILE or TYPE_WIFI; start and end are
     * wall-clock millis. A query for [from, to) counts the record when from <= start < to and
     * end <= to.
     */
    public static synchronized void add(
            int uid, int networkType, long start, long end, long rxBytes, long txBytes) {
        RECORDS.add(new Entry(uid, networkType, start, end, rxBytes, txBytes));
    }

    /** Removes every record (records outlive a test; call this in @Before). */
    public static synchronized void clear() {
        RECORDS.clear();
    }

    /** Sums {rx, tx} of the records of this uid (any uid when uid is null) and type in [from, to). */
    private static synchronized long[] sum(Integer uid, NetworkTemplate template, long from, long to) {
        int type = template.getMatchRule() == NetworkTemplate.MATCH_WIFI
                ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        long[] total = new long[2];
        for (Entry e : RECORDS) {
            if ((uid == null || e.uid == uid) && e.networkType == type
                    && e.start >= from && e.start < to && e.end <= to) {
                total[0] += e.rxBytes;
                total[1] += e.txBytes;
            }
        }
        return total;
    }

    private static final class Service extends INetworkStatsService.Default {
        @Override
        public INetworkStatsSession openSessionForUsageStats(int flags, String callingPackage) {
            return new Session();
        }
    }

    private static final class Session extends INetworkStatsSession.Default {
        @Override
        public NetworkStats getDeviceSummaryForNetwork(NetworkTemplate template, long start, long end) {
            long[] total = sum(null, template, start, end);
            return new NetworkStats(SystemClock.elapsedRealtime(), 1)
                    .insertEntry("host0", total[0], 0, total[1], 0);
        }

        @Override
        public NetworkStatsHistory getHistoryIntervalForUid(NetworkTemplate template, int uid,
                int set, int tag, int fields, long start, long end) {
            long[] total = sum(uid, template, start, end);
            NetworkStatsHistory.Builder builder = new NetworkStatsHistory.Builder(end - start, 1);
            if (total[0] + total[1] > 0) {
                builder.addEntry(new NetworkStatsHistory.Entry(start, 0, total[0], 0, total[1], 0, 0));
            }
            return builder.build();
        }
    }
}
