/*
 * A pill-style selector in which a label sits over the current option. Tapping the label widens
 * the container to reveal a horizontal list of options. Picking an option slides the label over
 * it, waits briefly, then collapses the list. isAnimation gates every tap so that only one open,
 * pick or close sequence runs at a time; it is cleared when the open slide ends or when the close
 * width animation ends. initDataSource has to be called before the first tap, because opening
 * hands the list to the adapter and getTextKey indexes it.
 */
package com.beltenor.offline.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.offline.adapter.ChoosePopupItemAdapter;
import com.beltenor.offline.bean.DownloadSettingItem;
import com.beltenor.utils.app.AppUtils;

import java.util.List;

/**
 * @Title: DownloadingChooseView
 * @Description: 下载 view 切换 活动和换下来
 */
public class DownloadingChooseView extends LinearLayout {
    /**
     * 默认选项
     */
    private static final int defaultPosition = 0;
    /**
     * 全部数据
     */
    private List<DownloadSettingItem> downloadSettingItems;
    private LinearLayout animatorView;
    private TextView text;
    private ChoosePopupItemAdapter adapter;
    private boolean isAnimation;
    /**
     * Measured each time the list opens: animatorViewWidth is the expanded container width, and
     * textViewWidth is the label width, which is also the step per option for the label's
     * translationX.
     */
    private int animatorViewWidth;
    private int textViewWidth;
    private static final int animationDuration = 240;
    private boolean shown;
    /**
     * 当前选中位置
     */
    private int currentPosition;
    private boolean isInit;

    public DownloadingChooseView(Context context) {
        super(context);
        init(context);
    }

    private void endTextViewAnimator() {
        // Slides the label from its current option back to offset 0; for example, with a 60 px
        // label at position 2 it moves from 120 to 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(text, "translationX", currentPosition * textViewWidth, 0);
        objectAnimator.setDuration(animationDuration);
        objectAnimator.start();
    }

    private void hideAll() {
        endTextViewAnimator();
        hideChooseInfo();
    }

    private void hideChooseInfo() {
        // Shrinks the container from its expanded width back to the label width; shown and
        // isAnimation are reset only when this width animation ends.
        ValueAnimator valueAnimator = startAnimatorAndCallBackObject(animatorViewWidth, textViewWidth);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                shown = false;
                isAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.choose_view, this);
        animatorView = root.findViewById(R.id.animatorView);
        RecyclerView recyclerView  = root.findViewById(R.id.recyclerView);
        text = root.findViewById(R.id.text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChoosePopupItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setAdapterListener(position -> {
            // Option taps are dropped while any sequence runs; otherwise the label slides to the
            // tapped option, and the list then closes.
            if (isAnimation) return;
            isAnimation = true;
            startTextViewAnimator(position, true);
        });
        text.setOnClickListener(v -> {
            if (isAnimation) return;
            isAnimation = true;
            if (shown) {
                hideAll();
            } else {
                openAll();
            }
        });
    }

    private void openAll() {
        shown = true;
        openChooseInfo();
        startTextViewAnimator(currentPosition, false);
    }

    private void openChooseInfo() {
        adapter.setDataSource(downloadSettingItems);
        // Widths are read here rather than in init because they are known only after layout; the
        // container is made visible before its width is taken.
        textViewWidth = text.getMeasuredWidth();
        animatorView.setVisibility(VISIBLE);
        animatorViewWidth = AppUtils.getViewWidth(animatorView);
        startAnimatorAndCallBackObject(textViewWidth, animatorViewWidth);
    }

    private ValueAnimator startAnimatorAndCallBackObject(int start, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, to);
        valueAnimator.setDuration(animationDuration);
        valueAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            // The cast requires the container's parent in the layout to be a RelativeLayout,
            // otherwise each animation frame throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) animatorView.getLayoutParams();
            layoutParams.width = value;
            animatorView.setLayoutParams(layoutParams);
        });
        valueAnimator.start();
        return valueAnimator;
    }

    private void startTextViewAnimator(int to, boolean clickDirect) {
        ObjectAnimator objectAnimator;
        if (clickDirect) {
            // A pick slides from the option currently shown to the picked one, while opening
            // starts from 0 because the collapsed label rests there; with a 60 px label, moving
            // from 1 to 3 goes from 60 to 180.
            objectAnimator= ObjectAnimator.ofFloat(text, "translationX", currentPosition * textViewWidth, textViewWidth * to);
        } else {
            objectAnimator = ObjectAnimator.ofFloat(text, "translationX", 0, textViewWidth * to);
        }
        objectAnimator.setDuration(animationDuration);
        objectAnimator.start();
        // The position and label change when the slide starts, not when it ends, so
        // getDownloadSettingItem already returns the new choice during the animation.
        currentPosition = to;
        text.setText(getTextKey());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (clickDirect) {
                    // After a pick the view waits 120 ms and collapses; isAnimation stays true
                    // until that collapse finishes, which blocks taps for the whole pick sequence.
                    DownloadingChooseView.this.postDelayed(() -> hideAllAfterDelay(DownloadingChooseView.this), 120);
                } else {
                    isAnimation = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void initDataSource(List<DownloadSettingItem> downloadSettingItems) {
        this.downloadSettingItems = downloadSettingItems;
        isInit = false;
        // The loop does not break, so if several items are flagged current the last one wins;
        // indexOf gives the first item equal to it, and an empty list throws at the fallback
        // below.
        for (DownloadSettingItem downloadSettingItem : downloadSettingItems) {
            if (downloadSettingItem.isCurrent()) {
                this.currentPosition = downloadSettingItems.indexOf(downloadSettingItem);
                text.setText(downloadSettingItem.getText());
                isInit = true;
            }
        }
        // When no item is flagged current, the first entry becomes the selection.
        if (!isInit) {
            this.currentPosition = defaultPosition;
            text.setText(downloadSettingItems.get(defaultPosition).getText());
        }
    }

    public DownloadingChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadingChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private static void hideAllAfterDelay(DownloadingChooseView downloadingChooseView) {
        downloadingChooseView.hideAll();
    }

    private String getTextKey() {
        return downloadSettingItems.get(currentPosition).getText();
    }

    /**
     * Valid only after initDataSource, which sets both the list and currentPosition.
     */
    public DownloadSettingItem getDownloadSettingItem() {
        return downloadSettingItems.get(currentPosition);
    }
}
