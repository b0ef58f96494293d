/*
 * Holds the video filter selections as strings, which are category, level, time, teacher ids,
 * trained parts, a rank and a tag. isEmpty reports whether any of the first five filters is set.
 * clone returns a field copy that can be changed independently.
 */
package com.beltenor.adapter.model;

import android.text.TextUtils;

public class VideoFilterData implements Cloneable {
    private String category_id = "";
    private String level = "";
    private String time_zh = "";
    private String teacher_ids = "";
    private String train_parts = "";
    /**
     * Rank starts as "1", while every other field starts as "" so that it counts as unset.
     */
    private String rank = "1";
    private String tag = "";

    /**
     * rank and tag are not checked, so an object that differs from the defaults only in those two
     * still reports empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(category_id) &&
                TextUtils.isEmpty(level) &&
                TextUtils.isEmpty(time_zh) &&
                TextUtils.isEmpty(teacher_ids) &&
                TextUtils.isEmpty(train_parts);
    }

    @Override
    public VideoFilterData clone() {
        VideoFilterData data = null;
        try {
            // Object.clone copies the fields shallowly; all of them are immutable Strings, so the
            // original and the copy stay independent.
            data = (VideoFilterData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // When cloning throws, a default instance is returned instead of a copy.
            data = new VideoFilterData();
        }
        return data;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getLevel() {
        return level;
    }

    public String getRank() {
        return rank;
    }

    public String getTag() {
        return tag;
    }

    public String getTeacher_ids() {
        return teacher_ids;
    }

    public String getTime_zh() {
        return time_zh;
    }

    public String getTrain_parts() {
        return train_parts;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTeacher_ids(String teacher_ids) {
        this.teacher_ids = teacher_ids;
    }

    public void setTime_zh(String time_zh) {
        this.time_zh = time_zh;
    }

    public void setTrain_parts(String train_parts) {
        this.train_parts = train_parts;
    }
}
