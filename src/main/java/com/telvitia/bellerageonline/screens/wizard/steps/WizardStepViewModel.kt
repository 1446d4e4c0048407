/*
 * Stores one step's STATE in LiveData, starting at NOT_STARTED, and recomputes it whenever the
 * started step moves, by comparing this step's position with the started one.
 */
package com.telvitia.bellerageonline.screens.wizard.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class WizardStepViewModel : ViewModel() {

    enum class STATE { STARTED, NOT_STARTED, PASSED }

    private val stateMLD = MutableLiveData<STATE>()
    val stateLD : LiveData<STATE> = stateMLD

    init {
        stateMLD.value = STATE.NOT_STARTED
    }

    open fun onStepChanged(
        thisStepPosition: Int,
        startedStepPosition: Int,
        metaMap: Map<String, Any>
    ) {
        val state = stateMLD.value
        // Each flag also requires the state to differ, so LiveData emits only on a real
        // transition. For example, position 1 with started 2 sets PASSED once, and repeating the
        // same call changes nothing.
        val isPassed = thisStepPosition < startedStepPosition && state != STATE.PASSED
        val isNotStarted = thisStepPosition > startedStepPosition && state != STATE.NOT_STARTED
        val isStarted = thisStepPosition == startedStepPosition && state != STATE.STARTED
        if (isPassed) {
            stateMLD.value = STATE.PASSED
        } else if (isNotStarted) {
            stateMLD.value = STATE.NOT_STARTED
        } else if (isStarted) {
            stateMLD.value = STATE.STARTED
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun onDestroy() {  }

}
