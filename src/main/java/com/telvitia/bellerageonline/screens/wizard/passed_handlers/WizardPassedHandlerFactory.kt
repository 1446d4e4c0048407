package com.telvitia.bellerageonline.screens.wizard.passed_handlers

import com.telvitia.bellerageonline.screens.wizard.WizardActivity

import java.io.Serializable

/**
 * Сериализуемая фабрика [WizardPassedHandler].
 */
interface WizardPassedHandlerFactory : Serializable {
    /**
     * Создаёт [WizardPassedHandler] с логикой обработки параметров
     * для [WizardActivity].
     */
    fun create(wizardActivity: WizardActivity): WizardPassedHandler
}
