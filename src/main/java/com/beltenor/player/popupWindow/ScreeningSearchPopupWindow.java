/*
 * Shows a popup that searches for UPnP devices for a fixed ten-second window and lets the user
 * pick one as the playback target. init starts a search, binding the UPnP service first if needed.
 * It also wires the device list and registers a listener whose add and remove events update the
 * adapter on the UI thread, but only while searchState is true. setupSearchState starts a spinning
 * refresh icon, switches to the searching layout and arms a timer; when the timer fires, it ends
 * the search and shows either the list or the no-device message. Dismissing the popup cancels the
 * timer and the spinner, and tapping the icon restarts the cycle.
 */
package com.beltenor.player.popupWindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.player.adapter.DevicesAdapter;
import com.beltenor.player.upnp.ClingDevice;
import com.beltenor.player.upnp.UpnpServiceManager;
import com.beltenor.utils.app.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.fourthline.cling.model.meta.Device;

public class ScreeningSearchPopupWindow extends CommonPopupWindow {
    /**
     * Length of one search window in seconds; the timer uses it for both delay and period, so the
     * first firing comes after 10 * 1000 = 10000 ms.
     */
    private int searchingSeconds = 10;
    private ObjectAnimator objectAnimator;
    private Timer searchTimer;
    private TimerTask searchTimerTask;
    /**
     * True from arming the timer until it fires or is cleared; device events arriving while it is
     * false are dropped, so the list stops changing once a search ends.
     */
    private boolean searchState = false;
    /**
     * The device currently chosen, possibly null; it marks the matching list entry as selected and
     * suppresses the callback when the same device is picked again.
     */
    private Device selectedDevice;
    private DevicesAdapter mDevicesAdapter;

    /**
     * Synchronized because it runs both on the timer thread and from the dismiss listener on the
     * UI thread; the null check makes a second call do nothing.
     */
    private synchronized void clearSearchTimer(){
        if (searchTimer == null){
            return;
        }
        searchState = false;
        searchTimerTask.cancel();
        searchTimer.cancel();
        searchTimerTask = null;
        searchTimer = null;
    }

    /**
     * Returns early if a timer already exists, so repeated setup calls cannot stack timers.
     */
    private void setSearchingTimer(ImageView imageView,ListView listView,
                                   TextView isSearchingText,TextView searchNoDevice){
        if (searchTimer != null){
            return;
        }
        searchState = true;
        searchTimer = new Timer();
        searchTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (searchState == false){
                    return;
                }
                // Clearing first makes the periodic schedule act once: the timer is cancelled on
                // its first run, and the view changes are posted to the UI thread.
                clearSearchTimer();
                ((Activity)(context)).runOnUiThread(() -> {
                    stopRotationAnimation();
                    // The end layout depends on the adapter count; for example, zero devices after
                    // 10 s hides the list and shows the no-device message.
                    if (mDevicesAdapter.getCount() == 0){
                        showNoDevice(imageView,listView,isSearchingText,searchNoDevice);
                    } else {
                        showFoundDevice(imageView,listView,isSearchingText,searchNoDevice);
                    }
                });
            }
        };
        searchTimer.schedule(searchTimerTask,searchingSeconds*1000,searchingSeconds*1000);
    }

    /**
     * Starts one search cycle; it is called from init and again from the refresh icon. The dismiss
     * listener is set each time, so closing the popup mid-search stops both the timer and the
     * spinner.
     */
    private void setupSearchState(ImageView imageView,ListView listView,
                                  TextView isSearchingText,TextView searchNoDevice){
        objectAnimator = startRotationAnimation(imageView);
        showSearching(imageView,listView,isSearchingText,searchNoDevice);
        setSearchingTimer(imageView,listView,isSearchingText,searchNoDevice);
        setOnDismissListener(() -> {
            clearSearchTimer();
            stopRotationAnimation();
        });
    }

    /**
     * Searching layout: spinner, list and searching text are visible, and the no-device message is
     * hidden.
     */
    private void showSearching(ImageView imageView,ListView listView,
                               TextView isSearchingText,TextView searchNoDevice){
        imageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        isSearchingText.setVisibility(View.VISIBLE);
        searchNoDevice.setVisibility(View.GONE);
    }

    /**
     * End layout with no devices: only the icon and the no-device message stay visible.
     */
    private void showNoDevice(ImageView imageView,ListView listView,
                              TextView isSearchingText,TextView searchNoDevice){
        imageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        isSearchingText.setVisibility(View.GONE);
        searchNoDevice.setVisibility(View.VISIBLE);
    }

    /**
     * End layout with devices: the list stays visible and both status texts are hidden.
     */
    private void showFoundDevice(ImageView imageView,ListView listView,
                                 TextView isSearchingText,TextView searchNoDevice){
        imageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        isSearchingText.setVisibility(View.GONE);
        searchNoDevice.setVisibility(View.GONE);
    }

    /**
     * Rotates the view from 0 to 360 degrees once per second at constant speed, repeating until
     * ended; the caller keeps the returned animator so it can stop it later.
     */
    private ObjectAnimator startRotationAnimation(View target){
        ObjectAnimator animator = ObjectAnimator.ofFloat(target,
                "rotation",0f,360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }

    /**
     * Nulling the animator also tells the refresh click handler that no search is running, since
     * that handler ignores taps while the animator is non-null.
     */
    private void stopRotationAnimation(){
        if (objectAnimator == null){
            return;
        }
        objectAnimator.end();
        objectAnimator = null;
    }

    /**
     * Receives the device the user picks, only when it differs from the previously selected one.
     */
    public interface ScreeningSearchListener{
        void onDeviceSelected(Device device);
    }

    private ScreeningSearchListener screeningSearchListener;

    public ScreeningSearchListener getScreeningSearchListener() {
        return screeningSearchListener;
    }

    public void setScreeningSearchListener(ScreeningSearchListener screeningSearchListener) {
        this.screeningSearchListener = screeningSearchListener;
    }

    public ScreeningSearchPopupWindow(Context context,int id,Device device) {
        super(context,id);
        this.selectedDevice = device;
    }

    @Override
    protected int getPopupWidth(Context context) {
        if (this.popupWidth > 0){
            return this.popupWidth;
        }
        // Computes the width once, 309 dp converted to pixels, and caches it in popupWidth.
        return this.popupWidth = AppUtils.dip2px(309f);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.video_player_popup_screen_content_view;
    }

    @Override
    public void init(View popupView) {
        // A search can only start once the service is bound, so when it is disconnected the search
        // is deferred to the bind callback.
        if (!UpnpServiceManager.getInstance().isConnected()){
            UpnpServiceManager.getInstance().bind((Activity) context,
                    () -> {
                        UpnpServiceManager.getInstance().search(true);
                    });
        } else {
            UpnpServiceManager.getInstance().search(true);
        }
        ImageView imageView = popupView.findViewById(R.id.refresh);
        TextView searchNoDevice = popupView.findViewById(R.id.searchEndNoDevice);
        searchNoDevice.setText("未发现可用设备\n请确认手机与电视是否已处于同一WIFI");
        TextView isSearchingText = popupView.findViewById(R.id.searching);
        ListView listView = popupView.findViewById(R.id.listDevice);
        // The adapter is created here, so the timer and the device listener, which both read
        // mDevicesAdapter, depend on init having run.
        listView.setAdapter(mDevicesAdapter = new DevicesAdapter(context));
        listView.setOnItemClickListener((parent,view,position,id) -> {
            ClingDevice clingDevice = (ClingDevice)mDevicesAdapter.getItem(position);
            if (clingDevice == null){
                return;
            }
            // Devices whose descriptions are not fully loaded cannot be picked yet; a toast asks
            // the user to retry.
            if (!clingDevice.getDevice().isFullyHydrated()){
                AppUtils.showToast("设备准备中，请稍后再试");
                return;
            }
            dismiss();
            // Picking the device that is already selected just closes the popup without notifying
            // the listener.
            if (selectedDevice != null && selectedDevice.equals(clingDevice.getDevice())){
                return;
            }
            selectedDevice = clingDevice.getDevice();
            if (screeningSearchListener != null){
                screeningSearchListener.onDeviceSelected(selectedDevice);
            }
        });

        // Sets the listener on the shared service-manager singleton; adapter changes are posted to
        // the UI thread.
        UpnpServiceManager.getInstance().setUpnpServiceListener(
                new UpnpServiceManager.UpnpServiceListener() {
                    @Override
                    public void deviceAdded(Device device) {
                        if (searchState == false){
                            return;
                        }
                        ((Activity)(context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The selected flag is true when the event concerns the current
                                // target device.
                                final ClingDevice newDevice =
                                        new ClingDevice(device,selectedDevice != null && selectedDevice.equals(device));

                                // The lookup with a throwaway wrapper works because ClingDevice
                                // equality compares only the wrapped device; an existing entry is
                                // replaced at its position to keep the order while refreshing its
                                // flag and label.
                                int position = mDevicesAdapter.getPosition(new ClingDevice(device,false));
                                if (position >= 0) {
                                    // Device already in the list, re-set new value at same position
                                    mDevicesAdapter.remove(mDevicesAdapter.getItem(position));
                                    mDevicesAdapter.insert(newDevice, position);
                                } else {
                                    mDevicesAdapter.add(newDevice);
                                }
                            }
                        });
                    }

                    @Override
                    public void deviceRemoved(Device device) {
                        if (searchState == false){
                            return;
                        }
                        ((Activity)(context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removal also relies on equality by device only, so the throwaway
                                // wrapper matches the listed entry.
                                mDevicesAdapter.remove(new ClingDevice(device,false));
                            }
                        });
                    }
                }
        );

        setupSearchState(imageView,listView,isSearchingText,searchNoDevice);

        imageView.setOnClickListener(v -> {
            // A non-null animator means a search is in progress, so extra taps are ignored.
            if (objectAnimator != null){
                return;
            }
            setupSearchState(imageView,listView,isSearchingText,searchNoDevice);
            // Re-arms the layout and timer before asking the service to search again.
            UpnpServiceManager.getInstance().search(true);
        });
    }
}
