/*
 * Holds the index of the currently started wizard step and a metadata map.
 */
package com.telvitia.bellerageonline.screens.wizard.steps

class CurrentStepInfo(
    val startedStepIndex: Int,
    val metaMap: Map<String, Any>
)
