/*
 * Compound search bar that inflates an edit field, an alternate read-only label, a cancel button
 * and a clear button, and reports user actions to one optional SearchInputListener. Every text
 * change goes through checkSearchState, which drops repeats of the last seen text, shows the clear
 * button only while text is present and forwards the new text as onSearchChange. Styled attributes
 * are read once in the constructor and can make the field non-editable, set its hint and set the
 * starting visibility of both buttons. The keyboard search action does one of two things: when a
 * constant allows it, text starting with "http" opens the live player; otherwise the trimmed text
 * is reported as onSearchEnter.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltenor.R;
import com.beltenor.constants.Constants;
import com.beltenor.player.activity.VideoLiveFullPlayActivity;

public class SearchInputView extends LinearLayout {

    private EditText search_text;
    private TextView textView;
    private TextView button_cancel;
    private ImageView button_clear;

    /**
     * Optional receiver of all callbacks; every call site checks it for null, so events that
     * happen before setSearchInputListener are dropped.
     */
    private SearchInputListener searchInputListener;
    /**
     * Last text reported through onSearchChange. It starts as the trimmed layout text but is then
     * replaced with untrimmed text, so "a" followed by "a " counts as a change.
     */
    private String currentKeywords;

    private boolean searchClear;

    /**
     * Delegates to the three-argument constructor, which inflates the layout and attaches listeners.
     */
    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Comparing with currentKeywords turns a second call with unchanged text into a no-op. This
     * keeps setSearchText from reporting the same text twice after the text watcher has already
     * handled it.
     */
    private void checkSearchState() {
        String keywords = search_text.getText().toString();
        if (TextUtils.equals(keywords, currentKeywords)) {
            return;
        }
        currentKeywords = keywords;
        toggleClearButtonState(currentKeywords);
        if (searchInputListener != null) {
            searchInputListener.onSearchChange(currentKeywords);
        }
    }

    private void toggleClearButtonState(String s) {
        if (TextUtils.isEmpty(s)) {
            button_clear.setVisibility(GONE);
        } else {
            button_clear.setVisibility(VISIBLE);
        }

    }

    /**
     * 激活searchText
     */
    public void focusAndShowSoftInput() {
        // The focusable flags are restored first because editable="false" turns them off, and
        // requestFocus returns false on a view that is not focusable.
        search_text.setFocusable(true);
        search_text.setFocusableInTouchMode(true);
        //请求获得焦点
        search_text.requestFocus();
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) search_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(search_text, 0);
    }

    public void setSearchText(String keywords) {
        // setText fires the text watcher, which already runs checkSearchState; the explicit call
        // below then finds the text unchanged and returns early.
        search_text.setText(keywords);
        checkSearchState();
    }

    public void setTextViewText(String text, OnClickListener onClickListener) {
        // Swaps the edit field for the plain label. No method in this class shows the field again,
        // so it stays hidden and takes no input afterwards.
        textView.setVisibility(VISIBLE);
        search_text.setVisibility(GONE);

        textView.setText(text);
        textView.setOnClickListener(onClickListener);
    }

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_input_search, this);
        search_text = (EditText) findViewById(R.id.search_text);
        textView = (TextView) findViewById(R.id.textView);
        button_cancel = (TextView) findViewById(R.id.button_cancel);
        button_clear = (ImageView) findViewById(R.id.button_clear);
        // Seeds the comparison value from any text the layout already holds, so that text is not
        // reported as a change.
        currentKeywords = getSearchText();

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchInputView);
        // getIndexCount covers only attributes actually set in XML, so an attribute that is not
        // set leaves the inflated layout's own setting in place.
        int size = typedArray.getIndexCount();
        for (int i = 0; i < size; i++) {
            final int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.SearchInputView_editable:
                    final boolean editable = typedArray.getBoolean(index, true);
                    // A non-editable field cannot take focus until focusAndShowSoftInput
                    // re-enables it; taps on it are forwarded as onSearchEditClick instead.
                    if (!editable) {
                        search_text.setFocusable(false);
                        search_text.setFocusableInTouchMode(false);
                        search_text.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (searchInputListener != null) {
                                    searchInputListener.onSearchEditClick();
                                }
                            }
                        });
                    }
                    break;
                case R.styleable.SearchInputView_hint:
                    final String hint = typedArray.getString(index);
                    search_text.setHint(hint);
                    break;
                case R.styleable.SearchInputView_CancelButton_Visibility:
                    final boolean visibility = typedArray.getBoolean(index, false);
                    // true hides the cancel button and false shows it.
                    if (visibility) {
                        button_cancel.setVisibility(GONE);
                    } else {
                        button_cancel.setVisibility(VISIBLE);
                    }
                    break;
                case R.styleable.SearchInputView_ClearButton_Visibility:
                    // This sets only the starting visibility. From the first text change on,
                    // toggleClearButtonState controls the clear button and shows it only for
                    // non-empty text.
                    searchClear = typedArray.getBoolean(index, true);
                    if (searchClear) {
                        button_clear.setVisibility(VISIBLE);
                    } else {
                        button_clear.setVisibility(GONE);
                    }
                    break;
            }
        }
        typedArray.recycle();

        button_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchInputListener != null) {
                    searchInputListener.onSearchCancel();
                }
            }
        });

        button_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs the text watcher first, so when the field held text the listener
                // sees onSearchChange("") before onSearchClear; an already empty field produces
                // only onSearchClear.
                setSearchText("");
                if (searchInputListener != null) {
                    searchInputListener.onSearchClear();
                }
            }
        });

        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Keywords are trimmed, so a field holding only spaces counts as empty and
                    // fires no callback.
                    String keywords = getSearchText();
                    // Only the four-letter prefix is checked, so with the constant enabled,
                    // "https..." and "httpfoo" also open VideoLiveFullPlayActivity and the
                    // listener is not told.
                    if (Constants.ALLOW_URL_FILTER_VIDEO_LIVE && !TextUtils.isEmpty(keywords) && keywords.startsWith("http")) {
                        VideoLiveFullPlayActivity.Companion.actionStart(textView.getContext(), keywords);
                    } else {
                        if (searchInputListener != null && !TextUtils.isEmpty(keywords)) {
                            searchInputListener.onSearchEnter(keywords);
                        }
                    }

                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling still runs after these callbacks.
                return false;
            }
        });

        search_text.addTextChangedListener(new TextWatcher() {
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
    }

    /**
     * Trimmed, unlike the text that checkSearchState compares and reports.
     */
    public String getSearchText() {
        return search_text.getText().toString().trim();
    }

    public void setHintText(String text) {
        search_text.setHint(text);
    }


    public void setSearchInputListener(SearchInputListener searchInputListener) {
        this.searchInputListener = searchInputListener;
    }

    public interface SearchInputListener {

        /**
         * 取消搜索
         */
        void onSearchCancel();

        /**
         * 清除搜索内容
         */
        void onSearchClear();

        /**
         * 点回车进行搜索
         */
        void onSearchEnter(String keywords);

        /**
         * 实时监听搜索变化
         */
        void onSearchChange(String keywords);

        /**
         * 点击编辑框进行搜索操作
         */
        void onSearchEditClick();
    }
}
