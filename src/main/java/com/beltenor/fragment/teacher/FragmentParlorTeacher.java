/*
 * Shows a paged list of teachers requested with position "2" and sort "1", with avatars and
 * tap-to-open but no follow controls or event subscriptions. initView inflates the layout once and
 * calls initTeacherScrollView, which puts the adapter, render and click callbacks, request builder
 * and loading/visibility listener onto the TeacherScrollView. refresh then queries with the
 * loading overlay shown, and the overlay stays up until onQueryFinish hides it.
 */
package com.beltenor.fragment.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.activity.teacher.TeacherActivity;
import com.beltenor.adapter.ParlorTeacherAdapter;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.recycleView.BaseScrollRecycleService;
import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.TeacherPageListBean;
import com.beltenor.fragment.base.BaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.view.TeacherScrollView;
import com.beltenor.view.space.SpaceItemVerticalDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FragmentParlorTeacher extends BaseFragment {

    /**
     * Holds the inflated layout so that initView can return the same hierarchy on later calls.
     */
    public View                  view;
    private TeacherScrollView    teacherScrollView;
    private ParlorTeacherAdapter teacherAdapter;

    private void initTeacherScrollView() {
        // Rows are spaced 13dp apart, closer than the 25dp in the core list.
        teacherScrollView.addItemDecoration(new SpaceItemVerticalDecoration(AppUtils.dip2px(13)));
        // The adapter starts empty and is filled by the scroll view's queries.
        teacherAdapter = new ParlorTeacherAdapter(new ArrayList<TeacherPageListBean.Data.Item>());
        teacherAdapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<TeacherPageListBean.Data.Item, ParlorTeacherAdapter.ViewHolder>() {
            @Override
            public void onItemClick(ParlorTeacherAdapter.ViewHolder holder, TeacherPageListBean.Data.Item item) {
                TeacherActivity.Companion.actionStart(getActivity(), item.uid);
            }

            @Override
            public void onItemRender(ParlorTeacherAdapter.ViewHolder holder, TeacherPageListBean.Data.Item item) {
                // The avatar loads through the application context and caches the downloaded
                // source data on disk.
                Glide.with(BaseApplication.getContext())
                        .load(item.avatar)
                        .asBitmap()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.avatar);
            }
        });

        // Builds the page request from the params map. A missing pageIndex or pageSize becomes the
        // string "null" through concatenation, while a missing position or sort becomes "".
        teacherScrollView.init(getActivity(), teacherAdapter, new BaseScrollRecycleService(TeacherPageListBean.class) {
            @Override
            public Call<ResponseBody> makeCall(HashMap params) {
                Call<ResponseBody> call = BelteNorFactory.Companion.getInstance().generateService().teacherPageList(
                        params.get("pageIndex") + "",
                        params.get("pageSize") + "",
                        params.get("position") == null ? "" : params.get("position") + "",
                        params.get("sort") == null ? "" : params.get("sort") + ""
                );

                return call;
            }
        });

        teacherScrollView.setRecycleViewListener(new BaseScrollRecycleView.AbstractRecycleViewListener() {

            @Override
            public void onQueryFinish() {
                // Closes the overlay that refresh opens, whatever the query's outcome.
                hideLoading();
            }

            @Override
            public void onQuerySuccess() {
                teacherScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryNoResult() {
                // INVISIBLE hides an empty list but keeps its layout space.
                teacherScrollView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onQueryFail() {

            }
        });
    }

    /**
     * 当前tab下拉刷选
     *
     * @param isRefresh 是否需要loading
     */
    private void queryTeacherList(boolean isRefresh) {

        // isRefresh only decides whether the overlay is shown; the query runs in both cases.
        if (isRefresh) {
            showLoading();
        }

        //发起请求
        teacherScrollView.query(new HashMap<String, String>() {
            {
                put("position", "2");
                put("sort", "1");
            }
        });
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and set up only on the first call. Later calls reuse it along with
        // its adapter and rows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_teacher_list, container, false);
            teacherScrollView = view.findViewById(R.id.teacherScrollView);
            initTeacherScrollView();
        }

        return view;
    }

    @Override
    public void refresh() {
        // Passes true, so the overlay is shown here, unlike the core list's refresh.
        queryTeacherList(true);
    }

    public static FragmentParlorTeacher newInstance() {
        return new FragmentParlorTeacher();
    }
}
