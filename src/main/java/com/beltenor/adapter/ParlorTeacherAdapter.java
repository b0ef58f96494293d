/*
 * Binds a list of teacher items into rows that show a name, a course count and an introduction.
 */
package com.beltenor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.TeacherPageListBean;

import java.util.List;

public class ParlorTeacherAdapter extends RecycleViewAdapter<TeacherPageListBean.Data.Item, ParlorTeacherAdapter.ViewHolder> {

    public ParlorTeacherAdapter(List<TeacherPageListBean.Data.Item> dataSource) {
        super();
        this.dataSource = dataSource;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.view_parlor_teacher_item;
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBeforeBindViewHolder(TeacherPageListBean.Data.Item item, ViewHolder viewHolder, int position) {
        viewHolder.realname.setText(item.realname);
        // The count is followed by a fixed Chinese suffix meaning courses, so a course_total of 12
        // displays as 12节课程.
        viewHolder.course_total.setText(item.course_total + "节课程");
        viewHolder.introduce.setText(item.introduce);
    }

    /**
     * Holds the four views found by id in view_parlor_teacher_item. If one of the three text ids
     * is missing, its field is null and the matching setText call during binding throws
     * NullPointerException.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView realname;
        public TextView course_total;
        public TextView introduce;
        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            realname = view.findViewById(R.id.realname);
            course_total = view.findViewById(R.id.course_total);
            introduce = view.findViewById(R.id.introduce);
        }
    }
}
