package com.telvitia.bellerageonline.screens.wizard.passed_handlers

/**
 * Обработчик параметров для вызова экрана.
 */
interface WizardPassedHandler {
    /**
     * Обработчик параметров для вызова экрана.
     * @param metaMap передаваемые параметры.
     */
    fun handle(metaMap: Map<String, Any>?)
}
