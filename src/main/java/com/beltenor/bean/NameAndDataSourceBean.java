/*
 * Named group of FilterItemBean tags. It can also be flagged to show a question icon that goes
 * with a url.
 */
package com.beltenor.bean;

import java.util.List;

public class NameAndDataSourceBean {

    public String name;
    public List<FilterItemBean> tags;
    public boolean isShowQuestionIcon;
    public String url;

    /**
     * This two-argument form leaves isShowQuestionIcon false and url null, the Java defaults.
     */
    public NameAndDataSourceBean(String name, List<FilterItemBean> tags) {
        this.name = name;
        this.tags = tags;
    }

    public NameAndDataSourceBean(String name, List<FilterItemBean> tags, boolean isShowQuestionIcon,String url) {
        this.name = name;
        this.tags = tags;
        this.isShowQuestionIcon = isShowQuestionIcon;
        this.url = url;
    }

    /**
     * Returns the same list passed to the constructor, not a copy.
     */
    public List<FilterItemBean> getDataSource() {
        return tags;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowQuestionIcon() {
        return isShowQuestionIcon;
    }
}
