/*
 * Shows a paged list of teachers requested with position "1" and sort "4", opens a teacher's page
 * on tap, and keeps each row's follow button in step with the server. initView inflates the layout
 * once and calls initTeacherScrollView, which puts the adapter, row callbacks, request builder and
 * loading/visibility listener onto the TeacherScrollView. A follow tap passes the login check,
 * then goes to toFollow or toCancelFollow; on success these restyle the button and post a
 * FollowEvent. onFollowEvent is delivered because enableEventBus returns true; it writes the new
 * status into the matching item and rebinds that row. refresh and login changes both re-query the
 * list without showing the loading overlay.
 */
package com.beltenor.fragment.teacher;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.beltenor.R;
import com.beltenor.activity.teacher.TeacherActivity;
import com.beltenor.adapter.CoreTeacherAdapter;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.recycleView.BaseScrollRecycleService;
import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.FollowBean;
import com.beltenor.bean.TeacherPageListBean;
import com.beltenor.event.FollowEvent;
import com.beltenor.event.LoginStateChangeEvent;
import com.beltenor.fragment.base.BaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.utils.app.AuthUtil;
import com.beltenor.utils.app.LoginServiceCall;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.view.TeacherScrollView;
import com.beltenor.view.space.SpaceItemVerticalDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FragmentCoreTeacher extends BaseFragment {

    /**
     * Holds the inflated layout so that initView can return the same hierarchy on later calls.
     */
    public View                view;
    private TeacherScrollView  teacherScrollView;
    /**
     * Created in initTeacherScrollView; onFollowEvent reads its data source to find the row to
     * update.
     */
    private CoreTeacherAdapter teacherAdapter;

    private void initTeacherScrollView() {
        // Rows are spaced 25dp apart.
        teacherScrollView.addItemDecoration(new SpaceItemVerticalDecoration(AppUtils.dip2px(25)));
        ((DefaultItemAnimator) teacherScrollView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts empty; rows arrive only through the scroll view's queries.
        teacherAdapter = new CoreTeacherAdapter(new ArrayList<TeacherPageListBean.Data.Item>());

        //设置关注局部更新监听器
        teacherAdapter.setFollowStateListener(new CoreTeacherAdapter.FollowStateChangeListener() {
            @Override
            public void onFollowStateChangeListener(TeacherPageListBean.Data.Item item, CoreTeacherAdapter.ViewHolder holder) {
                // When checkedLoginState returns false the tap is dropped and no request is sent.
                if (!AuthUtil.Companion.getInstance().checkedLoginState(getActivity())) {
                    return;
                }

                //准备请求
                if (item.follow_status) {
                    // The current flag picks the direction: true sends a cancel, false sends a
                    // follow. The item itself is changed only later, in onFollowEvent, after the
                    // server accepts the change.
                    toCancelFollow(holder.follow, item.uid);
                } else {
                    toFollow(holder.follow, item.uid);
                }
            }
        });

        teacherAdapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<TeacherPageListBean.Data.Item, CoreTeacherAdapter.ViewHolder>() {
            @Override
            public void onItemClick(CoreTeacherAdapter.ViewHolder holder, TeacherPageListBean.Data.Item item) {
                TeacherActivity.Companion.actionStart(getActivity(), item.uid);
            }

            @Override
            public void onItemRender(CoreTeacherAdapter.ViewHolder holder, TeacherPageListBean.Data.Item item) {
                // The avatar loads through the application context, so the request is tied to the
                // application's lifecycle rather than this fragment's; DiskCacheStrategy.SOURCE
                // caches the downloaded source data on disk.
                Glide.with(BaseApplication.getContext())
                        .load(item.avatar)
                        .asBitmap()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.avatar);

                //关注状态检查
                if (AuthUtil.Companion.getInstance().getLoginState()) {
                    // Follow styling follows the item when logged in. When logged out the button is
                    // reset to the unfollowed styling.
                    if (item.follow_status) {
                        holder.follow.setPadding(AppUtils.dip2px(5), AppUtils.dip2px(4), AppUtils.dip2px(5), AppUtils.dip2px(4));
                        followBackground(holder.follow, getResources().getDrawable(R.drawable.cancel_follow_shape), getResources().getColor(R.color.colorGrayB),  "已关注");
                    } else {
                        holder.follow.setPadding(AppUtils.dip2px(10), AppUtils.dip2px(4), AppUtils.dip2px(10), AppUtils.dip2px(4));
                        followBackground(holder.follow, getResources().getDrawable(R.drawable.follow_shape), getResources().getColor(R.color.colorff9),  "关注");
                    }
                } else {
                    holder.follow.setPadding(AppUtils.dip2px(10), AppUtils.dip2px(4), AppUtils.dip2px(10), AppUtils.dip2px(4));
                    followBackground(holder.follow, getResources().getDrawable(R.drawable.follow_shape), getResources().getColor(R.color.colorff9),  "关注");
                }
            }
        });

        // Builds the page request from the params map. pageIndex and pageSize are concatenated
        // without a null check, so a missing key becomes the string "null"; a missing position or
        // sort becomes "".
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
                // Hides the overlay after every query, whatever its outcome.
                hideLoading();
            }

            @Override
            public void onQuerySuccess() {
                teacherScrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryNoResult() {
                // INVISIBLE hides the list but keeps its layout space, unlike GONE.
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
                // These values differ from the parlor tab's ("1", "4" vs "2", "1"), which is what
                // separates the two lists.
                put("position", "1");
                put("sort", "4");
            }
        });
    }

    /**
     * 取消关注
     *
     * @param uid
     */
    private void toCancelFollow(final TextView view, final String uid) {

        // The overlay goes up before the login check. afterLoginCheck hides it when the user is
        // not logged in, and onAlways hides it once a response arrives.
        showLoading();

        // The cancel request is issued inside run() of the LoginServiceCall; afterLoginCheck
        // receives the result of the login check.
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                Call<ResponseBody> call = BelteNorFactory.Companion.getInstance().generateService().cancelFollowTeacher(uid);
                call.enqueue(new CommonResponseCallback<FollowBean>(FollowBean.class) {

                    @Override
                    public void onDone(@NonNull BaseBean baseBean) {
                        FollowBean bean = (FollowBean) baseBean;

                        // Code 200 means success. Any other code leaves the button as it is and
                        // passes the bean to showMsg.
                        if (bean.code == 200) {
                            view.setPadding(AppUtils.dip2px(10), AppUtils.dip2px(4), AppUtils.dip2px(10), AppUtils.dip2px(4));
                            // Resources come from the application context rather than the
                            // fragment, because the fragment may no longer be attached when the
                            // response arrives.
                            followBackground(view, BaseApplication.getContext().getResources().getDrawable(R.drawable.follow_shape), BaseApplication.getContext().getResources().getColor(R.color.colorff9),  "关注");

                            AppUtils.showToastCenter(bean.msg);
                            // Status 0 marks an unfollow. The uid is parsed to an int to match the
                            // numeric comparison in onFollowEvent, so it must be a decimal integer
                            // or parseInt throws.
                            EventBus.getDefault().post(new FollowEvent(0, "teacher", Integer.parseInt(uid)));
                        } else {
                            showMsg(bean);
                        }
                    }

                    @Override
                    public void onAlways(BaseBean baseBean) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void afterLoginCheck(boolean isLogin) {
                if (!isLogin) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * 关注
     *
     * @param uid
     */
    private void toFollow(final TextView view, final String uid) {

        showLoading();
        
        BelteNorFactory.Companion.getInstance().generateLoginService(new LoginServiceCall() {
            @Override
            public void run() {
                Call<ResponseBody> call = BelteNorFactory.Companion.getInstance().generateService().followTeacher(uid);
                call.enqueue(new CommonResponseCallback<FollowBean>(FollowBean.class) {

                    @Override
                    public void onDone(@NonNull BaseBean baseBean) {
                        FollowBean bean = (FollowBean) baseBean;

                        if (bean.code == 200) {
                            // Applies the followed styling, the same look that onItemRender gives
                            // an item whose follow_status is true.
                            view.setPadding(AppUtils.dip2px(5), AppUtils.dip2px(4), AppUtils.dip2px(5), AppUtils.dip2px(4));
                            followBackground(view, BaseApplication.getContext().getResources().getDrawable(R.drawable.cancel_follow_shape), BaseApplication.getContext().getResources().getColor(R.color.colorGrayB), "已关注");
                            AppUtils.showToastCenter(bean.msg);
                            // Status 1 marks a follow. This fragment also receives the event,
                            // which syncs the item's flag with the styling just applied.
                            EventBus.getDefault().post(new FollowEvent(1, "teacher", Integer.parseInt(uid)));
                        } else {
                            showMsg(bean);
                        }
                    }

                    @Override
                    public void onAlways(BaseBean baseBean) {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void afterLoginCheck(boolean isLogin) {
                if (!isLogin) {
                    hideLoading();
                }
            }
        });
    }

    /**
     * Sets the background, text colour and label together. Rendering and both request callbacks
     * use it, so each state looks the same wherever it is set.
     */
    public void followBackground(TextView view, Drawable drawable, int text_color, String text) {
        view.setBackground(drawable);
        view.setTextColor(text_color);
        view.setText(text);
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and the scroll view set up only on the first call. Later calls
        // return the cached view, so the adapter and its loaded rows are kept.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_teacher_list, container, false);
            teacherScrollView = view.findViewById(R.id.teacherScrollView);
            initTeacherScrollView();
        }

        return view;
    }

    @Override
    public void refresh() {
        // Reloads without the overlay.
        queryTeacherList(false);
    }

    @Override
    public boolean enableEventBus() {
        // Returning true opts this fragment into EventBus delivery for the two @Subscribe methods
        // below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        // Re-queries because onItemRender styles follow buttons by login state; the reload also
        // brings fresh follow_status values.
        queryTeacherList(false);
    }

    /**
     * 关注事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Statuses 1 and 2 both set the flag true and 0 sets it false; any other value leaves the
        // flag alone but still rebinds the row. For example, status 1 with id 42 marks the item
        // with uid "42" as followed.
        int followStatus = event.getFollowStatus();    //0 取消关注 1关注
        int id = event.getId();

        List<TeacherPageListBean.Data.Item> dataSource = teacherAdapter.getDataSource();
        // On an empty list, or when no uid matches, nothing changes.
        for (int i = 0; i < dataSource.size(); i++) {
            TeacherPageListBean.Data.Item item = dataSource.get(i);

            if (Integer.parseInt(item.uid) == id) {
                if (followStatus == 0) {
                    item.follow_status = false;
                } else if (followStatus == 1) {
                    item.follow_status = true;
                } else if(followStatus == 2) {
                    item.follow_status = true;
                }

                // Rebinding row i runs onItemRender again, which restyles the button from the
                // updated flag. The return stops after the first match, so a repeated uid further
                // down is not updated.
                teacherAdapter.resetPositionItem(i, item);
                return;
            }
        }
    }

    public static FragmentCoreTeacher newInstance() {
        return new FragmentCoreTeacher();
    }
}
