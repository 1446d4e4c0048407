/*
 * Loads one project's notification settings together with the notification type, channel and
 * period dictionaries, joins them into a list of types each with its chosen channel and period
 * pairs, and publishes Loading, Error or Success through LiveData. Injection must set api and then
 * call onInject, which builds the four repositories and starts the first load; projectId has to be
 * set before that, because the load reads it. A period change goes through the settings
 * repository, whose callbacks reload the whole state.
 */
package com.telvitia.bellerageonline.fragments.notificationSettings.oneProject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telvitia.bellerageonline.data.api.ISuspendApiBO
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.ChannelsRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.DetailSettingsRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.NotificationTypesRepository
import com.telvitia.bellerageonline.fragments.notificationSettings.repos.PeriodsRepository
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin.filterIsInstance

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class DetailNotificationSettingsViewModel: ViewModel() {
	@Inject
	lateinit var api: ISuspendApiBO
	
	/**
	 * Only construction sets LoadingState; later reloads post straight to Error or Success.
	 */
	private val stateMLD: MutableLiveData<DetailNotificationSettingsState> = MutableLiveData(LoadingState)
	val stateLD: LiveData<DetailNotificationSettingsState> = stateMLD
	
	private var channelsRepository: ChannelsRepository? = null
	private var notificationTypesRepository: NotificationTypesRepository? = null
	private var periodsRepository: PeriodsRepository? = null
	private var detailSettingsRepository: DetailSettingsRepository? = null
	
	/**
	 * Holds the running load so that a newer load can cancel it and a stale result is not posted
	 * after a fresh one.
	 */
	private var viewStateJob: Job? = null
	
	/**
	 * Set to true when a period update reports success; nothing here resets it.
	 */
	var changed: Boolean = false
	lateinit var projectId: String
	/**
	 * Keyed by channel id, each list holding the periods allowed for that channel, as the lookup
	 * in the join below shows.
	 */
	var periods: Map<String, List<DefaultDictionaryModel>>? = null
	
	@Inject
	fun onInject() {
		periodsRepository = PeriodsRepository(api)
		channelsRepository = ChannelsRepository(api)
		detailSettingsRepository = DetailSettingsRepository(api)
		notificationTypesRepository = NotificationTypesRepository(api)
		
		setupViewState()
	}
	
	private fun setupViewState() {
		// Cancelling the previous load keeps two loads from racing to post their states.
		if (viewStateJob?.isActive == true) {
			viewStateJob?.cancel()
		}
		viewStateJob = viewModelScope.launch {
			val periodsDeferred = async { periodsRepository?.getPeriods() }
			val channelsDeferred = async { channelsRepository?.getChannels() }
			val notificationTypesDeferred = async { notificationTypesRepository?.getTypes() }
			val settingsDeferred = async { detailSettingsRepository?.getSettings(projectId) }
			// Result indices: 0 - types, 1 - periods, 2 - channels, 3 - settings
			val results = awaitAll(notificationTypesDeferred, periodsDeferred, channelsDeferred, settingsDeferred)
			// A null result, such as from a missing repository, passes this check; it becomes null
			// data and fails the check further down.
			if (results.any { !(it?.success ?: true) }) {
				stateMLD.postValue(ErrorState)
				return@launch
			}
			
			// An empty list is turned into null, so an empty dictionary also ends in ErrorState.
			val notificationTypes: List<DefaultDictionaryModel>? = if (results[0]?.value is List<*>) {
				CommonUtilsKotlin.asSafeList<DefaultDictionaryModel>(results[0]?.value as? List<*>).takeIf { it.isNotEmpty() }
			} else null
			
			val channels: List<DefaultDictionaryModel>? = if (results[2]?.value is List<*>) {
				CommonUtilsKotlin.asSafeList<DefaultDictionaryModel>(results[2]?.value as? List<*>).takeIf { it.isNotEmpty() }
			} else null
			
			periods = if (results[1]?.value is Map<*, *>) {
				(results[1]?.value as? Map<*, *>).filterIsInstance<String, List<DefaultDictionaryModel>>()
					.takeIf { it.isNotEmpty() }
			} else null
			
			val settings: Map<String, Map<String, String>>? = if (results[3]?.value is Map<*, *>) {
				(results[3]?.value as? Map<*, *>).filterIsInstance<String, Map<String, String>>()
					.takeIf { it.isNotEmpty() }
			} else null
			
			// Any missing or empty part gives ErrorState; past this point all four values are
			// non-null.
			if (notificationTypes == null || channels == null || periods == null || settings == null) {
				stateMLD.postValue(ErrorState)
				return@launch
			}
			
			val ntsList = mutableListOf<NotificationTypeWithSettings>()
			// Settings map a type id to a map of channel id to period id. For example, {"t1":
			// {"c1": "p2"}} becomes one item for type t1 with the pair (c1, p2), but only if t1 is
			// a known type, c1 is a known channel and periods["c1"] contains p2; unmatched entries
			// are dropped.
			settings.forEach { (type, settingsForType) ->
				val notificationType = notificationTypes.firstOrNull { it.id == type }
				if (notificationType != null) {
					val channelPeriodList = mutableListOf<Pair<DefaultDictionaryModel, DefaultDictionaryModel>>()
					settingsForType.forEach { (channel, period) ->
						val channelModel = channels.firstOrNull { it.id == channel }
						// The safe call is needed because periods is a mutable property and is not
						// smart-cast.
						val periodModel = periods?.get(channel)?.firstOrNull { it.id == period }
						if (channelModel != null && periodModel != null) {
							channelPeriodList.add(Pair(channelModel, periodModel))
						}
					}
					// Types left with no valid pairs are left out of the result.
					if (channelPeriodList.isNotEmpty()) {
						ntsList.add(NotificationTypeWithSettings(notificationType, channelPeriodList.toList()))
					}
				}
			}
			
			stateMLD.postValue(SuccessState(ntsList.toList()))
		}
	}
	
	/**
	 * The state reloads from both callbacks; each reload cancels the one before it, so the last to
	 * start wins.
	 */
	fun setupPeriod(notificationType: DefaultDictionaryModel, currentChannel: DefaultDictionaryModel, it: DefaultDictionaryModel) {
		detailSettingsRepository?.setupPeriod(
			typeId = notificationType.id,
			channelId = currentChannel.id,
			periodId = it.id,
			beforeCallback = { setupViewState() },
			afterCallback = {
				if (it) changed = true
				setupViewState()
			}
		)
	}
	
	sealed class DetailNotificationSettingsState
	object LoadingState : DetailNotificationSettingsState()
	object ErrorState : DetailNotificationSettingsState()
	class SuccessState(val items: List<NotificationTypeWithSettings>) : DetailNotificationSettingsState()
	
	data class NotificationTypeWithSettings(
		val notificationType: DefaultDictionaryModel,
		val channelPeriodList: List<Pair<DefaultDictionaryModel, DefaultDictionaryModel>>
	)
}
