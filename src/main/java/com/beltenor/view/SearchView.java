/*
 * Lighter search bar bound to its hosting Activity: it inflates a TextEditTextView and a clear
 * button, shows the clear button only while text is present, and reports searches to one optional
 * listener. Listeners are attached only by init(), which must run after construction. The listener
 * hears just two things: the untrimmed text when the keyboard search action fires, and an empty
 * string when the clear button is tapped.
 */
package com.beltenor.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.offline.view.TextEditTextView;
import com.beltenor.utils.StringUtil;

public class SearchView extends LinearLayout {

    private Activity activity;
    private SearchForResourceListener searchForResourceListener;

    private TextEditTextView search;
    private ImageView clear;

    /**
     * Inflates nothing and sets no fields, so search, clear and activity stay null; only the attrs
     * constructor gives a usable view.
     */
    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, because hideKeyboard reads its current focus; any other
        // context throws ClassCastException here.
        activity = (Activity) context;
        final View v = LayoutInflater.from(context).inflate(R.layout.view_search, this);
        search = v.findViewById(R.id.search);
        clear = v.findViewById(R.id.clear);
    }

    private void toggleClearButtonState(String editState) {
        if (TextUtils.isEmpty(editState)) {
            clear.setVisibility(GONE);
        } else {
            clear.setVisibility(VISIBLE);
        }
    }

    private void checkSearchState() {
        if (search != null) {
            String text = getEditText();
            toggleClearButtonState(text);
        }
    }

    private void setSearchText(String keywords) {
        search.setText(keywords);
        checkSearchState();
    }

    /**
     * With text present, only the keyboard is hidden and the text is kept; with empty text, the
     * field is reset instead and the keyboard is left alone.
     */
    public void softKeyboardClosedAfterReset() {
        if (!StringUtil.isEmpty(getEditText())) {
            hideKeyboard();
        } else {
            reset();
        }
    }

    private void reset() {
        search.setText("");
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so nothing happens when the input method
        // is inactive or no view in the activity has focus.
        if (imm.isActive() && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private String getEditText() {
        String s = "";
        if (search != null) {
            if (search.getText() != null) {
                s = search.getText().toString();
            }
        }

        return s;
    }


    private void backKeyAfterReset() {
        softKeyboardClosedAfterReset();
    }

    public void init() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSearchState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clear.setOnClickListener(v -> {
            reset();
            if (searchForResourceListener != null) {
                searchForResourceListener.onSearchChange("");
            }
        });
        // Runs softKeyboardClosedAfterReset whenever TextEditTextView reports its keyboard-hide
        // event.
        search.setOnKeyBoardHideListener((keyCode, event) -> backKeyAfterReset());

        // Always returns true, consuming every editor action, including non-search actions and
        // search actions that arrive while no listener is set.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && searchForResourceListener != null) {
                hideKeyboard();
                searchForResourceListener.onSearchChange(getEditText());
            }
            return true;
        });
    }

    public void setOnSearchForResourceListener(SearchForResourceListener searchForResourceListener) {
        this.searchForResourceListener = searchForResourceListener;
    }

    public interface SearchForResourceListener {
        void onSearchChange(String keywords);
    }
}
