/*
 * Success state with a non-null user and both load results. Each load result carries its own
 * loading or error status, while error stays null.
 */
package com.telvitia.bellerageonline.fragments.contact

import android.graphics.Bitmap
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User

class SuccessfulContactState(
    override val user: User,
    override val loadedAvatar: LoadingResult<Bitmap>,
    override val loadedInfo: LoadingResult<String>
) : ContactState()
