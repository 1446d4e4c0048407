/*
 * Holds a package id and its edocs, parsed from a raw map or given directly.
 */
package com.telvitia.bellerageonline.data.api.models.main.edocs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackageItem : PackageModel {
    /**
     * Requires "packageId" as a string and "package" as a list of maps, and other shapes make the
     * casts throw; a null map leaves the defaults.
     */
    constructor(map: Map<*, *>?) {
        if (map != null) {
            packageId = map["packageId"] as String
            val l = map["package"]
            for (edoc in l as List<*>) packageList.add(EdocItem(edoc as Map<*, *>))
        }
    }

    constructor(
        packageList: List<EdocItem>,
        packageId: String
    ) : this(null) {
        this.packageList.addAll(packageList)
        this.packageId = packageId
    }

    @SerializedName("packageId")
    @Expose
    var packageId: String? = null

    @SerializedName("package")
    @Expose
    val packageList: MutableList<EdocItem> = ArrayList()
}
