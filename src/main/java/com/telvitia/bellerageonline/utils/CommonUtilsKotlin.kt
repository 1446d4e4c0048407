/*
 * Shared helpers for running Retrofit calls off the main thread, filtering lists and maps by
 * runtime type, measuring the window, showing a bottom selector dialog and opening a file preview.
 * startRequest and request both invoke the given suspend call on Dispatchers.IO. startRequest
 * reports through callbacks that are switched back to Dispatchers.Main, while request returns the
 * body or the error as a Pair. The type filters are inline with reified parameters so their `is`
 * checks run against the real type at runtime. showPreview uses the PreviewInfo index to choose
 * between a native pdf or web viewer and a fragment fed a JSON config.
 */
package com.telvitia.bellerageonline.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.telvitia.bellerageonline.ApplicationActivity
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActivity
import com.telvitia.bellerageonline.screens.preview.webview.WebviewActivity
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.BottomDialogUtils
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.concrete_dialogs.SimpleSelectorDialog
import com.telvitia.bellerageonline.utils.views.item_views.ISimpleTextModel
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object CommonUtilsKotlin {
    /**
     * A thrown exception reports its message, which may be null. A non-2xx response reports the
     * error body text, or the HTTP status message when withoutErrorBody is set or reading the body
     * throws. Both callbacks run on Main, so they may touch views.
     */
    suspend fun <T : Any> startRequest(
        apiMethod: suspend () -> Response<T>,
        successCallback: (T?) -> Unit, failureCallback: (String?) -> Unit,
        withoutErrorBody: Boolean = false
    ) {
        withContext(kotlinx.coroutines.Dispatchers.IO) {
            var error: String? = null
            val response = try {
                apiMethod.invoke()
            } catch (error1: Throwable) {
                error = error1.message
                null
            }
            // Response is non-nullable, so null here means only that the call threw.
            if (response == null) {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { failureCallback(error) }
                // This ends just the IO block, and the suspend function then returns without
                // calling successCallback.
                return@withContext
            }
            val success = response.isSuccessful
            if (success) {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                    // A successful response can still have a null body, for example a 204, which
                    // is why the callback takes T?.
                    successCallback(
                        response.body()
                    )
                }
            } else {
                val errorString = if (withoutErrorBody) {
                    response.message()
                } else {
                    try {
                        CommonUtils.charReaderToString(response.errorBody()?.charStream())
                    } catch (error1: Throwable) {
                        response.message()
                    }
                }
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { failureCallback(errorString) }
            }
        }
    }

    /**
     * Only Exception is caught here, unlike the Throwable in startRequest. A non-2xx response
     * becomes NetworkException(code, message), e.g. 404 gives NetworkException(404, message). A
     * success with no body returns (null, null), so a null first value alone does not mean
     * failure.
     */
    suspend fun <T : Any> request(apiMethod: suspend () -> Response<T>): Pair<T?, Exception?> {
        return withContext(Dispatchers.IO) {
            try {
                val response = apiMethod.invoke()
                return@withContext if (response.isSuccessful) {
                    Pair(response.body(), null)
                } else {
                    Pair(
                        null, NetworkException(
                            response.code(), response.message()
                        )
                    )
                }
            } catch (error: Exception) {
                Pair(null, error)
            }
        }
    }

    /**
     * The matching elements keep their order, and null is returned instead of an empty list. For
     * example, [1, "a", 2] with T = Int gives [1, 2], while ["a"] gives null.
     */
    inline fun <reified T> getCastedList(source: List<*>): MutableList<T>? {
        val m = mutableListOf<T>()
        source.forEach {
            if (it is T)
                m.add(it)
        }
        return if (m.size > 0)
            m
        else
            null
    }

    /**
     * The elements that are T, in order; a null list gives an empty one.
     */
    inline fun <reified T> asSafeList(list: List<*>?): List<T> {
        val result = mutableListOf<T>()
        list?.forEach {
            if (it is T)
                result.add(it)
        }
        return result
    }

    /**
     * The value itself when it is a List, else null.
     */
    fun getListOrNull(value: Any?): List<*>? = value as? List<*>

    /**
     * The entries whose key is K and value is V; a null map gives an empty one. Generic value
     * types are checked only as their raw class, e.g. V = List<X> keeps any List.
     */
    inline fun <reified K, reified V> Map<*, *>?.filterIsInstance(): Map<K, V> {
        val result = linkedMapOf<K, V>()
        this?.forEach { (key, value) ->
            if (key is K && value is V)
                result[key] = value
        }
        return result
    }

    /**
     * This is the same filter as filterIsInstance, but it returns a HashMap without order and
     * returns null when nothing matches. Since T and U are non-null, entries with a null key or
     * value are dropped.
     */
    inline fun <reified T : Any, reified U : Any> createCastedHM(hm: Map<*, *>?): HashMap<T, U>? {
        val m = hashMapOf<T, U>()
        hm?.entries?.forEach {
            if (it.key is T && it.value is U)
                m[it.key as T] = it.value as U
        }
        return if (m.size > 0)
            m
        else
            null
    }

    /**
     * The suppression covers defaultDisplay and getSize, which run only below API 30.
     */
    @Suppress("DEPRECATION")
    fun getScreenSize(activity: FragmentActivity): ScreenInfo {
        val windowManager: WindowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width: Int
        val height: Int
        // On API 30 and up, the size is the window bounds minus the navigation bar and cutout
        // insets. For example, 1080x2400 bounds with a 126 px bottom bar give 1080x2274.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                            or WindowInsets.Type.displayCutout()
                )
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val bounds = windowMetrics.bounds
            width = bounds.width() - insetsWidth
            height = bounds.height() - insetsHeight
        } else {
            val point = Point()
            // If defaultDisplay is null, the point stays 0,0 and the size comes out as 0x0.
            windowManager.defaultDisplay?.getSize(point)
            width = point.x
            height = point.y
        }
        return ScreenInfo(
            width,
            height,
            activity.resources.configuration
                .orientation
        )
    }

    fun showSelectorDialog(
        context: Context,
        options: List<ISimpleTextModel>,
        onSelectCallback: (ISimpleTextModel) -> Unit
    ) {
        val dialog = BottomDialogUtils.createBottomDialog(context)
        // The selection callback runs first and the dialog is cancelled afterwards, so each pick
        // closes the dialog.
        dialog.setContentView(
            SimpleSelectorDialog(context, options, { model ->
                onSelectCallback.invoke(model)
                dialog.cancel()
            }, null, null)
        )
        dialog.show()
    }


    /**
     * selectedIndex points into the parallel lists names, urls and guids, so each of them must be
     * longer than the index or the lookup throws.
     */
    fun showPreview(previewInfo: PreviewInfo, context: Context) {
        val selectedIndex = previewInfo.selectedIndex
        val names = previewInfo.previewNames
        val url = previewInfo.previewUrls
        val guids = previewInfo.fileGuids
        val configs = previewInfo.previewConfigs

        // The direct viewer is used when there are no configs, when the list is too short, or when
        // the entry at the index is null.
        if (configs == null || configs.size <= selectedIndex || configs[selectedIndex] == null) {
            val name = names[selectedIndex]
            val u = url[selectedIndex]
            val guid = guids[selectedIndex]
            // The name is matched case-insensitively, so "Report.PDF" opens the pdf viewer and any
            // other name opens the web view.
            if (name.lowercase(Locale.getDefault()).endsWith(("pdf"))) {
                PdfPreviewActivity.start(context, PreviewInfo(guid, name, u))
            } else {
                WebviewActivity.start(context, name, u, guid)
            }
        } else {
            val config = configs[selectedIndex]

            // Replace the document info with an empty object; configs of another shape are sent as they are
            try {
                ((config as MutableMap<String, Any>)["document"] as MutableMap<String, Any>)["info"] =
                    Any()
            } catch (error: Throwable) {
            }

            val gson = Gson()
            // The adjusted config is serialized to JSON and passed to preview_fragment under
            // "config_key".
            val conf = gson.toJson(config)
            val bundle = Bundle()
            bundle.putString("config_key", conf)

            ApplicationActivity.start(
                context,
                R.id.preview_fragment, bundle
            )
        }
    }

    /**
     * The first match in list order is returned, or null when none matches. Because the function
     * is inline, the callback may also return from the caller.
     */
    inline fun <T> findItem(messages: MutableList<T>, callback: (T) -> Boolean): T? {
        for (msg in messages) {
            if (callback(msg)) {
                return msg
            }
        }
        return null
    }
}
