/*
 * Marker type with no members, implemented by PackageItem.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs

interface PackageModel
