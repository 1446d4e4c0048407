/*
 * Loads user info, main info and an access map through three injected repositories, and turns the
 * user type and the access map into the list of menu section ids exposed as organizerSectionsLD.
 * Each load method hands its repository a fixed callback that writes the matching LiveData. User
 * and access results both rebuild the section list, so it reflects whichever of the two has
 * arrived so far. The repositories are lateinit, so injection must happen before any load call.
 */
package com.telvitia.bellerageonline.screens.main.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.repositories.Repository
import javax.inject.Inject

class MenuFragmentVM : ViewModel() {
    /**
     * Section ids placed into organizerSectionsLD, in the order updateOrganizerSections adds them.
     */
    companion object {
        const val TASKS_SECTION = 0
        const val SCHEDULER_SECTION = 1
        const val BP_SECTION = 2
        const val IT_HELPDESK = 3
        const val NOTIFICATIONS_HISTORY = 4
        const val SETTINGS = 5
        const val CONTACTS = 6
    }
    @Inject lateinit var userRepo: Repository<UserInfo>
    @Inject lateinit var mainRepo: Repository<MainInfo>
    @Inject lateinit var userAccess: Repository<HashMap<String, List<String>>>

    private val userInfoMLD = MutableLiveData<UserInfo?>()
    val userInfoLD: LiveData<UserInfo?> = userInfoMLD
    private val mainInfoMLD = MutableLiveData<MainInfo?>()
    val mainInfoLD: LiveData<MainInfo?> = mainInfoMLD
    private val userAccessMLD = MutableLiveData<HashMap<String, List<String>>?>()
    private val organizerSectionsMLD = MutableLiveData<List<Int>>()
    val organizerSectionsLD: LiveData<List<Int>> = organizerSectionsMLD

    init {
        userInfoMLD.value = null
        mainInfoMLD.value = null
        userAccessMLD.value = null
        // Until user info or the access map loads, only notifications history and settings are
        // offered.
        organizerSectionsMLD.value = listOf(NOTIFICATIONS_HISTORY, SETTINGS)
    }

    private val onLoadUserCallback = object : Repository.RepositoryLoadCallback<UserInfo> {
        override fun onLoad(result: UserInfo) {
            userInfoMLD.value = result
            updateOrganizerSections()
        }

        // The section list is not rebuilt here, so it keeps whatever was last computed.
        override fun onError(error: Throwable) {
            userInfoMLD.value = null
        }
    }
    private val onLoadMainCallback = object : Repository.RepositoryLoadCallback<MainInfo> {
        override fun onError(error: Throwable) {
            mainInfoMLD.value = null
        }

        override fun onLoad(result: MainInfo) {
            mainInfoMLD.value = result
        }

    }

    private fun updateOrganizerSections() {
        val sectionsList = mutableListOf<Int>()
        // Missing user info counts as a client, so the four staff sections appear only once a
        // loaded user reports isClient() as false.
        if( !(userInfoMLD.value?.isClient()?: true) ) {
            sectionsList.addAll(listOf(TASKS_SECTION, SCHEDULER_SECTION, CONTACTS, IT_HELPDESK))
        }

        userAccessMLD.value?.let { accessMap ->
            accessMap["BusinessProcesses"]?.let {
                sectionsList.add(BP_SECTION)
            }
        }

        sectionsList.addAll(listOf(NOTIFICATIONS_HISTORY, SETTINGS))
        organizerSectionsMLD.value = sectionsList
    }

    private val onLoadAccessCallback = object : Repository.RepositoryLoadCallback<HashMap<String,List<String>>> {
        override fun onError(error: Throwable) {
            userAccessMLD.value = null
        }

        override fun onLoad(result: HashMap<String, List<String>>) {
            userAccessMLD.value = result
            updateOrganizerSections()
        }
    }

    fun loadUserInfo() {
        userRepo.load(onLoadUserCallback)
    }
    fun loadMainInfo() {
        mainRepo.load(onLoadMainCallback)
    }
    fun loadUserAccess() {
        userAccess.load(onLoadAccessCallback)
    }
}
