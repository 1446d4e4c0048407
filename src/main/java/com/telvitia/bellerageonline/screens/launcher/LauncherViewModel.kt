/*
 * Exposes three read-only LiveData streams: user info, a combined list of release pages, and a
 * version-validity flag. User info and release features come from injected repositories through
 * load callbacks. The version check fetches a JSON file from the build's host on the IO dispatcher
 * and compares its "android" entry with the app's version name. Every result is sent with
 * postValue, so callbacks may run on any thread and observers receive the value on the main
 * thread.
 */
package com.telvitia.bellerageonline.screens.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.screens.release_screen.ReleasePageObject
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class LauncherViewModel : ViewModel() {
    /**
     * Both repositories are lateinit field injections, so they must be set before any load or
     * clear call or the access throws.
     */
    @Inject lateinit var releaseFeaturesRepository: Repository<ReleaseFeaturesResponse>
    @Inject lateinit var userInfoRepository: Repository<UserInfo>

    private val userInfoMLD = MutableLiveData<UserInfo>()
    private val releaseInfoMLD: MutableLiveData<ArrayList<ReleasePageObject>> = MutableLiveData()
    private val versionValidMLD: MutableLiveData<Boolean> = MutableLiveData()

    val userInfoLD: LiveData<UserInfo>
        get() = userInfoMLD

    val releaseInfoLD: LiveData<ArrayList<ReleasePageObject>>
        get() = releaseInfoMLD

    val versionValidLD: LiveData<Boolean>
        get() = versionValidMLD

    fun loadUserInfo(){
        userInfoRepository.load(true, object : Repository.RepositoryLoadCallback<UserInfo>{
            override fun onLoad(result: UserInfo) {
                userInfoMLD.postValue(result)
            }

            override fun onError(error: Throwable) {
                // Failure posts null, so observers must treat a null user as a failed load.
                userInfoMLD.postValue(null)
            }
        })
    }

    fun loadReleaseFeatures(){
        releaseFeaturesRepository.load(object : Repository.RepositoryLoadCallback<ReleaseFeaturesResponse>{
            override fun onLoad(result: ReleaseFeaturesResponse) {
                val pageObjects : ArrayList<ReleasePageObject> = ArrayList()
                // Bug fixes come before new features, and a null list adds nothing; for example,
                // two fixes and one feature give three pages with the fixes at indexes 0 and 1.
                pageObjects.addAll(result.bugFix ?: ArrayList())
                pageObjects.addAll(result.newFeature ?: ArrayList())

                releaseInfoMLD.postValue(pageObjects)
            }

            override fun onError(error: Throwable) {
                // An error posts an empty list, which observers cannot tell apart from a response
                // with no entries.
                releaseInfoMLD.postValue(ArrayList())
            }
        })
    }

    fun clearUserInfo(){
        userInfoRepository.clear()
    }

    fun startCheckValidVersion(){
        viewModelScope.launch {
            // The version counts as valid unless the published minimum is newer; any failure counts as valid.
            val valid = withContext(Dispatchers.IO){
                val appVersion = com.telvitia.bellerageonline.BuildConfig.VERSION_NAME
                var isValid = true

                try {
                    val client = OkHttpClient()
                    val request = Request.Builder()
                        .url(com.telvitia.bellerageonline.BuildConfig.HOST + "/app-static/minimum_versions.json")
                        .build()
                    val response = client.newCall(request).execute()

                    if (!response.isSuccessful) throw Throwable()

                    val responseBody = response.body?.string() ?: throw Throwable()
                    val json = Gson().fromJson(responseBody, Any::class.java) ?: throw Throwable()

                    // A body that is not an object, or has no string "android" entry, makes these
                    // casts throw, and the catch below keeps the result valid.
                    val androidOfficialVersion = (json as Map<*, *>)["android"] as String

                    // Compared part by part as numbers, so "2.20.9" is newer than "2.3.0".
                    val appParts = appVersion.split(".").map { it.toIntOrNull() ?: 0 }
                    // A part that is not a number becomes 0, so "2.1-beta" is read as [2, 0].
                    val minParts = androidOfficialVersion.split(".").map { it.toIntOrNull() ?: 0 }
                    // The shorter list is padded with zeros, so "2.3" equals "2.3.0"; the first
                    // unequal part decides, as in app "2.3.0" against minimum "2.20.9", where 3 is
                    // less than 20 and the version is invalid.
                    val order = (0 until maxOf(appParts.size, minParts.size))
                        .map { appParts.getOrElse(it) { 0 }.compareTo(minParts.getOrElse(it) { 0 }) }
                        .firstOrNull { it != 0 } ?: 0
                    if (order < 0) {
                        isValid = false
                    }
                } catch (throwable : Throwable){
                }

                isValid
            }
            versionValidMLD.postValue(valid)
        }
    }
}
