/*
 * Any state can be asked for any field and gives null, false or an empty value where it carries
 * nothing, so readers need no cast to a particular subclass.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.graphics.Bitmap
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User

/**
 * State of the contacts screen. Defaults are empty, so each subclass overrides only the fields it
 * carries.
 */
sealed class ContactsState {
    open val items: List<User>? = null
    open val loadedAvatars: Map<String, LoadingResult<Bitmap>>? = null
    open val searching: Boolean = false
    open val searchQuery: String? = null
    open val loading: Boolean = false
    open val error: String? = null
}
