/*
 * Base for share screens. It inflates the subclass layout, looks up cylaLia and scrollView by id,
 * then passes the root view to initShareView for the rest of the binding. The start date travels
 * in the arguments under START_DATE and is copied into startDate each time refresh runs.
 */
package com.beltenor.fragment.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.beltenor.R;
import com.beltenor.fragment.StatusManagerBaseFragment;
import com.cylalia.CylaLia;

/**
 * Base for share screens. Subclasses supply the layout and bind its views, and the layout must
 * contain cylaLia and scrollView.
 */
public abstract class PractiseShareBaseFragment extends StatusManagerBaseFragment {

    public ScrollView scrollView;
    public String startDate;

    public static final String START_DATE = "start_date";




    abstract public int getLayoutId();

    abstract public void initShareView(View view);

    /**
     * Reflection needs a public no-argument constructor. On InstantiationException or
     * IllegalAccessException the stack trace is printed and null is returned. A type that is not a
     * PractiseShareBaseFragment fails the cast with an uncaught ClassCastException.
     */
    public static <T> T newInstance(Class<T> type, String startDate) {
        T fragment= null;
        try {
            fragment = type.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(START_DATE, startDate);
            ((PractiseShareBaseFragment) fragment).setArguments(bundle);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);

        cylaLia = view.findViewById(R.id.cylaLia);
        scrollView = view.findViewById(R.id.scrollView);
        // Runs after the two shared lookups, so subclasses can already use scrollView while
        // binding.
        initShareView(view);
        return view;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void refresh() {
        // Read before super.refresh() so startDate is already set for whatever the inherited
        // refresh starts.
        startDate = getArguments().getString(START_DATE);
        super.refresh();
    }
}
