/*
 * Builds a one-line search field and a clear button in code, with no layout file, and reports each
 * text change to an optional callback so the screen can filter while the user types.
 * startSearching makes the bar visible and raises the keyboard. onBackPressed hides the keyboard,
 * empties the field, hides the bar and then calls the stop callback. Emptying the field goes
 * through the same TextWatcher, so if the field held text, the text callback receives an empty
 * string before onStop runs.
 */
package com.telvitia.bellerageonline.utils.views.searching;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

/**
 * Search bar laid over a toolbar. It stays hidden until startSearching; while it is open, the
 * screen's back action closes it first (onBackPressed returns true), which clears the query and
 * reports the stop.
 */
public class ToolbarSearchView extends LinearLayout {

    private final AppCompatEditText searchEt;
    private final AppCompatImageButton clearBtn;
    /**
     * Optional. It is read on every change, so it can be set or replaced at any time; while it is
     * null, changes only toggle the clear button.
     */
    private OnSearchTextChangedCallback onSearchTextChangedCallback;
    private OnStopCallback onStopCallback;

    public ToolbarSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        setVisibility(GONE);
        // 8dp in pixels is the base unit for padding and for the button size; at a density of 2.0
        // it is 16 px.
        int px8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // 40dp square; at a density of 2.0 this is 80 px.
        int buttonSize = px8 * 5;

        clearBtn = new AppCompatImageButton(context);
        clearBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearBtn.setColorFilter(ContextCompat.getColor(context, R.color.text_grey));
        clearBtn.setBackground(null);
        // The button starts hidden and is shown by onTextChanged once the field has text.
        clearBtn.setVisibility(GONE);

        searchEt = new AppCompatEditText(context);
        searchEt.setBackground(null);
        searchEt.setHint(androidx.appcompat.R.string.abc_search_hint);
        searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setMaxLines(1);
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        searchEt.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        searchEt.setPadding(px8 * 2, px8, px8, px8);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs for programmatic changes as well as typed ones, so setText("") from
                // the clear button or from onBackPressed also hides the button and sends an empty
                // query.
                clearBtn.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (onSearchTextChangedCallback != null) {
                    onSearchTextChangedCallback.onSearchTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search action only hides the keyboard: the query is applied as it is typed.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Clearing goes through the TextWatcher, which hides this button and passes an empty
        // string to the text callback.
        clearBtn.setOnClickListener(v -> searchEt.setText(""));

        // A width of 0 with weight 1 gives the field all the width left over by the fixed-size
        // button.
        addView(searchEt, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(clearBtn, new LayoutParams(buttonSize, buttonSize));
    }

    public void setOnSearchTextChangedCallback(OnSearchTextChangedCallback onSearchTextChangedCallback) {
        this.onSearchTextChangedCallback = onSearchTextChangedCallback;
    }

    public void setOnStopCallback(OnStopCallback onStopCallback) {
        this.onStopCallback = onStopCallback;
    }

    /**
     * Shows the bar, focuses the query and opens the keyboard.
     */
    public void startSearching() {
        setVisibility(VISIBLE);
        // Focus comes first because the input method attaches to the focused view; SHOW_IMPLICIT
        // is only a request, and the system may not show the keyboard.
        searchEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEt, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes an open search and returns true; returns false when no search is open, so the
     * caller goes on with its own back action.
     */
    public boolean onBackPressed() {
        // Visibility is the only record of whether a search is open.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        // The keyboard is hidden while the field is still attached and shown, so its window token
        // is still valid.
        hideKeyboard();
        // Because the field is emptied before onStop, the text callback receives the empty query
        // before the stop is reported.
        searchEt.setText("");
        setVisibility(GONE);
        if (onStopCallback != null) {
            onStopCallback.onStop();
        }
        return true;
    }

    public String getSearchString() {
        // A null Editable becomes an empty string, so callers never receive null.
        return searchEt.getText() == null ? "" : searchEt.getText().toString();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
    }

    public interface OnSearchTextChangedCallback {
        void onSearchTextChanged(String searchString);
    }

    public interface OnStopCallback {
        void onStop();
    }
}
