// Stand-in for the Baidu location SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports the device position from Android's LocationManager to the registered listeners, on the
 * main thread. Fixes inside China are converted to BD-09 when the coordinate type is "bd09ll";
 * others are passed on as the device gives them (WGS-84). Addresses, when asked for, come from
 * Geocoder if it answers.
 */
public final class LocationClient {
    private static boolean agreePrivacy;
    private final Context context;
    private final LocationManager locationManager;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService geocoding = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * @throws Exception when the user has not agreed to the privacy policy
     */
    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new IllegalStateException("privacy policy not agreed");
        }
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Starts the providers the mode allows. The last known fix, if any, is reported at once.
     * Without location permission nothing is reported.
     */
    public void start() {
        if (started || locationManager == null) {
            return;
        }
        started = true;
        Location last = null;
        for (String provider : providers()) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0,
                        locationListener, Looper.getMainLooper());
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException e) {
                // no location permission
            }
        }
        if (last != null) {
            report(last);
        }
    }

    public void stop() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /** Assistant location lets a web page ask the SDK for positions; this client never offers it. */
    public void disableAssistantLocation() {
    }

    private String[] providers() {
        switch (option.locationMode) {
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            default:
                return option.openGps
                        ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                        : new String[]{LocationManager.NETWORK_PROVIDER};
        }
    }

    /** A scan span under 1000 ms means a single fix, so the client stops after the first one. */
    private void report(final Location location) {
        if (option.scanSpan < 1000) {
            stop();
        }
        final LocationClientOption reported = option;
        geocoding.execute(() -> {
            final BDLocation bd = new BDLocation();
            bd.latitude = location.getLatitude();
            bd.longitude = location.getLongitude();
            bd.altitude = location.getAltitude();
            bd.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                    ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            if ("bd09ll".equalsIgnoreCase(reported.coorType)) {
                LatLng converted = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                        .coord(new LatLng(bd.latitude, bd.longitude)).convert();
                bd.latitude = converted.latitude;
                bd.longitude = converted.longitude;
            }
            if (reported.isNeedAddress && Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        bd.addrStr = address.getAddressLine(0);
                        bd.province = address.getAdminArea();
                        bd.city = address.getLocality();
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // no address this time
                }
            }
            main.post(() -> {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(bd);
                }
            });
        });
    }
}
