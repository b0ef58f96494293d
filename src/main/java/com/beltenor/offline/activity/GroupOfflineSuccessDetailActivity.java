/*
 * Shows the videos already downloaded for one download group, reading them from the local LitePal
 * database rather than the network. refresh loads the group record named by the intent's id,
 * updates the title, storage and progress text, and asks the scrolling list to query; its service
 * turns DownloadBean rows into page data. Download events reload either everything or only the
 * counters. Manage mode, entered from the header button or a long press, swaps the bottom download
 * bar for a select-and-delete bar, and confirmed deletes go through DownloadCenter before the
 * adapter drops the rows.
 */
package com.beltenor.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltenor.R;
import com.beltenor.activity.StatusManagerBaseActivity;
import com.beltenor.activity.video.ExoVideoDetailActivity;
import com.beltenor.base.recycleView.BaseScrollRecycleService;
import com.beltenor.base.recycleView.BaseScrollRecycleView;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.DownLoadBeanPageListBean;
import com.beltenor.offline.DownloadTaskEvent;
import com.beltenor.offline.adapter.OfflineSeriesItemAdapter;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadGroupBean;
import com.beltenor.offline.core.DownloadCenter;
import com.beltenor.offline.util.DownLoadCheckManager;
import com.beltenor.offline.util.DownloadStorageManager;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.SelectAndDeleteView;
import com.beltenor.offline.viewholder.BaseViewHolder;
import com.beltenor.utils.JumpUtil;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.DownLoadBeanScrollView;
import com.beltenor.view.space.SpaceItemGridNoTopDecoration;
import com.norritor.TopBarView;
import com.norritor.TopBarWithAddView;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.FindMultiCallback;

import retrofit2.Call;

public class GroupOfflineSuccessDetailActivity extends StatusManagerBaseActivity implements View.OnClickListener {
    private TopBarWithAddView headerView;

    private static final String GROUP_ID = "groupId";
    private TextView offlineCountDesc;
    private DownLoadBeanScrollView recyclerView;
    /**
     * True while the list is in select-and-delete mode; several refresh paths return early while
     * it is set so they do not overwrite the manage UI.
     */
    private boolean manageState;
    private ConstraintLayout noData;
    private ConstraintLayout bottom;
    private SelectAndDeleteView selectAndDeleteView;
    private BottomDialogBottomSpaceView spaceView;
    private TextView manager;
    private OfflineSeriesItemAdapter adapter;
    private DownloadGroupBean groupBean;
    /**
     * Set from the intent in refresh and reused by partialRefresh and queryVideos, so refresh must
     * have run before either of them.
     */
    private String groupId;

    /**
     * The group id must be a decimal integer string, because refresh parses it with
     * Integer.parseInt to look up the DownloadGroupBean row.
     */
    public static void actionStart(Activity activity, String groupId) {
        Intent starter = new Intent(activity, GroupOfflineSuccessDetailActivity.class);
        starter.putExtra(GROUP_ID, groupId);
        activity.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_group_offline_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        headerView = findViewById(R.id.headerView);
        offlineCountDesc = findViewById(R.id.offlineCountDesc);
        recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.noData);
        bottom = findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        selectAndDeleteView = findViewById(R.id.selectAndDeleteView);
        spaceView = findViewById(R.id.spaceView);
        initTopHeaderView();
        initRecyclerViewAndListener();
        selectAndDeleteView.setCallBackListener(new SelectAndDeleteView.OnCallBackListener() {
            @Override
            public void onSelect(boolean select) {
                if (select) {
                    adapter.selectAll();
                } else {
                    adapter.unSelectAll();
                }
                // Shows the checked count against the total after selecting or clearing all rows.
                selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
            }

            @Override
            public void onDelete() {
                delete();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves manage mode first; only a second back press closes the screen.
        if (manageState) {
            exitManage();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom) {
            // Builds a check for the group's source id and type, and opens the offline download
            // dialog for the group's total count, title and thumbnail only once the check reports
            // success.
            DownLoadCheckManager downLoadCheckManager = new DownLoadCheckManager();
            downLoadCheckManager.setActivity(GroupOfflineSuccessDetailActivity.this)
                    .setBuyActionOpenOrClose(true)
                    .setViewPostDelayed(manager)
                    .setSourceIdAndSourceType("" + groupBean.getSource_id(), groupBean.getSource_type())
                    .initDownLoadCheck();
            downLoadCheckManager.setCheckSuccessListener(() -> {
                downLoadCheckManager.openOffLineDialog(groupBean.getTotalCount(),groupBean.getTitle(),groupBean.getThumb());
            });
        }
    }

    /**
     * Runs on the main thread because both refresh paths change views. Event type 2 reloads
     * everything including the list, type 3 only the group record, space and counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadTaskEvent(DownloadTaskEvent downloadTaskEvent) {
        if (downloadTaskEvent.getEventType() == 2) {
            refresh();
        } else if (downloadTaskEvent.getEventType() == 3) {
            partialRefresh();
        }
    }

    public void partialRefresh() {
        // Reuses the groupId stored by refresh, so no list query is made here.
        groupBean = DataSupport.find(DownloadGroupBean.class, Integer.parseInt(groupId));
        refreshSpaceInfo();
        refreshDownloadInfo();
    }

    @Override
    public void refresh() {
        groupId = getIntent().getStringExtra(GROUP_ID);
        groupBean = DataSupport.find(DownloadGroupBean.class, Integer.parseInt(groupId));
        headerView.updateTitleText(groupBean.getTitle());
        refreshSpaceInfo();
        refreshDownloadInfo();
        queryVideos();
    }

    public void refreshDownloadInfo() {
        // Skipped during manage mode; exitManage calls this again to bring the text and bottom bar
        // up to date.
        if (manageState) {
            return;
        }
        // For example, with 10 lessons of which 7 are downloaded, the text reads 10 and 7 and the
        // bottom bar stays visible; at 10 of 10 it is hidden.
        offlineCountDesc.setText("本系列课共" + groupBean.getTotalCount() + "节，已下载" + groupBean.getDownloadedCount() + "节");
        if (groupBean.getTotalCount() == groupBean.getDownloadedCount()) {
            bottom.setVisibility(View.GONE);
        } else {
            bottom.setVisibility(View.VISIBLE);
        }
    }

    public void queryVideos() {
        // The map carries only the group id under the same key as the intent extra; the service's
        // query below also reads pageIndex and pageSize from the params it receives.
        recyclerView.query(new HashMap<String, String>() {
            {
                put(GROUP_ID, groupId);
            }
        });
    }

    private void initTopHeaderView() {
        manager = headerView.getAddRightView().findViewById(R.id.textView);
        headerView.setOnAloneViewClickListener(new TopBarView.OnAloneViewClickListener() {
            @Override
            public void onAloneRightViewClick() {
                // With no rows the manage toggle does nothing.
                if (adapter.getItemCount() == 0) {
                    return;
                }
                if (manageState) {
                    exitManage();
                } else {
                    enterManage();
                }
            }

            @Override
            public void onAloneLeftViewClick() {

            }
        });
    }

    private void initRecyclerViewAndListener() {
        // The cast assumes the list keeps a DefaultItemAnimator; turning off change animations
        // stops rows from cross-fading when their checkbox state changes.
        DefaultItemAnimator animator = ((DefaultItemAnimator) recyclerView.getItemAnimator());
        animator.setSupportsChangeAnimations(false);

        recyclerView.addItemDecoration(new SpaceItemGridNoTopDecoration(AppUtils.dip2px(40.0F)));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new OfflineSeriesItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<DownLoadBeanPageListBean.Data.Item, BaseViewHolder>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, DownLoadBeanPageListBean.Data.Item item) {
                // In edit state a tap toggles the row's checkbox; otherwise it opens the player
                // with the item's series id and vid and shows a toast saying the local copy will
                // play.
                if (adapter.isEditState()) {
                    adapter.changeCheckBoxState(item);
                    selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
                } else {
                    ExoVideoDetailActivity.Companion.actionStart(GroupOfflineSuccessDetailActivity.this, String.valueOf(item.series_id), String.valueOf(item.vid));
                    AppUtils.showToast("本课程已下载,默认播放本地资源", 2500);
                }
            }

            @Override
            public void onItemRender(BaseViewHolder viewHolder, DownLoadBeanPageListBean.Data.Item item) {

            }
        });

        // A long press enters manage mode, and is ignored when already in it.
        adapter.setOnItemViewLongClickListener(() -> {
            if (manageState) {
                return;
            }
            enterManage();
        });

        recyclerView.init(this, adapter, new BaseScrollRecycleService(DownloadBean.class) {
            @Override
            public Call<ResponseBody> makeCall(HashMap hashMap) {
                return null;
            }

            @Override
            public void query(HashMap params) {
                // Values are turned into strings with "" + before parsing, so a missing key
                // becomes "null" and parseInt throws NumberFormatException.
                final int index = Integer.parseInt("" + params.get("pageIndex"));
                final int size = Integer.parseInt("" + params.get("pageSize"));
                // The downloaded count is read before the asynchronous record query starts and is
                // passed with the page index and size into the page bean.
                final int downloadedCount = DownloadBean.getDownloadedCountWithGroupId(params);
                DownloadBean.queryDownloadGroupRecords(params)
                        .listen(new FindMultiCallback() {
                            @Override
                            public <T> void onFinish(List<T> t) {
                                // The LitePal callback is generic, so the result is cast to a list
                                // of DownloadBean.
                                DownLoadBeanPageListBean dataList = DownLoadBeanPageListBean.fromDownloadBean((List<DownloadBean>) t, index, size, downloadedCount);
                                // callback is the service's own field; if it or the built page is
                                // null, neither success nor completion is reported.
                                if (dataList != null && callback != null) {
                                    callback.onSuccess(dataList);
                                }
                                if (dataList != null && callback != null) {
                                    callback.onComplete(dataList);
                                }
                            }
                        });
            }
        });

        recyclerView.setRecycleViewListener(new BaseScrollRecycleView.AbstractRecycleViewListener() {
            @Override
            public void onQueryNoResult() {
                // An empty query hides the list and shows the no-data layout; a successful one
                // does the reverse.
                noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

            @Override
            public void onQuerySuccess() {
                noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQueryFinish() {

            }
        });


    }

    private void refreshSpaceInfo() {
        // Also skipped during manage mode, like refreshDownloadInfo.
        if (manageState) {
            return;
        }
        DownloadStorageManager downloadStorageManager = DownloadStorageManager.getInstance();
        downloadStorageManager.setActivity(GroupOfflineSuccessDetailActivity.this);
        // The storage info arrives through a callback and is passed straight to the bottom space
        // view.
        downloadStorageManager.ready(info -> {
            spaceView.setSpaceInfo(info);
        });
    }

    private void enterManage() {
        // Both guards make entering idempotent and impossible on an empty list.
        if (adapter.getItemCount() == 0) {
            return;
        }
        if (manageState) {
            return;
        }
        manageState = true;
        manager.setText("取消");
        selectAndDeleteView.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        adapter.setEditState(true);
        // The list is disabled while editing and enabled again in exitManage.
        recyclerView.disable();
    }

    private void exitManage() {
        if (!manageState) {
            return;
        }
        manageState = false;
        manager.setText("管理");
        selectAndDeleteView.setVisibility(View.GONE);
        // Clearing the select bar and every checked row means the next manage session starts with
        // nothing selected.
        selectAndDeleteView.reset();
        adapter.setEditState(false);
        adapter.unSelectAll();
        // Catches up on counter and bottom-bar updates that were skipped while managing.
        refreshDownloadInfo();
        recyclerView.enable();
    }

    private void delete() {
        // The checked ids are captured when delete is pressed, before the confirmation dialog is
        // shown.
        String[] checkedItemIds = adapter.getCheckedItemIds();
        JumpUtil.Companion.showDialog(this, "确定要删除选中的记录吗", "操作提示", "取消", "确定",
                new JumpUtil.ClickListener() {
                    @Override
                    public void go() {
                        showOperatorLoadingView();
                        // The ids are matched against stored records by vid, and those records are
                        // handed to DownloadCenter to remove their tasks.
                        List<DownloadBean> downloadBeans = DownloadBean.findRecordsWithVids(checkedItemIds);
                        DownloadCenter.getInstance().removeAllDownloadTasks(downloadBeans, new DownloadCenter.DownloadTaskRemoveListener() {
                            @Override
                            public void onRemove() {
                                // The list changes are posted to the UI thread so they run there
                                // whatever thread calls onRemove.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.removeItems();
                                        selectAndDeleteView.updateDeleteText(adapter.getCheckedCount(), adapter.getItemCount());
                                        if (adapter.getItemCount() == 0) {
                                            // Once the last row is deleted the screen closes,
                                            // since there is nothing left to show.
                                            finish();
                                        }
                                        hideOperatorLoadingView();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }
}
