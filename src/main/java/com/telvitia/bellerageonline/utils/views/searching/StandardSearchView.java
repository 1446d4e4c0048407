/*
 * Horizontal search field built in code, with no close button or clear callback of its own; its
 * only output is the change callback held in a params object. The text watcher both toggles the
 * clear button and forwards the full text. The clear button works by emptying the field, so the
 * same watcher reports an empty query.
 */
package com.telvitia.bellerageonline.utils.views.searching;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;

/**
 * Search field used inside the selector dialogs: a search icon, the query and a clear button.
 * Every text change, typed or set through setSearchQuery, is reported to the params' callback.
 */
public class StandardSearchView extends LinearLayout {

    /**
     * The callback is read from here on every change, so one set on these params after
     * construction still takes effect.
     */
    private final StandardSearchViewParams params;
    private final AppCompatEditText searchEt;

    public StandardSearchView(Context context, StandardSearchViewParams params) {
        super(context);
        this.params = params;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_new_request_field);
        int px8 = dp(8);
        int iconSize = dp(32);
        // Only the start has padding: the clear button at the end brings its own 32dp square.
        setPadding(px8, 0, 0, 0);

        AppCompatImageView searchIcon = new AppCompatImageView(context);
        searchIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_search_api_material);
        searchIcon.setColorFilter(ContextCompat.getColor(context, R.color.text_grey));

        AppCompatImageButton clearBtn = new AppCompatImageButton(context);
        clearBtn.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearBtn.setColorFilter(ContextCompat.getColor(context, R.color.text_grey));
        clearBtn.setBackground(null);
        // Hidden until the field has text; the watcher below keeps it in step.
        clearBtn.setVisibility(GONE);

        searchEt = new AppCompatEditText(context);
        // With no background, the field's underline is removed and the container's
        // bg_new_request_field is the only outline.
        searchEt.setBackground(null);
        searchEt.setHint(androidx.appcompat.R.string.abc_search_hint);
        searchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setMaxLines(1);
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        searchEt.setTextColor(ContextCompat.getColor(context, R.color.text_grey));
        searchEt.setPadding(px8, px8, px8, px8);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field hides the clear button; one character or more shows it.
                clearBtn.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                // Without a callback, text changes only toggle the clear button.
                if (StandardSearchView.this.params.onSearchChangedCallback != null) {
                    StandardSearchView.this.params.onSearchChangedCallback.onSearchChanged(s.toString());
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
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // True consumes the search action; any other action returns false and gets the
                // default handling.
                return true;
            }
            return false;
        });
        // Clearing reports through the watcher: the callback receives an empty string and the
        // button hides itself.
        clearBtn.setOnClickListener(v -> searchEt.setText(""));

        // The search icon is 20dp square and takes no clicks; it only marks the field.
        addView(searchIcon, new LayoutParams(dp(20), dp(20)));
        addView(searchEt, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(clearBtn, new LayoutParams(iconSize, iconSize));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the text, which reports the new query to the callback; the cursor goes to the end.
     */
    public void setSearchQuery(String searchQuery) {
        searchEt.setText(searchQuery == null ? "" : searchQuery);
        // A null query is treated as empty, so the callback receives an empty string; for "abc"
        // the cursor ends at index 3.
        searchEt.setSelection(searchEt.length());
    }

    /**
     * Receives the whole current text, not only the edited part.
     */
    public interface OnSearchChangedCallback {
        void onSearchChanged(String query);
    }

    public static class StandardSearchViewParams {
        /**
         * Null until set; the view checks it before every call.
         */
        private OnSearchChangedCallback onSearchChangedCallback;

        public StandardSearchViewParams setOnSearchChangedCallback(OnSearchChangedCallback onSearchChangedCallback) {
            this.onSearchChangedCallback = onSearchChangedCallback;
            // Returns these params so the calls can be chained where the view is built.
            return this;
        }
    }
}
