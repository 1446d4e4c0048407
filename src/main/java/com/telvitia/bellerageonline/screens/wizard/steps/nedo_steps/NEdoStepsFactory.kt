/*
 * Supplies the three step views of this wizard in a fixed order: counterparty type, then
 * requisites, then comment and file.
 */
package com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps

import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.steps.StepsFactory
import com.telvitia.bellerageonline.screens.wizard.steps.WizardStepView
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.comment_file_step.CommentFileStepView
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeStepView
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.requisites_step.RequisitesStepView

class NEdoStepsFactory : StepsFactory {

    /**
     * Every call creates new view instances bound to the given activity, and the list order is the
     * order in which the steps are returned.
     */
    override fun createSteps(wizardActivity: WizardActivity): Collection<WizardStepView> {
        return listOf(
            CounterpartyTypeStepView(wizardActivity),
            RequisitesStepView(wizardActivity),
            CommentFileStepView(wizardActivity)
        )
    }

}
