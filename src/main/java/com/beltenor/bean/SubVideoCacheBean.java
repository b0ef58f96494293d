/*
 * A mutable holder with getters and setters that pairs a SubVideoDetailQueryBean with its id and a
 * cacheAt value.
 */
package com.beltenor.bean;

public class SubVideoCacheBean {
    public String id;
    /**
     * A long, so the value is not cut to 32 bits; no unit is fixed here.
     */
    public long cacheAt;
    public SubVideoDetailQueryBean data;

    /**
     * This is the only constructor, so there is no no-arg form; the order is id, data, then
     * cacheAt.
     */
    public SubVideoCacheBean(String id, SubVideoDetailQueryBean data, long cacheAt) {
        this.id = id;
        this.data = data;
        this.cacheAt = cacheAt;
    }

    public long getCacheAt() {
        return cacheAt;
    }

    public SubVideoDetailQueryBean getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setCacheAt(long cacheAt) {
        this.cacheAt = cacheAt;
    }

    public void setData(SubVideoDetailQueryBean data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }
}
