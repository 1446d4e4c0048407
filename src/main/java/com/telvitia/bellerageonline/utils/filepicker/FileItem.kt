/*
 * Holds a picked file's details and works out its extension. For example, name "scan" with path
 * "/docs/report.pdf" yields "pdf": the name has no dot, so the path is used.
 */
package com.telvitia.bellerageonline.utils.filepicker

import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * A file the user picked to attach. path is a file path, or for content picked through a
 * provider the uri's host and path; uri, when set, is what the content is read from. fileHash
 * identifies the file to the server once computed.
 */
class FileItem @JvmOverloads constructor(
    val fileType: FileType,
    val name: String?,
    val path: String?,
    val mimeType: String?,
    private val size: String?,
    val uri: Uri? = null
) {
    /**
     * Null until set from outside; the only field that can change after construction.
     */
    var fileHash: String? = null

    /**
     * The part after the last dot of the name, else of the path's last segment, else the one
     * MimeTypeMap gives for mimeType; null when none of them has one.
     */
    val extension: String?
        get() = name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
            ?: path?.substringAfterLast('/')?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
            ?: MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
}
