/*
 * Loads the user's certificate settings for a project on a main-thread coroutine and reports
 * either the settings or an error text through the given callbacks.
 */
package com.telvitia.bellerageonline.screens.main.edocs

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserSettings
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Класс для загрузки сертификата
 **/
class LoadCertificateDelegate {
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    fun load(api: ISuspendApiBO?, currentProject: String, onLoadUnit: (response: ProjectUserSettings) -> Unit,
             onErrorUnit: (error: String) -> Unit) = api?.let {
        coroutineScope.launch {
            CommonUtilsKotlin.startRequest(
                apiMethod = { api.loadUserCertificate(currentProject) },
                successCallback = { result -> result?.let { onLoadUnit(it) } ?: onErrorUnit("Null response") },
                failureCallback = { error -> onErrorUnit(error ?: "Null error")}
            )
        }
    }
}
