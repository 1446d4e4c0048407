/*
 * Failure state carrying the repository error message, possibly null.
 */
package com.telvitia.bellerageonline.fragments.contacts

class FailureContactsState(
    override val error: String? = null,
) : ContactsState()
