/*
 * Loads the current user's info into userInfoMLD, or posts null if the load fails, and saves edits
 * through the same repository. A successful save empties the caches of all five injected
 * repositories. It then posts a fresh object on changedLD, which works as a one-shot signal that
 * data must be reloaded.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_language

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.RequestTags
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.repositories.Repository
import javax.inject.Inject

public class ChangeLanguageVM : ViewModel() {
    @Inject
    lateinit var tagsRepo: Repository<RequestTags>

    @Inject
    lateinit var userRepo: Repository<UserInfo>

    @Inject
    lateinit var contactRepo: Repository<ContactInfo>

    @Inject
    lateinit var userAccess: Repository<HashMap<String, List<String>>>

    @Inject
    lateinit var mainRepo: Repository<MainInfo>

    public val userInfoMLD: MutableLiveData<UserInfo> = MutableLiveData<UserInfo>()
    public val changedLD: MutableLiveData<Any> = MutableLiveData<Any>()


    /**
     * Marked for method injection, so the injector calls it after setting the lateinit
     * repositories. Calling it before injection would fail on userRepo.
     */
    @Inject
    public fun init() {
        val callback = Repository.createLoadCallback<UserInfo>(
            onSuccess = { res ->
                userInfoMLD.postValue(res)
            },
            onFailure = {
                userInfoMLD.postValue(null)
            },
        )
        userRepo.load(callback)
    }

    public fun updateUserInfo(userInfo: UserInfo) {
        val callback = Repository.createUpdateCallback<UserInfo>(
            onSuccess = {
                handleChangedInfo()
            },
        )
        userRepo.update(userInfo, callback)
    }

    private fun handleChangedInfo() {
        // Caches are cleared before the signal is posted, so anything reloading in response does
        // not read stale entries.
        clear()
        changedLD.postValue(Any())
    }

    // Drops cached data so it is reloaded in the new language
    private fun clear() {
        mainRepo.clear()
        userRepo.clear()
        userAccess.clear()
        contactRepo.clear()
        tagsRepo.clear()
    }
}
