/*
 * Builds the monthly photo share card from the month bean held by PractiseShareActivity.
 * initShareView binds the views, styles them and creates itemAdapter, so it must run before query.
 * query fills the avatar, nickname, flag, month, year and three stat cells, and does nothing when
 * the bean is null. Picking a photo is handed to the activity through selectedPicture; the chosen
 * bitmap arrives later as a PractiseShareBitmapEvent on the main thread. Tapping the photo toggles
 * a remove button that brings back the add-picture prompt.
 */
package com.beltenor.fragment.practise.share;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltenor.R;
import com.beltenor.activity.practise.PractiseShareActivity;
import com.beltenor.adapter.PractiseDayShareItemAdapter;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.PractiseRecyclerView1Bean;
import com.beltenor.bean.PractiseShareOfMonthBean;
import com.beltenor.event.PractiseShareBitmapEvent;
import com.beltenor.fragment.practise.PractiseShareBaseFragment;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.VerticalTextView;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PractiseMonthPhotoShareFragment extends PractiseShareBaseFragment {

    private CircleImageView avatar;
    private TextView nickName;
    private VerticalTextView weekDesc;
    private TextView month;
    private TextView year;
    /**
     * Add-picture prompt: hidden when a bitmap event shows the photo, and shown again by the
     * remove button.
     */
    private LinearLayout monthAddPictureRoot;
    private TextView removePictureRoot;
    private ImageView photo;
    private BaseTypeRecyclerView dayShareRecyclerView;

    /**
     * Overlay image that is shown and hidden together with photo, in both the event handler and
     * the remove handler.
     */
    private ImageView imageUp;

    private ConstraintLayout root;
    /**
     * Turns the month data into three stat cells in a fixed order: minutes, practice count, then
     * practice days. Each cell holds the number as text, a unit label and a caption, so minutes 45
     * becomes ("45", "分钟", "练习时长").
     */
    private List<PractiseRecyclerView1Bean> getRecyclerViewData(PractiseShareOfMonthBean.Data data) {
        List<PractiseRecyclerView1Bean> list = new ArrayList<>();
        list.add(new PractiseRecyclerView1Bean(data.minutes + "", "分钟", "练习时长"));
        list.add(new PractiseRecyclerView1Bean(data.practise_times + "", "次", "练习次数"));
        list.add(new PractiseRecyclerView1Bean(data.practise_days + "", "天", "练习天数"));
        return list;
    }

    /**
     * Gives the view a fresh GradientDrawable filled with colorCCWhite. setCornerRadii takes eight
     * values, an x and y radius for each of the four corners, so repeating one value rounds every
     * corner alike. If AppUtils.dip2px(50) returns 150, each corner gets a 150 by 150 px radius.
     * It reads resources through getActivity, so it needs an attached activity.
     */
    private void setShape(View dayShareRecyclerView) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getActivity().getResources().getColor(R.color.colorCCWhite));
        int top = AppUtils.dip2px(50);;
        shape.setCornerRadii(new float[]{top, top, top, top, top, top, top, top});
        dayShareRecyclerView.setBackground(shape);
    }

    /**
     * Created in initRecyclerView1Data; query calls setDataSource on it, so query depends on
     * initShareView having run first.
     */
    private PractiseDayShareItemAdapter itemAdapter;
    private void initRecyclerView1Data() {
        setShape(dayShareRecyclerView);
        itemAdapter = new PractiseDayShareItemAdapter();
        // Horizontal and not reversed, so the stat cells run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dayShareRecyclerView.init(layoutManager, itemAdapter);
    }

    @Override
    public void initShareView(View view) {

        root = view.findViewById(R.id.root);

        avatar = view.findViewById(R.id.avatar);
        nickName = view.findViewById(R.id.nickName);
        weekDesc = view.findViewById(R.id.weekDesc);
        month = view.findViewById(R.id.month);
        year = view.findViewById(R.id.year);
        monthAddPictureRoot = view.findViewById(R.id.monthAddPictureRoot);
        removePictureRoot = view.findViewById(R.id.removePictureRoot);
        photo = view.findViewById(R.id.photo);
        imageUp = view.findViewById(R.id.imageUp);

        dayShareRecyclerView = view.findViewById(R.id.dayShareRecyclerView);
        // Must follow the findViewById above, because it styles and initialises
        // dayShareRecyclerView.
        initRecyclerView1Data();

        monthAddPictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host is PractiseShareActivity. The picked image does not
                // come back here; it arrives through onPractiseShareBitmapEvent.
                PractiseShareActivity practiseShareActivity = (PractiseShareActivity) getActivity();
                practiseShareActivity.selectedPicture();
            }
        });

        removePictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the card to the empty state: photo and overlay gone, add prompt visible,
                // and this button hidden again.
                photo.setVisibility(View.GONE);
                imageUp.setVisibility(View.GONE);
                monthAddPictureRoot.setVisibility(View.VISIBLE);
                removePictureRoot.setVisibility(View.GONE);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the photo flips the remove button between visible and gone.
                if (removePictureRoot.getVisibility() == View.VISIBLE) {
                    removePictureRoot.setVisibility(View.GONE);
                } else {
                    removePictureRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        setShape(removePictureRoot);
    }

    @Override
    public boolean enableEventBus() {
        return true;
    }

    /**
     * ThreadMode.MAIN has EventBus deliver on the UI thread, which these view updates need. The
     * remove button's visibility is left as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPractiseShareBitmapEvent(PractiseShareBitmapEvent event) {
        Bitmap bitmap = event.getBitmap();
        imageUp.setVisibility(View.VISIBLE);
        photo.setVisibility(View.VISIBLE);
        monthAddPictureRoot.setVisibility(View.GONE);
        photo.setImageBitmap(bitmap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practise_share_month_photo;
    }

    @Override
    public void query(boolean userClick) {
        // Reads the month bean cached on the activity instead of fetching it. A null bean leaves
        // every view as the layout drew it.
        PractiseShareOfMonthBean practiseShareOfMonthBean = (PractiseShareOfMonthBean) ((PractiseShareActivity) getActivity()).getShareOfMonthBean();
        if (practiseShareOfMonthBean != null) {
            PractiseShareOfMonthBean.Data data = practiseShareOfMonthBean.data;
            // The application context ties the load to the app rather than this fragment. The
            // memory cache stays on, and DiskCacheStrategy.SOURCE keeps the original downloaded
            // data on disk.
            Glide.with(BaseApplication.getContext())
                    .load(data.avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatar);
            nickName.setText(data.nickname);
            weekDesc.setText(data.flag);
            month.setText(data.month);
            // The year is shown after a slash so it reads as a suffix to the month text.
            year.setText("/" + data.year);
            List<PractiseRecyclerView1Bean> listDta = getRecyclerViewData(data);
            itemAdapter.setDataSource(listDta);
        }
    }
}
