/*
 * Collects a four-digit PIN one digit at a time. Once it is full, the PIN is either stored or
 * compared with the saved one, depending on the mode given to setupMode. Each length change is
 * published through LiveData as an (old length, new length) pair, and the outcome as a Boolean. A
 * biometric success reports a full, accepted PIN without any digits being typed. onExitButtonClick
 * clears the stored users off the main thread and then signals exit.
 */
package com.telvitia.bellerageonline.screens.pin_new

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telvitia.bellerageonline.data.db.IDatabase
import com.telvitia.bellerageonline.data.db.entities.UserEntity
import com.telvitia.bellerageonline.data.prefs.IPrefs

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PinViewModel : ViewModel() {

    @Inject
    lateinit var database: IDatabase

    @Inject
    lateinit var prefs : IPrefs

    private val pinLengthChangedMLD : MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    private val onPinFilledMLD : MutableLiveData<Boolean> = MutableLiveData()
    private val onExitMLD : MutableLiveData<Any> = MutableLiveData()

    val pinLengthChangedLD : LiveData<Pair<Int, Int>> = pinLengthChangedMLD
    val onPinFilledMD : LiveData<Boolean> = onPinFilledMLD
    val onExitLD : LiveData<Any> = onExitMLD

    private var currentPin = ""

    private lateinit var currentMode: MODE

    enum class MODE{
        CREATE_PIN,
        UNLOCK
    }

    /**
     * Digits beyond four are ignored. For example, with "12", onNumClick(5) emits 2 to 3 and the
     * PIN becomes "125"; a fourth digit triggers the mode's handling. After a successful create or
     * check the PIN stays full, so later digits do nothing.
     */
    fun onNumClick(num : Int){
        if(currentPin.length < 4){
            pinLengthChangedMLD.value = currentPin.length to currentPin.length + 1
            currentPin += num

            if(currentPin.length == 4){
                onPinCodeMaxLength(currentPin)
            }
        }
    }

    fun onPinByBiometric(){
        // Reports 0 to 4 so the display shows all four positions filled, then reports success;
        // currentPin itself is left unchanged.
        pinLengthChangedMLD.value = 0 to 4

        onPinFilledMLD.value = true
    }

    private fun onPinCodeMaxLength(pinCode : String){
        // currentMode is lateinit, so setupMode must be called before the fourth digit arrives,
        // otherwise this access throws.
        when (currentMode) {
            MODE.CREATE_PIN -> {
                createPinCode(pinCode)
            }
            MODE.UNLOCK -> {
                checkPinCode(pinCode)
            }
        }
    }

    fun setupMode(mode: MODE){
        currentMode = mode
    }

    private fun createPinCode(pinCode: String){
        // Saves the PIN without a confirmation step and reports success at once.
        prefs.pinCode = pinCode

        onPinFilledMLD.value = true
    }

    private fun checkPinCode(pinCode: String){
        val isEquals = pinCode.equals(prefs.pinCode)

        onPinFilledMLD.value = isEquals

        // On a mismatch the display and the buffer both go from 4 back to 0 so the user can
        // retype; on a match both stay full.
        if (!isEquals) {
            pinLengthChangedMLD.value = currentPin.length to 0

            currentPin = ""
        }
    }

    fun onRemoveCharacter(){
        if(currentPin.isNotEmpty()){
            // Emits before trimming, so a pair such as 3 to 2 describes the change about to
            // happen; an empty PIN emits nothing.
            pinLengthChangedMLD.value = currentPin.length to currentPin.length - 1
            currentPin = currentPin.substring(0, currentPin.length - 1)
        }
    }

    fun onExitButtonClick(){
        Completable.fromAction{
            // The trampoline scheduler runs the query on the current io thread, so clearing
            // finishes before fromAction returns and the exit signal follows it. If the query
            // yields no users, nothing is cleared but exit is still signalled.
            database.users.subscribeOn(Schedulers.trampoline())
                .subscribe(object : DisposableMaybeObserver<List<UserEntity>>() {
                    override fun onSuccess(userEntities: List<UserEntity>) {
                        database.clear(userEntities)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {

                    }
                })
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableCompletableObserver(){
                override fun onComplete() {
                    // Null is only a signal here; observers react to the change, not to its
                    // content.
                    onExitMLD.value = null
                }

                override fun onError(e: Throwable) {
                }

            })
    }
}
