/*
 * Builds contact-screen state from a User plus two independent async loads: the avatar bitmap
 * through Picasso and extra info through ContactRepository. Each load moves from loading to a
 * result or an error. Every change republishes a full SuccessfulContactState snapshot through
 * LiveData. Injection must finish before setupContact is called.
 */
package com.telvitia.bellerageonline.fragments.contact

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
import javax.inject.Inject

class ContactViewModel : ViewModel() {

    @Inject
    lateinit var api: ISuspendApiBO

    /**
     * Dagger performs method injection after field injection, so api is already set when the
     * repository is built here.
     */
    @Inject
    fun onInject() {
        contactRepository = ContactRepository(api)
    }

    lateinit var contactRepository: ContactRepository

    @Inject
    lateinit var picasso: Picasso

    /**
     * Held in a field because Picasso references targets weakly; a local target could be collected
     * and its callbacks lost.
     */
    private lateinit var target: Target

    private var loadedAvatar: LoadingResult<Bitmap> = LoadingResult()
    private var loadedInfo: LoadingResult<String> = LoadingResult()

    /**
     * Must be non-null before postSuccessfulState runs, or the !! throws.
     */
    private var currentUser: User? = null
    private val currentStateMLD = MutableLiveData<ContactState>()
    val currentStateLD = currentStateMLD as LiveData<ContactState>



    /**
     * A null user posts a failure state and starts neither load. Otherwise, up to five states are
     * posted: base, avatar loading, info loading, and then each result in finishing order.
     * postValue delivers only the latest value when several arrive before the main thread runs, so
     * observers may miss intermediate loading states.
     */
    fun setupContact(user: User?) {
        when {
            user == null -> {
                currentStateMLD.postValue(FailureContactState("null contact"))
            }
            else -> {
                currentUser = user
                postSuccessfulState()
            }
        }
        user?.avatar?.src?.let {
            loadedAvatar = LoadingResult(loading = true)
            postSuccessfulState()
            target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    loadedAvatar = LoadingResult(bitmap)
                    postSuccessfulState()
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    loadedAvatar = LoadingResult(error = e?.message)
                    postSuccessfulState()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                }
            }

            picasso.load(it).into(target)
        }
        user?.guid?.let {
            loadedInfo = LoadingResult(loading = true)
            postSuccessfulState()
            // The guid is passed as the payload, matching the String cast in the repository. On a
            // cache hit, onLoad runs synchronously inside this call.
            contactRepository.load(
                it,
                callback = object : Repository.RepositoryLoadCallback<User> {
                    override fun onLoad(data: User) {
                        // Only data.info is kept; the fetched User does not replace currentUser.
                        loadedInfo = LoadingResult(data.info)
                        postSuccessfulState()
                    }

                    override fun onError(throwable: Throwable) {
                        loadedInfo = LoadingResult(error = throwable.message)
                        postSuccessfulState()
                    }
                }
            )

        }

    }

    /**
     * Each call builds a fresh snapshot from the current fields. Later reassignments never alter a
     * state that observers already hold.
     */
    fun postSuccessfulState() {
        currentStateMLD.postValue(
            SuccessfulContactState(
                currentUser!!,
                loadedAvatar,
                loadedInfo
            )
        )
    }

}
