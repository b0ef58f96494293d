/*
 * Paged list shape: page size and index, total, items of type T, and a payload of type D.
 */
package com.beltenor.base.recycleView;

import java.util.List;

public interface BaseRecycleBean<T,D> {
    int getPageSize();
    int getPageIndex();
    int getTotal();
    List<T> getItems();
    D getData();
}
