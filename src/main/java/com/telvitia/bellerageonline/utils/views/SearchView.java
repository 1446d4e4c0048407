/*
 * Horizontal search bar built entirely in code. Its three optional Kotlin function callbacks are
 * stored in fields and read each time an event happens, so they can be set, replaced or nulled at
 * any point. The text watcher drives both the clear button's visibility and the change callback,
 * and the clear button empties the field and so passes through that same watcher before its own
 * callback runs.
 */
package com.telvitia.bellerageonline.utils.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Search bar: a close button, the query field and a clear button. Every change of the text,
 * typed or set through setSearchQuery, goes to searchChangedUnit, so callers detach it while they
 * set the text themselves.
 */
public class SearchView extends LinearLayout {

    private final AppCompatEditText searchEt;
    private final View clearBtn;
    /**
     * Receives the full text after every change; null means changes only toggle the clear button.
     */
    private Function1<String, Unit> searchChangedUnit;
    private Function0<Unit> clearUnit;
    private Function0<Unit> closeUnit;

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);

        // 40dp, the square size of both the close and clear buttons.
        int buttonSize = dp(40);
        AppCompatImageButton closeBtn = createButton(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        closeBtn.setOnClickListener(v -> {
            // Without a close callback the click does nothing.
            if (closeUnit != null) {
                closeUnit.invoke();
            }
        });

        searchEt = new AppCompatEditText(context);
        searchEt.setBackground(null);
        searchEt.setHint(androidx.appcompat.R.string.abc_search_hint);
        searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setMaxLines(1);
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        searchEt.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visible only while the field holds at least one character, so an empty query
                // shows no clear button.
                clearBtn.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (searchChangedUnit != null) {
                    // Also runs on setText calls, including setSearchQuery and the clear button,
                    // so the callback sees programmatic changes too.
                    searchChangedUnit.invoke(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The search action only hides the keyboard: the query is applied as it is typed.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                // Returning true consumes the search action; any other action returns false and
                // gets the default handling.
                return true;
            }
            return false;
        });

        clearBtn = createButton(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearBtn.setVisibility(GONE);
        clearBtn.setOnClickListener(v -> {
            // Emptying the text fires the watcher first, so searchChangedUnit receives an empty
            // string and the clear button hides before clearUnit runs.
            searchEt.setText("");
            if (clearUnit != null) {
                clearUnit.invoke();
            }
        });

        addView(closeBtn, new LayoutParams(buttonSize, buttonSize));
        addView(searchEt, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(clearBtn, new LayoutParams(buttonSize, buttonSize));
    }

    private AppCompatImageButton createButton(int iconRes) {
        AppCompatImageButton button = new AppCompatImageButton(getContext());
        button.setImageResource(iconRes);
        button.setBackground(null);
        // The colour filter tints the icon grey, and the null background drops the default button
        // frame.
        button.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_grey));
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public String getSearchQuery() {
        // Never returns null: a field with no text gives an empty string.
        return searchEt.getText() == null ? "" : searchEt.getText().toString();
    }

    /**
     * Null empties the field. The cursor goes to the end of the new text.
     */
    public void setSearchQuery(@Nullable String searchQuery) {
        searchEt.setText(searchQuery == null ? "" : searchQuery);
        // The selection is set after setText, so the change callback has already run when the
        // cursor moves; for "abc" the cursor ends at index 3.
        searchEt.setSelection(searchEt.length());
    }

    public Function1<String, Unit> getSearchChangedUnit() {
        return searchChangedUnit;
    }

    /**
     * Null detaches the callback; the watcher checks for null before each call.
     */
    public void setSearchChangedUnit(@Nullable Function1<String, Unit> searchChangedUnit) {
        this.searchChangedUnit = searchChangedUnit;
    }

    public Function0<Unit> getClearUnit() {
        return clearUnit;
    }

    /**
     * With null, the clear button only empties the field.
     */
    public void setClearUnit(@Nullable Function0<Unit> clearUnit) {
        this.clearUnit = clearUnit;
    }

    public Function0<Unit> getCloseUnit() {
        return closeUnit;
    }

    /**
     * Null makes the close button do nothing when clicked.
     */
    public void setCloseUnit(@Nullable Function0<Unit> closeUnit) {
        this.closeUnit = closeUnit;
    }

    /**
     * Focuses the field and opens the keyboard.
     */
    public void requestSearchFocus() {
        // Focus is requested before the keyboard helper is called.
        searchEt.requestFocus();
        InputMethodManagerUtils.showKeyboard(searchEt, getContext());
    }
}
