/*
 * Gives the wizard a new NEdoWizardPassedHandler bound to the given activity on each create call;
 * each handler registers its own LiveData observers.
 */
package com.telvitia.bellerageonline.screens.wizard.passed_handlers.nedo_handler

import com.telvitia.bellerageonline.screens.wizard.WizardActivity
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.WizardPassedHandler
import com.telvitia.bellerageonline.screens.wizard.passed_handlers.WizardPassedHandlerFactory

class NEdoWizardPassedHandlerFactory: WizardPassedHandlerFactory {
    override fun create(wizardActivity: WizardActivity): WizardPassedHandler =
        NEdoWizardPassedHandler(wizardActivity = wizardActivity)
}
