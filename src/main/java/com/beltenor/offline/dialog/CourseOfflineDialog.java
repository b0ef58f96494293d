/*
 * Bottom dialog for starting a new offline download, where the user picks a download line and then
 * a resolution. The check and storage objects reach initData through the base class, which casts
 * them back. Tapping a resolution runs a network check. On continue the dialog closes and the
 * chosen line and resolution go to the registered listener. initView must have found the views
 * before initData fills them.
 */
package com.beltenor.offline.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.activity.OfflineListActivity;
import com.beltenor.offline.adapter.OfflineResolutionItemAdapter;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.offline.util.OfflineNetworkCheck;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.BottomDialogTopView;
import com.beltenor.offline.view.DownloadingChooseView;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.space.SpaceItemFirstTopAndBottomDecoration;

import java.util.List;

public class CourseOfflineDialog extends OfflineBaseBottomDialog {

    private BottomDialogTopView topView;

    private BottomDialogBottomSpaceView spaceView;

    private DownloadingChooseView lineChoose;

    private RecyclerView resolutionRecyclerView;

    private RelativeLayout downloadingCourse;

    private TextView downloadingCourseText;

    private OfflineResolutionItemAdapter offlineResolutionAdapter;

    private OnDownLoadResolutionLineListener downLoadResolutionLineListener;

    /**
     * No existing download goes with a new one, so the base class gets null as the download
     * object.
     */
    public CourseOfflineDialog(Activity activity, int downloadAlreadyVideoCount, DownloadCheckBean checkBean, DownloadStorageInfo storageInfo) {
        super(activity, downloadAlreadyVideoCount, R.style.BottomSheetDialog, checkBean, storageInfo, null);
    }


    @Override
    public void initData(Object checkObj, Object storageObj, Object downloadObj) {
        DownloadCheckBean checkBean = (DownloadCheckBean) checkObj;
        DownloadStorageInfo storageInfo = (DownloadStorageInfo) storageObj;

        // Both lists come from the same check bean; the resolution list is also read again by
        // index when a resolution is tapped.
        List<DownloadSettingItem> resolutionSettingItems = checkBean.getResolutionSettingItems();
        List<DownloadSettingItem> downloadLineSettingItems = checkBean.getDownloadLineSettingItems();
        lineChoose.initDataSource(downloadLineSettingItems);

        // The adapter is built here, before initListener, because initListener puts its click
        // handler on it; the order matters.
        offlineResolutionAdapter = new OfflineResolutionItemAdapter(resolutionSettingItems, -1);
        resolutionRecyclerView.addItemDecoration(new SpaceItemFirstTopAndBottomDecoration(AppUtils.dip2px(20)));
        resolutionRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        resolutionRecyclerView.setAdapter(offlineResolutionAdapter);

        // With 3 downloads running the label reads "查看正在下载的课程(3)"; with 0 the count is left off.
        int count = DownloadBean.getDownloadingCount();
        String text = "查看正在下载的课程";
        if (count > 0) {
            text += "(" + count + ")";
        }
        downloadingCourseText.setText(text);

        spaceView.setSpaceInfo(storageInfo);

        initListener(checkBean);
    }

    private void initListener(DownloadCheckBean checkBean) {
        // The close control in the top bar only hides the dialog.
        topView.setViewClickListener(this::hide);

        // Opening the downloading list closes this dialog first.
        downloadingCourse.setOnClickListener(v -> {
            hide();
            OfflineListActivity.actionStart(getActivity());
        });

        // 已经定了下载的分辨率在这里处理了，回调通知新的下载项
        offlineResolutionAdapter.setAdapterListener(position -> {
            new OfflineNetworkCheck().check(getActivity(), new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                @Override
                public void onContinue() {
                    // The dialog closes whether or not a listener is set; with no listener the
                    // choice is dropped.
                    hide();
                    if (downLoadResolutionLineListener != null) {
                        // The line is whatever lineChoose holds at the moment of the tap.
                        downLoadResolutionLineListener.onDownLoadResolutionLine(lineChoose.getDownloadSettingItem(), checkBean.getResolutionSettingItems().get(position));
                    }
                }

                @Override
                public void onReject() {
                    // Rejecting the network check only closes the dialog.
                    hide();
                }
            });
        });
    }

    @Override
    public void initView(View contentView) {
        topView = contentView.findViewById(R.id.topView);
        spaceView = contentView.findViewById(R.id.spaceView);
        lineChoose = contentView.findViewById(R.id.lineChoose);
        resolutionRecyclerView = contentView.findViewById(R.id.resolutionRecyclerView);
        downloadingCourse = contentView.findViewById(R.id.downloadingCourse);
        downloadingCourseText = contentView.findViewById(R.id.downloadingCourseText);
    }

    /**
     * May be set at any time before a resolution is tapped, since the handler reads the field when
     * it runs.
     */
    public void setOnDownLoadResolutionLineConfirmListener(OnDownLoadResolutionLineListener listener) {
        downLoadResolutionLineListener = listener;
    }

    /**
     * 新的离线下载过程时需要回调的接口
     */
    public interface OnDownLoadResolutionLineListener {
        public void onDownLoadResolutionLine(DownloadSettingItem lineItem, DownloadSettingItem resolutionItem);
    }
}
