/*
 * Backs the login screen: it validates the typed login and password, saves them to prefs only when
 * both pass, and loads user info through the repository. Results leave through read-only LiveData
 * for user info, errors, per-field clear signals and a loading flag. Prefs and the repository are
 * injected fields, so they must be set before either public method runs.
 */
package com.telvitia.bellerageonline.screens.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvitia.bellerageonline.data.api.models.login.UserInfo
import com.telvitia.bellerageonline.data.prefs.IPrefs
import com.telvitia.bellerageonline.data.repositories.Repository
import java.util.regex.Pattern
import javax.inject.Inject

class LoginViewModel: ViewModel() {

    /**API**/
    @Inject
    lateinit var prefs: IPrefs
    @Inject
    lateinit var userInfoRepository: Repository<UserInfo>

    /**LD**/
    private val userInfoMLD: MutableLiveData<UserInfo> = MutableLiveData()
    private val errorMLD: MutableLiveData<Throwable> = MutableLiveData()
    private val clearValidationMLD: MutableLiveData<ClearValidationInterface> = MutableLiveData()
    private val loadingMLD: MutableLiveData<Boolean> = MutableLiveData()

    val clearValidationLD: LiveData<ClearValidationInterface> = clearValidationMLD
    val userInfoLD: LiveData<UserInfo> = userInfoMLD
    val errorLD: LiveData<Throwable> = errorMLD
    val loadingLD: LiveData<Boolean> = loadingMLD

    /**
     *Загружаем UserInfo, устанавливаем язык в Prefs
     **/
    fun loadUserInfo(){
        // This is set with value rather than postValue, so this method and the callbacks below
        // must run on the main thread.
        loadingMLD.value = true
        userInfoRepository.load(object: Repository.RepositoryLoadCallback<UserInfo>{
            override fun onLoad(result: UserInfo) {
                // The user info is posted, so observers may see loading turn false before the user
                // info arrives.
                userInfoMLD.postValue(result)
                // A missing language falls back to "ru".
                prefs.setLocale(result.language ?: "ru")
                prefs.setUserGuid(result.guid)
                loadingMLD.value = false
            }

            override fun onError(error: Throwable) {
                errorMLD.value = error
                // Null tells observers that no user info is available after a failure.
                userInfoMLD.postValue(null)
                loadingMLD.value = false
            }
        })
    }

    /**
     *Проверка введенных учетных данных, если они верные - возвращаем результат, отправляем в Prefs
     **/
    fun processCredentials(loginString: String, passwordString: String): Boolean{
        // Turns "domain/name" into "domain\name", so a forward slash is accepted in place of the
        // backslash.
        val correctLogin = loginString.replace("/", "\\")
        val isLoginValid = isLoginValid(login = correctLogin)
        val isPasswordValid = isPasswordValid(password = passwordString)
        // Both fields are checked on every call, and the password signal is set after the login
        // one, so an inactive observer sees only the password result.
        if (isLoginValid){
            clearValidationMLD.value = LoginClearValidationClass()
        } else if (!isLoginValid){
            errorMLD.value = LoginValidationError()
        }
        if (isPasswordValid){
            clearValidationMLD.value = PasswordClearValidationClass()
        } else if (!isPasswordValid){
            errorMLD.value = PasswordValidationError()
        }
        // Credentials reach prefs only when both checks pass.
        return if (isLoginValid && isPasswordValid){
            prefs.setLogin(correctLogin)
            prefs.setPassword(passwordString)
            true
        } else
            false
    }

    /**
     *Валидация пароля
     **/
    private fun isPasswordValid(password: String): Boolean {
        // Only the length is checked: with a minimum of 8, a 7-character password fails.
        return password.length >= PASSWORD_MIN_LENGTH
    }

    /**
     *Валидация логина
     **/
    private fun isLoginValid(login: String): Boolean {
        return if (Pattern.compile("^(alphaco|betaco)\\\\[\\w.]+$", Pattern.CASE_INSENSITIVE).matcher(login).matches())
            true
        else
            Pattern.compile("^[\\w.]+@(alphaco|betaco)\\.example$", Pattern.CASE_INSENSITIVE).matcher(login).matches()
    }

    companion object{
        @JvmStatic
        val PASSWORD_MIN_LENGTH = 8
    }
}
