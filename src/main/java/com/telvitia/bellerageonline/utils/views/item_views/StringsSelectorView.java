/*
 * Provides one editable row for a list of string options: a text field with a 20dp delete icon
 * beside it and a red error line below. bind attaches the row to a StringOption, shows the
 * option's text and error state, and wires the delete click. From then on the watcher added at
 * construction copies every keystroke into that option's current value. When the bound row is last
 * in the list, bind also schedules focus on its field and notifies an optional callback.
 */
package com.telvitia.bellerageonline.utils.views.item_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.StringsSelectorDialog;

public class StringsSelectorView extends LinearLayout {
    /**
     * Option that receives typed text; it is replaced on every bind, so one watcher serves
     * whichever option the row currently shows.
     */
    private StringsSelectorDialog.StringOption currentModel;
    private TextView errorTv;
    private ImageView deleteBtn;
    private EditText et;

    public StringsSelectorView(Context context) {
        super(context);
        initializeView();
    }

    public StringsSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringsSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initializeView() {
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        // 16dp horizontal and 4dp vertical padding keep rows compact in the list.
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics())
        );
        // Stacks the field row above the error line.
        setOrientation(VERTICAL);
        addView(createFieldContainer());
        addView(createErrorTv());
    }

    private View createFieldContainer() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(createEditText());
        linearLayout.addView(createDeleteBtn());
        return linearLayout;
    }

    private View createErrorTv() {
        errorTv = new TextView(getContext());
        errorTv.setTextColor(getResources().getColor(R.color.red));
        errorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return errorTv;
    }

    private View createDeleteBtn() {
        deleteBtn = new ImageView(getContext());
        deleteBtn.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())
        ));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_delete_circle);
        drawable.setTint(getResources().getColor(R.color.text_grey));
        deleteBtn.setImageDrawable(drawable);
        return deleteBtn;
    }

    private View createEditText() {
        et = new EditText(getContext());
        et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        et.setTextColor(getResources().getColor(R.color.text_grey));
        // Width 0 with weight 1 lets the field fill the row except for the delete icon's 20dp.
        et.setLayoutParams(new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1
        ));
        et.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Writes each change straight into the model, so the option always holds
                        // what is on screen without a separate save step.
                        currentModel.setCurrentValue(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );

        return et;
    }

    public void bind(StringsSelectorDialog.StringOption m, OnClickListener onDeleteClickListener, int totalSize, SimpleListAdapterNew.ViewHolder<StringsSelectorDialog.StringOption> holder, OnFocusedCallback onFocusedCallback) {
        // The delete listener is supplied per bind, so the caller can remove the option this row
        // now shows.
        deleteBtn.setOnClickListener(onDeleteClickListener);
        // Must come before setText: setText fires the watcher, and with the model assigned first
        // the text is written back to the same option. In the other order, the previous option
        // would receive this option's text.
        currentModel = m;
        et.setText(m.getText());
        // Any non-null error, even an empty one, turns the underline red; otherwise the standard
        // tint list is restored for reused rows.
        et.setBackgroundTintList(m.getError() != null ? getResources().getColorStateList(R.color.red) : getResources().getColorStateList(R.color.standard_tint_list));
        errorTv.setVisibility(m.getError() != null ? VISIBLE : GONE);
        if(m.getError() != null)
        {
            errorTv.setText(m.getError());
        }
        // Focus the last field in the list
        if (holder.getAdapterPosition() == totalSize - 1 && onFocusedCallback != null) {
            // post defers the focus request until the view's message queue runs, after the current
            // bind. For totalSize 3, only the row at position 2 does this. onFocused runs right
            // away, before focus is actually taken.
            et.post(() -> et.requestFocus());
            onFocusedCallback.onFocused();
        }
    }

    /**
     * Notified when the last row schedules its focus request; passing null skips both the focus
     * and the notification.
     */
    public interface OnFocusedCallback {
        void onFocused();
    }
}
