// Stand-in for the phone's service registry entry "netstats": Robolectric's ShadowServiceManager
// knows no network statistics service, so context.getSystemService(NetworkStatsManager.class)
// would be null. This shadow (listed in src/test/resources/robolectric.properties) answers
// "netstats" with HostTraffic's service and leaves every other name to Robolectric.
package host;

import android.net.INetworkStatsService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

@Implements(value = ServiceManager.class, isInAndroidSdk = false)
public class ShadowNetstatsServiceManager extends ShadowServiceManager {
    private static Binder netstats;

    @Implementation
    protected static IBinder getService(String name) {
        if ("netstats".equals(name)) {
            synchronized (ShadowNetstatsServiceManager.class) {
                if (netstats == null) {
                    netstats = new Binder();
                    netstats.attachInterface(HostTraffic.SERVICE, INetworkStatsService.Stub.DESCRIPTOR);
                }
                return netstats;
            }
        }
        return ShadowServiceManager.getService(name);
    }
}
