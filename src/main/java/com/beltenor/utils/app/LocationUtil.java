/*
 * Keeps one process-wide location tracker that picks the best enabled provider, caches the last
 * fix it sees and keeps receiving updates through a listener. The constructor runs the provider
 * lookup and registration once, so getInstance is the only way in, and showLocation reads whatever
 * the listener last stored. isGpsOpen checks the system location switch and, when it is off, sends
 * the user to the settings screen. removeLocationUpdatesListener stops updates and drops the
 * singleton, so the next getInstance call builds a new tracker and registers again.
 */
package com.beltenor.utils.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationUtil {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile LocationUtil uniqueInstance;
    private Context mContext;

    String TAG="FLY.LocationUtils";
    /**
     * Field initializers, including locationListener, run before this body, so the listener
     * already exists when getLocation registers it.
     */
    private LocationUtil(Context context) {
        mContext = context;
        getLocation();
    }


    /**
     * Only the first caller's context is kept; the context passed on later calls is ignored until
     * the singleton is cleared.
     */
    public static LocationUtil getInstance(Context context)
    {
        if(uniqueInstance==null)
        {
            synchronized (LocationUtil.class){
                if(uniqueInstance == null)
                {
                    uniqueInstance =new LocationUtil(context);
                }
            }
        }

        //单例实例
        return uniqueInstance;
    }
    private LocationManager locationManager;
    private String locationProvider;
    private Location location;

    /**
     * Providers are tried in the order GPS, network, passive. With none enabled, or with neither
     * fine nor coarse permission granted, no listener is registered and showLocation stays null.
     * Updates are requested every 5000 ms or 3 m of movement.
     */
    private void getLocation() {
        //获取地理位置管理器
        if (locationManager == null) {
            // The manager is fetched once and reused, including by removeLocationUpdatesListener.
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
            //如果是Passive
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        } else {
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            //检查定位权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        // A null last-known fix is skipped, so showLocation stays null until the listener delivers
        // one. The update request after this uses the calling thread's Looper, so the first
        // getInstance call must run on a thread that has one, such as the main thread.
        if (location != null) {
            //不为空,保存地理位置
            setLocation(location);
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 5000, (float) 3.0, locationListener);
    }
    private void setLocation(Location location) {
        this.location = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
    }

    //实现位置监听
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            float accuracy = location.getAccuracy();
            // Each new fix replaces the stored one, so showLocation always returns the most recent
            // fix.
            setLocation(location);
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
     * mContext must be an Activity here, or the cast throws. The settings result comes back to
     * that Activity's onActivityResult with request code 1234, and false is returned so the caller
     * does not proceed yet.
     */
    private  boolean setOpenGps(){
        Intent intent = new Intent();
        intent.setAction(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        Activity activity = (Activity)mContext;
        activity.startActivityForResult(intent, 1234);
        return false; }

    /**
     * 检测GPS是否打开，未打开时跳转到定位设置页
     */
    public boolean isGpsOpen() {
        // If the setting cannot be read, the default of LOCATION_MODE_OFF counts as switched off.
        if (Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF) == Settings.Secure.LOCATION_MODE_OFF) {
            return setOpenGps();
        }
        return true;
    }

    public void removeLocationUpdatesListener() {
        if (Build.VERSION.SDK_INT >= 23) {
            //检查定位权限
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (locationManager != null) {
            // The singleton is cleared only when the permission check passes and a manager exists;
            // otherwise the instance and its listener stay in place.
            uniqueInstance =null;
            locationManager.removeUpdates(locationListener);
        }
    }
    /**
     * Returns null until a fix has been received.
     */
    public Location showLocation() {
        return  location;
    }

}
