/*
 * Builds the step views for a wizard. It is Serializable, so an implementation can be stored as a
 * Bundle or Intent extra.
 */
package com.telvitia.bellerageonline.screens.wizard.steps

import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import java.io.Serializable

interface StepsFactory : Serializable {

    fun createSteps(wizardActivity: WizardActivity): Collection<WizardStepView>

}
