/*
 * Bottom-sheet view for picking a date range with two date fields, a spinner of period kinds
 * (month, quarter, half-year, year), a list of options for the chosen kind, and an apply button.
 * Tapping an option asks PeriodUtils for matching start and end strings and writes them into the
 * date fields. A change in either field runs checkStandardPeriods, which parses both dates and
 * asks PeriodUtils which kind and option they match, so that row can be ticked. Apply checks both
 * fields and passes the callback a map whose "value" key holds PeriodUtils.formPeriodString. Only
 * the constructor that takes a callback builds the content and sets the callback; the two
 * AttributeSet constructors do neither.
 */
package com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField;
import com.telvitia.bellerageonline.utils.PeriodUtils;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.fields.DialogDateField;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.fields.DialogFieldsFactory;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IAbstractFieldsFactory;
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel;
import com.telvitia.bellerageonline.utils.views.item_views.SimpleTextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class StandardPeriodsSelectDialog extends LinearLayout {
    /**
     * Kind id (0 to 3) that the current dates match, as reported by PeriodUtils; null until both
     * date fields hold a value.
     */
    @Nullable
    private Integer currentStandardPeriod = null;
    /**
     * Option id within currentStandardPeriod that the current dates match; a row is ticked only
     * when both this and the kind agree.
     */
    @Nullable
    private Integer selectedPeriod = null;
    private OnValueSelectedFromOtherViewCallback callback;
    /**
     * Keyed by spinner position, so keys 0 to 3 must stay in the same order as the spinner's
     * labels.
     */
    private final Map<Integer, List<StandardPeriodOption>> standardPeriodsOptionsMap = new HashMap<>();
    /**
     * Each row is a SimpleTextView, and every item is cast to StandardPeriodOption, so only
     * StandardPeriodOption lists may be given to this adapter.
     */
    private final SimpleListAdapterNew<ISimpleTextModel> adapter = new SimpleListAdapterNew<>(parent ->
    {
        return new SimpleTextView(getContext());
    }, (itemView, item, position) ->
    {
        SimpleTextView simpleTextView = ((SimpleTextView) itemView);
        View.OnClickListener onClickListener = v -> handleOptionSelected(item);
        boolean isChecked = false;
        // The int standard period id is compared with the unboxed Integer. For example, if
        // PeriodUtils returns {1, 1}, only the row with kind 1 and id 1 ("2 quarter") is checked,
        // and that holds whichever kind the spinner shows.
        if(currentStandardPeriod != null && ((StandardPeriodOption) item).getStandardPeriodId() == currentStandardPeriod &&
        selectedPeriod != null && selectedPeriod.intValue() == ((Integer) item.getValue()).intValue()) {
            isChecked = true;
        }
        simpleTextView.bind(item, onClickListener, null, isChecked);
    });
    /**
     * Assigned in createFromPeriodField during initializeView; later cast to DialogDateField to
     * read and set its string value.
     */
    private AbstractFieldView startDateField;
    private AbstractFieldView endDateField;

    public StandardPeriodsSelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardPeriodsSelectDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The options map is filled before the view is built because the spinner's selection listener
     * reads it by position.
     */
    public StandardPeriodsSelectDialog(@NonNull Context context, OnValueSelectedFromOtherViewCallback callback) {
        super(context);
        this.callback = callback;
        initializePeriodArrays();
        initializeView();
    }

    // Map keys and standard period ids: 0 - months, 1 - quarters, 2 - half-years, 3 - years
    private void initializePeriodArrays() {
        Resources res = getResources();
        // Month ids run 0 to 11 in calendar order, all with kind 0.
        standardPeriodsOptionsMap.put(0, Arrays.asList(
                new StandardPeriodOption(res.getString(R.string.january), 0, 0),
                new StandardPeriodOption(res.getString(R.string.february), 1, 0),
                new StandardPeriodOption(res.getString(R.string.march), 2, 0),
                new StandardPeriodOption(res.getString(R.string.april), 3, 0),
                new StandardPeriodOption(res.getString(R.string.may), 4, 0),
                new StandardPeriodOption(res.getString(R.string.june), 5, 0),
                new StandardPeriodOption(res.getString(R.string.july), 6, 0),
                new StandardPeriodOption(res.getString(R.string.august), 7, 0),
                new StandardPeriodOption(res.getString(R.string.september), 8, 0),
                new StandardPeriodOption(res.getString(R.string.october), 9, 0),
                new StandardPeriodOption(res.getString(R.string.november), 10, 0),
                new StandardPeriodOption(res.getString(R.string.december), 11, 0)
        ));
        List<StandardPeriodOption> quartersList = new ArrayList<>();
        // Labels are built as number, space, then the lowercased quarter word; ids run 0 to 3
        // while the shown numbers run 1 to 4.
        for(int i = 0; i < 4; i++) {
            quartersList.add(new StandardPeriodOption(
                    (i + 1) + " " + res.getString(R.string.quarter).toLowerCase(),
                    i, 1
                    ));
        }
        standardPeriodsOptionsMap.put(1, quartersList);
        List<StandardPeriodOption> halfOfYearList = new ArrayList<>();
        // Two options with ids 0 and 1, shown as 1 and 2.
        for(int i = 0; i < 2; i++) {
            halfOfYearList.add(new StandardPeriodOption(
                    (i + 1) + " " + res.getString(R.string.half_year).toLowerCase(),
                    i, 2
            ));
        }
        standardPeriodsOptionsMap.put(2, halfOfYearList);
        // Year option ids 0 to 4 follow this list order; PeriodUtils receives the whole option, so
        // reordering these changes which dates an id yields.
        standardPeriodsOptionsMap.put(3, Arrays.asList(
                new StandardPeriodOption(res.getString(R.string.last_year), 0, 3),
                new StandardPeriodOption(res.getString(R.string.from_start_this_year), 1, 3),
                new StandardPeriodOption(res.getString(R.string.this_year), 2, 3),
                new StandardPeriodOption(res.getString(R.string.till_end_this_year), 3, 3),
                new StandardPeriodOption(res.getString(R.string.next_year), 4, 3)
        ));
    }

    /**
     * Children are stacked top to bottom: from field, to field, spinner, divider, option list,
     * divider, apply button. The CoordinatorLayout params carry a BottomSheetBehavior so that the
     * view acts as a bottom sheet inside a CoordinatorLayout.
     */
    private void initializeView() {
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setBehavior(new BottomSheetBehavior<>());
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
        // A 16dp top padding, converted to pixels for the current screen density.
        setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics()), 0, 0);
        DialogFieldsFactory fieldsFactory = new DialogFieldsFactory();
        addView(this.createFromPeriodField(fieldsFactory));
        addView(this.createToPeriodField(fieldsFactory));
        addView(this.createStandardPeriodsSelector());
        addView(this.createHorizontalDivider());
        addView(this.createStandardPeriodOptionsRecycler());
        addView(this.createHorizontalDivider());
        addView(createApplyButton());
    }

    /**
     * The button sits inside a full-width vertical row whose END gravity pushes it to the trailing
     * edge.
     */
    private View createApplyButton() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.END);

        TextView btn = new TextView(getContext());
        btn.setText(getResources().getString(R.string.apply_button));
        btn.setTextColor(getResources().getColor(R.color.white));
        btn.setBackgroundResource(R.drawable.animation_button_primary);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        btn.setAllCaps(true);
        btn.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are start 16dp, top 8dp, end 16dp and bottom 16dp, each converted to pixels.
        params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        int vertical_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int horizontal_padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        // Both padding values are 8dp, so all four sides end up with the same padding.
        btn.setPadding(vertical_padding, vertical_padding, horizontal_padding, horizontal_padding);
        btn.setLayoutParams(params);
        btn.setOnClickListener(this::handleApply);
        linearLayout.addView(btn);
        return linearLayout;
    }

    /**
     * A 1dp high full-width line used above and below the option list.
     */
    private View createHorizontalDivider() {
        FrameLayout view = new FrameLayout(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())));
        view.setBackgroundResource(R.color.grey_selected_project);
        return view;
    }

    private View createStandardPeriodOptionsRecycler() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Zero height with weight 1 lets the list take the vertical space left over by the other
        // children.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return recyclerView;
    }

    /**
     * The spinner is wrapped in a 40dp high frame with 4dp top, 16dp left and 8dp right margins.
     */
    private View createStandardPeriodsSelector() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        params.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        params.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        frameLayout.setLayoutParams(params);
        frameLayout.addView(createSpinner());
        return frameLayout;
    }

    private View createSpinner() {
        AppCompatSpinner spinner = new AppCompatSpinner(getContext());
        spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is used directly as the map key, so selecting "Quarter"
                // (position 1) shows the four quarter options.
                adapter.setupData(standardPeriodsOptionsMap.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Label order must match the map keys: month 0, quarter 1, half-year 2, year 3.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_14sp, Arrays.asList(
                getResources().getString(R.string.month),
                getResources().getString(R.string.quarter),
                getResources().getString(R.string.half_year),
                getResources().getString(R.string.year)
        ));
        arrayAdapter.setDropDownViewResource(R.layout.item_custom_spinner_dropdown_tv);
        spinner.setAdapter(arrayAdapter);
        return spinner;
    }

    /**
     * Runs whenever either date field reports a change; it does nothing until both fields hold a
     * value.
     */
    private void checkStandardPeriods() {
        String fromDateString = ((DialogDateField) startDateField).getValue();
        String toDateString = ((DialogDateField) endDateField).getValue();
        if(fromDateString == null || toDateString == null) return;
        // Values are 14-digit strings (four-digit year, then month, day, hour, minute, second).
        // Anything else makes LocalDateTime.parse throw DateTimeParseException.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        LocalDateTime fromDate = LocalDateTime.parse(fromDateString, formatter);
        LocalDateTime toDate = LocalDateTime.parse(toDateString, formatter);
        // Index 0 is the kind id and index 1 is the option id; both are stored so that the binder
        // can tick the matching row.
        Integer[] periodForDates = PeriodUtils.getStandardPeriodSelection(fromDate, toDate);
        this.currentStandardPeriod = periodForDates[0];
        this.selectedPeriod = periodForDates[1];
        // Rebinds every visible row so the tick moves to the newly matched option.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sends a value only when both fields report valid; otherwise nothing happens here.
     */
    private void handleApply(View view) {
        boolean fromDateIsValid = this.startDateField.isValid();
        boolean toDateIsValid = this.endDateField.isValid();
        if(fromDateIsValid && toDateIsValid) {
            String startDateString = ((DialogDateField) startDateField).getValue();
            String endDateString = ((DialogDateField) endDateField).getValue();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
            LocalDateTime fromDate = LocalDateTime.parse(startDateString, formatter);
            LocalDateTime toDate = LocalDateTime.parse(endDateString, formatter);
            // Double-brace anonymous HashMap holding the single key "value".
            callback.onValueSelected(new ValueFromOtherView(new HashMap<String, Object>(){{
                put("value", PeriodUtils.formPeriodString(fromDate, toDate));
            }}));
        }
    }

    /**
     * PeriodUtils returns start at index 0 and end at index 1, in the same string format the date
     * fields hold.
     */
    private void handleOptionSelected(ISimpleTextModel option) {
        String[] datesArray = PeriodUtils.getPeriodValuesForStandardPeriod((StandardPeriodOption) option);
        ((DialogDateField) startDateField).setupValue(datesArray[0]);
        ((DialogDateField) endDateField).setupValue(datesArray[1]);
    }

    /**
     * Builds the end-date field and keeps a reference in endDateField. Its change listener ignores
     * both arguments and re-runs the period match.
     */
    private View createToPeriodField(IAbstractFieldsFactory fieldsFactory) {
        AbstractFieldView toDateField = fieldsFactory.createDateField(getContext(),
                new TelvitiaField("to_date",
                        getResources().getString(R.string.ending_date),
                        null,
                        "date",
                        null,
                        null,
                        true,
                        true),
                (a, b) -> this.checkStandardPeriods()
                , null);
        this.endDateField = toDateField;
        return toDateField;
    }

    /**
     * Same as the end-date field but for the start date, stored in startDateField; it is added
     * first, so it appears above the end date.
     */
    private View createFromPeriodField(IAbstractFieldsFactory fieldsFactory) {
        AbstractFieldView fromDateField = fieldsFactory.createDateField(getContext(),
                new TelvitiaField("from_date",
                        getResources().getString(R.string.from_date),
                        null,
                        "date",
                        null,
                        null,
                        true,
                        true),
                (a, b) -> this.checkStandardPeriods()
                , null);
        this.startDateField = fromDateField;
        return fromDateField;
    }

    /**
     * Immutable row model: getText gives the label, and getValue gives the boxed option id that
     * the binder compares with selectedPeriod.
     */
    public static class StandardPeriodOption implements ISimpleTextModel {
        private final String name;
        private final int id;
        private final int standardPeriodId;

        public StandardPeriodOption(String name, int id, int standardPeriodId) {
            this.name = name;
            this.id = id;
            this.standardPeriodId = standardPeriodId;
        }


        @Override
        public String getText() {
            return name;
        }

        @Override
        public Object getValue() {
            return id;
        }

        public int getStandardPeriodId() {
            return standardPeriodId;
        }
    }
}
