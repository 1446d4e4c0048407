/*
 * Builds, entirely in code, a full-screen dimmed overlay whose bottom card asks the user to
 * confirm an action, optionally by typing an SMS code or a comment. The constructor assembles the
 * card from the create* helpers, which also fill the view fields that setStatus, the certificate
 * methods and the state bundle later read, so none of those can run before construction ends.
 * Callers open the card with show and then drive it with setStatus, whose status picks which of
 * subtitle, inputs, loader and buttons are visible. showCertificate or showCertificateError must
 * come after show, since show hides that block. The confirm button validates the current input and
 * hands the status and both texts to the OnConfirmActionCallback, while the cancel button and taps
 * on the overlay go to the one listener given to the constructor. getStateBundle and
 * setupSavedState carry visibility, status and texts across recreation.
 */
package com.telvitia.bellerageonline.screens.preview.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserCertificate;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class CommonPreviewEdoSMSDialogView extends FrameLayout {

    /**
     * Enum representing different statuses of sms dialog.
     */
    public enum SMS_DIALOG_STATUS {
        SENDING_SMS,
        ERROR,
        INPUT_SMS,
        CONFIRMATION,
        INPUT_COMMENT
    }

    public static String SAVED_STATE_BUNDLE_NAME = "sms_dialog_state_name";

    /**
     * Keys inside the bundle built by getStateBundle; setupSavedState reads with the same keys, so
     * renaming one here changes both sides together.
     */
    private final static String CURRENT_VISIBILITY = "current_visibility_key";
    private final static String CURRENT_STATUS = "current_status_key";
    private final static String CURRENT_SMS_INPUT_TEXT = "current_sms_key";
    private final static String CURRENT_COMMENT_INPUT_TEXT = "current_comment_key";
    private final static String CURRENT_SUBTITLE_TEXT = "current_subtitle_key";

    // container for the certificate info block
    private FrameLayout certificateContainer;

    /**
     * Holds the icon, title, message and error views; its background switches between the info and
     * error drawables in the certificate methods.
     */
    private ConstraintLayout certificateInnerContainer;

    private FrameLayout buttonsContainer;
    /**
     * Card that slides in from the bottom in show and out in hide; it is clickable, so taps on it
     * do not fall through to the overlay's click listener.
     */
    private final CardView cardContentContainer;
    private FontAwesomeTextView certificateIcon;
    private MaterialTextView certificateTitleTv;
    private MaterialTextView certificateMessageTv;
    private MaterialTextView certificateErrorTv;
    private AppCompatTextView confirmButton;
    private AppCompatTextView cancelButton;
    private AppCompatTextView subtitleTv;
    private ProgressBar loader;
    /**
     * 8dp converted to pixels for this display. The field initializer runs after super(context)
     * and before the constructor body, so getResources works here and the constructor can already
     * use it. Margins, paddings and the slide distance are built from it, e.g. dimen8dp * 50 is
     * the 400dp used in show and hide.
     */
    private final int dimen8dp = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8,
            getResources().getDisplayMetrics());
    private TextInputLayout smsInputET;
    private TextInputLayout commentInput;

    /**
     * Last status accepted by setStatus; null until the first accepted call, in which case the
     * confirm button validates nothing and passes null to the callback.
     */
    private SMS_DIALOG_STATUS currentStatus;

    /**
     * Callback, notifying about final confirmation of an action.
     */
    public interface OnConfirmActionCallback {
        /**
         * status is the dialog's status at the moment of the tap, and actionDetails carries both
         * input texts whatever that status is.
         */
        void onConfirm(SMS_DIALOG_STATUS status, SMSDialogState actionDetails);
    }

    /**
     * linearContainerListener serves both as the overlay's click handler and as the cancel
     * button's handler. Children go into the card top to bottom: certificate block, title,
     * subtitle, SMS input, comment input, loader, buttons. No status is set here, so everything
     * but the certificate block starts visible until setStatus runs.
     */
    public CommonPreviewEdoSMSDialogView(Context context, View.OnClickListener linearContainerListener,
                                         OnConfirmActionCallback confirmCallback) {
        super(context);
        // 4 * 8dp = 32dp of elevation in pixels, lifting the overlay above sibling views.
        this.setElevation(dimen8dp * 4);
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.overlay_color_dark));

        FrameLayout contentContainer = createContentContainer();

        cardContentContainer = createCardContainer();
        // Taps on the dimmed area outside the card reach this listener; taps on the card do not,
        // because the card is clickable.
        this.setOnClickListener(linearContainerListener);

        LinearLayout container = createContentLLContainer();
        MarginLayoutParams params = new MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16dp gap between the certificate block and the title.
        params.bottomMargin = 2 * dimen8dp;
        container.addView(createCertificateView(), params);
        container.addView(createTitle());
        container.addView(createSubtitle());
        container.addView(createSMSInput());
        container.addView(createCommentInput());
        container.addView(createLoader());
        container.addView(createConfirmationButtons());

        // Must follow createConfirmationButtons, which creates the two buttons being wired here.
        initConfirmationButtons(linearContainerListener, confirmCallback);

        cardContentContainer.addView(container);
        contentContainer.addView(cardContentContainer);

        this.addView(contentContainer);
    }

    /**
     * Snapshot for recreation: visibility as an int, the status enum as a Serializable (null if
     * setStatus never accepted a call), both input texts ("" when a layout has no editor) and the
     * current subtitle text.
     */
    public Bundle getStateBundle() {
        Bundle bundle = new Bundle();
        EditText smsET = smsInputET.getEditText();
        EditText commentET = commentInput.getEditText();
        bundle.putInt(CURRENT_VISIBILITY, this.getVisibility());
        bundle.putSerializable(CURRENT_STATUS, this.currentStatus);
        bundle.putString(CURRENT_SMS_INPUT_TEXT, smsET != null ? smsET.getText().toString() : "");
        bundle.putString(CURRENT_COMMENT_INPUT_TEXT, commentET != null ? commentET.getText().toString() : "");
        bundle.putString(CURRENT_SUBTITLE_TEXT, subtitleTv.getText().toString());

        return bundle;
    }

    /**
     * Restores what getStateBundle saved: a dialog that was open shows again at its status, with
     * its subtitle and the typed inputs.
     */
    public void setupSavedState(Bundle bundle) {
        // A missing key defaults to GONE, so an empty bundle leaves the dialog hidden.
        if (bundle.getInt(CURRENT_VISIBILITY, View.GONE) != View.VISIBLE) {
            this.setVisibility(View.GONE);
            return;
        }
        // show must come first because setStatus returns early while the view is GONE.
        show();
        SMS_DIALOG_STATUS status = (SMS_DIALOG_STATUS) bundle.getSerializable(CURRENT_STATUS);
        if (status != null) {
            // The saved subtitle only matters for ERROR, the one status that reads presetStatus;
            // every other status reloads its subtitle from resources or hides it.
            setStatus(status, bundle.getString(CURRENT_SUBTITLE_TEXT));
        }
        // After setStatus, which clears the inputs.
        if (smsInputET.getEditText() != null) {
            smsInputET.getEditText().setText(bundle.getString(CURRENT_SMS_INPUT_TEXT));
        }
        if (commentInput.getEditText() != null) {
            commentInput.getEditText().setText(bundle.getString(CURRENT_COMMENT_INPUT_TEXT));
        }
    }

    private View createCertificateView() {
        // Starts GONE and is revealed only by showCertificate or showCertificateError.
        certificateContainer = new FrameLayout(getContext());
        certificateContainer.setVisibility(View.GONE);
        View v = createCertificateInnerContainer();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        certificateContainer.addView(v, params);

        return certificateContainer;
    }

    // container, where all the views, representing certificate info should be placed
    private View createCertificateInnerContainer() {
        certificateInnerContainer = new ConstraintLayout(getContext());
        certificateInnerContainer.setPadding(dimen8dp, dimen8dp, dimen8dp, dimen8dp);

        // create views
        View certIcon = createCertificateIcon();
        View certTitle = createCertificateTitle();
        View certMessage = createCertificateMessage();
        View certError = createCertificateError();

        // add views
        certificateInnerContainer.addView(certIcon);
        certificateInnerContainer.addView(certTitle);
        certificateInnerContainer.addView(certMessage);
        certificateInnerContainer.addView(certError);

        // addView without params gives each child the ConstraintLayout's default
        // ConstraintLayout.LayoutParams, so these casts hold; the fields are edited in place
        // before the first layout pass, so no extra request is needed.
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) certIcon.getLayoutParams();
        ConstraintLayout.LayoutParams certTitleParams = (ConstraintLayout.LayoutParams) certTitle.getLayoutParams();
        ConstraintLayout.LayoutParams certMessageParams = (ConstraintLayout.LayoutParams) certMessage.getLayoutParams();
        ConstraintLayout.LayoutParams certErrorParams = (ConstraintLayout.LayoutParams) certError.getLayoutParams();

        // Icon is a 32dp square pinned to the top-start corner.
        iconParams.width = 4 * dimen8dp;
        iconParams.height = 4 * dimen8dp;
        iconParams.startToStart = ConstraintSet.PARENT_ID;
        iconParams.topToTop = ConstraintSet.PARENT_ID;
        // title aligned to top of the icon view
        certTitleParams.width = 0;
        certTitleParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        certTitleParams.setMarginStart(dimen8dp);
        certTitleParams.setMarginEnd(dimen8dp);
        // Width 0 means match constraints: the title stretches from the icon's end to the parent's
        // end, less the 8dp margins. startToEnd refers to the icon by id, which is why
        // createCertificateIcon assigns one.
        certTitleParams.startToEnd = certIcon.getId();
        certTitleParams.topToTop = ConstraintSet.PARENT_ID;
        certTitleParams.endToEnd = ConstraintSet.PARENT_ID;
        // message placed below the title
        certMessageParams.width = 0;
        certMessageParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        certMessageParams.setMarginStart(dimen8dp);
        certMessageParams.setMarginEnd(dimen8dp);
        // 4dp gap between title and message.
        certMessageParams.topMargin = dimen8dp / 2;
        certMessageParams.topToBottom = certTitle.getId();
        certMessageParams.endToEnd = ConstraintSet.PARENT_ID;
        certMessageParams.startToEnd = certIcon.getId();
        // Bottom pinned to the parent, so the title-plus-message column sets the container's
        // height in the info look.
        certMessageParams.bottomToBottom = ConstraintSet.PARENT_ID;
        // error centered vertically in the container
        certErrorParams.width = 0;
        certErrorParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        certErrorParams.setMarginStart(dimen8dp);
        certErrorParams.setMarginEnd(dimen8dp);
        // Top and bottom both pinned to the parent, so the error text is centred vertically; title
        // and message are GONE whenever it shows.
        certErrorParams.topToTop = ConstraintSet.PARENT_ID;
        certErrorParams.startToEnd = certIcon.getId();
        certErrorParams.bottomToBottom = ConstraintSet.PARENT_ID;
        certErrorParams.endToEnd = ConstraintSet.PARENT_ID;

        return certificateInnerContainer;
    }

    private View createCertificateError() {
        certificateErrorTv = new MaterialTextView(getContext());
        // The resource ids let the ConstraintLayout constraints reference these views; without
        // them getId returns NO_ID and the constraints would not resolve.
        certificateErrorTv.setId(R.id.certificateErrorTv);
        certificateErrorTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        certificateErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        return certificateErrorTv;
    }

    private View createCertificateMessage() {
        certificateMessageTv = new MaterialTextView(getContext());
        certificateMessageTv.setId(R.id.certificateMessageTv);
        certificateMessageTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        certificateMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        return certificateMessageTv;
    }

    private View createCertificateTitle() {
        certificateTitleTv = new MaterialTextView(getContext());
        certificateTitleTv.setId(R.id.certificateTitleTv);
        certificateTitleTv.setText(R.string.certificate_used_to_sign);
        certificateTitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        certificateTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        return certificateTitleTv;
    }

    private View createCertificateIcon() {
        certificateIcon = new FontAwesomeTextView(getContext());
        certificateIcon.setId(R.id.certificateIcon);
        certificateIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        certificateIcon.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        certificateIcon.setWeight(FontAwesomeTextView.FONT_WEIGHTS.FA300);

        return certificateIcon;
    }

    /**
     * Cancel shares the overlay's listener, so pressing cancel and tapping outside the card lead
     * to the same handler.
     */
    private void initConfirmationButtons(OnClickListener cancelListener,
                                         OnConfirmActionCallback confirmCallback) {
        cancelButton.setOnClickListener(cancelListener);
        confirmButton.setOnClickListener(createConfirmButtonClickListener(confirmCallback));
    }

    /**
     * Validation depends on status: INPUT_SMS checks only the SMS field, INPUT_COMMENT only the
     * comment field, any other status passes straight through. Example: in INPUT_SMS with "  "
     * typed, isNotValid returns true, the field shows the required error and the callback is not
     * called; with "1234" the callback gets INPUT_SMS and sms "1234".
     */
    private OnClickListener createConfirmButtonClickListener(OnConfirmActionCallback confirmCallback) {
        return v -> {
            if (currentStatus == SMS_DIALOG_STATUS.INPUT_SMS) {
                if (isNotValid(smsInputET)) return;   // sms not valid
            } else if (currentStatus == SMS_DIALOG_STATUS.INPUT_COMMENT) {
                if (isNotValid(commentInput)) return; // comment not valid
            }

            // Both texts are sent whatever the status, so in INPUT_SMS the comment left from an
            // earlier INPUT_COMMENT step is included; a missing editor or text yields "".
            confirmCallback.onConfirm(currentStatus, new SMSDialogState()
                    .setSms(smsInputET.getEditText() == null
                            || smsInputET.getEditText().getText() == null
                            ? "" : smsInputET.getEditText().getText().toString())
                    .setComment(commentInput.getEditText() == null ||
                            commentInput.getEditText().getText() == null ?
                                    "" : commentInput.getEditText().getText().toString()));
        };
    }

    /**
     * Checks whether input element is valid or not by means of "isEmpty" validation.
     *
     * @param inputLayout layout for validation
     * @return true - if invalid, false - otherwise
     */
    private boolean isNotValid(TextInputLayout inputLayout) {
        boolean valid = true;
        if (inputLayout.getEditText() == null
                || inputLayout.getEditText().getText() == null) {
            valid = false;
            inputLayout.setError(getResources().getString(R.string.error_validation_required));
        } else if (inputLayout.getEditText().getText().toString().trim().isEmpty()) {
            valid = false;
            inputLayout.setError(getResources().getString(R.string.error_validation_required));
        } else {
            // A valid input clears any earlier error, so the message disappears once the user
            // fixes the field.
            inputLayout.setError(null);
        }
        return !valid;
    }

    private View createLoader() {
        MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The loader sits 16dp below the inputs; setStatus shows it only in SENDING_SMS and
        // CONFIRMATION.
        params.topMargin = 2 * dimen8dp;
        loader = new ProgressBar(getContext());
        loader.setLayoutParams(params);

        return loader;
    }

    private View createConfirmationButtons() {
        MarginLayoutParams params = new MarginLayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 2 * dimen8dp;
        // This frame is what setStatus toggles; it wraps the row holding both buttons.
        buttonsContainer = new FrameLayout(getContext());
        buttonsContainer.setLayoutParams(params);

        LinearLayout container = new LinearLayout(getContext());
        FrameLayout.LayoutParams paramsContainer = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // END gravity puts the button row at the trailing edge, which follows right-to-left
        // layouts.
        paramsContainer.gravity = Gravity.END;
        container.setLayoutParams(paramsContainer);
        int pad = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8,
                getResources().getDisplayMetrics());
        int doublePad = pad * 2;

        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only cancel gets an end margin, giving the 8dp gap before confirm, which keeps the
        // LinearLayout default wrap-content params.
        btnParams.setMarginEnd(pad);
        cancelButton = new AppCompatTextView(getContext());
        cancelButton.setText(getResources().getString(R.string.negative_button));
        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        cancelButton.setAllCaps(true);
        cancelButton.setMaxLines(1);
        cancelButton.setEllipsize(TextUtils.TruncateAt.END);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        cancelButton.setBackgroundResource(R.drawable.animation_button_transparent);
        // 16dp horizontal and 8dp vertical padding, the same as the confirm button's.
        cancelButton.setPadding(pad * 2, pad, pad * 2, pad);
        cancelButton.setLayoutParams(btnParams);

        confirmButton = new AppCompatTextView(getContext());
        confirmButton.setText(getResources().getString(R.string.confirm_btn));
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        confirmButton.setAllCaps(true);
        confirmButton.setMaxLines(1);
        confirmButton.setEllipsize(TextUtils.TruncateAt.END);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        confirmButton.setBackgroundResource(R.drawable.animation_button_primary);
        confirmButton.setPadding(doublePad, pad, doublePad, pad);

        container.addView(cancelButton);
        container.addView(confirmButton);
        buttonsContainer.addView(container);

        return buttonsContainer;
    }

    private View createCommentInput() {
        MarginLayoutParams params = new MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 2 * dimen8dp;
        commentInput = new TextInputLayout(getContext());
        // The added TextInputEditText becomes the layout's editor, which getEditText returns; each
        // use below still checks for null before touching it.
        commentInput.addView(new TextInputEditText(getContext()));

        if (commentInput.getEditText() != null) {
            commentInput.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            commentInput.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
            commentInput.getEditText().setMinLines(2);
            commentInput.getEditText().setMaxLines(5);
            // Multi-line text with autocomplete and autocorrect; the 2 to 5 line bounds let the
            // field grow before it scrolls.
            commentInput.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE
                    | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                    | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                    | InputType.TYPE_CLASS_TEXT);
            commentInput.getEditText().setHint(R.string.comment);
            commentInput.getEditText().setHint(getResources().getString(R.string.comment));
        }

        commentInput.setLayoutParams(params);

        return commentInput;
    }

    private View createSMSInput() {
        MarginLayoutParams params = new MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 2 * dimen8dp;
        smsInputET = new TextInputLayout(getContext());
        smsInputET.addView(new TextInputEditText(getContext()));

        if (smsInputET.getEditText() != null) {
            smsInputET.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            smsInputET.getEditText().setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
            smsInputET.getEditText().setMaxLines(1);
            // Digits only on one centred line, as an SMS code is typed here.
            smsInputET.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            smsInputET.getEditText().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            smsInputET.getEditText().setHint(getResources().getString(R.string.enter_sms));
        }

        smsInputET.setLayoutParams(params);

        return smsInputET;
    }

    private View createSubtitle() {
        MarginLayoutParams params = new MarginLayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = 2 * dimen8dp;
        subtitleTv = new AppCompatTextView(getContext());
        subtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        subtitleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));

        subtitleTv.setLayoutParams(params);

        return subtitleTv;
    }

    private View createTitle() {
        AppCompatTextView titleTv = new AppCompatTextView(getContext());
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        titleTv.setTypeface(Typeface.create("sans-serif-medium",
                Typeface.NORMAL));
        titleTv.setText(getResources().getString(R.string.confirm_action));

        return titleTv;
    }

    private LinearLayout createContentLLContainer() {
        // 16dp padding around the card's content.
        int pad = 2 * dimen8dp;

        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        // LayoutTransition animates children appearing and disappearing, so the visibility
        // switches in setStatus slide rather than jump.
        container.setLayoutTransition(new LayoutTransition());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(pad, pad, pad, pad);

        return container;
    }

    private CardView createCardContainer() {
        CardView cardView = new CardView(getContext());
        FrameLayout.LayoutParams frameLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity keeps the card at the lower edge of its 400dp container.
        frameLP.gravity = Gravity.BOTTOM;
        cardView.setLayoutParams(frameLP);
        cardView.setClickable(true);

        return cardView;
    }

    /**
     * A fixed 400dp frame anchored to the bottom; its height matches the slide distance in show
     * and hide, so a card no taller than it ends fully below the frame's bottom edge when
     * translated.
     */
    private FrameLayout createContentContainer() {
        FrameLayout contentContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams frameLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                dimen8dp * 50);
        frameLP.gravity = Gravity.BOTTOM;
        contentContainer.setLayoutParams(frameLP);

        return contentContainer;
    }

    /**
     * Makes the overlay visible and slides the card up from 400dp below over 300 ms. The
     * certificate block is hidden on every call, so certificate info must be set again after each
     * show.
     */
    public void show() {
        int height = dimen8dp * 50;
        this.setVisibility(View.VISIBLE);
        certificateContainer.setVisibility(View.GONE);
        cardContentContainer.setTranslationY(height);
        // setListener(null) clears the listener hide may have left on this view's reused animator;
        // otherwise that onAnimationEnd would set the view GONE when this slide-in finishes.
        cardContentContainer.animate().translationY(0)
                .setDuration(300)
                .setListener(null);
    }

    /**
     * Slides the card down over 150 ms and hides the keyboard at once; the view turns GONE only
     * when the animation ends, so getVisibility stays VISIBLE until then and getStateBundle taken
     * mid-slide still records it as open.
     */
    public void hide() {
        int height = dimen8dp * 50;
        cardContentContainer.animate().translationY(height).setDuration(150)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        CommonPreviewEdoSMSDialogView.this.setVisibility(View.GONE);
                    }
                });
        InputMethodManagerUtils.hideKeyboard(getContext());
    }

    /**
     * Sets the status of the view, based on it status different items are visible/invisible.
     *
     * @param status       status of the container
     * @param presetStatus - preset data, based on the current the state. For instance, in case of error,
     *                     will contain an error message in String format.
     */
    public void setStatus(SMS_DIALOG_STATUS status, Object presetStatus) {
        // Ignored while hidden, leaving currentStatus unchanged; show has to run first.
        if (this.getVisibility() == View.GONE) return;
        currentStatus = status;

        // Visibility per status: subtitle in all but INPUT_COMMENT, SMS input only in INPUT_SMS,
        // comment input only in INPUT_COMMENT, loader in SENDING_SMS and CONFIRMATION, buttons
        // only in the two input statuses. For ERROR that leaves just the subtitle, so the overlay
        // tap is the only route left to the constructor's listener.
        int visibilitySubtitle = status == SMS_DIALOG_STATUS.SENDING_SMS
                || status == SMS_DIALOG_STATUS.ERROR
                || status == SMS_DIALOG_STATUS.INPUT_SMS
                || status == SMS_DIALOG_STATUS.CONFIRMATION ? View.VISIBLE : View.GONE;
        int visibilitySmsInput = status == SMS_DIALOG_STATUS.INPUT_SMS ? View.VISIBLE : View.GONE;
        int visibilityCommentInput = status == SMS_DIALOG_STATUS.INPUT_COMMENT ? View.VISIBLE : View.GONE;
        int visibilityLoader = status == SMS_DIALOG_STATUS.SENDING_SMS
                || status == SMS_DIALOG_STATUS.CONFIRMATION ? View.VISIBLE : View.GONE;
        int visibilityCancelConfirmButtons = status == SMS_DIALOG_STATUS.INPUT_SMS
                || status == SMS_DIALOG_STATUS.INPUT_COMMENT ? View.VISIBLE : View.GONE;

        subtitleTv.setVisibility(visibilitySubtitle);
        smsInputET.setVisibility(visibilitySmsInput);
        commentInput.setVisibility(visibilityCommentInput);
        loader.setVisibility(visibilityLoader);
        buttonsContainer.setVisibility(visibilityCancelConfirmButtons);

        switch (status) {
            case INPUT_COMMENT:
                // The field is cleared on each entry to this step, so restored text must be set
                // after this call, as setupSavedState does; the subtitle is hidden here, so its
                // text is left as it was.
                if (commentInput.getEditText() != null) {
                    commentInput.getEditText().setText("");
                }
                InputMethodManagerUtils.showKeyboard(commentInput, getContext());
                break;
            case INPUT_SMS:
                subtitleTv.setText(getResources().getString(R.string.sms_dialog_help_message));
                if (smsInputET.getEditText() != null) {
                    smsInputET.getEditText().setText("");
                }
                InputMethodManagerUtils.showKeyboard(smsInputET, getContext());
                break;
            case ERROR:
                // A non-String preset, null included, falls back to the generic error text.
                subtitleTv.setText(presetStatus instanceof String
                        ? ((String) presetStatus)
                        : getResources().getString(R.string.error_smth_went_wrong_1));
                InputMethodManagerUtils.hideKeyboard(getContext());
                break;
            case CONFIRMATION:
                subtitleTv.setText(R.string.confirming_action);
                InputMethodManagerUtils.hideKeyboard(getContext());
                break;
            case SENDING_SMS:
                subtitleTv.setText(getResources().getString(R.string.sending_sms));
                InputMethodManagerUtils.hideKeyboard(getContext());
                break;
        }
    }

    /**
     * A null certificate, or a null or empty representation, shows the error block instead; the
     * message it passes matches neither known case in showCertificateError, so the generic
     * load-error text appears.
     */
    public void showCertificate(ProjectUserCertificate certificate) {
        if (certificate == null || certificate.getRepresentation() == null
                || certificate.getRepresentation().isEmpty()) {
            showCertificateError("CERT IS NULL");
        } else {
            // Info look: title and message visible, error hidden, message showing the
            // certificate's representation.
            certificateContainer.setVisibility(View.VISIBLE);
            certificateInnerContainer.setBackgroundResource(R.drawable.bg_info_container);
            certificateIcon.setIcon(FontAwesomeTextView.FA_ICONS.infoCircle);
            certificateTitleTv.setVisibility(View.VISIBLE);
            certificateMessageTv.setVisibility(View.VISIBLE);
            certificateErrorTv.setVisibility(View.GONE);
            certificateMessageTv.setText(certificate.getRepresentation());
        }
    }

    /**
     * Matches the message exactly, case included: "Not found" and "Forbidden" get their own texts
     * and anything else gets the generic load-error text. error must not be null, as a switch on a
     * null String throws NullPointerException.
     */
    public void showCertificateError(String error) {
        certificateContainer.setVisibility(View.VISIBLE);
        certificateInnerContainer.setBackgroundResource(R.drawable.bg_error_container);
        certificateIcon.setIcon(FontAwesomeTextView.FA_ICONS.exclamationCircle);
        certificateTitleTv.setVisibility(View.GONE);
        certificateMessageTv.setVisibility(View.GONE);
        certificateErrorTv.setVisibility(View.VISIBLE);
        switch (error) {
            case "Not found":
                certificateErrorTv.setText(R.string.cert_not_found);
                break;
            case "Forbidden":
                certificateErrorTv.setText(R.string.cert_forbidden);
                break;
            default:
                certificateErrorTv.setText(R.string.cert_load_error);
                break;
        }
    }

    /**
     * Values handed to OnConfirmActionCallback; the setters return this so the confirm listener
     * can build it in one chained expression.
     */
    public static class SMSDialogState {
        private String sms;
        private String comment;

        public SMSDialogState setSms(String sms) {
            this.sms = sms;
            return this;
        }

        public SMSDialogState setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public String getSms() {
            return sms;
        }

        public String getComment() {
            return comment;
        }
    }
}
