package com.beltenor.base.recycleView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A paged list. query() loads page 1 through the BaseScrollRecycleService and replaces the
 * adapter's rows; scrolling to the end (or refresh()) loads the next page and appends it, until
 * pageIndex * pageSize reaches the total the server reported. The pageIndex and pageSize are put
 * into the parameters handed to the service's makeCall, beside the list's own keys.
 * ITEM is the row type and DATA the page's data type, as in BaseRecycleBean.
 * Outcomes reach the AbstractRecycleViewListener; empty, loading and error views belong to the
 * screen that owns the list.
 */
public class BaseScrollRecycleView<ITEM, DATA> extends RecyclerView {

    private static final int DEFAULT_PAGE_SIZE = 10;

    private RecycleViewAdapter adapter;
    private BaseScrollRecycleService service;
    private AbstractRecycleViewListener recycleViewListener;

    private HashMap<String, String> params = new HashMap<>();
    //已加载的页
    private int pageIndex = 1;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int total;
    //正在请求的页
    private int requestIndex = 1;
    private boolean loading;
    //滑到底部时是否加载下一页
    private boolean loadMoreEnabled = true;

    private BaseRecycleBean<ITEM, DATA> serviceBean;

    public BaseScrollRecycleView(Context context) {
        this(context, null);
    }

    public BaseScrollRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScrollRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && !canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void init(Context context, RecycleViewAdapter<?, ?> adapter, BaseScrollRecycleService<?> service) {
        init(context, adapter, service, null);
    }

    /**
     * A null layoutManager keeps the one already set, or sets a vertical LinearLayoutManager.
     */
    public void init(Context context, RecycleViewAdapter<?, ?> adapter, BaseScrollRecycleService<?> service, LayoutManager layoutManager) {
        this.adapter = adapter;
        this.service = service;
        if (layoutManager != null) {
            setLayoutManager(layoutManager);
        } else if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context == null ? getContext() : context));
        }
        if (getAdapter() != adapter) {
            setAdapter(adapter);
        }
        service.setRecycleServiceListener(new BaseScrollRecycleService.RecycleServiceListener() {
            @Override
            public void onSuccess(BaseRecycleBean bean) {
                onPage(bean);
            }

            @Override
            public void onFail() {
                if (recycleViewListener != null) {
                    recycleViewListener.onQueryFail();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (recycleViewListener != null) {
                    recycleViewListener.onFailure(t);
                }
            }

            @Override
            public void onComplete(BaseRecycleBean bean) {
                loading = false;
                if (recycleViewListener != null) {
                    recycleViewListener.onQueryFinish();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void onPage(BaseRecycleBean bean) {
        serviceBean = bean;
        pageIndex = requestIndex;
        List<ITEM> items = bean.getItems();
        int size = items == null ? 0 : items.size();
        total = bean.getTotal();
        // A short page is the last one, whatever total says.
        if (size < pageSize) {
            total = Math.min(total, (pageIndex - 1) * pageSize + size);
        }
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.reset(items == null ? new ArrayList<ITEM>() : items);
            } else if (size > 0) {
                adapter.appendDataSource(items);
            }
        }
        if (recycleViewListener == null) {
            return;
        }
        if (size == 0) {
            recycleViewListener.onQueryNoResult();
        } else {
            recycleViewListener.onQuerySuccess();
        }
    }

    private void request(int index) {
        if (service == null) {
            return;
        }
        loading = true;
        requestIndex = index;
        HashMap<String, String> pageParams = new HashMap<>(params);
        pageParams.put("pageIndex", String.valueOf(index));
        pageParams.put("pageSize", String.valueOf(pageSize));
        service.query(pageParams);
    }

    private void loadMore() {
        if (loadMoreEnabled) {
            refresh();
        }
    }

    /**
     * Loads page 1 with these parameters, which are kept for the later pages. A request still
     * running is cancelled.
     */
    public void query(HashMap<String, String> params) {
        this.params = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        query();
    }

    /**
     * Loads page 1 again with the parameters of the last query.
     */
    public void query() {
        cancelCall();
        request(1);
    }

    /**
     * Loads the page after the last one loaded, unless a request is running or it was the last
     * page.
     */
    public void refresh() {
        if (loading || isLastPage()) {
            return;
        }
        request(pageIndex + 1);
    }

    /**
     * Adds params to the kept parameters; with query true, page 1 is loaded with them.
     */
    public void mergeParams(HashMap<String, String> params, boolean query) {
        if (params != null) {
            this.params.putAll(params);
        }
        if (query) {
            query();
        }
    }

    public void cancelCall() {
        if (service != null) {
            service.cancel();
        }
        loading = false;
    }

    public void enable() {
        loadMoreEnabled = true;
    }

    public void disable() {
        loadMoreEnabled = false;
    }

    public void setRecycleViewListener(AbstractRecycleViewListener recycleViewListener) {
        this.recycleViewListener = recycleViewListener;
    }

    public boolean isLastPage() {
        return pageIndex * pageSize >= total;
    }

    public BaseRecycleBean<ITEM, DATA> getServiceBean() {
        return serviceBean;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * What a query brought. After onQuerySuccess (rows came) or onQueryNoResult (the page was
     * empty), onQueryFail (the server refused) or onFailure (no reply), onQueryFinish always follows.
     * By default a failed connection is reported as onQueryFail.
     */
    public static abstract class AbstractRecycleViewListener {
        public void onQuerySuccess() {
        }

        public void onQueryNoResult() {
        }

        public void onQueryFail() {
        }

        public void onFailure(Throwable t) {
            onQueryFail();
        }

        public void onQueryFinish() {
        }
    }
}
