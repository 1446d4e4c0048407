/*
 * Builds a new-request form step in code. It has an invitees chip field, a subject row with urgent
 * and attachment buttons, an attachments list, an optional tags chip field and a message box. A
 * shimmer placeholder shows while the step loads, and a tappable error text shows when the step
 * has neither data nor loading. The fields section is added to the main container only after the
 * tags repository answers. From then on, update() syncs visibility, urgent and subject state from
 * the step object and, when the step carries a completion callback, validates and reports either a
 * result map or the first view in error. Invitee and tag selections are held as guid lists that
 * the chip groups are reconciled against after every change.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments.ChatAttachmentsView;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.models.concrete_steps.StandardRequestStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.StepView;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FilePicker;
import com.telvitia.bellerageonline.utils.filepicker.FilePickerBottomDialog;
import com.telvitia.bellerageonline.utils.network.DefaultSchedulerProvider;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.InviteesSelectDialog;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.TagsSelectDialog;
import com.telvitia.bellerageonline.utils.views.chips.AddChip;
import com.telvitia.bellerageonline.utils.views.chips.InvitedChip;
import com.telvitia.bellerageonline.utils.views.chips.TagView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Vertical StepView with two children: a main container, which holds the loading placeholder and
 * later the fields, and below it a loading-error text.
 */
public abstract class StandardRequestView extends StepView {

    /**
     * fieldsView and every view inside it stay null until the tags repository answers, so code
     * touching them must run after createFieldsView.
     */
    private LinearLayout mainView, fieldsView, loadingView;
    private TextView loadingErrorView;
    private FrameLayout invitedFieldContainer;
    private ChipGroup invitedChipView;
    private EditText subjectEt, messageEt;
    private TextView subjectErrorTv, subjectLabel;
    private TextView inviteesErrorTv;
    private ImageView urgentlyIv;

    /**
     * Null until the repository delivers tags; while null the tags section is never built and
     * findTagById always returns null.
     */
    private List<RequestTag> tags;

    /**
     * Replaced by each update() call whose step has data or is loading; handleAddInvitees,
     * toggleUrgent and onFilesPicked read it.
     */
    private RequestCreationStep currentStepObject;
    /**
     * Last step data seen by update(); compared with equals so invitee chips are re-parsed only
     * when the data object changes.
     */
    private CreateRequestInfo currentData;
    /**
     * Guids of the selected invitees and tags; the chip groups are rebuilt to match these lists,
     * and sendResult reports them as they are.
     */
    private List<String> currentInvitees = new ArrayList<>();
    private List<String> currentTags = new ArrayList<>();
    /**
     * The one selection sheet allowed open at a time; it is cleared to null once a selection comes
     * back.
     */
    private BottomSheetDialog bottomSheetDialog;
    private ChatAttachmentsView attachmentsView;
    /**
     * subject and message mirror the two text fields through their watchers and stay null until
     * the first edit; bpName comes from the step and replaces the subject when autoSubject is set.
     */
    private String subject, bpName, message;
    private boolean autoSubject, urgent;

    /**
     * Set by isValidValues to the first field in error, invitees before subject, and handed to the
     * completion callback.
     */
    private View firstErrorView;
    private ChipGroup tagsChipView;

    /**
     * Builds no child views; only the constructor taking a step creates the form.
     */
    public StandardRequestView(Context context) {
        super(context);
    }

    public StandardRequestView(Context context, RequestCreationStep step) {
        super(context);
        initializeView(step);
    }

    /**
     * mainView must be attached before startCreatingFields, because the tags callback adds the
     * fields into it; the error view is appended afterwards so it sits below.
     */
    private void initializeView(RequestCreationStep step) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setVisibility(step.isVisible() ? VISIBLE : GONE);
        // applyDimension turns 16dp into pixels for the current density, for example 32 px at
        // density 2.0; the same conversion is used for every size in this class.
        setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

        currentStepObject = step;
        addView(createMainView());
        startCreatingFields();
        addView(createLoadingErrorView(step));
    }

    /**
     * A 100dp-high, centered grey message; tapping it runs the step's retry listener. It stays
     * hidden until update() sees a step with no data that is not loading.
     */
    private View createLoadingErrorView(RequestCreationStep step) {
        loadingErrorView = new TextView(getContext());
        loadingErrorView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        loadingErrorView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        loadingErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        loadingErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loadingErrorView.setText(R.string.nr_loading_step_error);
        loadingErrorView.setGravity(Gravity.CENTER);
        loadingErrorView.setOnClickListener(step.getRetryClickListener());
        loadingErrorView.setVisibility(GONE);
        return loadingErrorView;
    }

    /**
     * Starts with only the loading placeholder; the fields section is appended after it once tags
     * are resolved.
     */
    private View createMainView() {
        mainView = new LinearLayout(getContext());
        mainView.setOrientation(VERTICAL);
        mainView.addView(createLoadingView());
        return mainView;
    }

    /**
     * Fields are built only after the tags repository answers, so the tag section can be included.
     * On error the fields are built with no tags. Without an Activity the fields are built at
     * once with no tags.
     */
    private void startCreatingFields() {
        if (getContext() instanceof Activity) {
            ((App) (((Activity) getContext()).getApplication())).getAppComponent().getTags().load(new Repository.RepositoryLoadCallback<RequestTags>() {
                @Override
                public void onLoad(RequestTags result) {
                    // tags is set before the fields are built so that createFieldsView includes
                    // the tags section.
                    tags = result;
                    mainView.addView(createFieldsView());
                }

                @Override
                public void onError(Throwable error) {
                    // On failure tags stays null, so the form is built without the tags section.
                    mainView.addView(createFieldsView());
                }
            });
        } else {
            mainView.addView(createFieldsView());
        }
    }

    /**
     * Child order fixes the on-screen order: invitees, invitees error, subject row, subject error,
     * attachments, optional tags, message. Fields are hidden while the step is loading, the
     * opposite of loadingView.
     */
    private View createFieldsView() {
        fieldsView = new LinearLayout(getContext());
        fieldsView.setOrientation(VERTICAL);
        fieldsView.setVisibility(currentStepObject.isLoading() ? GONE : VISIBLE);
        fieldsView.addView(createInviteesSelector());
        fieldsView.addView(createInviteesErrorTv());
        fieldsView.addView(createSubjectRow());
        fieldsView.addView(createSubjectErrorTv());
        fieldsView.addView(createAttachmentsView());
        // The tags section, including its add chip, exists only when the repository returned tags,
        // so handleAddTag can rely on tags being non-null.
        if (tags != null) {
            fieldsView.addView(createTagsView());
        }
        fieldsView.addView(createMessageView());
        fieldsView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Animates the error texts and chip changes as they appear and disappear.
        fieldsView.setLayoutTransition(new LayoutTransition());
        // If update() stored data before the chip group existed, it skipped parseInvitees; this
        // call builds the invitee chips now.
        if (currentData != null) {
            parseInvitees();
        }
        return fieldsView;
    }

    /**
     * Red 12dp message shown by isValidValues when neither subject nor message has text; the
     * layout transition animates its toggling.
     */
    private View createSubjectErrorTv() {
        subjectErrorTv = new TextView(getContext());
        subjectErrorTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subjectErrorTv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        subjectErrorTv.setTextColor(getResources().getColor(R.color.red));
        subjectErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subjectErrorTv.setText(R.string.error_validation_nr_subject);
        subjectErrorTv.setVisibility(GONE);
        return subjectErrorTv;
    }

    /**
     * Label above a chip box, padded 16dp on the left, top and right to line up with the subject
     * row.
     */
    private View createTagsView() {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.setOrientation(VERTICAL);
        parent.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);

        parent.addView(createTagsLabel());
        parent.addView(createTagsChipView());
        return parent;
    }

    /**
     * Bordered box at least 40dp high whose ChipGroup starts with only the add chip; updateTags
     * later adds TagView chips after it and never removes the add chip, because it is not a
     * TagView.
     */
    private View createTagsChipView() {
        FrameLayout parent = new FrameLayout(getContext());
        parent.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        parent.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        parent.setBackgroundResource(R.drawable.bg_new_request_field);

        tagsChipView = new ChipGroup(getContext());
        tagsChipView.setChipSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        tagsChipView.setLayoutTransition(new LayoutTransition());

        AddChip addChip = new AddChip(getContext(), 24, 12);
        addChip.setOnClickListener(this::handleAddTag);
        tagsChipView.addView(addChip);
        parent.addView(tagsChipView);

        return parent;
    }

    private View createTagsLabel() {
        TextView view = new TextView(getContext());
        view.setText(getResources().getString(R.string.tags));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextColor(getResources().getColor(R.color.text_grey));
        view.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return view;
    }

    /**
     * Five-line multi-line input with text aligned to the top; its watcher keeps message current
     * for validation and for the result map.
     */
    private View createMessageView() {
        messageEt = new EditText(getContext());
        LayoutParams lpMsg = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpMsg.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        messageEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEt.setSingleLine(false);
        messageEt.setLines(5);
        messageEt.setMinLines(5);


        messageEt.setHint(R.string.nr_message_hint);
        messageEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        messageEt.setTextColor(getResources().getColor(R.color.text_grey));
        messageEt.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));

        messageEt.setLayoutParams(lpMsg);
        messageEt.setGravity(Gravity.TOP);
        messageEt.setBackgroundResource(R.drawable.bg_new_request_field);
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, so message always equals the full current text.
                message = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return messageEt;
    }

    /**
     * The attachments list gets the app component only when the context is an Activity; it starts
     * hidden, with a 16dp top margin.
     */
    private View createAttachmentsView() {
        attachmentsView = new ChatAttachmentsView(getContext());
        if (getContext() instanceof Activity) {
            App app = ((App) (((Activity) getContext()).getApplication()));
            attachmentsView.init(app.getAppComponent(), new DefaultSchedulerProvider(), null);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, 0);
        attachmentsView.setVisibility(GONE);
        attachmentsView.setLayoutParams(params);
        return attachmentsView;
    }

    /**
     * Bottom gravity lines the two 32dp buttons up with the input under the subject label rather
     * than with the label.
     */
    private View createSubjectRow() {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        parent.setGravity(Gravity.BOTTOM);

        parent.addView(createSubjectField());
        parent.addView(createUrgentBtn());
        parent.addView(createAttachmentsBtn());
        return parent;
    }

    /**
     * Opens the file picker sheet for all documents; the picker's result is not read here, and
     * onFilesPicked is the entry point that feeds files to the attachments list.
     */
    private View createAttachmentsBtn() {
        ImageView attachmentsBtn = new ImageView(getContext());
        attachmentsBtn.setImageResource(R.drawable.ic_attachment);
        LayoutParams lp = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        attachmentsBtn.setBackgroundResource(R.drawable.animation_icon);
        attachmentsBtn.setLayoutParams(lp);
        attachmentsBtn.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        attachmentsBtn.setOnClickListener(view -> new FilePickerBottomDialog(getContext(), FilePicker.PickerMode.ALL_DOCUMENTS).start());
        return attachmentsBtn;
    }

    /**
     * 32dp square icon with 6dp padding; its tint shows the urgent state, and update() may remove
     * its click listener.
     */
    private View createUrgentBtn() {
        urgentlyIv = new ImageView(getContext());
        urgentlyIv.setImageResource(R.drawable.ic_urgently);
        LayoutParams lp = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        lp.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        urgentlyIv.setBackgroundResource(R.drawable.animation_icon);
        urgentlyIv.setLayoutParams(lp);
        urgentlyIv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        urgentlyIv.setOnClickListener(this::toggleUrgent);
        return urgentlyIv;
    }

    /**
     * Also writes the flag into the StandardRequestStep, because update() reloads urgent from the
     * step; without that write the next update would undo the tap. The tint is red when urgent and
     * grey otherwise.
     */
    private void toggleUrgent(View view) {
        urgent = !urgent;
        if (currentStepObject instanceof StandardRequestStep) {
            ((StandardRequestStep) currentStepObject).setUrgent(urgent);
        }
        urgentlyIv.setColorFilter(urgent ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.grey_ic));
    }

    /**
     * Width 0 with weight 1 gives the subject column whatever the two buttons and their 8dp
     * margins leave over.
     */
    private View createSubjectField() {
        LinearLayout parent = new LinearLayout(getContext());
        parent.setOrientation(VERTICAL);
        parent.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        parent.addView(createSubjectLabel());
        parent.addView(createSubjectET());
        return parent;
    }

    private View createSubjectET() {
        subjectEt = new EditText(getContext());
        subjectEt.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics())));
        subjectEt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        subjectEt.setTextColor(getResources().getColor(R.color.text_grey));
        subjectEt.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), 0);
        subjectEt.setSingleLine(true);
        subjectEt.setGravity(Gravity.CENTER_VERTICAL);
        subjectEt.setBackgroundResource(R.drawable.bg_new_request_field);
        subjectEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subject = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return subjectEt;
    }

    /**
     * Kept in subjectLabel so update() can hide the label together with the input when the subject
     * is automatic.
     */
    private View createSubjectLabel() {
        TextView view = new TextView(getContext());
        view.setText(getResources().getString(R.string.nr_subject));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextColor(getResources().getColor(R.color.text_grey));
        view.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        subjectLabel = view;
        return subjectLabel;
    }

    /**
     * Label above the invitee chip box, with 16dp side padding and animated child changes.
     */
    private View createInviteesSelector() {
        LinearLayout parent = new LinearLayout(getContext());

        parent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        parent.setOrientation(VERTICAL);
        parent.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);

        parent.addView(createInvitedLabel());
        parent.addView(createInvitedChipView());
        parent.setLayoutTransition(new LayoutTransition());
        return parent;
    }

    /**
     * Red 12dp message that isValidValues shows when no invitee is selected.
     */
    private View createInviteesErrorTv() {
        inviteesErrorTv = new TextView(getContext());
        inviteesErrorTv.setTextColor(getResources().getColor(R.color.red));
        inviteesErrorTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        inviteesErrorTv.setText(R.string.error_validation_nr_invited);
        inviteesErrorTv.setVisibility(GONE);
        inviteesErrorTv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        return inviteesErrorTv;
    }

    /**
     * invitedFieldContainer keeps its own field so isValidValues can switch its background to the
     * error drawable; the ChipGroup starts with the add chip, which opens the invitee sheet.
     */
    private View createInvitedChipView() {
        invitedFieldContainer = new FrameLayout(getContext());
        invitedFieldContainer.setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        invitedFieldContainer.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        invitedFieldContainer.setBackgroundResource(R.drawable.bg_new_request_field);
        invitedChipView = new ChipGroup(getContext());
        invitedChipView.setChipSpacing((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        invitedChipView.setLayoutTransition(new LayoutTransition());
        AddChip addChip = new AddChip(getContext(), 24, 12);
        addChip.setOnClickListener(this::handleAddInvitees);
        invitedChipView.addView(addChip);
        invitedFieldContainer.addView(invitedChipView);
        return invitedFieldContainer;
    }

    /**
     * Ignores the tap while a sheet is showing. The candidate list comes from the step's data,
     * cast to CreateRequestInfo, and currentInvitees is passed as the current selection; without
     * data only a toast appears.
     */
    private void handleAddInvitees(View view) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        if (currentStepObject.hasData()) {
            InviteesSelectDialog dialog = new InviteesSelectDialog(getContext(), this::handleValueReturned, ((CreateRequestInfo) currentStepObject.getData()).getInvited(), currentInvitees);
            bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
            bottomSheetDialog.show();
        } else {
            Toast.makeText(getContext(), R.string.error_smth_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same single-sheet guard as invitees; tags is non-null here because the add chip
     * exists only in the tags section.
     */
    private void handleAddTag(View view) {
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            return;
        }
        TagsSelectDialog dialog = new TagsSelectDialog(getContext(), this::handleValueReturnedTags, tags, currentTags);
        bottomSheetDialog = BottomDialogUtils.createBottomDialog(getContext(), dialog);
        bottomSheetDialog.show();
    }

    /**
     * The result must contain a list under the key "value", or requireNonNull throws
     * NullPointerException. Non-String entries are skipped and the list replaces the old
     * selection. The sheet is then dismissed and cleared so the next tap can open a new one.
     */
    private void handleValueReturnedTags(OnValueSelectedFromOtherViewCallback.IValueFromOtherView value) {
        currentTags = new ArrayList<>();
        for (Object g : (List<?>) Objects.requireNonNull(value.getValues().get("value"))) {
            if (g instanceof String) {
                currentTags.add((String) g);
            }
        }
        updateTags();
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;

    }

    /**
     * Walks the chips from the end so that removing a chip never shifts indices still to visit.
     * For example, chips [add, A, B] with currentTags [B, C] become [add, B, C]: A is removed, B
     * is kept and C is appended. A guid with no matching tag stays selected but gets no chip.
     */
    private void updateTags() {
        int chipsCount = tagsChipView.getChildCount();
        List<String> tagsToCreate = new ArrayList<>(currentTags);
        for (int i = chipsCount - 1; i > -1; i--) {
            View chip = tagsChipView.getChildAt(i);
            if (chip instanceof TagView) {
                if (!currentTags.contains(((TagView) chip).getGuid())) {
                    tagsChipView.removeView(chip);
                } else {
                    tagsToCreate.remove(((TagView) chip).getGuid());
                }
            }
        }
        for (String id : tagsToCreate) {
            RequestTag tag = findTagById(id);
            if (tag != null) {
                TagView view = new TagView(getContext(), 24);
                view.setGuid(tag.getGuid());
                view.setupText(tag.getName(), true);
                view.setOnDeleteCallback(this::handleDeleteTag);
                view.setupColor(tag.getColor());
                tagsChipView.addView(view);
            }
        }
    }

    /**
     * Deleting a chip only changes the selection; updateTags then removes the chip that no longer
     * matches.
     */
    private void handleDeleteTag(String id) {
        currentTags.remove(id);
        updateTags();
    }

    /**
     * Same contract as handleValueReturnedTags, but it rebuilds the invitee selection and chips.
     */
    private void handleValueReturned(OnValueSelectedFromOtherViewCallback.IValueFromOtherView value) {
        currentInvitees = new ArrayList<>();
        for (Object g : (List<?>) Objects.requireNonNull(value.getValues().get("value"))) {
            if (g instanceof String) {
                currentInvitees.add((String) g);
            }
        }
        updateInvitees();
        bottomSheetDialog.cancel();
        bottomSheetDialog = null;
    }

    private View createInvitedLabel() {
        TextView view = new TextView(getContext());
        view.setText(getResources().getString(R.string.nr_invited));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextColor(getResources().getColor(R.color.text_grey));
        view.setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        return view;
    }

    /**
     * Placeholder of a 180x20dp title block above a full-width 32dp field block, visible only
     * while the step is loading.
     */
    private View createLoadingView() {
        loadingView = new LinearLayout(getContext());
        loadingView.setOrientation(VERTICAL);
        loadingView.setVisibility(currentStepObject.isLoading() ? VISIBLE : GONE);
        loadingView.addView(createShimmerForTitle());
        loadingView.addView(createShimmerForField());
        loadingView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0);
        loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return loadingView;
    }

    private View createShimmerForField() {
        ShimmerFrameLayout field = new ShimmerFrameLayout(getContext());
        field.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics())));
        // The cast requires bg_chip to inflate as a GradientDrawable; any other drawable type
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        drawable.setColor(getResources().getColor(R.color.bg_chip));
        field.setBackground(drawable);
        return field;
    }

    private View createShimmerForTitle() {
        ShimmerFrameLayout title = new ShimmerFrameLayout(getContext());
        LayoutParams mLpTitle = new LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        mLpTitle.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        title.setLayoutParams(mLpTitle);
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        drawable.setColor(getResources().getColor(R.color.bg_chip));
        title.setBackground(drawable);
        return title;
    }

    /**
     * Main entry point from the step container: it syncs the form with the step and, when asked
     * through the callback, validates and reports the result.
     */
    @Override
    public void update(RequestCreationStep step) {
        // A null step leaves the view unchanged.
        if (step == null) return;
        setVisibility(step.isVisible() ? VISIBLE : GONE);

        // With no data and no loading, only the retry text shows; the return also skips storing
        // the step and the completion callback handling below.
        if (step.hasData() || step.isLoading()) {
            mainView.setVisibility(VISIBLE);
            loadingErrorView.setVisibility(GONE);
        } else {
            mainView.setVisibility(GONE);
            loadingErrorView.setVisibility(VISIBLE);
            return;
        }

        currentStepObject = step;
        loadingView.setVisibility(step.isLoading() ? VISIBLE : GONE);


        // Invitees are re-parsed only for new, unequal data. If the chip group is not built yet,
        // createFieldsView does the parse once it runs.
        if (step.getData() != null && !step.getData().equals(currentData)) {
            currentData = (CreateRequestInfo) step.getData();
            if (invitedChipView != null) {
                parseInvitees();
            }
        }

        // Before the fields exist, this block is skipped, so urgent, subject and bpName settings
        // are applied only by a later update().
        if (fieldsView != null) {
            fieldsView.setVisibility(step.isLoading() ? GONE : VISIBLE);
            if (step instanceof StandardRequestStep) {
                boolean urgent = ((StandardRequestStep) step).getUrgent();
                Boolean disableUrgent = ((StandardRequestStep) step).getDisableUrgent();
                // disableUrgent set to true removes the click listener; null or false keeps the
                // toggle active.
                urgentlyIv.setOnClickListener(disableUrgent != null && disableUrgent ? null : this::toggleUrgent);
                // The step's flag overrides the local one, which is why toggleUrgent writes back
                // into the step.
                this.urgent = urgent;
                urgentlyIv.setColorFilter(urgent ? ContextCompat.getColor(getContext(), R.color.red) : ContextCompat.getColor(getContext(), R.color.grey_ic));
                // Automatic subject hides the subject input and label; sendResult then sends
                // bpName as the subject, and validation no longer requires subject or message.
                autoSubject = ((StandardRequestStep) step).isAutoSubject();
                subjectEt.setVisibility(autoSubject ? GONE : VISIBLE);
                subjectLabel.setVisibility(autoSubject ? GONE : VISIBLE);
                this.bpName = ((StandardRequestStep) step).getBpName();
                if (bpName != null) {
                    // bpName fills the subject only while it is empty, so text the user typed is
                    // never overwritten.
                    if (subjectEt.getText().length() == 0) {
                        subjectEt.setText(bpName);
                    }
                }
            }
        }
        // The callback gets exactly one answer per update: a result map, or null with an error
        // view, or null with null when the fields are not built.
        if (step.getOnHandleCompleteCallback() != null) {
            if (fieldsView == null) {
                step.getOnHandleCompleteCallback().onHandleComplete(null, null);
                return;
            }
            boolean valid = isValidValues();
            // attachmentsView always exists here, since fields not yet built end the check above.
            boolean hasNotUploadedAttachments = this.attachmentsView.hasNotUploadedAttachments();
            // Valid with nothing pending sends at once; valid with uploads still pending asks
            // first; invalid sends null plus the first error view so the caller can point at it.
            if (valid) {
                if (!hasNotUploadedAttachments) {
                    sendResult(step.getOnHandleCompleteCallback());
                } else {
                    showAttachmentsWarningAlert(step.getOnHandleCompleteCallback());
                }
            } else {
                step.getOnHandleCompleteCallback().onHandleComplete(null, firstErrorView);
            }
        }
    }

    /**
     * Keys are message, invited, tags, subject, urgent and attachmentHashes. The invite and tag
     * lists are this view's own instances, not copies, so later in-place edits such as chip
     * deletion also change the map's lists.
     */
    private void sendResult(RequestCreationStep.OnHandleCompleteCallback callback) {
        callback.onHandleComplete(new HashMap<String, Object>() {{
            put("message", message);
            put("invited", currentInvitees);
            put("tags", currentTags);
            put("subject", autoSubject ? bpName : subject);
            put("urgent", urgent);
            put("attachmentHashes", attachmentsView.getAttachmentHashes());
        }}, null);
    }

    /**
     * Continue sends the result despite the pending uploads; the negative button answers with
     * (null, null), meaning no result and no error view.
     */
    private void showAttachmentsWarningAlert(RequestCreationStep.OnHandleCompleteCallback callback) {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.hasNotUploadedAttachments)
                .setPositiveButton(R.string.continue_btn, (dialogInterface, i) -> sendResult(callback))
                .setNegativeButton(R.string.negative_button, (dialogInterface, i) -> callback.onHandleComplete(null, null))
                .create()
                .show();
    }

    /**
     * Linear search by guid; it returns null when tags are absent or nothing matches, and id must
     * be non-null because id.equals is called.
     */
    private RequestTag findTagById(String id) {
        if (tags != null) {
            for (RequestTag g : tags) {
                if (id.equals(g.getGuid())) {
                    return g;
                }
            }
        }
        return null;
    }

    /**
     * Merges the data's own selection into the local one. For example, with data A (selected), B
     * and C (selected) and local [B, X]: X is dropped as unknown, B is kept, and A and C are
     * added, giving [B, A, C]. Guids already selected locally are removed from the data's
     * selection first, so they are not added twice.
     */
    private void parseInvitees() {
        List<String> allInviteesIds = new ArrayList<>();
        List<String> selectedInviteesIds = new ArrayList<>();
        for (InvitedPerson p : currentData.getInvited()) {
            allInviteesIds.add(p.getGuid());
            if (p.isSelected()) {
                selectedInviteesIds.add(p.getGuid());
            }
        }
        // The backward loop lets entries be removed without skipping the next element.
        for (int i = this.currentInvitees.size() - 1; i > -1; i--) {
            if (allInviteesIds.contains(currentInvitees.get(i))) {
                selectedInviteesIds.remove(currentInvitees.get(i));
            } else {
                currentInvitees.remove(currentInvitees.get(i));
            }
        }
        currentInvitees.addAll(selectedInviteesIds);
        updateInvitees();
    }

    /**
     * Reconciles the chips with currentInvitees the same way updateTags does; it returns early
     * without data because chips need InvitedPerson lookups. The check is against
     * inviteesToCreate, so if two chips share a guid, the later one is kept and the earlier one is
     * removed.
     */
    private void updateInvitees() {
        if (currentData == null) {
            return;
        }
        int chipsCount = invitedChipView.getChildCount();
        List<String> inviteesToCreate = new ArrayList<>(currentInvitees);
        for (int i = chipsCount - 1; i > -1; i--) {
            View chip = invitedChipView.getChildAt(i);
            if (chip instanceof InvitedChip) {
                if (!inviteesToCreate.contains(((InvitedChip) chip).getGuid())) {
                    invitedChipView.removeView(chip);
                } else {
                    inviteesToCreate.remove(((InvitedChip) chip).getGuid());
                }
            }
        }
        for (String id : inviteesToCreate) {
            InvitedPerson person = findInvitedPersonByGuid(id);
            if (person != null) {
                // The chip's delete callback drops its guid from the selection and reconciles
                // again, which removes that chip.
                invitedChipView.addView(new InvitedChip(getContext(), person, 24, invId -> {
                    currentInvitees.remove(invId);
                    updateInvitees();
                }));
            }
        }
    }

    /**
     * Returns null for a null guid, when no data is loaded yet, or when no invited person matches.
     */
    private InvitedPerson findInvitedPersonByGuid(String guid) {
        if (guid != null && currentData != null) {
            for (InvitedPerson p : currentData.getInvited()) {
                if (guid.equals(p.getGuid())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Clears the error backgrounds from any earlier check before re-testing. Two rules apply: at
     * least one invitee, and, unless the subject is automatic, some non-blank text in either the
     * subject or the message. For example, subject "  " with message "hi" passes.
     */
    private boolean isValidValues() {
        firstErrorView = null;
        boolean valid = true;
        invitedFieldContainer.setBackgroundResource(R.drawable.bg_new_request_field);
        subjectEt.setBackgroundResource(R.drawable.bg_new_request_field);
        messageEt.setBackgroundResource(R.drawable.bg_new_request_field);
        if (currentInvitees.size() == 0) {
            inviteesErrorTv.setVisibility(VISIBLE);
            invitedFieldContainer.setBackgroundResource(R.drawable.bg_new_request_field_error);
            firstErrorView = invitedChipView;
            valid = false;
        } else {
            inviteesErrorTv.setVisibility(GONE);
        }
        boolean hasntSubjectAndMessage = !autoSubject && (this.subject == null || this.subject.trim().isEmpty()) && (this.message == null || this.message.trim().isEmpty());
        if (hasntSubjectAndMessage) {
            subjectEt.setBackgroundResource(R.drawable.bg_new_request_field_error);
            messageEt.setBackgroundResource(R.drawable.bg_new_request_field_error);
            subjectErrorTv.setVisibility(VISIBLE);
            // The invitees field keeps priority as firstErrorView when both rules fail.
            firstErrorView = firstErrorView == null ? subjectEt : firstErrorView;
            valid = false;
        } else {
            subjectErrorTv.setVisibility(GONE);
        }

        return valid;
    }

    /**
     * Picked files go to the attachments list tagged with the step's window id; picks are ignored
     * when the step is not a StandardRequestStep.
     */
    public void onFilesPicked(List<FileItem> items) {
        if (currentStepObject instanceof StandardRequestStep) {
            attachmentsView.onFilesPicked(items, ((StandardRequestStep) currentStepObject).getWindowId());
        }
    }
}
