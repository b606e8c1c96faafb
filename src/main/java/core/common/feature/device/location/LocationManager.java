package core.common.feature.device.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Looper;

import cn.ixmevo.house.app.App;

/**
 * Map navigation and location fixes from the platform location service (GPS, else network).
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();
    private LocationListener listener;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a map app at the place; false when no app takes a geo: link.
     */
    public static boolean navigate(Activity activity, double longitude, double latitude, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                + "?q=" + latitude + "," + longitude + "(" + Uri.encode(address) + ")"));
        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * One fix: the last known location, else the next update.
     */
    public void requestLocation(LocationCallback callback) {
        startLocation(callback, Boolean.TRUE);
    }

    /**
     * Location updates until stopLocation(); once = stop after the first fix.
     */
    public void startLocation(LocationCallback callback, Boolean once) {
        android.location.LocationManager manager = service();
        String provider = manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                ? android.location.LocationManager.GPS_PROVIDER : android.location.LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) {
            callback.onFailed("定位服务未开启");
            return;
        }
        stopLocation();
        Location last = manager.getLastKnownLocation(provider);
        if (once && last != null) {
            callback.onLocated(last.getLongitude(), last.getLatitude());
            return;
        }
        listener = location -> {
            if (once) {
                stopLocation();
            }
            callback.onLocated(location.getLongitude(), location.getLatitude());
        };
        manager.requestLocationUpdates(provider, 1000, 0, listener, Looper.getMainLooper());
    }

    public void stopLocation() {
        if (listener != null) {
            service().removeUpdates(listener);
            listener = null;
        }
    }

    private static android.location.LocationManager service() {
        return (android.location.LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
    }

    public interface LocationCallback {

        void onLocated(Double longitude, Double latitude);

        void onFailed(String reason);
    }
}
