/*
 * Builds the weekly photo share card from the week bean that
 * PractiseWeekDataShareFragment.initInfo stores on PractiseShareActivity. query shows the avatar,
 * nickname, flag, label and three stat cells, and leaves the card unfilled if no bean has been
 * stored yet. initShareView binds views, styles them and creates itemAdapter, so it must run
 * before query. Photo choice is delegated to the activity's selectedPicture, and the bitmap comes
 * back as a PractiseShareBitmapEvent on the main thread. Tapping the photo toggles a remove button
 * that restores the add-picture prompt.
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
import com.beltenor.bean.PractiseShareOfWeekBean;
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

public class PractiseWeekPhotoShareFragment extends PractiseShareBaseFragment {

    private CircleImageView avatar;
    private TextView nickName;
    private VerticalTextView weekDesc;
    private TextView month;
    /**
     * Add-picture prompt: hidden when a bitmap event shows the photo, and shown again by the
     * remove button.
     */
    private LinearLayout addPictureRoot;
    private TextView removePictureRoot;
    private ImageView photo;
    private BaseTypeRecyclerView dayShareRecyclerView;
    private ConstraintLayout root;
    /**
     * Overlay image that is shown and hidden in step with photo.
     */
    private ImageView imageUp;
    /**
     * Maps the week data to three stat cells in a fixed order: minutes, practice count, then
     * practice days. Each cell holds the number as text plus a unit and a caption, so
     * practise_days 5 becomes ("5", "天", "练习天数").
     */
    private List<PractiseRecyclerView1Bean> getRecyclerViewData(PractiseShareOfWeekBean.Data data) {
        List<PractiseRecyclerView1Bean> list = new ArrayList<>();
        list.add(new PractiseRecyclerView1Bean(data.minutes + "", "分钟", "练习时长"));
        list.add(new PractiseRecyclerView1Bean(data.practise_times + "", "次", "练习次数"));
        list.add(new PractiseRecyclerView1Bean(data.practise_days + "", "天", "练习天数"));
        return list;
    }

    /**
     * Replaces the view's background with a colorCCWhite GradientDrawable. The eight radii are x
     * and y pairs for the four corners, all set to AppUtils.dip2px(50), so if that returns 150
     * every corner rounds by 150 px. It needs getActivity to be non-null.
     */
    private void setShape(View dayShareRecyclerView) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getActivity().getResources().getColor(R.color.colorCCWhite));
        int top = AppUtils.dip2px(50);;
        shape.setCornerRadii(new float[]{top, top, top, top, top, top, top, top});
        dayShareRecyclerView.setBackground(shape);
    }

    /**
     * Created in initRecyclerView1Data and fed by query, so query depends on initShareView having
     * run first.
     */
    private PractiseDayShareItemAdapter itemAdapter;
    private void initRecyclerView1Data() {
        setShape(dayShareRecyclerView);
        itemAdapter = new PractiseDayShareItemAdapter();
        // Horizontal, not reversed: the cells appear left to right in list order.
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
        addPictureRoot = view.findViewById(R.id.addPictureRoot);
        removePictureRoot = view.findViewById(R.id.removePictureRoot);
        photo = view.findViewById(R.id.photo);

        imageUp = view.findViewById(R.id.imageUp);
        dayShareRecyclerView = view.findViewById(R.id.dayShareRecyclerView);
        // Called after dayShareRecyclerView is bound, since it styles and initialises that view.
        initRecyclerView1Data();

        addPictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires a PractiseShareActivity host. The chosen image returns through
                // onPractiseShareBitmapEvent.
                PractiseShareActivity practiseShareActivity = (PractiseShareActivity) getActivity();
                practiseShareActivity.selectedPicture();
            }
        });

        removePictureRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the empty state and hides this button again.
                photo.setVisibility(View.GONE);
                imageUp.setVisibility(View.GONE);
                addPictureRoot.setVisibility(View.VISIBLE);
                removePictureRoot.setVisibility(View.GONE);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each photo tap flips the remove button between visible and gone.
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
     * Delivered on the UI thread because of ThreadMode.MAIN. It shows the photo and overlay and
     * hides the add prompt, but leaves the remove button's visibility unchanged.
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
    public int getLayoutId() {
        return R.layout.fragment_practise_share_week_photo;
    }

    @Override
    public void query(boolean userClick) {
        // Reads the bean stored by the week data fragment's initInfo. It stays null until that
        // fragment receives a code-200 reply, and then this method changes nothing.
        PractiseShareOfWeekBean practiseShareOfMonthBean = (PractiseShareOfWeekBean) ((PractiseShareActivity) getActivity()).getShareOfWeekBean();
        if (practiseShareOfMonthBean != null) {
            PractiseShareOfWeekBean.Data data = practiseShareOfMonthBean.data;
            // Uses the application context with the memory cache on and DiskCacheStrategy.SOURCE,
            // so the original avatar data is kept on disk.
            Glide.with(BaseApplication.getContext())
                    .load(data.avatar)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(avatar);
            nickName.setText(data.nickname);
            weekDesc.setText(data.flag);
            // The month view shows data.label, the same field the week data card puts in its month
            // view.
            month.setText(data.label);
            List<PractiseRecyclerView1Bean> listDta = getRecyclerViewData(data);
            itemAdapter.setDataSource(listDta);
        }
    }
}
