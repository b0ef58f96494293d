/*
 * Builds the photo version of the day share card from data fetched elsewhere. query reads the day
 * bean stored on PractiseShareActivity and fills the header plus a two-item horizontal strip,
 * making no network call. Picking a picture is delegated to the activity, and the chosen bitmap
 * comes back as a PractiseShareBitmapEvent on the main thread, which is why enableEventBus returns
 * true. The photo, its overlay, the add button and the remove button change visibility together,
 * driven by the click listeners and the event handler.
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
import com.beltenor.bean.PractiseShareOfDayBean;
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

public class PractiseDayPhotoShareFragment extends PractiseShareBaseFragment {
    private VerticalTextView weekDesc;
    private TextView day;
    private TextView month;
    private BaseTypeRecyclerView dayShareRecyclerView;
    private PractiseDayShareItemAdapter itemAdapter;
    private CircleImageView avatar;
    private TextView nickName;

    private ConstraintLayout root;
    private ImageView photo;
    private ImageView imageUp;
    private LinearLayout addPictureRoot;
    private TextView removePictureRoot;

    /**
     * Returns exactly two items, minutes first and count second, each as value, unit and caption;
     * minutes of 30 gives ("30", "分钟", "练习时长").
     */
    private List<PractiseRecyclerView1Bean> getRecyclerViewData(PractiseShareOfDayBean.Data body) {
        List<PractiseRecyclerView1Bean> list = new ArrayList<>();
        list.add(new PractiseRecyclerView1Bean(body.minutes+"","分钟","练习时长"));
        list.add(new PractiseRecyclerView1Bean(body.practise_times+"","次","练习次数"));
        return list;
    }

    /**
     * Called from initShareView, so itemAdapter exists before query calls setDataSource on it.
     */
    private void initRecyclerView1Data() {
        setShape(dayShareRecyclerView);
        itemAdapter = new PractiseDayShareItemAdapter();
        dayShareRecyclerView.init(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false), itemAdapter);
    }

    /**
     * Fills the view with colorCCWhite and sets every corner to 50dp, given as the eight x and y
     * radii; both the item strip and the remove button use it.
     */
    private void setShape(View view) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getActivity().getResources().getColor(R.color.colorCCWhite));
        int px50 = AppUtils.dip2px(50);
        shape.setCornerRadii(new float[]{px50,px50,px50,px50,px50,px50,px50,px50});
        view.setBackground(shape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practise_share_day_photo;
    }

    @Override
    public void initShareView(View view) {
        root = view.findViewById(R.id.root);
        avatar = view.findViewById(R.id.avatar);
        nickName = view.findViewById(R.id.nickName);
        weekDesc = view.findViewById(R.id.weekDesc);
        month = view.findViewById(R.id.month);
        day = view.findViewById(R.id.day);
        addPictureRoot = view.findViewById(R.id.addPictureRoot);
        removePictureRoot = view.findViewById(R.id.removePictureRoot);
        imageUp = view.findViewById(R.id.imageUp);
        photo = view.findViewById(R.id.photo);
        dayShareRecyclerView = view.findViewById(R.id.dayShareRecyclerView);
        initRecyclerView1Data();

        // The activity runs the picker; its result arrives through onPractiseShareBitmapEvent, not
        // through this listener.
        addPictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseShareActivity)getActivity()).selectedPicture();
            }
        });

        // Returns to the empty state: photo and overlay hidden, add button shown, remove button
        // hidden.
        removePictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.setVisibility(View.GONE);
                imageUp.setVisibility(View.GONE);
                addPictureRoot.setVisibility(View.VISIBLE);
                removePictureRoot.setVisibility(View.GONE);
            }
        });
        // Tapping a shown photo is the only way the remove button becomes visible.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(removePictureRoot.getVisibility() == View.VISIBLE) {
                    removePictureRoot.setVisibility(View.GONE);
                } else {
                    removePictureRoot.setVisibility(View.VISIBLE);
                }
            }
        });

        setShape(removePictureRoot);
    }

    /**
     * MAIN delivery is needed because the handler touches views. The remove button keeps whatever
     * visibility it had, so replacing a photo does not reset it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPractiseShareBitmapEvent(PractiseShareBitmapEvent event) {
        Bitmap bitmap = event.getBitmap();
        imageUp.setVisibility(View.VISIBLE);
        photo.setVisibility(View.VISIBLE);
        addPictureRoot.setVisibility(View.GONE);
        photo.setImageBitmap(bitmap);
    }

    @Override
    public void query(boolean refresh) {
        // The bean is set by the day data fragment's initInfo; while it is still null, the header
        // and strip stay unfilled and no request is made.
        PractiseShareOfDayBean shareOfDayBean = ((PractiseShareActivity) getActivity()).getShareOfDayBean();
        if(shareOfDayBean != null) {
            PractiseShareOfDayBean.Data body = shareOfDayBean.data;
            Glide.with(BaseApplication.getContext())
                    .load(body.avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatar);
            nickName.setText(body.nickname);
            weekDesc.setText(body.flag);
            day.setText(body.day);
            month.setText("/"+body.month);

            itemAdapter.setDataSource(getRecyclerViewData(body));
        }
    }

    /**
     * Opts this fragment into the event bus, which onPractiseShareBitmapEvent relies on to receive
     * picked bitmaps.
     */
    @Override
    public boolean enableEventBus() {
        return true;
    }
}
