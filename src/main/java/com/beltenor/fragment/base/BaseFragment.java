/*
 * Base fragment that builds its view through the abstract initView, resizes an optional
 * fakeStatusBar view to the device status bar height, and can register itself with the default
 * EventBus. It also offers two permission flows, one for phone calls and one for location. Each
 * flow shows an explanatory notification dialog when the permission is not yet held, then requests
 * it through AndPermission. On grant it dismisses the dialog and calls a hook that is empty here
 * and that subclasses override. onCreate must run before either request, because it creates the
 * rationale and settings helpers that both flows use.
 */
package com.beltenor.fragment.base;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.beltenor.R;
import com.beltenor.base.AbstractFragment;
import com.beltenor.permission.PermissionNotificationSingleton;
import com.beltenor.requestpermission.DefaultRationale;
import com.beltenor.requestpermission.PermissionSetting;
import com.beltenor.utils.app.AppUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.checker.StandardChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends AbstractFragment {
    public View statusBar;
    public FragmentManager childFragmentManager;
    private Rationale mRationale;
    private PermissionSetting mSetting;

    /**
     * Must return the inflated root view, because onCreateView calls findViewById on it at once
     * and a null return fails there.
     */
    abstract public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Both onCreate and onDestroy consult this, so an override must return the same value each
     * time to keep register and unregister paired.
     */
    public boolean enableEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (enableEventBus()) {
            EventBus.getDefault().register(this);
        }
        mRationale = new DefaultRationale();
        // Built from getActivity(), so the fragment must be attached when onCreate runs. The
        // denied callbacks use it to send the user to the settings screen.
        mSetting = new PermissionSetting(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cached before initView runs, so subclasses can use childFragmentManager while building
        // their views.
        childFragmentManager = getChildFragmentManager();
        View view = initView(inflater, container, savedInstanceState);
        // The lookup is by id, so any layout that contains fakeStatusBar gets its height set to
        // the status bar height. Layouts without that view are left unchanged.
        View fakeStatusBar = view.findViewById(R.id.fakeStatusBar);
        if (null != fakeStatusBar) {
            ViewGroup.LayoutParams lp = fakeStatusBar.getLayoutParams();
            lp.height = AppUtils.getStatusBarHeight(getActivity());
            fakeStatusBar.setLayoutParams(lp);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (enableEventBus()) {
            EventBus.getDefault().unregister(this);
        }

    }

    private boolean hasPermission(List<String> requestList) {
        // Checks the current grant state of the given list. The result only decides whether the
        // notification dialog is shown before the request.
        return new StandardChecker().hasPermission(getActivity(), requestList);
    }


    /**
     * Called only from the grant callback of requestCallPermission, and empty by default.
     */
    protected void doCallPhone() {

    }

    protected void requestCallPermission() {
        List<String> requestPermission = new ArrayList<>();
        String CALL_PHONE = Manifest.permission.CALL_PHONE;
        requestPermission.add(CALL_PHONE);

        // The AndPermission request below runs whether or not the permission is already held. The
        // dialog is shown only when the permission is missing, and both callbacks dismiss it
        // except when the settings screen is opened.
        if (!hasPermission(requestPermission)) {
            PermissionNotificationSingleton.getInstance()
                    .createPermissionNotificationDialog(getActivity(), "用于拨打瑜伽馆的电话")
                    .showPermissionNotificationDialog();
        }

        //noinspection deprecation
        AndPermission.with(this)
                .permission(CALL_PHONE)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();

                        doCallPhone();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        boolean hasAlwaysDeniedPermission = AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions);
                        // Once a permission is always denied, the system prompt no longer appears,
                        // so the settings screen is the only way left to grant it. In this branch
                        // the notification dialog is not dismissed.
                        if (hasAlwaysDeniedPermission) {
                            // 去设置
                            mSetting.showSetting(permissions);
                        } else {
                            PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();
                        }
                    }
                }).start();
    }


    /**
     * Grant hook for requestLocationPermission, empty by default.
     */
    protected void onLocationPermissionGranted() {

    }

    protected void requestLocationPermission() {
        List<String> requestPermission = new ArrayList<>();
        requestPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        requestPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // 提示位置权限
        if (!hasPermission(requestPermission)) {

            // The check above covers fine and coarse location, while the request below asks for
            // the whole Permission.Group.LOCATION.
            PermissionNotificationSingleton.getInstance()
                    .createPermissionNotificationDialog(getActivity(), "用于获取您的位置，方便为您提供附近的瑜伽馆")
                    .showPermissionNotificationDialog();
        }


        //noinspection deprecation
        AndPermission.with(this)
                .permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();
                        onLocationPermissionGranted();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        boolean hasAlwaysDeniedPermission = AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions);
                        if (hasAlwaysDeniedPermission) {

                            // 去设置
                            mSetting.showSetting(permissions);
                        } else {
                            PermissionNotificationSingleton.getInstance().dismissPermissionNotificationDialog();
                        }
                    }
                }).start();
    }
}
