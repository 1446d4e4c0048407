/*
 * Screen for editing business-process settings, opened for a result with the project id, type id,
 * filter fields, saved settings, selected tags and subject as Intent extras. onCreate builds a
 * BusinessProcessSettingsPresenter from those extras, starts it with this view, and asks it to
 * create field views, which the activity adds to or removes from fieldsContainer. A bpTypeSelector
 * overlay lets the user pick a type, which is handed to the presenter. Apply returns the tag guid,
 * settings, fields and subject with RESULT_OK, while back returns RESULT_CANCELED after first
 * dismissing any open overlay. Employee picks from another screen come back through
 * onActivityResult and are passed to the presenter.
 */
package com.telvitia.bellerageonline.screens.newrequest.business_process;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterFieldOption;
import com.telvitia.bellerageonline.databinding.ActivityBusinessProcessSettingsBinding;
import com.telvitia.bellerageonline.utils.HashMapUtils;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelectorParams;
import com.telvitia.bellerageonline.utils.views.fields.bpTypeSelector.BpTypeSelectorValue;
import com.telvitia.bellerageonline.utils.views.fields.chipField.chips.TagChip;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessProcessSettingsActivity extends BaseActivity implements IBusinessProcessView {
    /**
     * Extra keys shared with the caller; FIELDS_TAG and CURRENT_SUBJECT_TAG are read from the
     * launching Intent and also written into the result Intent.
     */
    public final static String PROJECT_ID_TAG = "project_id_tag";
    public final static String FIELDS_TAG = "fields_tag";
    public final static String CURRENT_SETTINGS_TAG = "current_settings_tag";
    public final static String REQUEST_TYPE_ID_TAG = "request_type_id_tag";
    public final static String TAG_GUID_TAG = "tag_guid_tag";
    public final static String SELECTED_TAGS_TAG = "selected_tags_tag";
    public final static String SETTINGS_TAG = "settings_tag";
    public final static String CURRENT_SUBJECT_TAG = "current_subject_tag";
    /**
     * Request code for employee selection; matching results are expected to carry "SELECTED_ITEM"
     * and "INPUT_NAME" extras.
     */
    public final static int SELECT_EMPLOYEE = 1015;

    private ActivityBusinessProcessSettingsBinding viewBinding;
    private BusinessProcessSettingsPresenter presenter;

    /**
     * Intentionally empty: all set-up for this screen happens in onCreate.
     */
    @Override
    protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityBusinessProcessSettingsBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.cancelBtn.setOnClickListener(v -> onBackPressed());

        viewBinding.applyBtn.setOnClickListener(v -> {
            applyBpSettings();
        });

        Intent intent = getIntent();
        String projectId = intent.getStringExtra(PROJECT_ID_TAG);
        String typeId = intent.getStringExtra(REQUEST_TYPE_ID_TAG);
        ArrayList<FilterField> fields = intent.getParcelableArrayListExtra(FIELDS_TAG);
        // The Serializable extra is cast without a check and is null when the caller did not
        // supply saved settings.
        HashMap<String, Object> currentSettings = (HashMap<String, Object>) intent.getSerializableExtra(CURRENT_SETTINGS_TAG);
        String[] selectedTags = intent.getStringArrayExtra(SELECTED_TAGS_TAG);
        String currentSubject = intent.getStringExtra(CURRENT_SUBJECT_TAG);

        initToolbar();
        // The selector's change callback reads the presenter field only when it fires, so it must
        // not fire before the presenter is assigned below.
        initBpTypeSelector(fields);

        if (currentSettings == null) {
            // Without saved settings, starting values are built from the field definitions
            // themselves.
            currentSettings = HashMapUtils.parseFilterFields(fields);
        }

        presenter = new BusinessProcessSettingsPresenter(projectId, typeId, currentSettings,
                selectedTags, currentSubject);

        // The presenter receives this view through start before createFields is called with this
        // activity and a null third argument.
        presenter.start(this);

        presenter.createFields(fields, this, null);
    }

    private void initBpTypeSelector(List<FilterField> fields) {
        ArrayList<FilterFieldOption> options = new ArrayList<>();

        // The loop does not stop at the first match, so if several fields are named "bpType", the
        // options of the last one win; with none, the selector gets an empty list.
        for (FilterField f : fields) {
            if ("bpType".equals(f.getInputName())) {
                options = f.getOptions();
            }
        }

        viewBinding.bpTypeSelector.init(new BpTypeSelectorParams().setOptions(options));

        viewBinding.bpTypeSelector.setOnChangeCallback(value -> {
            // The callback value is cast to BpTypeSelectorValue, and once the chosen item reaches
            // the presenter the overlay hides itself.
            BpTypeSelectorValue currentValue = (BpTypeSelectorValue)value;

            presenter.changeType(currentValue.getItem());

            viewBinding.bpTypeSelector.setVisibility(View.GONE);
        });
    }

    private void initToolbar() {
        viewBinding.toolbar.init(new ToolbarSettings()
                .setTitle(getString(R.string.business_process_settings))
                .setBackIBListener(v -> onBackPressed())
        );
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open type-selector overlay and leaves the activity running; only a
        // second press reaches the cancel path.
        if (viewBinding.bpTypeSelector.getVisibility() == View.VISIBLE) {
            viewBinding.bpTypeSelector.setVisibility(View.GONE);
            return;
        }

        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void drawFields(List<View> fields) {
        for (View view: fields) {
            viewBinding.fieldsContainer.addView(view);
        }
    }

    @Override
    public void clearFields(List<View> fields) {
        for (View view: fields) {
            viewBinding.fieldsContainer.removeView(view);
        }
    }

    @Override
    public void showLoader() {
        // The current visibility is checked first so repeated calls do not set the same visibility
        // again.
        if (viewBinding.loader.getVisibility() != View.VISIBLE) {
            viewBinding.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoader() {
        if (viewBinding.loader.getVisibility() != View.GONE) {
            viewBinding.loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBpTypeSelector(String[] selectedTags) {
        viewBinding.bpTypeSelector.refreshField(new BpTypeSelectorParams().setSelectedTags(selectedTags));
        viewBinding.bpTypeSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBpTag(RequestTag tagFowShow) {
        // A null tag hides the whole tag area; otherwise the container is cleared first so exactly
        // one chip is shown.
        if (tagFowShow != null) {
            viewBinding.tagForShowView.setVisibility(View.VISIBLE);
            viewBinding.tagForShowContainer.removeAllViews();

            viewBinding.tagForShowContainer.addView(new TagChip(this, tagFowShow));
        } else {
            viewBinding.tagForShowView.setVisibility(View.GONE);
        }
    }

    /**
     * With valid values, it returns RESULT_OK with the result extras; otherwise it shows a toast
     * and the screen stays open.
     */
    void applyBpSettings() {
        if (presenter.isValidValues()) {
            Intent intent = new Intent();
            intent.putExtra(TAG_GUID_TAG, presenter.getTagGuid());
            intent.putExtra(SETTINGS_TAG, presenter.getSettings());
            intent.putParcelableArrayListExtra(FIELDS_TAG, presenter.getFields());
            intent.putExtra(CURRENT_SUBJECT_TAG, presenter.getCurrentSubject());

            setResult(Activity.RESULT_OK, intent);
            // Calls the superclass directly so this class's onBackPressed does not overwrite the
            // RESULT_OK just set with RESULT_CANCELED.
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.fill_required_field, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled employee picker leaves the
        // fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SELECT_EMPLOYEE:
                    AssignTo employee = data.getParcelableExtra("SELECTED_ITEM");
                    // The input name tells the presenter which employee field the selection
                    // belongs to, since several fields may launch the same picker.
                    String inputName = data.getStringExtra("INPUT_NAME");

                    presenter.onEmployeeSelected(employee, inputName);
                    break;
            }
        }
    }

    /**
     * Returns this activity to code that holds only the IBusinessProcessView interface.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
