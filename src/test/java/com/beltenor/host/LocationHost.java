package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Plays the device's location (a host that can't run here): location switched on, its providers on, and
 * the device at a position the providers know and report to the LocationManager's listeners.
 */
public class LocationHost {
    /** Location on, and the device at latitude, longitude. */
    public void at(double latitude, double longitude) {
        LocationManager manager = AppHost.context().getSystemService(LocationManager.class);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setLocationEnabled(true);
        Settings.Secure.putInt(AppHost.context().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location fix = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            shadow.setProviderEnabled(provider, true);
            fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            shadow.setLastKnownLocation(provider, fix);
        }
        shadow.simulateLocation(fix);
    }
}
