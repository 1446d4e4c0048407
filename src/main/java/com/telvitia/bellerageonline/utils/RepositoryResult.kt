/*
 * Wraps a repository call's outcome: optional value, optional error, success flag.
 */
package com.telvitia.bellerageonline.utils

data class RepositoryResult<T>(
    val value: T? = null,
    val error: Exception?,
    val success: Boolean
)
