/*
 * Decides which screens to open when the launcher activity starts, opens them together as one back
 * stack, then finishes the launcher. A view intent is routed by the segments of its link path. Any
 * other intent is routed by an integer notification type extra, or, when that extra is absent, by
 * login state, saved PIN and the preferred start screen. Most routes put the main screen before
 * the target so that backing out of the target lands on main, and any route that cannot be
 * resolved falls back to the main screen alone.
 */
package com.telvitia.bellerageonline.screens.launcher

import android.content.Intent
import com.telvitia.bellerageonline.ApplicationActivity
import com.telvitia.bellerageonline.R
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity
import com.telvitia.bellerageonline.screens.login.LoginActivity
import com.telvitia.bellerageonline.screens.main.MainActivity
import com.telvitia.bellerageonline.screens.notifications.bp_report.BPReportActivity
import com.telvitia.bellerageonline.screens.notifications.push_report.PushReportActivity
import com.telvitia.bellerageonline.screens.pin_new.PinActivity
import com.telvitia.bellerageonline.screens.pin_new.PinViewModel
import com.telvitia.bellerageonline.screens.tasks_bridge.TasksActivity

class RedirectDelegate(private val launcherActivity: LauncherActivity) {

    companion object {

        /**
         * Matched against the saved start screen preference in launchIntents; only the tasks and
         * business process values add a screen, while this value or any other opens main alone.
         */
        @JvmStatic
        val MAIN_SCREEN_INDEX = 0
        @JvmStatic
        val TASKS_SCREEN_INDEX = 1
        @JvmStatic
        val BP_SCREEN_INDEX = 2

        /**
         * Compared with lowercased path segments, so these values must stay lowercase.
         */
        @JvmStatic
        val CHAT_LINK_SEGMENT = "chat"
        @JvmStatic
        val EMPLOYEE_LINK_SEGMENT = "employee"
        @JvmStatic
        val MAIN_LINK_SEGMENT = "main"
        @JvmStatic
        val BP_LINK_SEGMENT = "business_processes"
        @JvmStatic
        val EVENTS_LINK_SEGMENT = "events"

        /**
         * Only these segments can start a route; the business process segment is recognised only
         * as the second segment after the employee segment.
         */
        @JvmStatic
        val LINK_SEGMENTS_FOR_SEARCH =
            arrayOf(CHAT_LINK_SEGMENT, EMPLOYEE_LINK_SEGMENT, MAIN_LINK_SEGMENT, EVENTS_LINK_SEGMENT)
    }

    /**
     * Built on first use and then shared by every fallback branch.
     */
    private val defIntents: Array<Intent> by lazy {
        arrayOf(MainActivity.createMainStartIntent(launcherActivity))
    }

    /**
     * With startActivities the last intent in the array is shown and the earlier ones sit beneath
     * it in the back stack.
     */
    fun redirect() {
        launcherActivity.startActivities(
            when (launcherActivity.intent.action) {
                Intent.ACTION_VIEW -> deepLinkIntents()
                else -> actionsFreeIntents()
            }
        )
        // Finishing removes the launcher, so pressing back from the opened screens never returns
        // to it.
        launcherActivity.finish()
    }

    fun redirectToNeedUpdateScreen() {
        ApplicationActivity.start(launcherActivity, R.id.update_app, null)
        launcherActivity.finish()
    }

    /**
     * -1 means the intent carries no notification type, which is treated as a plain app launch.
     */
    private fun actionsFreeIntents() =
        launcherActivity.intent.getIntExtra("NOTIFICATION_TYPE", -1)
            .let { notificationType ->
                when (notificationType) {
                    -1 -> launchIntents()
                    else -> pushIntents(notificationType)
                }
            }

    private fun launchIntents(): Array<Intent> =
        when {
            // The checks run in order: an unlogged user goes to login, a logged-in user without a
            // PIN must create one, and only then is main opened.
            !launcherActivity.prefs.isLoggedIn() -> arrayOf(LoginActivity.createStarterIntent(launcherActivity))
            launcherActivity.prefs.pinCode == null -> arrayOf(
                PinActivity.createStarterIntent(
                    launcherActivity,
                    PinViewModel.MODE.CREATE_PIN
                )
            )
            else -> mutableListOf<Intent>()
                .apply {
                    add(MainActivity.createMainStartIntent(launcherActivity))
                    // For example, a saved index of 1 yields [main, tasks] and 2 yields [main,
                    // business processes].
                    when (launcherActivity.prefs.startScreenIndex) {
                        TASKS_SCREEN_INDEX -> add(TasksActivity.createTasksStartIntent(launcherActivity, true))
                        BP_SCREEN_INDEX -> add(
                            BusinessProcessesActivity.createBPStartIntent(
                                launcherActivity,
                                (launcherActivity.viewModel.userInfoLD.value)?.isClient ?: true
                            )
                        )
                    }
                }
                .toTypedArray()
        }

    /**
     * Types 1 to 6 and 9 open chat with the request id taken from the intent extras; 8, 0 and any
     * unlisted type fall back to main alone.
     */
    private fun pushIntents(notificationType: Int): Array<Intent> =
        when (notificationType) {
            in 1..6, 9 -> openChatIntents(null)
            7 -> openMainSectionIntents()
            10 -> openPushReportIntents()
            11 -> openBPSectionIntents()
            12 -> openBPReportIntent()
            else -> null
        } ?: defIntents


    // Routing starts at the earliest known segment found in the link path.
    private fun deepLinkIntents(): Array<Intent> =
        launcherActivity.intent.data
            ?.pathSegments
            ?.let { linkSegments ->
                val queryString = launcherActivity.intent.data?.query
                // Example: path segments [app, main, x, chat] give chat at index 3 and main at
                // index 1, so the minimum 1 is kept and routing gets [main, x, chat].
                var minSegmentsIndex: Int? = null
                LINK_SEGMENTS_FOR_SEARCH.forEach { segment ->
                    linkSegments
                        .indexOfFirst { it.lowercase() == segment }
                        .takeIf { it != -1 }
                        ?.let {
                            // The first match seeds the minimum with its own index; later matches
                            // can only lower it.
                            minSegmentsIndex = minOf(minSegmentsIndex ?: it, it)
                        }
                }
                // When no known segment is found this is null and the elvis below falls back to
                // main alone.
                minSegmentsIndex?.let {
                    getIntentsByLinkSegments(linkSegments.subList(it, linkSegments.size), queryString)
                }
            }
            ?: defIntents


    private fun getIntentsByLinkSegments(linkSegments: List<String>, queryString: String?): Array<Intent> =
        when (linkSegments[0]) {
            CHAT_LINK_SEGMENT -> getChatIntentsByLinkSegments(linkSegments)
            EMPLOYEE_LINK_SEGMENT -> getEmployeeIntentsByLinkSegments(linkSegments)
            MAIN_LINK_SEGMENT -> getMainIntentsByLinkSegments(linkSegments)
            EVENTS_LINK_SEGMENT -> getEventsIntentsByLinkSegments(queryString)
            else -> null
        }
            ?: defIntents

    /**
     * Example: the query "projects=a&period=7" yields projects "a", period "7" and a null dateFrom
     * for the report screen.
     */
    private fun getEventsIntentsByLinkSegments(queryString: String?): Array<Intent> {
        val queryData = mutableMapOf<String, String>()
        // A part without "=" is skipped; a repeated key keeps its last value.
        queryString?.split("&")?.forEach { querySplit ->
            querySplit.split("=")
                .apply { if (size > 1) queryData[get(0)] = get(1) }
        }
        val mainIntent = MainActivity.createMainStartIntent(launcherActivity)
        val pushReportIntent = PushReportActivity.createStartIntent(
            launcherActivity,
            launcherActivity.getString(R.string.notification_history),
            queryData["projects"],
            queryData["dateFrom"],
            queryData["period"]
        )
        return arrayOf(mainIntent, pushReportIntent)
    }

    private fun getMainIntentsByLinkSegments(linkSegments: List<String>): Array<Intent> {
        // A link of just "main" opens the default main screen; "main/X/Y" passes X and Y as the
        // first and last section arguments, and "main/X" leaves the last one null.
        return if (linkSegments.size < 2) {
            val mainIntent = MainActivity.createMainStartIntent(launcherActivity)
            arrayOf(mainIntent)
        } else {
            val mainIntent =
                MainActivity.createMainStartSectionIntent(
                    launcherActivity,
                    linkSegments.getOrNull(1),
                    null,
                    linkSegments.getOrNull(2)
                )
            arrayOf(mainIntent)
        }
    }

    private fun getEmployeeIntentsByLinkSegments(linkSegments: List<String>): Array<Intent> {
        // Only "employee/business_processes" has a route; any other or missing second segment
        // opens main alone.
        if (linkSegments.size < 2) return defIntents
        return when (linkSegments[1]) {
            BP_LINK_SEGMENT -> openBPSectionIntents()
            else -> defIntents
        }
    }

    /**
     * At least two segments are required, but the request id is read from the third, so "chat/x"
     * opens chat with the id taken from the intent extra instead.
     */
    private fun getChatIntentsByLinkSegments(linkSegments: List<String>): Array<Intent> =
        if (linkSegments.size < 2) defIntents
        else {
            val requestGuid = linkSegments.getOrNull(2)
            openChatIntents(requestGuid)
        }

    private fun openChatIntents(requestGuid: String?): Array<Intent> {
        val mainIntent = MainActivity.createMainStartIntent(launcherActivity)
        val chatIntent =
            ChatActivity.createChatStartIntent(
                launcherActivity,
                requestGuid ?: launcherActivity.intent.getStringExtra("REQUEST_GUID_TAG"),
                launcherActivity.intent.getStringExtra("MESSAGE_GUID_TAG")
            )
        return arrayOf(mainIntent, chatIntent)
    }

    private fun openMainSectionIntents(): Array<Intent> {
        // Project and section come from the notification extras; the last argument is only filled
        // from a deep link path.
        val mainIntent = MainActivity.createMainStartSectionIntent(
            launcherActivity,
            launcherActivity.intent.getStringExtra("PROJECT_GUID_KEY"),
            launcherActivity.intent.getStringExtra("SECTION_NAME_KEY"),
            null
        )
        return arrayOf(mainIntent)
    }

    private fun openPushReportIntents(): Array<Intent> {
        val mainIntent = MainActivity.createMainStartIntent(launcherActivity)
        // The four extras are passed through unchanged, so any of them may be null if the
        // notification omits it.
        val pushReportActivity = PushReportActivity.createStartIntent(
            launcherActivity,
            launcherActivity.intent.getStringExtra("TITLE_KEY"),
            launcherActivity.intent.getStringExtra("PROJECT_ID_KEY"),
            launcherActivity.intent.getStringExtra("DATE_FROM_KEY"),
            launcherActivity.intent.getStringExtra("PERIOD_KEY")
        )
        return arrayOf(mainIntent, pushReportActivity)
    }

    private fun openBPSectionIntents(): Array<Intent> {
        val mainActivity = MainActivity.createMainStartIntent(launcherActivity)
        // When user info has not loaded yet the client flag defaults to true.
        val bpActivity =
            BusinessProcessesActivity.createBPStartIntent(
                launcherActivity,
                launcherActivity.viewModel.userInfoLD.value?.isClient ?: true
            )
        return arrayOf(mainActivity, bpActivity)
    }

    private fun openBPReportIntent(): Array<Intent> {
        val mainIntent = MainActivity.createMainStartIntent(launcherActivity)
        val bpReportActivity =
            BPReportActivity.createStartIntent(
                launcherActivity,
                launcherActivity.intent.getStringExtra("notification_id_tag")
            )
        return arrayOf(mainIntent, bpReportActivity)
    }
}
