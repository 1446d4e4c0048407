package com.telvitia.bellerageonline.data.api.models.kotlin_models.common

/**
 * A load in progress (loading), its result (data) or its failure (error); data and error stay null
 * until set.
 */
data class LoadingResult<S>(
	var data: S? = null,
	var loading: Boolean = false,
	var error: String? = null
)
