/*
 * Extensions that pull typed lists or maps out of a RepositoryResult value, and filter dictionary
 * entries by name.
 */
package com.telvitia.bellerageonline.utils

import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel

/**
 * Keeps only elements of type T; returns null when the value isn't a list or nothing matches.
 */
inline fun <reified T> RepositoryResult<*>.toListOf(): List<T>? =
    (value as? List<*>)
        ?.filterIsInstance<T>()
        ?.takeIf { it.isNotEmpty() }

inline fun <reified K, reified V> RepositoryResult<*>.toMapOf(): Map<K, V>? =
    (value as? Map<*, *>)
        ?.filterKeys { it is K }
        ?.filterValues { it is V }
        ?.mapKeys { (key) -> key as K }
        ?.mapValues { (_, value) -> value as V }
        ?.takeIf { it.isNotEmpty() }

fun List<DefaultDictionaryModel>.searchByQuery(
    searching: Boolean,
    searchQuery: String?
): List<DefaultDictionaryModel> {
    // With searching off or an empty query, the list comes back unchanged.
    return if (searching && !searchQuery.isNullOrEmpty()) {
        this.filter {
            // Entries with a null name never match.
            it.name?.lowercase()?.contains(searchQuery.lowercase()) ?: false
        }
    } else {
        this
    }
}
