/*
 * Holds the settings screen state in private MutableLiveData fields, each exposed as read-only
 * LiveData and fed by repository callbacks. A contact change runs in two stages. An update sets a
 * busy flag, and the repository's first answer stores its next stage in codeCallback and opens the
 * dialog. The code the user types is then passed to that stored stage, with codeCheckedCallback as
 * the following step. A confirmed change or a delete clears the repository and reloads the
 * contacts. Sign-out empties the database on the io scheduler and reports the result through
 * isAuthorized.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.db.IDatabase
import com.telvitia.bellerageonline.data.db.entities.UserEntity
import com.telvitia.bellerageonline.data.repositories.Repository
import com.telvitia.bellerageonline.data.repositories.contact_info.ContactInfoRepositoryImpl
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import javax.inject.Inject

/**
 * Settings screen data: the user, the own contacts and their changes (each confirmed with a code),
 * and sign-out.
 */
class SettingsFragmentVM : ViewModel() {
    @Inject lateinit var userRepo: Repository<UserInfo>
    /**
     * Must be a ContactInfoRepositoryImpl, because contactInfoRepo casts it for every change,
     * delete and code call.
     */
    @Inject lateinit var newContactInfo: Repository<ContactInfo>

    /**
     * Holds null after a failed load, so observers must treat null as "no user" rather than as
     * still loading.
     */
    private val userInfoMLD = MutableLiveData<UserInfo?>()
    val userInfoLD: LiveData<UserInfo?> = userInfoMLD
    private val isAuthorizedMLD = MutableLiveData<Boolean>()
    val isAuthorized: LiveData<Boolean> = isAuthorizedMLD
    private val newContactInfoMLD = MutableLiveData<ContactInfo?>()
    val newContactInfoLD: LiveData<ContactInfo?> = newContactInfoMLD
    private val isConfirmationDialogOpenedMLD = MutableLiveData<Boolean>()
    val isConfirmationDialogOpened: LiveData<Boolean> = isConfirmationDialogOpenedMLD
    private val errorMessageMLD = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = errorMessageMLD
    /**
     * These two flags are true while a request is in flight and false once its callback answers,
     * whether it succeeded or failed.
     */
    private val updatingPhoneInfoMLD = MutableLiveData<Boolean?>()
    val updatingPhoneInfo: LiveData<Boolean?> = updatingPhoneInfoMLD
    private val updatingEmailInfoMLD = MutableLiveData<Boolean?>()
    val updatingEmailInfo: LiveData<Boolean?> = updatingEmailInfoMLD
    private val startShimmerMLD = MutableLiveData<Boolean>()
    val startShimmer: LiveData<Boolean> = startShimmerMLD

    // The repository's second stage of a change: called with the typed code, it sends the confirmation.
    private var codeCallback: ContactInfoRepositoryImpl.ChainCallback? = null

    /**
     * The cast runs on each access and throws ClassCastException if the injected repository is
     * another implementation.
     */
    private val contactInfoRepo: ContactInfoRepositoryImpl
        get() = newContactInfo as ContactInfoRepositoryImpl

    fun loadUserInfo() {
        userRepo.load(object : Repository.RepositoryLoadCallback<UserInfo> {
            override fun onLoad(result: UserInfo) {
                // postValue is used here, unlike the direct value sets in the change callbacks, so
                // these load callbacks may run on any thread.
                userInfoMLD.postValue(result)
            }

            override fun onError(error: Throwable) {
                userInfoMLD.postValue(null)
            }
        })
    }

    fun loadNewContactInfo() {
        newContactInfo.load(object : Repository.RepositoryLoadCallback<ContactInfo> {
            override fun onLoad(result: ContactInfo) {
                newContactInfoMLD.postValue(result)
            }

            override fun onError(error: Throwable) {
                // A failed load shows only its message; newContactInfoLD keeps the contacts it
                // held before.
                errorMessageMLD.postValue(error.message)
            }
        })
    }

    fun updatePhoneInfo(phone: String) {
        // Setting value directly requires the main thread, so the update, add and delete methods
        // must be called from it.
        updatingPhoneInfoMLD.value = true
        contactInfoRepo.updatePhoneInfo(phone, changeRequestedCallback(updatingPhoneInfoMLD))
    }

    fun addEmail(email: String, isPrimary: Boolean) {
        updatingEmailInfoMLD.value = true
        contactInfoRepo.addEmail(email, isPrimary, changeRequestedCallback(updatingEmailInfoMLD))
    }

    fun updateEmailInfo(oldValue: String, newValue: String?, isPrimary: Boolean) {
        updatingEmailInfoMLD.value = true
        contactInfoRepo.updateEmailInfo(oldValue, newValue, isPrimary, changeRequestedCallback(updatingEmailInfoMLD))
    }

    fun deleteEmail(email: String) {
        updatingEmailInfoMLD.value = true
        contactInfoRepo.deleteEmail(email, object : ContactInfoRepositoryImpl.DeleteCallback {
            override fun onSuccess() {
                // A delete needs no code, so success skips the dialog and reloads the contacts at
                // once.
                updatingEmailInfoMLD.value = false
                reloadContactInfo()
            }

            override fun onError(e: Throwable) {
                updatingEmailInfoMLD.value = false
                errorMessageMLD.value = e.message
            }
        })
    }

    fun onSmsWrote(code: String) {
        // Does nothing when no change is waiting. The typed code goes in as the payload, and
        // codeCheckedCallback is passed as the stage that reports the check.
        codeCallback?.onSuccess(codeCheckedCallback, code)
    }

    fun onEmailWrote(code: String) {
        // Same as onSmsWrote, because the stored stage does not depend on which channel delivered
        // the code.
        codeCallback?.onSuccess(codeCheckedCallback, code)
    }

    /** Signs out: removes the stored users, then reports the user as no longer authorized. */
    fun clearInfo(database: IDatabase) {
        Completable.fromAction {
            // blockingGet waits on the io thread chosen by subscribeOn; if it yields null, nothing
            // is cleared and onComplete still follows.
            database.users.blockingGet()?.let { users: List<UserEntity> -> database.clear(users) }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    isAuthorizedMLD.value = false
                }

                override fun onError(e: Throwable) {
                    // A failed clear also reports the user as signed out, so the screen leaves
                    // settings in both cases.
                    isAuthorizedMLD.value = false
                }
            })
    }

    private fun reloadContactInfo() {
        // clear runs before load, so the reload does not start from the contacts stored before the
        // change.
        newContactInfo.clear()
        loadNewContactInfo()
    }

    // A change was accepted by the server and waits for its code: the confirmation dialog opens.
    private fun changeRequestedCallback(updating: MutableLiveData<Boolean?>) =
        object : ContactInfoRepositoryImpl.ChainCallback {
            override fun onSuccess(callback: ContactInfoRepositoryImpl.ChainCallback?, payload: Any?) {
                updating.value = false
                // The next stage is stored here and stays in place until a right code clears it; a
                // new change request replaces it.
                codeCallback = callback
                isConfirmationDialogOpenedMLD.value = true
            }

            override fun onError(e: Throwable) {
                updating.value = false
                errorMessageMLD.value = e.message
            }

            // Left empty in the request stage; only codeCheckedCallback reads a response body.
            override fun onOkResponse(r: ResponseBody?) {
            }
        }

    // The code was checked: a right one closes the dialog and reloads the contacts, a wrong one
    // shows the server's message and lets the user type again.
    private val codeCheckedCallback = object : ContactInfoRepositoryImpl.ChainCallback {
        override fun onSuccess(callback: ContactInfoRepositoryImpl.ChainCallback?, payload: Any?) {
            // With codeCallback cleared, codes typed later are ignored until a new change stores
            // another stage.
            codeCallback = null
            isConfirmationDialogOpenedMLD.value = false
            reloadContactInfo()
        }

        override fun onError(e: Throwable) {
            errorMessageMLD.value = e.message
            // startShimmer is only ever set to false in this class, and that happens once a code
            // check answers with a failure.
            startShimmerMLD.value = false
        }

        override fun onOkResponse(r: ResponseBody?) {
            // The body text becomes the error message; string() consumes the body, so it is read
            // only once, and a null body posts null.
            errorMessageMLD.value = r?.string()
            startShimmerMLD.value = false
        }
    }
}
