/*
 * Success state carrying the filtered users, the avatar results keyed by URL, and the search mode
 * and query used to build that list.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.graphics.Bitmap
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User

class SuccessfulContactsState(
    override val items: List<User>,
    override val loadedAvatars: Map<String, LoadingResult<Bitmap>>,
    override val searching: Boolean,
    override val searchQuery: String?,
) : ContactsState()
