/*
 * Fills teacher cards with name, course count, introduction and a new-badge, and hands taps on the
 * follow button to a listener set from outside. When a listener is set, the adapter flips the
 * item's follow_status right after calling it, so the listener sees the status from before the
 * tap.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.TeacherPageListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CoreTeacherAdapter extends RecycleViewAdapter<TeacherPageListBean.Data.Item, CoreTeacherAdapter.ViewHolder> {

    private FollowStateChangeListener listener;

    public CoreTeacherAdapter(List<TeacherPageListBean.Data.Item> list) {
        // The given list is assigned to the inherited dataList as it is, so changes the caller
        // makes to that list are what later binds read.
        this.dataList = list;
    }

    @Override
    public int getItemLayout(int pos) {
        return R.layout.view_core_teacher_item;
    }

    @Override
    public void onBeforeBindViewHolder(final TeacherPageListBean.Data.Item itemBean, final ViewHolder vh, int position) {
        vh.realname.setText(itemBean.realname);
        // For example, 12 is shown as "12节课程".
        vh.course_total.setText(itemBean.course_total + "节课程");
        vh.introduce.setText(itemBean.introduce);
        // Both branches are needed because a recycled holder may still show the badge from a
        // previous item.
        if (itemBean.is_new) {
            vh.isNew.setVisibility(View.VISIBLE);
        } else {
            vh.isNew.setVisibility(View.GONE);
        }
        // A new click listener is attached on each bind, capturing this item and holder and
        // replacing the one from any earlier bind of the view.
        vh.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing and follow_status stays unchanged.
                if (listener != null) {
                    listener.onFollowStateChangeListener(itemBean, vh);
                    // The flip happens after the callback, so the callback reads the old value;
                    // this method does not change the button's appearance.
                    itemBean.follow_status = !itemBean.follow_status;
                }
            }
        });
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView follow;
        public TextView realname;
        public TextView course_total;
        public TextView introduce;
        public TextView isNew;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            follow = itemView.findViewById(R.id.follow);
            realname = itemView.findViewById(R.id.realname);
            course_total = itemView.findViewById(R.id.course_total);
            introduce = itemView.findViewById(R.id.introduce);
            isNew = itemView.findViewById(R.id.isNew);
        }
    }

    public interface FollowStateChangeListener {
        /**
         * Receives the holder together with the item, so the implementer can update the follow
         * view itself.
         */
        void onFollowStateChangeListener(TeacherPageListBean.Data.Item item, ViewHolder vh);
    }

    /**
     * 关注状态改变监听器
     */
    public void setFollowStateListener(FollowStateChangeListener li) {
        listener = li;
    }
}
