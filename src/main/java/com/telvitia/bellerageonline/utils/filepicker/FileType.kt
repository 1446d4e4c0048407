/*
 * Tells picked images apart from all other files.
 */
package com.telvitia.bellerageonline.utils.filepicker

/**
 * Kind of a picked file: images get a thumbnail, everything else a document icon.
 */
enum class FileType {
    IMAGE,
    DOCUMENT
}
