/*
 * Persists the selectable options of the video filter as LitePal rows, one for each category or
 * teacher in a VideoFilterQueryAllBean response. The two static builders tag each row with the
 * caller's type and source and convert the server id to an int. They also store gray and primary
 * text colors read from the app resources and save each row at once. The checked flag starts false
 * on new rows and can be changed later through setChecked.
 */
package com.beltenor.adapter.model;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.VideoFilterQueryAllBean;

import java.util.List;

import org.litepal.crud.DataSupport;

public class VideoFilterItem extends DataSupport {
    /**
     * Named position values; the teacher builder stores whatever integer the response supplies.
     */
    public static int POSITION_CORE = 1;
    public static int POSITION_OTHER = 2;
    /**
     * Selection state; false on every row the builders create.
     */
    private boolean checked;
    /**
     * Row key filled in by LitePal when the row is saved.
     */
    private Long id;
    /**
     * Server id of the category or teacher, parsed from the response string.
     */
    private int itemId;
    private String source;
    private int textColor;
    private int checkedTextColor;
    private String title;
    private String type;
    private int position;

    /**
     * Saves one row per category in list order, each with its own blocking save. If an id is not
     * numeric, Integer.parseInt throws NumberFormatException and ends the loop, and the rows saved
     * before it remain in the table.
     */
    public static void addVideoItems(String type, String source, List<VideoFilterQueryAllBean.Data.Category> categoryList) {
        for (VideoFilterQueryAllBean.Data.Category category : categoryList) {
            VideoFilterItem item = new VideoFilterItem();
            item.setType(type);
            item.setSource(source);
            item.setItemId(Integer.parseInt(category.id));
            item.setTitle(category.title);
            // Colors are resolved to ARGB ints now and stored in the row, so they reflect the
            // resources at save time.
            item.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorGray));
            item.setCheckedTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorPrimary));
            item.save();
        }
    }

    /**
     * Works like addVideoItems for teachers: the item id comes from uid, the title from realname,
     * and position is parsed too, so a bad uid or position stops the remaining rows.
     */
    public static void addVideoItemsForTeacher(String type, String source, List<VideoFilterQueryAllBean.Data.Teachers> categoryList) {
        for (VideoFilterQueryAllBean.Data.Teachers category : categoryList) {
            VideoFilterItem item = new VideoFilterItem();
            item.setType(type);
            item.setSource(source);
            item.setItemId(Integer.parseInt(category.uid));
            item.setTitle(category.realname);
            item.setPosition(Integer.parseInt(category.position));
            item.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorGray));
            item.setCheckedTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorPrimary));
            item.save();
        }
    }

    public int getCheckedTextColor() {
        return checkedTextColor;
    }

    public Long getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
