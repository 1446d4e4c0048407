/*
 * Holds one project's notification settings: per-channel on/off flags plus a preset identifier.
 */
package com.telvitia.bellerageonline.data.api.models.kotlin_models.notificationSettings

import com.google.gson.annotations.SerializedName

class ProjectNotificationSettings {
    @SerializedName("channels")
    var channels: Map<String, Boolean>? = null

    /**
     * The JSON key is spelled presetID, unlike the property name.
     */
    @SerializedName("presetID")
    var presetId: String? = null
}
