/*
 * Builds the wizard step that collects a comment and one e-document file, and connects it to
 * CommentFileStepViewModel. Tapping the file field opens the system document picker, limited to
 * the e-document MIME types. The returned uri becomes a file item through FilePicker and is handed
 * to the view model. The view model's LiveData then drive the file name, the progress bar and both
 * error texts. Next sends the comment text to the view model, and its stepPassedLD and stepBackLD
 * move the wizard on or back through WizardActivity.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step

import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepView
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.utils.filepicker.FilePicker
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView
import com.telvitia.bellerageonline.utils.views.FormViewsUtils

/**
 * Last step of a new e-document: an optional comment and the document's file, which is uploaded
 * as soon as it is chosen.
 */
class CommentFileStepView(activity: WizardActivity) : WizardStepView(activity) {

    /**
     * Obtained from the activity's store, so a recreated step view gets the same instance, and its
     * LiveData still hold the last file, upload state and errors.
     */
    private val commentFileStepViewModel: CommentFileStepViewModel =
        ViewModelProvider(wizardActivity).get(CommentFileStepViewModel::class.java)

    /**
     * The base class reaches the step's view model only through this general type.
     */
    override val viewModel: WizardStepViewModel get() = commentFileStepViewModel

    /**
     * These five views are assigned in createMainContainer. That runs through the mainContainer
     * initializer before init calls setupObservers, so the observers always find them set; reading
     * them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var commentEt: AppCompatEditText
    private lateinit var fileSelectorField: FormViewsUtils.Companion.SelectorField
    private lateinit var fileUploadingPb: ProgressBar
    private lateinit var fileErrorTv: View
    private lateinit var fileUploadingErrorTv: View

    /**
     * The chosen document comes back under a fixed key, so a wizard recreated meanwhile still gets
     * it; the registration lives as long as the activity's registry.
     */
    private val pickFileLauncher = wizardActivity.activityResultRegistry.register(
        PICK_FILE_KEY,
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        uri?.let {
            // Only the first file FilePicker extracts is used, and null goes through when it
            // yields none. A cancelled picker returns a null uri, so nothing is called.
            commentFileStepViewModel.onFileSelected(
                FilePicker.getFiles(Intent().setData(it), wizardActivity).firstOrNull(),
                wizardActivity.contentResolver
            )
        }
    }

    /**
     * Declared after pickFileLauncher and before init, so all views exist by the time init adds
     * the container and starts observing.
     */
    private val mainContainer = createMainContainer()

    /**
     * Injection targets the activity-scoped view model and is repeated each time this view is
     * constructed.
     */
    init {
        (wizardActivity.application as App).appComponent.inject(commentFileStepViewModel)
        // overlapView is added after the form, so it is drawn over it.
        addView(mainContainer)
        addView(overlapView)
        setupObservers()
    }

    /**
     * The activity is the lifecycle owner, so these observers stay active as long as the activity
     * does, not just as long as this view.
     */
    override fun setupObservers() {
        super.setupObservers()

        // A null file shows the not-selected text again.
        commentFileStepViewModel.fileLD.observe(wizardActivity) { file ->
            fileSelectorField.tv.text = file?.name ?: resources.getString(R.string.not_selected)
        }

        commentFileStepViewModel.fileUploadingLD.observe(wizardActivity) { uploading ->
            fileUploadingPb.visibility = if (uploading) VISIBLE else GONE
        }

        // Only the presence of an upload error matters here; its content is never shown.
        commentFileStepViewModel.fileUploadingErrorLD.observe(wizardActivity) { error ->
            fileUploadingErrorTv.visibility = if (error != null) VISIBLE else GONE
        }

        // One flag drives both the field's error state and the required-field message.
        commentFileStepViewModel.fileErrorLD.observe(wizardActivity) { fileError ->
            fileSelectorField.setError(fileError)
            fileErrorTv.visibility = if (fileError) VISIBLE else GONE
        }

        // The view model decides when the step passes; this only forwards its data to the
        // activity.
        commentFileStepViewModel.stepPassedLD.observe(wizardActivity) { data ->
            wizardActivity.onStepPassed(data)
        }

        commentFileStepViewModel.stepBackLD.observe(wizardActivity) { data ->
            wizardActivity.onStepBack(data)
        }
    }

    /**
     * Base handling runs first. The result of the comment check comes back through the observers
     * above, not as a return value. An empty field is sent as an empty string.
     */
    override fun onNextButtonClicked() {
        super.onNextButtonClicked()
        commentFileStepViewModel.onNextButtonClick(commentEt.text?.toString() ?: "")
    }

    /**
     * The view model is told before the base class handles the index, and the base class's answer
     * is returned unchanged.
     */
    override fun onBackButtonClicked(stepIndex: Int): Boolean {
        commentFileStepViewModel.onBackButtonClick()
        return super.onBackButtonClicked(stepIndex)
    }

    private fun createMainContainer(): View {
        // 4dp in pixels; multiples of it give 8dp and 16dp below. At density 2.0 this is 8f, so
        // 16dp becomes 32 px.
        val pxValue4dp = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            resources.displayMetrics
        )
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        // Adds 16dp above the file label to set it apart from the comment box.
        val fileLabelLayoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (pxValue4dp * 4).toInt() }

        commentEt = AppCompatEditText(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setBackgroundResource(R.drawable.bg_new_request_field)
            // Two lines tall even when empty.
            minLines = 2
        }
        fileSelectorField = FormViewsUtils.Companion.SelectorField(
            context = context,
            icon = FontAwesomeTextView.FA_ICONS.paperclip,
            style = FontAwesomeTextView.FONT_WEIGHTS.FA900,
            fontSize = 12f
        ).apply {
            // The flag is set before launching, so it is already in place when the app goes to the
            // background.
            setOnClickListener {
                // Leaving for the picker must not lock the app on return.
                (wizardActivity.application as App).lockController.backgroundedByPickers = true
                pickFileLauncher.launch(FilePicker.createMimeTypesByMode(FilePicker.PickerMode.E_DOCUMENT))
            }
        }
        // Indeterminate and hidden until fileUploadingLD reports an upload.
        fileUploadingPb = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            visibility = GONE
        }
        fileErrorTv = FormViewsUtils.createErrorTv(
            context,
            resources.getString(R.string.error_validation_required)
        )
        fileUploadingErrorTv = FormViewsUtils.createErrorTv(
            context,
            resources.getString(R.string.file_uploading_error)
        )

        return LinearLayoutCompat(context).apply {
            // 16dp left, 8dp top, 16dp right and bottom.
            setPadding(
                (pxValue4dp * 4).toInt(),
                (pxValue4dp * 2).toInt(),
                (pxValue4dp * 4).toInt(),
                (pxValue4dp * 4).toInt()
            )
            orientation = LinearLayoutCompat.VERTICAL
            gravity = GravityCompat.END
            addView(FormViewsUtils.createLabelTv(context, resources.getString(R.string.comment), false), layoutParams)
            addView(commentEt, layoutParams)
            addView(FormViewsUtils.createLabelTv(context, resources.getString(R.string.file_label), true), fileLabelLayoutParams)
            addView(fileSelectorField, layoutParams)
            addView(fileUploadingPb, layoutParams)
            addView(fileErrorTv, layoutParams)
            addView(fileUploadingErrorTv, layoutParams)
        }
    }

    companion object {
        /**
         * The registry matches a pending result to its registration by this string, so it must
         * stay fixed and not be reused by another registration in the activity.
         */
        private const val PICK_FILE_KEY = "comment_file_step_pick_file"
    }
}
