/*
 * User settings holding an optional cloud certificate, null by default.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common

data class ProjectUserSettings(
    val cloudCertificate: ProjectUserCertificate? = null
)
