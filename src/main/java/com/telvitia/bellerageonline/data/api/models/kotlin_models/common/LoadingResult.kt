package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

/**
 * data is required and error has no default, so callers must pass error explicitly, even as null.
 */
data class LoadingResult<S>(
	var data: S,
	var loading: Boolean = false,
	var error: String?
)
