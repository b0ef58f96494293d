/*
 * Single refresh() callback, which AbstractFragment.load() calls once before marking the fragment
 * loaded.
 */
package com.beltenor.base;

/**
 * ViewRefreshInterface接口，用于刷新数据
 */

public interface ViewRefreshInterface {
    void refresh();
}
