/*
 * Runs start-up as a chain of LiveData observers. onCreate injects the activity and its view
 * model, subscribes to the three results, and only then starts the version check. A valid version
 * with a signed-in user loads the user info, and its arrival triggers loading the release pages.
 * Those pages either open ReleaseActivity or lead straight to RedirectDelegate. Every path ends in
 * a single RedirectDelegate call, which comes after the release screen returns when that screen
 * was shown.
 */
package com.telvitia.bellerageonline.screens.launcher

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.telvitia.bellerageonline.App
import com.telvitia.bellerageonline.data.prefs.IPrefs
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity
import com.telvitia.bellerageonline.screens.release_screen.ReleasePageObject
import javax.inject.Inject

/**
 * The app's start: checks the app version, then (for a signed-in user) loads the user info and the
 * release pages, shows the pages if there are any, and hands off to RedirectDelegate.
 */
class LauncherActivity : FragmentActivity() {

    @Inject
    lateinit var prefs: IPrefs

    val viewModel: LauncherViewModel by viewModels()

    private val redirectDelegate = RedirectDelegate(this)

    companion object {
        private const val RELEASE_REQUEST_CODE = 4521
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent.inject(this)
        (application as App).appComponent.inject(viewModel)

        viewModel.versionValidLD.observe(this, ::handleVersionValid)
        // The user info value is not used here; its arrival only signals that the release pages
        // can now be loaded.
        viewModel.userInfoLD.observe(this) { viewModel.loadReleaseFeatures() }
        viewModel.releaseInfoLD.observe(this, ::handleReleasePages)

        viewModel.startCheckValidVersion()
    }

    private fun handleVersionValid(valid: Boolean) {
        when {
            !valid -> redirectDelegate.redirectToNeedUpdateScreen()
            // User info and release pages need a signed-in user; the others go straight to sign-in.
            prefs.isLoggedIn() -> viewModel.loadUserInfo()
            else -> redirectDelegate.redirect()
        }
    }

    private fun handleReleasePages(pages: ArrayList<ReleasePageObject>) {
        if (pages.isEmpty()) {
            redirectDelegate.redirect()
        } else {
            // The pages go to the release screen as a parcelable list under PAGES_KEY and come
            // back through onActivityResult.
            startActivityForResult(
                Intent(this, ReleaseActivity::class.java).putParcelableArrayListExtra(ReleaseActivity.PAGES_KEY, pages),
                RELEASE_REQUEST_CODE
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from the release screen, including a cancel or back press, leads to the
        // redirect because resultCode and data are not checked; other request codes are ignored.
        if (requestCode == RELEASE_REQUEST_CODE) redirectDelegate.redirect()
    }
}
