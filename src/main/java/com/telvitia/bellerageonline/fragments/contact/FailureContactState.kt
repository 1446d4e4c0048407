/*
 * Failure state: only error is set, while user, avatar and info stay null.
 */
package com.telvitia.bellerageonline.fragments.contact

class FailureContactState(
    override val error: String? = null
) : ContactState()
