/*
 * Initial state whose only override marks the contacts list as loading.
 */
package com.telvitia.bellerageonline.fragments.contacts

class LoadingContactsState : ContactsState() {
    override val loading: Boolean = true
}
