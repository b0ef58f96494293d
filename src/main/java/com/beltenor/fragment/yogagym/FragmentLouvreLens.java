/*
 * Shows a paged list of a brand's stores near a given coordinate, with per-item actions to phone
 * the store, copy its address or open its map link. newInstance puts brandId and a
 * "latitude,longitude" string in the arguments, and onCreate reads them back. initView inflates
 * the layout once and then wires the adapter, the request builder and the finish listener to the
 * list view. refresh shows the loading indicator and queries; onQueryFinish hides it again. A call
 * goes from a confirm dialog through requestCallPermission, and doCallPhone then dials the number
 * kept in phone.
 */
package com.beltenor.fragment.yogagym;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltenor.R;
import com.beltenor.adapter.LouvreLensAdapter;
import com.beltenor.base.recycleView.BaseScrollRecycleService;
import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.LouvreLensBean;
import com.beltenor.fragment.base.BaseFragment;
import com.beltenor.utils.JumpUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.view.YogaLouvreLensScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FragmentLouvreLens extends BaseFragment {
    private static final String ARG_UID = "brandId";
    private static final String ARG_LOCATION = "location";
    private View view;
    private YogaLouvreLensScrollView louvre_lens_list_view;

    private String brandId;
    private String location;

    /**
     * Number of the item whose call button was tapped last; doCallPhone takes no argument, so it
     * reads the number from here.
     */
    private String phone;
    private void initLouvreLensScrollView() {
        // The adapter starts with an empty list; items reach it only through the list view's
        // query.
        LouvreLensAdapter adapter = new LouvreLensAdapter(new ArrayList<LouvreLensBean.Data.Item>(), getActivity());
        adapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<LouvreLensBean.Data.Item, LouvreLensAdapter.ViewHolder>() {
            @Override
            public void onItemClick(LouvreLensAdapter.ViewHolder holder, LouvreLensBean.Data.Item louvreLensBean) {

            }

            @Override
            public void onItemRender(LouvreLensAdapter.ViewHolder holder, LouvreLensBean.Data.Item item) {

            }
        });
        adapter.setOnClckItemListener(new LouvreLensAdapter.OnClckItemListener() {
            @Override
            public void callPhone(LouvreLensBean.Data.Item item, LouvreLensAdapter.ViewHolder holder) {
                // Kept before the dialog opens so the number is still there when the permission
                // step finishes and doCallPhone runs.
                phone = item.tel;
                JumpUtil.Companion.showDialog(getActivity(), "确定拨打电话：" + phone + " 吗？", "提示", "取消", "确定", new JumpUtil.ClickListener() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void go() {
                        requestCallPermission();
                    }
                });
            }

            @Override
            public void copyAddress(LouvreLensBean.Data.Item item, LouvreLensAdapter.ViewHolder holder) {
                // Puts the item's address text on the system clipboard, then confirms with a
                // toast.
                ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                cbm. setText(item.address);
                AppUtils.showToast("地址复制成功");
            }

            @Override
            public void goToMap(LouvreLensBean.Data.Item item, LouvreLensAdapter.ViewHolder holder) {
                // address_url is parsed as a URI and opened with ACTION_VIEW, so the app that
                // handles that URI decides what is shown.
                String uri = item.address_url;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                startActivity(intent);
            }
        });

        louvre_lens_list_view.init(getActivity(), adapter, new BaseScrollRecycleService(LouvreLensBean.class) {
            @Override
            public Call<ResponseBody> makeCall(HashMap params) {
                // A missing brandId, lontitude or latitude is sent as "", so a null brandId goes
                // out as an empty string; pageIndex and pageSize are appended to "" with no null
                // check and are not put in by queryLouvreLens.
                return BelteNorFactory.Companion.getInstance().generateService().louvreLens((params.get("brandId") == null ? "" : params.get("brandId") + ""),
                        params.get("pageIndex") + "",
                        params.get("pageSize") + "",
                        (params.get("lontitude") == null ? "" : params.get("lontitude") + ""),
                        (params.get("latitude") == null ? "" : params.get("latitude") + ""));
            }
        });
        louvre_lens_list_view.setRecycleViewListener(new BaseScrollRecycleView.AbstractRecycleViewListener() {
            @Override
            public void onQueryFinish() {
                // Ends the loading indicator that queryLouvreLens(true) turned on.
                hideLoading();
            }
        });
    }

    public static FragmentLouvreLens newInstance(String brandId, String location) {
        // The values go in the argument Bundle, which Android keeps when it recreates the
        // fragment, rather than in fields.
        FragmentLouvreLens fragment = new FragmentLouvreLens();
        Bundle args = new Bundle();
        args.putString(ARG_UID, brandId);
        args.putString(ARG_LOCATION, location);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void doCallPhone() {
        // ACTION_CALL dials straight away with no dialer screen, which needs the CALL_PHONE
        // permission; phone must already hold the chosen number.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached across calls, so it is inflated only once, but
        // initLouvreLensScrollView runs on every call and builds a new adapter and service each
        // time.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_gym_ouvre_lens, container, false);
            louvre_lens_list_view = view.findViewById(R.id.louvre_lens_list_view);
        }
        initLouvreLensScrollView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments brandId and location stay null, and queryLouvreLens then fails when it
        // splits location.
        if (getArguments() != null) {
            brandId = getArguments().getString(ARG_UID);
            location = getArguments().getString(ARG_LOCATION);
        }
    }

    @Override
    public void refresh(){
        queryLouvreLens(true);
    }

    /**
     * location must be "latitude,longitude": "31.2,121.4" gives latitude "31.2" and lontitude
     * "121.4". A string without a comma, or a null one, throws here.
     */
    private void queryLouvreLens(boolean showDialog){
        if(showDialog){
            showLoading();
        }
        louvre_lens_list_view.query(new HashMap<String, String>() {{
            put("brandId", brandId);
            put("lontitude", location.split(",")[1]);
            put("latitude", location.split(",")[0]);
        }});
    }
}
