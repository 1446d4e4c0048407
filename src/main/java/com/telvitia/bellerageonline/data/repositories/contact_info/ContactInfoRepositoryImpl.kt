/*
 * Keeps contact details in memory and sends contact changes to the server through IApiNew, running
 * each call on the io scheduler and reporting on the Android main thread. The signed-in user's
 * record and other users' records are cached separately, and clear() empties both caches. Changing
 * a phone number or email takes two steps. The first request returns a map holding
 * "operationGUID", and the caller gets back a ChainCallback. The caller later invokes onSuccess on
 * that ChainCallback with the confirmation code as a String payload and a final callback, which
 * sends the confirm request.
 */
package com.telvitia.bellerageonline.data.repositories.contact_info

import com.telvitia.bellerageonline.data.api.IApiNew
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo
import com.telvitia.bellerageonline.data.repositories.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Any reply for the current user that arrives after a clear() is still passed to its callback but
 * is not cached.
 */
class ContactInfoRepositoryImpl(val api: IApiNew) : Repository<ContactInfo> {
    /**
     * Records for other users, looked up by userId; clear() replaces this list rather than
     * emptying it.
     */
    private var contactInfoList = mutableListOf<ContactInfo>()
    private var currentContactInfo: ContactInfo? = null
    /**
     * Generation counter that clear() raises, so load() can tell whether a reply was requested
     * before the last clear.
     */
    private var clearCount = 0

    /**
     * Answers from the cache at once when it holds a record; otherwise fetches from the server.
     */
    override fun load(callback: Repository.RepositoryLoadCallback<ContactInfo>) {
        currentContactInfo?.let {
            callback.onLoad(it)
        } ?: run {
            // Example: a load starts at count 0 and clear() runs before the reply, raising the
            // count to 1; since 0 != 1, the reply is not cached but the callback still receives
            // it.
            val generation = clearCount
            api.getContactInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<ContactInfo>() {
                    override fun onSuccess(contactInfo: ContactInfo) {
                        if (generation == clearCount) currentContactInfo = contactInfo
                        callback.onLoad(contactInfo)
                    }

                    override fun onError(e: Throwable) {
                        callback.onError(e)
                    }
                })
        }
    }

    /**
     * Non-String payloads are ignored and no callback is made.
     */
    override fun load(payload: Any, callback: Repository.RepositoryLoadCallback<ContactInfo>) {
        if (payload is String) {
            // Matches only when a current record is cached, since payload is a non-null String and
            // a null userId never equals it.
            if (payload == currentContactInfo?.userId) {
                callback.onLoad(currentContactInfo!!)
            } else {
                if (contactInfoList.isNotEmpty()) {
                    var needLoad = true
                    // Every entry with this userId calls onLoad, so duplicate entries produce more
                    // than one callback.
                    contactInfoList.forEach { contactInfo ->
                        if (contactInfo.userId == payload) {
                            callback.onLoad(contactInfo)
                            needLoad = false
                        }
                    }

                    if (!needLoad) return
                }

                // The list is taken now, so a reply that arrives after clear lands in the dropped one.
                val list = contactInfoList
                api.getContactInfo(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : DisposableSingleObserver<ContactInfo>() {
                        override fun onSuccess(t: ContactInfo) {
                            list.add(t)
                            // The stored entry is keyed by the requested id, whatever userId the
                            // server returned, so the search above finds it next time.
                            list.last().userId = payload
                            callback.onLoad(t)
                        }

                        override fun onError(e: Throwable) {
                            callback.onError(e)
                        }
                    })
            }
        }
    }

    override fun update(payload: ContactInfo, callback: Repository.RepositoryUpdateCallback<ContactInfo>) {
    }

    override fun clear() {
        clearCount++
        currentContactInfo = null
        contactInfoList = mutableListOf()
    }

    /**
     * On success the caller receives a confirmation ChainCallback, not a result; it still has to
     * supply the code sent by email.
     */
    fun addEmail(newEmail: String, isPrimary: Boolean, callback: ChainCallback) {
        api.addEmail(hashMapOf("value" to newEmail, "isPrimary" to isPrimary))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<HashMap<String, String>>() {
                override fun onSuccess(t: HashMap<String, String>) {
                    callback.onSuccess(createHandleEmailCodeCallback(t), null)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * Unlike the confirm calls, any 2xx status counts as success here.
     */
    fun deleteEmail(email: String, callback: DeleteCallback) {
        api.deleteEmail(hashMapOf("value" to email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<Void>>() {
                // Only a successful status code counts as a deletion; other codes are errors.
                override fun onSuccess(t: Response<Void>) {
                    if (t.isSuccessful) {
                        callback.onSuccess()
                    } else callback.onError(RuntimeException("HTTP ${t.code()}"))
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * Sends the new number; the returned callback also carries the value so it can be written into
     * the cache once the code is confirmed.
     */
    fun updatePhoneInfo(payload: String, callback: ChainCallback) {
        api.updatePhone(hashMapOf("value" to payload))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<HashMap<String, String>>() {
                override fun onSuccess(t: HashMap<String, String>) {
                    callback.onSuccess(createHandleSmsCodeCallback(t, payload), null)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * A null newValue leaves the "newValue" key out of the request entirely, rather than sending
     * it as null.
     */
    fun updateEmailInfo(oldValue: String, newValue: String?, isPrimary: Boolean, callback: ChainCallback) {
        val request: HashMap<String, Any?> = newValue?.let { newEmail ->
            hashMapOf(
                "oldValue" to oldValue,
                "newValue" to newEmail,
                "isPrimary" to isPrimary
            )
        } ?: hashMapOf(
            "oldValue" to oldValue,
            "isPrimary" to isPrimary
        )

        api.updateEmail(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<HashMap<String, String>>() {
                override fun onSuccess(t: HashMap<String, String>) {
                    callback.onSuccess(createHandleEmailCodeCallback(t), null)
                }

                override fun onError(e: Throwable) {
                    callback.onError(e)
                }
            })
    }

    /**
     * The returned callback expects its payload to be the SMS code as a String; any other type
     * fails the cast.
     */
    internal fun createHandleSmsCodeCallback(t: HashMap<String, String>, newValue: String): ChainCallback {
        return object : ChainCallback {
            override fun onSuccess(callback: ChainCallback?, payload: Any?) {
                // The operationGUID from the first reply connects the code to the pending change;
                // a missing key is passed on as null.
                handleSmsCode(t["operationGUID"], payload as String, newValue, callback)
            }

            override fun onError(e: Throwable) {
            }

            override fun onOkResponse(r: ResponseBody?) {
            }
        }
    }

    /**
     * Same pattern as the SMS version, but confirms through the email endpoint and does not track
     * a new value.
     */
    internal fun createHandleEmailCodeCallback(t: HashMap<String, String>): ChainCallback {
        return object : ChainCallback {
            override fun onSuccess(callback: ChainCallback?, payload: Any?) {
                handleEmailCode(t["operationGUID"], payload as String, callback)
            }

            override fun onError(e: Throwable) {
            }

            override fun onOkResponse(r: ResponseBody?) {
            }
        }
    }

    /**
     * The callback must be the non-null final callback that the caller passed into the chain,
     * because every outcome dereferences it.
     */
    private fun handleSmsCode(operationGuid: String?, smsCode: String, newValue: String, callback: ChainCallback?) {
        val request = hashMapOf<String, Any?>(
            "operationGUID" to operationGuid,
            "confirmationCode" to smsCode
        )

        api.confirmWithPhoneCode(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(t: Response<Void>) {
                    // Only status 200 counts as confirmed; any other status, including other 2xx
                    // codes, goes to onOkResponse with the error body.
                    if (t.code() == 200) {
                        // Updates the cached current record in place; if nothing is cached, only
                        // the server changes.
                        currentContactInfo?.phoneNumber = newValue
                        callback!!.onSuccess(null, null)
                    } else callback!!.onOkResponse(t.errorBody())
                }

                override fun onError(e: Throwable) {
                    callback!!.onError(e)
                }
            })
    }

    private fun handleEmailCode(operationGuid: String?, smsCode: String, callback: ChainCallback?) {
        val request = hashMapOf<String, Any?>(
            "operationGUID" to operationGuid,
            "confirmationCode" to smsCode
        )

        api.confirmWithEmailCode(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableSingleObserver<Response<Void>>() {
                // Success here does not change any cached data; later reads still return the old
                // email until clear() or a fresh load.
                override fun onSuccess(t: Response<Void>) {
                    if (t.code() == 200) {
                        callback!!.onSuccess(null, null)
                    } else callback!!.onOkResponse(t.errorBody())
                }

                override fun onError(e: Throwable) {
                    callback!!.onError(e)
                }
            })
    }

    /**
     * onSuccess serves both steps: the first step passes the next-step callback, and the final
     * step passes nulls. onOkResponse carries a non-200 confirm reply.
     */
    interface ChainCallback {
        fun onSuccess(callback: ChainCallback?, payload: Any?)
        fun onError(e: Throwable)
        fun onOkResponse(r: ResponseBody?)
    }

    /**
     * Callback shape used only by deleteEmail, which has no confirmation step.
     */
    interface DeleteCallback {
        fun onSuccess()
        fun onError(e: Throwable)
    }
}
