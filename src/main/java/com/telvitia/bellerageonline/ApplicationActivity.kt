/*
 * Hosts the navigation graph in one activity, can open straight at a destination passed in the
 * launching intent, and hands off to the PIN screen while the app is locked. start() packs a
 * destination id and an optional argument bundle into extras. onCreate inflates the layout first,
 * then setupDestination reads those extras and navigates. Each onResume checks the lock controller
 * on App and, when locked, forwards the extras to PinActivity and finishes.
 */
package com.telvitia.bellerageonline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.telvitia.bellerageonline.databinding.ActivityApplicationBinding
import com.telvitia.bellerageonline.screens.pin_new.PinActivity

// Это основная активити приложения, содержит NavHost
class ApplicationActivity : FragmentActivity() {

	// стартовые аргументы навигации
	companion object {
		@JvmStatic
		fun start(context: Context, startDestination: Int?, startDestinationArguments: Bundle?) {
			val intent = Intent(context, ApplicationActivity::class.java)
				.putExtra(START_DESTINATION, startDestination)
			// The bundle extra is added only when non-null; getBundleExtra later returns null for
			// it, so navigate gets no arguments.
			startDestinationArguments?.let {
				intent.putExtra(START_DESTINATION_BUNDLE, startDestinationArguments)
			}
			context.startActivity(intent)
		}

		const val START_DESTINATION = "START_DESTINATION"
		const val START_DESTINATION_BUNDLE = "START_BUNDLE"
		const val TAG = "ApplicationActivity"
	}

	private val viewBinding by lazy { ActivityApplicationBinding.inflate(layoutInflater) }

	/**
	 * Lazy because the NavHostFragment exists only after setContentView inflates its container; an
	 * earlier access would fail the cast.
	 */
	private val navController: NavController by lazy {
		(supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
			.navController
	}

	private fun setupDestination() {
		// Runs only when the intent carries extras at all.
		intent.extras?.let {
			val startDestination = it.getInt(START_DESTINATION)
			val startDestinationArg = intent?.getBundleExtra(START_DESTINATION_BUNDLE)
			// Popping first removes the graph's current entry, so the requested destination
			// replaces it instead of stacking above it.
			navController.popBackStack()
			navController.navigate(startDestination, startDestinationArg)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)
		// Must follow setContentView, since navController looks up the inflated host fragment.
		setupDestination()
	}

	// блокировка приложения
	override fun onResume() {
		super.onResume()
		val intentExtras = intent.extras
		// An activity opened at update_app is never redirected to the PIN screen.
		if (intentExtras != null && intentExtras.getInt(START_DESTINATION) == R.id.update_app) {
			return
		}

		if ((application as App).lockController.appLocked) {
			// Only extras are passed on, so the intent's data URI string is copied into them to
			// survive the hand-off.
			intent.putExtra("DataString", intent.dataString)
			PinActivity.start(this, javaClass, intent.extras)
			finish()
		}
	}
}
