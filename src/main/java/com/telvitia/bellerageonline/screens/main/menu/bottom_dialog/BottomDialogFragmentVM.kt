/*
 * Loads main info for a project picker, switches it to a chosen project, and filters its projects
 * by name. projectsLD changes only when searchProjects runs, so it stays empty until the first
 * search and then reflects the main info present at the time of that call.
 */
package com.telvitia.bellerageonline.screens.main.menu.bottom_dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.api.models.utils.common.Project
import com.telvitia.bellerageonline.data.repositories.Repository
import java.util.Locale
import javax.inject.Inject

class BottomDialogFragmentVM: ViewModel() {
    @Inject lateinit var mainRepo: Repository<MainInfo>

    private val mainInfoMLD = MutableLiveData<MainInfo?>()
    private val projectsMLD = MutableLiveData<List<Project>>(mutableListOf())
    val mainInfoLD: LiveData<MainInfo?> = mainInfoMLD
    val projectsLD: LiveData<List<Project>> = projectsMLD

    private val onLoadMainCallback = object : Repository.RepositoryLoadCallback<MainInfo> {
        override fun onLoad(result: MainInfo) {
            mainInfoMLD.value = result
        }

        override fun onError(error: Throwable) {
            mainInfoMLD.value = null
        }
    }

    fun loadMainInfo() {
        mainRepo.load(onLoadMainCallback)
    }

    fun onSelect(projectId: String) {
        mainRepo.load(projectId, object : Repository.RepositoryLoadCallback<MainInfo> {
            override fun onLoad(result: MainInfo) {
                mainInfoMLD.value = result
            }

            // A failed switch leaves the current main info in place, unlike loadMainInfo, which
            // clears it on error.
            override fun onError(error: Throwable) {
                return
            }

        })
    }

    fun searchProjects(newText: String?) {
        val filteredList = mutableListOf<Project>()
        val query = newText?.lowercase(Locale.getDefault())
        mainInfoMLD.value?.projects?.forEach {
            // A null or empty query keeps every project; otherwise matching is a case-insensitive
            // substring test in the default locale, so "ab" matches "CRAB".
            if( query.isNullOrEmpty() || it.name.lowercase(Locale.getDefault()).contains(query) ) filteredList.add(it.copy())
        }
        (projectsMLD.value as? MutableList<Project>)?.clear()
        projectsMLD.value = filteredList
    }
}
