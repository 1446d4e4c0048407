/*
 * Wraps a certificate representation string, null by default.
 */
package com.telvitia.bellerageonline.data.api.models.utils.common

data class ProjectUserCertificate(val representation: String? = null)
