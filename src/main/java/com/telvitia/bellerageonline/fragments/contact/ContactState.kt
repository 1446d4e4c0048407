/*
 * Common shape of contact-screen states. Observers read user, avatar, info and error from the base
 * type, and each is null unless a subclass overrides it.
 */
package com.telvitia.bellerageonline.fragments.contact

import android.graphics.Bitmap
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User

sealed class ContactState {
    open val user: User? = null
    open val loadedAvatar: LoadingResult<Bitmap>? = null
    open val loadedInfo: LoadingResult<String>? = null
    open val error: String? = null
}
