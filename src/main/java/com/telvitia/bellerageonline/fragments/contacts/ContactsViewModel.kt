/*
 * Keeps the contacts screen state in LiveData: each rebuild asks ContactsRepository for users,
 * filters them by the search fields and posts a success or failure state. Search changes and every
 * avatar progress step only update fields and then trigger another rebuild. Picasso avatar results
 * are stored by URL in a map that each success state receives.
 */
package com.telvitia.bellerageonline.fragments.contacts

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.LoadingResult
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.data.repositories.Repository
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.util.Locale
import javax.inject.Inject

class ContactsViewModel : ViewModel() {

    @Inject
    lateinit var api: ISuspendApiBO

    @Inject
    lateinit var picasso: Picasso

    private var searchQuery: String? = null
    private var searching: Boolean = false
    private lateinit var contactsRepository: ContactsRepository
    private val currentStateMLD = MutableLiveData<ContactsState>()
    /**
     * Keyed by avatar URL; an entry reads as loading while Picasso works, then holds the bitmap or
     * the error message. The same map instance is handed to every SuccessfulContactsState.
     */
    private val loadedAvatarsHM = HashMap<String, LoadingResult<Bitmap>>()
    /**
     * Picasso keeps only weak references to targets, so each anonymous Target is held here until
     * it reports success or failure.
     */
    private val targets: MutableList<Target> = mutableListOf()

    val currentStateLD: LiveData<ContactsState> = currentStateMLD

    /**
     * Dagger calls injected methods after injecting fields, so api and picasso are already set
     * when the repository is created here.
     */
    @Inject
    fun onInject() {
        contactsRepository = ContactsRepository(api)
        currentStateMLD.postValue(LoadingContactsState())
        prepareForAfterLoadingState()
    }

    private fun prepareForAfterLoadingState() {
        contactsRepository.load(object : Repository.RepositoryLoadCallback<List<User>> {
            override fun onLoad(result: List<User>) {
                // Filtering applies only when search mode is on and a query is set, e.g. query
                // "Dev" becomes "dev" and keeps a user whose department is "Development".
                val listResult = if (!searching || searchQuery == null) {
                    result
                } else {
                    // Case-insensitive match against name, department, email, phone and position
                    val query = searchQuery!!.lowercase(Locale.ROOT)
                    result.filter { contact ->
                        contact.name?.lowercase(Locale.ROOT)?.contains(query) == true
                                || contact.department?.lowercase(Locale.ROOT)?.contains(query) == true
                                || contact.email?.lowercase(Locale.ROOT)?.contains(query) == true
                                || contact.phone?.lowercase(Locale.ROOT)?.contains(query) == true
                                || contact.position?.lowercase(Locale.ROOT)?.contains(query) == true
                    }
                }

                currentStateMLD.postValue(
                    SuccessfulContactsState(
                        items = listResult,
                        loadedAvatars = loadedAvatarsHM,
                        searching = searching,
                        searchQuery = searchQuery,
                    )
                )
            }

            override fun onError(error: Throwable) {
                currentStateMLD.postValue(FailureContactsState(error.message))
            }
        })
    }

    fun loadAvatar(user: User) {
        user.avatar?.src?.let { url ->
            if (loadedAvatarsHM[url] == null) {
                loadedAvatarsHM[url] = LoadingResult(
                    data = null,
                    loading = true,
                    error = null,
                )
                // Rebuilds right away so the view can show this avatar as loading.
                prepareForAfterLoadingState()
                val target: Target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        loadedAvatarsHM[url] = LoadingResult(
                            data = bitmap,
                            loading = false,
                            error = null,
                        )
                        prepareForAfterLoadingState()
                        targets.remove(this)
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        loadedAvatarsHM[url] = LoadingResult(
                            data = null,
                            loading = false,
                            error = e?.message,
                        )
                        prepareForAfterLoadingState()
                        targets.remove(this)
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit
                }
                targets.add(target)
                // Center-crops and resizes to an AVATAR_SIZE_PX square before the bitmap reaches
                // the target.
                picasso.load(url)
                    .centerCrop()
                    .resize(
                        AVATAR_SIZE_PX,
                        AVATAR_SIZE_PX
                    )
                    .into(target)
            }
        }
    }

    fun setSearchQuery(searchQuery: String?) {
        // An empty string is stored as null, which turns filtering off even while searching.
        this.searchQuery = if(searchQuery?.isEmpty() == true) null else searchQuery

        prepareForAfterLoadingState()
    }

    fun setSearching(searching: Boolean) {
        this.searching = searching
        // Leaving search mode also clears the query, so searching again starts from the full list.
        if(!this.searching) {
            searchQuery = null
        }

        prepareForAfterLoadingState()
    }

    companion object {
        private const val AVATAR_SIZE_PX = 128
    }
}
