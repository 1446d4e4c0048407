/*
 * Lets the user choose attachments either from the system document picker or by taking a photo,
 * and reads the chosen items back. openPicker and openCamera start external activities for a
 * result with PICK_ATTACHMENT_REQUEST or REQUEST_IMAGE_CAPTURE, so the calling Activity must match
 * these codes in its result handling. For picks, that handler passes the returned Intent to
 * getFiles. For photos, the image goes into a temp file in the app's external pictures directory,
 * which getLastImage scans. The PickerMode chosen decides the allowed MIME types and whether
 * several items may be picked.
 */
package com.telvitia.bellerageonline.utils.filepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.core.content.FileProvider
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.utils.CommonUtils
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.File

object FilePicker {

    @JvmStatic
    val imageMimeTypes = arrayOf(
        "image/jpeg", "image/png", "image/bmp", "image/tiff"
    )
    @JvmStatic
    val documentMimeTypes = arrayOf(
        "application/pdf", // .pdf
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
        "application/msword", // .doc
        "application/vnd.ms-excel", // .xls
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
        "text/plain", // .txt
        "application/rtf", // .rtf
        "text/csv", // .csv
        "application/vnd.ms-excel.sheet.macroEnabled.12", // .xlsm
        "application/vnd.openxmlformats-officedocument.spreadsheetml.template", // .xltx
        "application/vnd.oasis.opendocument.text" // .odt
    )
    @JvmStatic
    val otherMimeTypes = arrayOf(
        "application/zip", // .zip
        "application/xml", // .xml
        "text/xml", // .xml (альтернативный MIME)
        "application/vnd.rar", // .rar
        "application/vnd.ms-powerpoint", // .ppt
        "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
        "application/vnd.ms-outlook", // .msg, .ost
        "application/vnd.google-apps.spreadsheet", // .gsheet
        "application/x-7z-compressed" // .7z
    )

    /**
     * Only an Activity can start the picker: any other Context makes the cast throw, and the call
     * then returns without doing anything.
     */
    @JvmStatic
    fun openPicker(context: Context, mode: PickerMode) {

        val activity = try {
            context as Activity
        } catch (e: Throwable) {
            return
        }
        startPickerByMode(activity, mode)
    }

    private fun startPickerByMode(activity: Activity, mode: PickerMode) {

        val allowedMimeTypes = createMimeTypesByMode(mode)

        val multiplePickAvailable = isMultiplePicker(mode)

        val pickIntent = Intent(Intent.ACTION_GET_CONTENT)
        pickIntent.type = "*/*"
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, allowedMimeTypes)
        pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiplePickAvailable)
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(pickIntent, PICK_ATTACHMENT_REQUEST)


    }

    /**
     * Only ALL_DOCUMENTS lets the user select several items. AVATAR and E_DOCUMENT return a single
     * URI in the result's data rather than ClipData.
     */
    private fun isMultiplePicker(mode: PickerMode): Boolean {

        return when(mode) {

            PickerMode.AVATAR, PickerMode.E_DOCUMENT -> false
            PickerMode.ALL_DOCUMENTS -> true
        }

    }

    /**
     * Joins the static lists in a fixed order, images first. AVATAR gives the 4 image types,
     * E_DOCUMENT gives 4 + 11 = 15 types, and ALL_DOCUMENTS gives 4 + 11 + 9 = 24 types.
     */
    fun createMimeTypesByMode(mode: PickerMode): Array<String> {

        val allowedMimeTypes = mutableListOf<String>()

        when(mode) {

            PickerMode.AVATAR -> {

                allowedMimeTypes.addAll(imageMimeTypes)
            }

            PickerMode.ALL_DOCUMENTS -> {

                allowedMimeTypes.addAll(imageMimeTypes)
                allowedMimeTypes.addAll(documentMimeTypes)
                allowedMimeTypes.addAll(otherMimeTypes)
            }

            PickerMode.E_DOCUMENT -> {

                allowedMimeTypes.addAll(imageMimeTypes)
                allowedMimeTypes.addAll(documentMimeTypes)
            }
        }

        return allowedMimeTypes.toTypedArray()
    }

    /**
     * A non-Activity Context returns silently. Otherwise the camera starts only after the CAMERA
     * permission is granted, and a denial ends the flow with no message.
     */
    @JvmStatic
    fun openCamera(context: Context) {
        val activity = try {
            context as Activity
        } catch (e: Throwable) {
            return
        }

        continueWithCheckPermission(activity, Manifest.permission.CAMERA, object : OnPermissionsGrantedCallback {
            override fun onGranted() {
                startCamera(activity)
            }
        })
    }

    /**
     * The camera writes its full-size image into the temp file through the content URI, not back
     * into the result Intent. If the app-specific directory is null, createTempFile falls back to
     * the default temp directory. Any failure, including a FileProvider authority with no matching
     * provider configuration, shows a toast and starts nothing.
     */
    private fun startCamera(activity: Activity) {
        try {
            val storageDir: File? = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val file = File.createTempFile(
                "IMG-${CommonUtils.generateIdByCurrentTimeMillis()}",
                ".jpg",
                storageDir
            )

            val photoURI = FileProvider.getUriForFile(
                activity,
                "com.telvitia.bellerageonline.provider",
                file
            )
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            activity.startActivityForResult(pictureIntent, REQUEST_IMAGE_CAPTURE)
        } catch (e: Throwable) {
            Toast.makeText(activity, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the most recently modified file in the pictures directory. startCamera creates its
     * temp file there, so a fresh capture is found when it is the newest file. An unreadable or
     * empty directory gives null.
     */
    @JvmStatic
    fun getLastImage(activity: Activity): File? {
        val path = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
        val directory = File(path)

        val files = directory.listFiles() ?: return null

        if (files.isEmpty())
            return null

        var lastModifiedFile: File? = files[0]

        for (file in files) {
            if (lastModifiedFile != null && lastModifiedFile.lastModified() < file.lastModified()) {
                lastModifiedFile = file
            }
        }
        return lastModifiedFile
    }

    /**
     * Dexter reports the result through the listener. A grant runs the callback, a denial does
     * nothing, and a rationale case goes straight on to the system prompt without showing an
     * explanation.
     */
    private fun continueWithCheckPermission(
        activity: Activity,
        permission: String,
        onPermissionGrantedCallback: OnPermissionsGrantedCallback
    ) {
        Dexter
            .withActivity(activity)
            .withPermission(permission)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    onPermissionGrantedCallback.onGranted()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {

                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Each URI turns into one entry, which may be null if its query fails. A null Intent, or one
     * with neither ClipData nor data, gives an empty list.
     */
    @JvmStatic
    fun getFiles(data: Intent?, activity: Activity): ArrayList<FileItem?> {
        val result = ArrayList<FileItem?>()

        // A multiple selection arrives as ClipData, a single pick as the intent's data
        val clipper = data?.clipData
        if (clipper == null) {
            data?.data?.let {
                result.add(
                    getFileItem(it, activity)
                )
            }
        } else {
            clipper.let { clipData ->
                for (i in 0 until clipData.itemCount) {
                    val itemUri = clipData.getItemAt(i).uri
                    result.add(getFileItem(itemUri, activity))
                }
            }
        }

        return result
    }

    private fun getFileItem(itemUri: Uri, activity: Activity): FileItem? {

        val cursor: Cursor? =
            activity.contentResolver.query(itemUri, null, null, null, null)

        cursor?.let {
            val nameIndex: Int = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex: Int = it.getColumnIndex(OpenableColumns.SIZE)

            it.moveToFirst()

            val uriPath = "${itemUri.host}${itemUri.path}"
            val fileType = activity.contentResolver.getType(itemUri)
            val name = it.getString(nameIndex)
            val size = it.getLong(sizeIndex).toString()

            val type = if (fileType?.contains("image") == true) FileType.IMAGE else FileType.DOCUMENT

            val fileItem = FileItem(type, name, uriPath, fileType, size, itemUri)

            cursor.close()
            return fileItem
        } ?: run {
            cursor?.close()
            return null
        }
    }


    /**
     * The request codes are passed to startActivityForResult, so result handlers must compare
     * against these constants.
     */
    const val PICK_ATTACHMENT_REQUEST = 8275

    const val REQUEST_IMAGE_CAPTURE = 51523




    enum class PickerMode {

        AVATAR, ALL_DOCUMENTS, E_DOCUMENT
    }

    interface OnPermissionsGrantedCallback {
        fun onGranted()
    }

}
