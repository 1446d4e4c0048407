/*
 * Loads the requisite fields for the document type picked in an earlier wizard step, and publishes
 * the loading state, errors, fields and navigation results as LiveData. When the step starts,
 * onStepChanged copies the incoming meta map and reads the type from it. It requests fields only
 * if the type changed or no fields are loaded or loading. reloadData repeats that check against
 * the stored meta map. The next and back handlers write the current values into that map under the
 * requisites key and publish it.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telvitia.bellerageonline.data.api.IApiEdo
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField
import com.telvitia.bellerageonline.data.api.models.utils.common.Option
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepViewModel
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RequisitesViewModel: WizardStepViewModel() {

  @Inject
  lateinit var apiEdo: IApiEdo

  companion object {
    @JvmStatic
    val REQUISITES_TAG = "requisites"
  }

  private val stepDataNetworkErrorMLD = MutableLiveData<Throwable>()
  val stepDataNetworkErrorLD: LiveData<Throwable> = stepDataNetworkErrorMLD

  private val stepMetaMLD = MutableLiveData<HashMap<String, Any>>()
  val stepMetaLD: LiveData<HashMap<String, Any>> = stepMetaMLD

  private val stepDataMLD = MutableLiveData<List<TelvitiaField>>()
  val stepDataLD: LiveData<List<TelvitiaField>> = stepDataMLD

  private val stepDataLoadingMLD = MutableLiveData<Boolean>()
  val stepDataLoadingLD: LiveData<Boolean> = stepDataLoadingMLD

  private val stepPassedMLD = MutableLiveData<HashMap<String, Any>>()
  val stepPassedLD: LiveData<HashMap<String, Any>> = stepPassedMLD

  private val stepBackMLD = MutableLiveData<HashMap<String, Any>>()
  val stepBackLD: LiveData<HashMap<String, Any>> = stepBackMLD

  /**
   * Holds the request in flight. A null or disposed value counts as "nothing loading" in the
   * needToLoad checks.
   */
  private var stepDataDisposable: Disposable? = null

  /**
   * Type id of the last request started. It is compared with the incoming id, so a type change
   * forces a new request.
   */
  private var currentDocTypeId: String? = null


  /**
   * Starting with no fields and no subscription makes needToLoad true on the first started step.
   */
  init {
    stepDataMLD.value = null
    stepDataLoadingMLD.value = false
    stepDataNetworkErrorMLD.value = null
    stepMetaMLD.value = null
  }

  override fun onStepChanged(thisStepPosition: Int, startedStepPosition: Int, metaMap: Map<String, Any>) {
    super.onStepChanged(thisStepPosition, startedStepPosition, metaMap)

    if (stateLD.value == STATE.STARTED) {
      stepMetaMLD.value = HashMap(metaMap)

      // The safe cast yields null when the key is absent or holds something other than an Option.
      // That sends control to the error branch.
      val docTypeId = (metaMap[CounterpartyTypeViewModel.DOC_TYPE_OPTION_TAG] as? Option)
          ?.value
      val typeWasChanged = docTypeId != this.currentDocTypeId

      // `isDisposed != false` is true for a null subscription (null != false) as well as a
      // disposed one. So this means "no fields and no request running".
      val needToLoad = stepDataMLD.value == null && (stepDataDisposable?.isDisposed != false)


      if (typeWasChanged || needToLoad) {

        when (docTypeId != null) {

          true   -> {

            this.currentDocTypeId = docTypeId
            stepDataMLD.value = null
            stepDataLoadingMLD.value = true
            stepDataNetworkErrorMLD.value = null

            // The previous subscription is disposed before being replaced, so a late result from
            // an older type cannot arrive and set the fields.
            stepDataDisposable?.dispose()
            stepDataDisposable = apiEdo.getTypeRequisites(this.currentDocTypeId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStepDataLoadSuccess, this::onStepDataLoadError)
          }

          else -> {
            // A bare Throwable reports a missing document type through the same LiveData as
            // network failures.
            stepDataNetworkErrorMLD.value = Throwable()
          }
        }
      }
    }
  }

  private fun onStepDataLoadError(throwable: Throwable) {
    stepDataNetworkErrorMLD.value = throwable
    stepDataLoadingMLD.value = false
    stepDataMLD.value = null
  }

  private fun onStepDataLoadSuccess(fields: List<TelvitiaField>) {
    stepDataMLD.value = fields
    stepDataLoadingMLD.value = false
    stepDataNetworkErrorMLD.value = null
  }

  fun onNextButtonClick(isValidValues: Boolean, currentValues: MutableMap<String, Any>) {
    if (stepDataMLD.value != null && isValidValues) {
      // The map is changed in place, so stepMetaLD sees the added entry too. The `!!` relies on
      // onStepChanged having set the meta map before any fields could load.
      stepPassedMLD.value = stepMetaMLD.value!!.apply { this[REQUISITES_TAG] = currentValues }
    }
  }

  fun onBackButtonClick(currentValues: Map<String, Any>) {
    stepMetaMLD.value?.let {
      // Does nothing if the step never started and no meta map exists.
      stepBackMLD.value = it.apply { this[REQUISITES_TAG] = currentValues }
    }
  }


  fun reloadData() {
    // Cleared first, so a shown error goes away even when the checks below start no request.
    stepDataNetworkErrorMLD.value = null
    // Reads the type from the stored meta map. With an unchanged type, a request starts only if
    // the last one ended without fields, as after an error.
    val docTypeId = (stepMetaMLD.value?.get(CounterpartyTypeViewModel.DOC_TYPE_OPTION_TAG) as? Option)
        ?.value
    val typeWasChanged = docTypeId != this.currentDocTypeId

    val needToLoad = stepDataMLD.value == null && (stepDataDisposable?.isDisposed != false)


    if (typeWasChanged || needToLoad) {

      when (docTypeId != null) {

        true   -> {

          this.currentDocTypeId = docTypeId
          stepDataMLD.value = null
          stepDataLoadingMLD.value = true
          stepDataNetworkErrorMLD.value = null

          stepDataDisposable = apiEdo.getTypeRequisites(this.currentDocTypeId!!)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::onStepDataLoadSuccess, this::onStepDataLoadError)
        }

        else -> {
          stepDataNetworkErrorMLD.value = Throwable()
        }
      }
    }
  }
}
