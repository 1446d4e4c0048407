/*
 * Exposes the user's access map read-only as userAccessLD. loadUserAccess fetches it from the
 * injected repository and publishes the result, or null on error.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.change_start_screen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.repositories.Repository
import javax.inject.Inject

public class ChangeStartScreenVM() : ViewModel() {
    @Inject
    lateinit var userAccess: Repository<HashMap<String, List<String>>>
    private val userAccessMLD = MutableLiveData<HashMap<String, List<String>>>()
    val userAccessLD: LiveData<HashMap<String, List<String>>> = userAccessMLD
    init {
        // Starts as null, so an observer is called with null at once and treats access as absent
        // until a load ends.
        userAccessMLD.value = null
    }

    private val onLoadAccessCallback= object: Repository.RepositoryLoadCallback<HashMap<String, List<String>>>{
        override fun onLoad(result: HashMap<String, List<String>>) {
            // setValue must run on the main thread, so this relies on the repository calling back
            // there.
            userAccessMLD.value = result
        }

        override fun onError(error: Throwable) {
            userAccessMLD.value = null
        }

    }

    public fun loadUserAccess() {
        userAccess.load(onLoadAccessCallback)
    }

}
