/*
 * Bottom dialog for an existing download that shows its thumbnail, title, size and progress, and
 * lets the user choose a line and resolution again before a fresh download. initData casts the
 * three base-class objects back, marks the bean's current line and resolution as selected, and
 * wires the re-download button. That button runs a network check; on continue the dialog closes
 * and the two selected items go to the registered listener. initView must have found the views
 * before initData uses them.
 */
package com.beltenor.offline.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.bean.DownloadCheckBean;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.offline.util.OfflineNetworkCheck;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.BottomDialogTopView;
import com.beltenor.offline.view.DownloadingChooseView;
import com.beltenor.utils.sdcard.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class DownLoadResetDialog extends OfflineBaseBottomDialog {

    private BottomDialogTopView topView;

    private ImageView thumb;

    private TextView title;

    private TextView size;

    private ProgressBar progress;

    private DownloadingChooseView lineChoose;

    private DownloadingChooseView resolutionChoose;

    private TextView reDownLoad;

    private BottomDialogBottomSpaceView spaceView;

    private OnDownLoadResolutionLineListener downLoadResolutionLineListener;

    /**
     * Unlike a new download, this passes the existing DownloadBean so initData can show its
     * details.
     */
    public DownLoadResetDialog(Activity activity, int downloadAlreadyVideoCount, DownloadCheckBean checkBean, DownloadStorageInfo storageInfo, DownloadBean downloadBean) {
        super(activity, downloadAlreadyVideoCount, R.style.BottomSheetDialog, checkBean, storageInfo, downloadBean);
    }


    @Override
    public void initData(Object checkObj, Object storageObj, Object downloadBeanObj) {
        DownloadCheckBean downloadCheckBean = (DownloadCheckBean) checkObj;
        DownloadStorageInfo storageInfo = (DownloadStorageInfo) storageObj;
        DownloadBean downloadBean = (DownloadBean) downloadBeanObj;
        // The thumbnail is loaded as a bitmap, cropped to fill the view, with the source image
        // kept in the disk cache.
        Glide.with(BaseApplication.getContext())
                .load(downloadBean.getVideo_thumb())
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(thumb);

        title.setText(downloadBean.getTitle());
        // Shows downloaded and total sizes as two readable memory sizes joined by a slash.
        size.setText(ConvertUtils.byteToFitMemorySize(downloadBean.getDownloadedSize()) + "/" + ConvertUtils.byteToFitMemorySize(downloadBean.getSize()));
        // 总大小未知时进度为 0
        int percent = downloadBean.getSize() > 0 ? (int) (downloadBean.getDownloadedSize() * 100L / downloadBean.getSize()) : 0;
        // For example, 50 MB of 200 MB gives 52,428,800 times 100 divided by 209,715,200, which is
        // 25; the 100L makes the product use long arithmetic.
        progress.setProgress(percent);

        List<DownloadSettingItem> lineList = downloadCheckBean.getDownloadLineSettingItems();
        List<DownloadSettingItem> resolutionList = downloadCheckBean.getResolutionSettingItems();

        // The line is matched by the bean's line id against each item's value; if none matches,
        // the first line is marked.
        int currentLinePosition = getPositionWithValue(lineList, downloadBean.getDownload_line_id());
        lineChoose.initDataSource(getDownloadSettingItems(lineList, currentLinePosition));

        // The resolution flags become a value string so they can be matched against the items'
        // values in the same way.
        String resolutionValue = getResolutionValue(downloadBean);
        int currentResolutionPosition = getPositionWithValue(resolutionList, resolutionValue);
        resolutionChoose.initDataSource(getDownloadSettingItems(resolutionList, currentResolutionPosition));

        spaceView.setSpaceInfo(storageInfo);

        initListener();
    }

    /**
     * The flags are checked in the order sd, hd, uhd, and the first true one wins; with none set
     * the result stays "sd".
     */
    private String getResolutionValue(DownloadBean downloadBean) {
        String value = "sd";
        boolean isSd = downloadBean.isSd();
        boolean isHd = downloadBean.isHd();
        boolean isUhd = downloadBean.isUhd();

        if (isSd) {
            value = "sd";
        } else {
            if (isHd) {
                value = "hd";
            } else if (isUhd) {
                value = "uhd";
            }
        }
        return value;
    }

    private void initListener() {
        // The close control in the top bar only hides the dialog.
        topView.setViewClickListener(this::hide);

        reDownLoad.setOnClickListener(v -> {
            new OfflineNetworkCheck().check(getActivity(), new OfflineNetworkCheck.OfflineNetworkCheckListener() {
                @Override
                public void onContinue() {
                    // The dialog closes before the listener is called, and also when no listener
                    // is set.
                    hide();
                    if (downLoadResolutionLineListener != null) {
                        // Sends whatever the two choosers hold at the moment of the tap, which may
                        // differ from the marked defaults.
                        downLoadResolutionLineListener.onDownLoadResolutionLine(lineChoose.getDownloadSettingItem(), resolutionChoose.getDownloadSettingItem());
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
        thumb = contentView.findViewById(R.id.thumb);
        title = contentView.findViewById(R.id.title);
        size = contentView.findViewById(R.id.size);
        progress = contentView.findViewById(R.id.progress);
        lineChoose = contentView.findViewById(R.id.lineChoose);
        resolutionChoose = contentView.findViewById(R.id.resolutionChoose);
        reDownLoad = contentView.findViewById(R.id.reDownLoad);
        spaceView = contentView.findViewById(R.id.spaceView);
    }

    /**
     * Sets the current flag on the caller's own items, so the check bean's lists change too; the
     * list returned is new but holds the same objects. If the position is in range, exactly one
     * item is marked.
     */
    private List<DownloadSettingItem> getDownloadSettingItems(List<DownloadSettingItem> list, int position) {
        List<DownloadSettingItem> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DownloadSettingItem bean = list.get(i);
            if (position == i) {
                bean.setCurrent(true);
            } else {
                bean.setCurrent(false);
            }
            resultList.add(bean);
        }
        return resultList;
    }


    /**
     * Returns the index of the first item whose value equals the given value, or 0 if none does;
     * for example "hd" in [sd, hd, uhd] gives 1.
     */
    private int getPositionWithValue(List<DownloadSettingItem> list, String value) {
        int result = 0;
        for (int i = 0; i < list.size(); i++) {
            DownloadSettingItem bean = list.get(i);
            if (value.equals(bean.getValue())) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * May be set at any time before the re-download button is tapped, since the handler reads the
     * field when it runs.
     */
    public void setOnDownLoadResolutionLineConfirmListener(OnDownLoadResolutionLineListener listener) {
        downLoadResolutionLineListener = listener;
    }

    /**
     * 新的离线下载过程时需要回调的接口
     */
    public interface OnDownLoadResolutionLineListener {
        /**
         * 下载
         */
        public void onDownLoadResolutionLine(DownloadSettingItem lineItem, DownloadSettingItem resolutionItem);
    }

}
