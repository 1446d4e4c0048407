/*
 * A vertical LinearLayout that shows the start-business-process form. It inflates a layout holding
 * a loader and a fields container, creates its presenter in init, and switches between the loader
 * and the field views as the presenter clears and draws fields. A separate type selector field,
 * shown on request, sends the chosen type back to the presenter and hides itself. Outside callers
 * read validity, settings and the tag through the presenter, and hide the view when creation
 * finishes or is cancelled.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.start_bp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.databinding.StartBpViewBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.views.fields.IField;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelectorParams;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelectorValue;

import java.util.HashMap;
import java.util.List;

public class ChatStartBusinessProcessView extends LinearLayout implements IChatStartBusinessProcessView {
    private final StartBpViewBinding viewBinding;
    private ChatStartBusinessProcessPresenter presenter;
    private IField bpTypeSelector;

    public ChatStartBusinessProcessView(Context context) {
        super(context);
        // The binding inflates the layout straight into this view, so the loader and container
        // become its children.
        this.viewBinding = StartBpViewBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatStartBusinessProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewBinding = StartBpViewBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public ChatStartBusinessProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = StartBpViewBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    /**
     * Must run before any other method, because the presenter is created here and every later call
     * that reaches it would fail without it.
     */
    public void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider,
                     IField bpTypeSelector, IAdditionalViewsCallback callback) {
        setOrientation(VERTICAL);

        this.bpTypeSelector = bpTypeSelector;
        this.presenter = new ChatStartBusinessProcessPresenter(
                this,
                appComponent,
                schedulerProvider,
                callback
        );
        bpTypeSelector.init(new BpTypeSelectorParams());
        // A chosen type reloads the form for that type and hides the selector again.
        bpTypeSelector.setOnChangeCallback(value -> {
            presenter.changeType(((BpTypeSelectorValue)value).getItem());
            bpTypeSelector.setVisibility(GONE);
        });
    }

    /**
     * Afterwards presenter is null, so no method that uses it may be called.
     */
    public void onDestroy() {
        presenter.onDestroy();

        bpTypeSelector = null;
        presenter = null;
    }

    /**
     * Shows the view before the presenter decides whether to reload, so a reused form appears at
     * once.
     */
    public void startCreatingBusinessProcess(String projectId, String requestTypeId) {
        setVisibility(VISIBLE);
        presenter.onStartCreatingBusinessProcess(projectId, requestTypeId);
    }

    @Override
    public void updateBpTypeSelector(List<FilterFieldOption> bpTypeOptions) {
        bpTypeSelector.refreshField(new BpTypeSelectorParams()
                .setOptions(bpTypeOptions));
    }

    @Override
    public void clearFields(List<View> views) {
        // The loader stays visible and the container hidden until drawFields or
        // onFieldsLoadingFailed hides the loader.
        viewBinding.loader.setVisibility(VISIBLE);
        for(View view : views)
            viewBinding.fieldsContainer.removeView(view);
        viewBinding.fieldsContainer.setVisibility(GONE);
    }

    @Override
    public void drawFields(List<View> views) {
        viewBinding.loader.setVisibility(GONE);
        for(View view : views)
            viewBinding.fieldsContainer.addView(view, views.indexOf(view));
        viewBinding.fieldsContainer.setVisibility(VISIBLE);
    }

    @Override
    public void showBpTypeSelector() {
        bpTypeSelector.setVisibility(VISIBLE);
    }

    @Override
    public void onLoadNewFields() {
        viewBinding.loader.setVisibility(VISIBLE);
        viewBinding.fieldsContainer.setVisibility(GONE);
    }

    @Override
    public void onFieldsLoadingFailed() {
        // The container stays hidden, so after a failure only the toast remains.
        viewBinding.loader.setVisibility(GONE);
        Toast.makeText(getContext(), R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartBpEmployeeSelected(AssignTo assignTo, String inputName) {
        presenter.updateEmployeeValue(assignTo, inputName);
    }

    public boolean isValidBpData() {
        return presenter.isValidData();
    }

    public HashMap<String, Object> getBpSettings() {
        return presenter.getSettings();
    }

    public String getBpTag() { return presenter.getBpTag(); }

    /**
     * Hiding keeps the presenter and its fields, so starting again with the same project and
     * request type can reuse them.
     */
    public void onBpCreated() { setVisibility(GONE); }

    public void onCanceled() { setVisibility(GONE); }
}
