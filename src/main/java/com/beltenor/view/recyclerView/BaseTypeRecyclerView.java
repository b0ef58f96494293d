/*
 * Wraps a RecyclerView inflated from a layout inside a ConstraintLayout. Callers supply the layout
 * manager, the adapter and an optional item decoration through init. init must run before the list
 * can show anything, since neither a manager nor an adapter is set at construction.
 */
package com.beltenor.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;

public class BaseTypeRecyclerView extends ConstraintLayout {

    public BaseTypeRecyclerView(Context context) {
        // Delegates so inflation and view lookup happen in one place.
        this(context, null);
    }

    private RecyclerView recyclerView;

    public BaseTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated layout to this view. The findViewById
        // below depends on that.
        LayoutInflater.from(context).inflate(R.layout.view_recyclerview, this);
        recyclerView = findViewById(R.id.recyclerView);
    }

    public void init(RecyclerView.LayoutManager layoutManager,
                     RecycleViewAdapter recycleViewAdapter) {

        // The cast expects the RecyclerView's current animator to be a DefaultItemAnimator.
        // Turning off change animations stops the cross-fade when an item is notified as changed.
        DefaultItemAnimator animation = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animation.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recycleViewAdapter);
    }

    public void init(RecyclerView.ItemDecoration itemDecoration,
                     RecyclerView.LayoutManager layoutManager,
                     RecycleViewAdapter recycleViewAdapter) {

        // addItemDecoration appends, so calling this overload again stacks another decoration on
        // the list.
        recyclerView.addItemDecoration(itemDecoration);
        init(layoutManager, recycleViewAdapter);
    }


}
