/*
 * Caches the user info from the API and serves it to later loads, fetching when the cache is empty
 * or when the payload load is given true. Both fetch paths run on the IO scheduler, deliver on the
 * main thread and share the clear-counter check, so a response that began before clear() reaches
 * its caller but is not cached. update sends a language label to the API and, on success, returns
 * the cached object, which already carries the new language code, then empties the cache.
 * updateAvatar edits only the cached copy.
 */
package com.telvitia.bellerageonline.data.repositories.user_info

import android.util.Log
import com.telvitia.bellerageonline.data.api.IApi
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.settings.ChangeLanguageResponse
import com.telvitia.bellerageonline.data.api.models.settings.LanguageSettings
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar
import com.telvitia.bellerageonline.data.repositories.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class UserInfoRepositoryImpl (val api: IApi): Repository<UserInfo> {
    private var currentUserInfo: UserInfo? = null
    /**
     * Incremented by every clear(); a fetch caches its result only if this still matches the value
     * it captured at start.
     */
    private var clearCount = 0

    override fun load(callback: Repository.RepositoryLoadCallback<UserInfo>) {
        val cUser = currentUserInfo
        if (cUser != null) {
            callback.onLoad(cUser)
        } else {
            Log.i("LSD", "начали грузить новый юзер инфо")
            val generation = clearCount
            api.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<UserInfo>() {
                    override fun onSuccess(t: UserInfo) {
                        if (generation == clearCount) currentUserInfo = t
                        callback.onLoad(t)
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e)
                    }
                })
        }
    }

    override fun load(payload: Any, callback: Repository.RepositoryLoadCallback<UserInfo>) {
        // Only a Boolean true starts a fetch; it skips the cache check and overwrites the cache
        // unless clear() ran meanwhile. Any other payload returns without calling the callback.
        if (payload is Boolean && payload) {
            val generation = clearCount
            api.getUserInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<UserInfo>() {
                    override fun onSuccess(t: UserInfo) {
                        if (generation == clearCount) currentUserInfo = t
                        callback.onLoad(t)
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e)
                    }
                })
        }
    }

    override fun update(payload: UserInfo, callback: Repository.RepositoryUpdateCallback<UserInfo>) {
        // The code is written into the cache before the request, so the cached object keeps it
        // even if the request fails.
        currentUserInfo?.language = payload.language
        val russianLang = "Русский"
        val chineseLang = "汉语"
        val englishLang = "English"

        // Codes map to labels: "ru" gives the Russian label, and any other value gives "English"
        // here.
        val lang = if (payload.language == "ru") {
            russianLang
        } else {
            englishLang
        }

        // "zh" overrides the previous choice with the Chinese label, so only "ru" and "zh" avoid
        // the English fallback.
        val sendLang = if (payload.language == "zh") {
            chineseLang
        } else {
            lang
        }

        api.changeLanguage(LanguageSettings(sendLang))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<ChangeLanguageResponse>() {
                override fun onSuccess(t: ChangeLanguageResponse) {
                    // If nothing is cached when the response arrives, the callback gets no success
                    // call.
                    currentUserInfo?.let { callback.onSuccess(it) }
                    // drop the cached info so the next load fetches it again
                    currentUserInfo = null;
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    fun updateAvatar(avatar: Avatar)  {
        // With no cached object this does nothing, and the change is not sent to the API.
        currentUserInfo?.avatar = avatar
    }

    override fun clear() {
        Log.i("LSD", "очистили юзер инфо")
        clearCount++
        currentUserInfo = null
    }
}
