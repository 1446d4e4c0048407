/*
 * Drives a wizard step where the user picks a counterparty and a document type. Once the step
 * reports STARTED, it copies the wizard meta and fetches the option lists through apiEdo on the io
 * scheduler. Results arrive on the main thread and are exposed through separate data, loading and
 * error LiveData. Each selection is written into the step's meta map and clears that field's error
 * flag. The next click checks that both fields are set, flags whichever is missing, and publishes
 * the meta through stepPassedLD only when both are present.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvitia.bellerageonline.data.api.IApiEdo
import com.telvitia.bellerageonline.data.api.models.utils.common.Option
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CounterpartyTypeViewModel : WizardStepViewModel() {
    /**
     * Must be injected before onStepChanged or reloadData starts a load, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiEdo: IApiEdo

    /**
     * Keys shared by the meta map (selections, project id) and the errors map, where an error key
     * maps to true while that field is missing.
     */
    companion object {
        @JvmStatic
        val COUNTERPART_OPTION_TAG = "counterpartOption"
        @JvmStatic
        val COUNTERPART_OPTION_ERROR_TAG = "counterpartError"

        @JvmStatic
        val DOC_TYPE_OPTION_TAG = "docTypeOption"
        @JvmStatic
        val DOC_TYPE_OPTION_ERROR_TAG = "docTypeError"

        @JvmStatic
        val PROJECT_TAG = "projectId"
    }

    /**
     * Emitted by apiEdo.getUploadData; the view reads its two option lists.
     */
    class CounterpartyTypeFormData(
        val counterparties: List<CounterpartyOption>,
        val docTypes: List<Option>
    ) {
        class CounterpartyOption(
            name: String,
            value: String,
            val counterpartMetadata: CounterpartMetaData?
        ) : Option(name, value) {
            class CounterpartMetaData(
                val Guid: String,
                val Inn: String,
                val Kpp: String
            )
        }
    }

    /**
     * Holds the current load; a new request starts only when this is null or disposed.
     */
    private var stepDataDisposable: Disposable? = null

    private val stepDataNetworkErrorMLD: MutableLiveData<Throwable?> = MutableLiveData()
    private val stepDataMLD: MutableLiveData<CounterpartyTypeFormData?> = MutableLiveData()
    private val stepDataLoadingMLD: MutableLiveData<Boolean> = MutableLiveData()

    private val stepMetaMLD: MutableLiveData<HashMap<String, Any>?> = MutableLiveData()
    private val stepErrorsMLD: MutableLiveData<HashMap<String, Any>?> = MutableLiveData()
    private val stepPassedMLD: MutableLiveData<HashMap<String, Any>?> = MutableLiveData()

    val stepDataNetworkErrorLD: LiveData<Throwable?> = stepDataNetworkErrorMLD
    val stepDataLD: LiveData<CounterpartyTypeFormData?> = stepDataMLD
    val stepDataLoadingLD: LiveData<Boolean> = stepDataLoadingMLD

    val stepMetaLD: LiveData<HashMap<String, Any>?> = stepMetaMLD
    val stepErrorsLD: LiveData<HashMap<String, Any>?> = stepErrorsMLD
    val stepPassedLD: LiveData<HashMap<String, Any>?> = stepPassedMLD

    /**
     * Errors start as an empty map so the handlers below have a map to mutate, while meta stays
     * null until the step is started.
     */
    init {
        stepDataMLD.value = null
        stepDataLoadingMLD.value = false
        stepDataNetworkErrorMLD.value = null

        stepMetaMLD.value = null
        stepErrorsMLD.value = HashMap()
    }

    override fun onStepChanged(
        thisStepPosition: Int,
        startedStepPosition: Int,
        metaMap: Map<String, Any>
    ) {
        super.onStepChanged(thisStepPosition, startedStepPosition, metaMap)

        if (stateLD.value == STATE.STARTED) {
            // A copy is stored, so the puts made by the selection handlers never touch the
            // caller's map.
            stepMetaMLD.value = HashMap(metaMap)

            // Skips loading if data is already present or a request may still be pending, so
            // revisiting the step does not refetch.
            if (stepDataMLD.value == null && (stepDataDisposable == null || stepDataDisposable!!.isDisposed)) {
                stepDataLoadingMLD.value = true

                // Precondition: the incoming meta must hold PROJECT_TAG as a String, otherwise the
                // cast throws.
                stepDataDisposable = apiEdo.getUploadData(stepMetaMLD.value!![PROJECT_TAG] as String)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { uploadData -> onStepDataLoadSuccess(uploadData) },
                        { throwable -> onStepDataLoadError(throwable) }
                    )
            }
        }
    }

    /**
     * Leaving data null keeps the reloadData check open, so a retry can start a new request.
     */
    internal fun onStepDataLoadError(throwable: Throwable) {
        stepDataNetworkErrorMLD.value = throwable

        stepDataLoadingMLD.value = false
        stepDataMLD.value = null
    }

    /**
     * A successful load clears any earlier error so the view leaves its error state.
     */
    internal fun onStepDataLoadSuccess(data: CounterpartyTypeFormData) {
        stepDataMLD.value = data

        stepDataLoadingMLD.value = false
        stepDataNetworkErrorMLD.value = null
    }

    /**
     * If the step was never started, meta is null and the selection is dropped. Reassigning the
     * same map object is what notifies observers.
     */
    fun onCounterpartySelected(selectedOption: CounterpartyTypeFormData.CounterpartyOption) {
        val metaValue = stepMetaMLD.value
        val errorsValue = stepErrorsMLD.value

        errorsValue?.remove(COUNTERPART_OPTION_ERROR_TAG)
        metaValue?.put(COUNTERPART_OPTION_TAG, selectedOption)

        stepErrorsMLD.value = errorsValue ?: HashMap()
        stepMetaMLD.value = metaValue
    }

    fun onDocTypeSelected(selectedOption: Option) {
        val metaValue = stepMetaMLD.value
        val errorsValue = stepErrorsMLD.value

        errorsValue?.remove(DOC_TYPE_OPTION_ERROR_TAG)
        metaValue?.put(DOC_TYPE_OPTION_TAG, selectedOption)

        stepErrorsMLD.value = errorsValue ?: HashMap()
        stepMetaMLD.value = metaValue
    }

    /**
     * Observers of stepPassedLD receive the whole meta map, including the project id and both
     * selections.
     */
    fun onNextButtonClick() {
        if (isValidValues())
            stepPassedMLD.value = stepMetaMLD.value
    }

    /**
     * Example: counterparty chosen and doc type missing gives errors {docTypeError: true} and
     * returns false. If meta is null, both fields count as missing.
     */
    private fun isValidValues(): Boolean {
        val errorsValue = stepErrorsMLD.value
        val metaValue = stepMetaMLD.value

        val counterparty = metaValue?.get(COUNTERPART_OPTION_TAG)
        val docType = metaValue?.get(DOC_TYPE_OPTION_TAG)

        val counterpartyValid = counterparty != null
        val docTypeValid = docType != null

        if (!counterpartyValid)
            errorsValue?.put(COUNTERPART_OPTION_ERROR_TAG, true)
        else
            errorsValue?.remove(COUNTERPART_OPTION_ERROR_TAG)

        if (!docTypeValid)
            errorsValue?.put(DOC_TYPE_OPTION_ERROR_TAG, true)
        else
            errorsValue?.remove(DOC_TYPE_OPTION_ERROR_TAG)

        stepErrorsMLD.value = errorsValue ?: HashMap()

        return counterpartyValid && docTypeValid
    }

    /**
     * Clears the shown error first. It then repeats the start-up load under the same guard and
     * precondition, so a non-null meta with PROJECT_TAG is still required.
     */
    fun reloadData() {
        stepDataNetworkErrorMLD.value = null

        if (stepDataMLD.value == null && (stepDataDisposable == null || stepDataDisposable!!.isDisposed)) {
            stepDataLoadingMLD.value = true

            stepDataDisposable = apiEdo.getUploadData(stepMetaMLD.value!![PROJECT_TAG] as String)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { uploadData -> onStepDataLoadSuccess(uploadData) },
                    { throwable -> onStepDataLoadError(throwable) }
                )
        }
    }
}
