/*
 * A search bar with a type picker. Text changes from the embedded search view and type picks from
 * a dropdown grid both go to one SearchForResourceListener. Views are inflated only in the
 * two-argument constructor, which also casts the context to an Activity. init(typeData) must then
 * be called to show the first type and wire the listeners. Each tap on the type area closes the
 * soft keyboard, builds a fresh three-column popup with the last pick preselected, and rotates the
 * triangle while the popup is open.
 */
package com.beltenor.offline.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.beltenor.R;
import com.beltenor.bean.RankBean;
import com.beltenor.filter.adapter.RankItemAdapter;
import com.beltenor.offline.popup.TypePopupMenuWindow;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.SearchView;
import com.beltenor.view.player.TriangleView;
import com.beltenor.view.space.SpaceItemGridTopAndBottomDecoration;

import java.util.List;

/**
 * @Title: SearchForView
 * @Description: 可查询资源信息
 */
public class SearchForView extends LinearLayout {

    private SearchForResourceListener searchForResourceListener;
    private TypePopupMenuWindow.OnItemClickListener resolutionListener = new TypePopupMenuWindow.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
        }
    };
    private ConstraintLayout typeChoose;
    private TextView type;
    private TriangleView triangleView;
    private SearchView searchView;
    /**
     * Index of the last chosen type, used to preselect it whenever the popup is rebuilt; it starts
     * at 0 to match the first type that init shows.
     */
    private int selectPosition = 0;
    private Activity activity;
    private List<RankBean> typeData;

    /**
     * This constructor inflates no layout and leaves every view field and activity null; only the
     * attribute constructor sets them.
     */
    public SearchForView(Context context) {
        super(context);
    }

    private void initListener() {
        searchView.setOnSearchForResourceListener(text -> {
            if (searchForResourceListener != null) {
                searchForResourceListener.onSearchChange(text);
            }
        });
        typeChoose.setOnClickListener(view -> {
            typeChooseClickAfterReset();
            // A new adapter and popup are created on every tap, so the grid reflects typeData and
            // selectPosition as they are at that moment.
            RankItemAdapter rankItemAdapter = new RankItemAdapter(activity, typeData);
            rankItemAdapter.setSelection(selectPosition);
            TypePopupMenuWindow rankPopupMenuWindow = new TypePopupMenuWindow(searchView, activity, 0, rankItemAdapter, new GridLayoutManager(activity, 3),
                    new SpaceItemGridTopAndBottomDecoration(AppUtils.dip2px(5)), null);
            rankPopupMenuWindow.openDropDown(searchView);
            triangleView.startRotationAnimation();
            // The triangle rotates one way on open and back on any dismiss, including the dismiss
            // that follows a pick.
            rankPopupMenuWindow.setOnDismissListener(() -> triangleView.startRotationAnimation1());
            rankItemAdapter.setOnCheckBoxClickListener((dataSource, position, button) -> {
                // Records the pick, shows its key as the label, and passes its value, not the key,
                // to the listener.
                selectPosition = position;
                type.setText(dataSource.getKey());
                if (searchForResourceListener != null) {
                    searchForResourceListener.onTypeChange(dataSource.getValue());
                }
                rankPopupMenuWindow.dismiss();
            });
        });
    }

    public void init(List<RankBean> typeData) {
        this.typeData = typeData;
        // Shows the first type's key, so an empty list throws here; listeners are attached here
        // rather than in the constructor, so no tap or search is handled until init runs.
        type.setText(typeData.get(0).getKey());
        initListener();
        searchView.init();
    }

    public SearchForView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        View root = LayoutInflater.from(context).inflate(R.layout.view_search_for_source, this);
        typeChoose = root.findViewById(R.id.typeChoose);
        type = root.findViewById(R.id.type);
        triangleView = root.findViewById(R.id.triangleView);
        searchView = root.findViewById(R.id.searchView);
    }

    private void typeChooseClickAfterReset() {
        softKeyboardClosedAfterReset();
    }

    public void enterManagerAfterReset() {
        softKeyboardClosedAfterReset();
    }

    public void setOnSearchForResourceListener(SearchForResourceListener searchForResourceListener) {
        this.searchForResourceListener = searchForResourceListener;
    }

    public void softKeyboardClosedAfterReset() {
        searchView.softKeyboardClosedAfterReset();
    }

    public interface SearchForResourceListener {
        void onSearchChange(String text);

        void onTypeChange(String text);
    }
}
