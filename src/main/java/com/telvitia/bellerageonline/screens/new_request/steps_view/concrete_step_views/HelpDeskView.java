/*
 * Builds an Android step view for a request-creation flow with three states: a shimmer placeholder
 * while the step loads, a tappable error text that retries, or the main content. update switches
 * between them each time it receives the step. The main content has an optional support message
 * styled by a type string in the step's data, a chip explaining how the deadline is set with a
 * link that toggles manual mode, and a date-time field shown only in manual mode. The field's
 * listener stores the chosen value in dueDate. update then passes that value to the step's
 * completion callback under "dueDate", or passes the field itself when it is invalid. update
 * relies on child views that only the two-argument constructor creates.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.HelpDeskRequestStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.StepView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.RequisiteDateTimeField;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.AbstractFieldView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class HelpDeskView extends StepView {
    /**
     * Last value delivered by the deadline field's listener; it stays null until the field reports
     * a value, and it is what the completion callback and the warning dialog send as "dueDate".
     */
    private String dueDate;
    /**
     * Step given at construction; update reads the completion callback from this object, not from
     * the step passed in.
     */
    private RequestCreationStep currentStepObject;
    private LinearLayout loadingView;
    private LinearLayout messageView;
    private TextView messageIconTV;
    private TextView messageTV;
    private LinearLayout mainView;
    private TextView loadingErrorView;
    private AbstractFieldView dateTimeField;
    private TextView deadlineTextView;

    /**
     * Builds no child views, so the fields used by update stay null after this constructor.
     */
    public HelpDeskView(Context context) {
        super(context);
    }

    /**
     * Creates the whole view hierarchy from the step's current state.
     */
    public HelpDeskView(Context context, RequestCreationStep step) {
        super(context);
        initializeView(step);
    }


    private void initializeView(RequestCreationStep step) {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        // A step that is not visible collapses the whole view, so it takes no space in the form.
        setVisibility(!step.isVisible() ? GONE : VISIBLE);
        // Converts 16 dp to pixels for the screen density; for example, a density of 2.0 gives 32
        // px.
        int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        setPadding(0, 0, 0,  paddingBottom);
        // Must be assigned before createLoadingView runs, because that method reads isLoading from
        // this field.
        currentStepObject = step;
        addView(createLoadingView());
        addView(createMainView(step));
        addView(createLoadingErrorView(step));
        // Animates the swaps between the loading, main and error children when update changes
        // their visibility.
        setLayoutTransition(new LayoutTransition());
    }

    /**
     * Hidden at first; update shows it only when the step has no data and is not loading, and a
     * tap calls the step's retry listener.
     */
    private View createLoadingErrorView(final RequestCreationStep step) {
        loadingErrorView = new TextView(getContext());
        loadingErrorView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        loadingErrorView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        loadingErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        loadingErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loadingErrorView.setText(R.string.nr_loading_step_error);
        loadingErrorView.setGravity(Gravity.CENTER);
        loadingErrorView.setOnClickListener(step.getRetryClickListener());
        loadingErrorView.setVisibility(GONE);
        return loadingErrorView;
    }

    /**
     * Starts hidden and is revealed by update once the step is no longer loading; children are
     * stacked as support message, deadline chip, then date field.
     */
    private View createMainView(RequestCreationStep step) {
        mainView = new LinearLayout(getContext());
        mainView.setVisibility(GONE);
        mainView.setOrientation(VERTICAL);
        mainView.addView(createSupportMessageView());
        mainView.addView(createDeadlineMessageView(step));
        mainView.addView(createDeadlineField(step));
        mainView.setLayoutTransition(new LayoutTransition());
        return mainView;
    }

    private View createDeadlineField(RequestCreationStep step) {
        TelvitiaField deadline = new TelvitiaField(null, getResources().getString(R.string.deadline), null, null, null, null, true, true);
        // The listener gets the new and previous values and casts the new one to String, so the
        // field must report a String or the cast throws.
        dateTimeField = new RequisiteDateTimeField(getContext(), deadline, (el, prev) -> {
            // set due date
            this.dueDate = (String) el;
        }, null);
        LinearLayout.MarginLayoutParams dateTimeContainerParams = new LinearLayout.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dateTimeContainerParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        dateTimeField.setLayoutParams(dateTimeContainerParams);
        // Only a HelpDeskRequestStep in manual mode shows the picker; any other step type keeps it
        // hidden here, and update applies the same rule later.
        dateTimeField.setVisibility((step instanceof HelpDeskRequestStep && ((HelpDeskRequestStep) step).isManually()) ? VISIBLE : GONE);
        return dateTimeField;
    }

    private View createDeadlineMessageView(RequestCreationStep step) {

        LinearLayout deadlineMessageContainer = new LinearLayout(getContext());
        deadlineMessageContainer.setOrientation(LinearLayout.HORIZONTAL);
        deadlineMessageContainer.setGravity(Gravity.CENTER_VERTICAL);
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        deadlineMessageContainer.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        LinearLayout.MarginLayoutParams deadlineMessageContainerParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        deadlineMessageContainerParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        deadlineMessageContainerParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        deadlineMessageContainer.setLayoutParams(deadlineMessageContainerParams);
        // The cast requires bg_chip to inflate as a GradientDrawable, since setColor is called on
        // it next.
        GradientDrawable deadlineMessageContainerBg = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_chip);
        // A null type selects the default blue, so this chip always uses the neutral info styling.
        deadlineMessageContainerBg.setColor(getSupportMessageColor(null));
        deadlineMessageContainer.setBackground(deadlineMessageContainerBg);
        deadlineMessageContainer.addView(createDeadlineMessageIcon());
        deadlineMessageContainer.addView(createDeadlineMessageText(step));
        return deadlineMessageContainer;
    }

    private View createDeadlineMessageText(RequestCreationStep step) {
        deadlineTextView = new TextView(getContext());
        // Zero width with weight 1 gives the text all the row width left after the icon.
        deadlineTextView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deadlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        deadlineTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // Without LinkMovementMethod, taps on the ClickableSpans in this text would not reach
        // their onClick handlers.
        deadlineTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // For other step types the text stays empty, because update also rebuilds it only for
        // HelpDeskRequestStep.
        if (step instanceof HelpDeskRequestStep) {
            SpannableStringBuilder deadlineMessageTextValue = createDeadlineMessageTextValue((HelpDeskRequestStep)step);
            deadlineTextView.setText(deadlineMessageTextValue);
        }
        deadlineTextView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0, 0);
        return deadlineTextView;
    }

    /**
     * Builds the phone link, a newline, the sentence for the current mode, a space and the toggle
     * link. For example, in manual mode it reads deadline_set_manually followed by a
     * set_automatically link, and in automatic mode deadline_set_automatically followed by a
     * set_manually link.
     */
    private SpannableStringBuilder createDeadlineMessageTextValue(HelpDeskRequestStep updatedStep) {
        Spannable spanString = new SpannableString(getResources().getString(updatedStep.isManually() ? R.string.set_automatically : R.string.set_manually));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) { updatedStep.toggleManually(); }

            @Override
            public void updateDrawState(TextPaint ds) { }
        };
        // All three spans cover the whole link text, so every character is clickable, underlined
        // and bold.
        spanString.setSpan(clickableSpan, 0, spanString.length(), 0);
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
        Spannable spanITPhoneNumber = new SpannableString(getResources().getString(R.string.it_support_phone));
        ClickableSpan callITClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                getContext().startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel: +70000000000")));
            }

            @Override
            public void updateDrawState(TextPaint ds) { }
        };
        spanITPhoneNumber.setSpan(callITClickableSpan, 0, spanITPhoneNumber.length(), 0);
        spanITPhoneNumber.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanITPhoneNumber.length(), 0);
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder();
        spannableStringBuilder
                .append(spanITPhoneNumber)
                .append("\n")
                .append(getResources().getString(updatedStep.isManually() ? R.string.deadline_set_manually : R.string.deadline_set_automatically))
                .append(" ");
            // A disabled step leaves out the toggle link, so its deadline mode cannot be switched
            // from this text.
            if (!updatedStep.isDisabled()) {
                spannableStringBuilder
                        .append(spanString);
            }
        return spannableStringBuilder;
    }

    private View createDeadlineMessageIcon() {
        TextView deadlineMessageIcon = new FontAwesomeTextView(getContext(), FontAwesomeTextView.FONT_WEIGHTS.FA300);
        deadlineMessageIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        deadlineMessageIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // A null type gives the info-circle icon, matching the default blue background set above.
        deadlineMessageIcon.setText(getSupportMessageIcon(null));
        return deadlineMessageIcon;
    }

    private View createSupportMessageView() {
        messageView = new LinearLayout(getContext());
        messageView.setOrientation(LinearLayout.HORIZONTAL);
        // Hidden until update finds a supportMessage map in the step's data.
        messageView.setVisibility(GONE);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        messageView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        LinearLayout.MarginLayoutParams messageViewParams = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageViewParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        messageViewParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        messageViewParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        messageView.setLayoutParams(messageViewParams);
        messageView.addView(createMessageIconTV());
        messageView.addView(createMessageTV());
        return messageView;
    }

    /**
     * Icon text is filled in by update from the message type.
     */
    private View createMessageIconTV() {

        messageIconTV = new FontAwesomeTextView(getContext(), FontAwesomeTextView.FONT_WEIGHTS.FA300);
        messageIconTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        messageIconTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        return messageIconTV;
    }

    private View createMessageTV() {
        messageTV = new TextView(getContext());
        // Zero width with weight 1 lets the message wrap in the space beside the icon.
        messageTV.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        messageTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        messageTV.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        messageTV.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0, 0);
        return messageTV;
    }

    private View createLoadingView() {
        loadingView = new LinearLayout(getContext());
        loadingView.setOrientation(LinearLayout.VERTICAL);
        // Shows the placeholder right away if the step is already loading when the view is built.
        loadingView.setVisibility(currentStepObject.isLoading() ? VISIBLE : GONE);
        loadingView.addView(createShimmerView());
        int paddingHorizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        loadingView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return loadingView;
    }

    private View createShimmerView() {
        ShimmerFrameLayout shimmerLayout = new ShimmerFrameLayout(getContext());
        // Same 100 dp height as the error text, so switching between loading and error keeps the
        // layout height steady.
        shimmerLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_chip);
        background.setColor(ContextCompat.getColor(getContext(), R.color.bg_chip));
        shimmerLayout.setBackground(background);
        return shimmerLayout;
    }

    @Override
    public void update(RequestCreationStep requestCreationStep) {
        if (requestCreationStep != null) {
            setVisibility(!requestCreationStep.isVisible() ? GONE : VISIBLE);
            // Error means no data and not loading. For example, hasData false with isLoading true
            // shows the shimmer, while hasData false with isLoading false shows the retry text.
            boolean isError = !requestCreationStep.hasData() && !requestCreationStep.isLoading();
            if (isError) {
                mainView.setVisibility(GONE);
                loadingErrorView.setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
            }
            else {
                loadingErrorView.setVisibility(GONE);
                loadingView.setVisibility(requestCreationStep.isLoading() ? VISIBLE : GONE);
                mainView.setVisibility(requestCreationStep.isLoading() ? GONE : VISIBLE);
                // inactive state
                dateTimeField.setDisabled(requestCreationStep.isDisabled());
                // A disabled step dims the whole main content to 40% opacity and also disables the
                // date field.
                mainView.setAlpha(requestCreationStep.isDisabled() ? (float) 0.4 : (float) 1.0);
                if (requestCreationStep instanceof HelpDeskRequestStep) {
                    HelpDeskRequestStep updatedStep = (HelpDeskRequestStep)requestCreationStep;
                    deadlineTextView.setText(createDeadlineMessageTextValue(updatedStep));
                    dateTimeField.setVisibility(updatedStep.isManually() ? VISIBLE : GONE);
                    dateTimeField.setError(updatedStep.getDateError());
                    // Runs before the completion block below, so if it removes the step's
                    // callback, that removal is already in effect when getOnHandleCompleteCallback
                    // is checked.
                    showWarningAlert(updatedStep);
                }
                Object data = requestCreationStep.getData();
                // When data is not a Map, the support message keeps whatever state an earlier
                // update gave it.
                if (data instanceof Map) {
                    Object supportMessage = ((Map)data).get("supportMessage");
                    if (supportMessage instanceof Map) {
                        String messageText = (String)((Map)supportMessage).get("text");
                        String messageType = (String)((Map)supportMessage).get("type");
                        // mutate keeps this colour change from reaching other drawables that share
                        // the bg_chip resource's state.
                        GradientDrawable messageBackground = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_chip).mutate();
                        // For example, type "warning" gives an orange background with a triangle
                        // icon, and a missing or unknown type gives blue with an info circle.
                        messageBackground.setColor(getSupportMessageColor(messageType));
                        messageIconTV.setText(getSupportMessageIcon(messageType));
                        messageView.setBackground(messageBackground);
                        messageTV.setText(messageText);
                        messageView.setVisibility(VISIBLE);
                    }
                    else {
                        messageView.setVisibility(GONE);
                    }
                }
                // Completion is reported only when a callback is set and the step is a
                // HelpDeskRequestStep.
                if (requestCreationStep.getOnHandleCompleteCallback() != null && requestCreationStep instanceof HelpDeskRequestStep) {
                    boolean isManually = ((HelpDeskRequestStep) requestCreationStep).isManually();
                    if (isManually) {
                        // In manual mode a valid field sends the stored dueDate with no error
                        // view; an invalid one sends no data and the field, so the caller can
                        // point to it.
                        boolean isError2 = !dateTimeField.isValid();
                        if (!isError2) {
                            currentStepObject.getOnHandleCompleteCallback().onHandleComplete(new HashMap<String, Object>() {{put("dueDate", dueDate);}}, null);
                        } else {
                            currentStepObject.getOnHandleCompleteCallback().onHandleComplete(null, dateTimeField);
                        }
                    }
                    else {
                        // In automatic mode the step completes with neither data nor an error
                        // view.
                        currentStepObject.getOnHandleCompleteCallback().onHandleComplete(null, null);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the step carries a date warning; otherwise it asks the user to confirm.
     * Continue reports dueDate with afterWarning set to true, and the negative button clears the
     * step's date errors.
     */
    private void showWarningAlert(HelpDeskRequestStep updatedStep) {
        if (updatedStep.getDateWarning() != null) {
            // Taken before removeHandleCompleteCallback runs below, so the Continue button still
            // holds the callback after the step has dropped it.
            RequestCreationStep.OnHandleCompleteCallback onHandleCompleteCallback = updatedStep.getOnHandleCompleteCallback();
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.error_smaller_24hour)
                .setPositiveButton(R.string.continue_btn, (positiveDialog, which) -> {
                    onHandleCompleteCallback.onHandleComplete(new HashMap<String, Object>() {{put("dueDate", dueDate);put("afterWarning", true);}}, null);
                }).setNegativeButton(R.string.negative_button, (negativeDialog, which) -> {
                    updatedStep.clearDateErrors();
                }).create();
               dialog.show();
               updatedStep.removeHandleCompleteCallback();
        }
    }


    /**
     * Maps "error", "success" and "warning" to red, green and orange; null and any other string
     * give the default blue.
     */
    private int getSupportMessageColor(@Nullable String messageType) {
        if (messageType == null) {
            return ContextCompat.getColor(getContext(), R.color.blueDefault);
        }
        switch (messageType) {
            case "error":
                return ContextCompat.getColor(getContext(), R.color.redError);
            case "success":
                return ContextCompat.getColor(getContext(), R.color.greenSuccess);
            case "warning":
                return ContextCompat.getColor(getContext(), R.color.orangeWarning);
            default:
                return ContextCompat.getColor(getContext(), R.color.blueDefault);
        }
    }

    /**
     * Chooses the icon by the same type strings as the colour method; null or an unknown type
     * gives the info circle.
     */
    private int getSupportMessageIcon(String messageType) {
        if (messageType == null) {
            return FontAwesomeTextView.FA_ICONS.infoCircle.key;
        }
        switch (messageType) {
            case "error":
                return FontAwesomeTextView.FA_ICONS.exclamationCircle.key;
            case "success":
                return FontAwesomeTextView.FA_ICONS.checkCircle.key;
            case "warning":
                return FontAwesomeTextView.FA_ICONS.exclamationTriangle.key;
            default:
                return FontAwesomeTextView.FA_ICONS.infoCircle.key;
        }
    }
}
