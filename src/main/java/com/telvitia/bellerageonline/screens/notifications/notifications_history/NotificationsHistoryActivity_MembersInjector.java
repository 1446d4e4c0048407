/*
 * Fills the injected fields of a NotificationsHistoryActivity. injectMembers sets the database and
 * lock controller declared on BaseActivity, then the presenter, calling get() on each provider
 * every time. The activity triggers this through its component in onCreate, before it builds the
 * adapter that needs db.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

import com.telvitia.bellerageonline.BaseActivity_MembersInjector;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.utils.lock_controller.LockController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsHistoryActivity_MembersInjector implements MembersInjector<NotificationsHistoryActivity> {
	private final Provider<IDatabase> dbProvider;
	private final Provider<LockController> lockControllerProvider;
	private final Provider<NotificationsHistoryPresenter> presenterProvider;

	public NotificationsHistoryActivity_MembersInjector(Provider<IDatabase> dbProvider, Provider<LockController> lockControllerProvider, Provider<NotificationsHistoryPresenter> presenterProvider) {
		this.dbProvider = dbProvider;
		this.lockControllerProvider = lockControllerProvider;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<NotificationsHistoryActivity> create(Provider<IDatabase> dbProvider, Provider<LockController> lockControllerProvider, Provider<NotificationsHistoryPresenter> presenterProvider) {
		return new NotificationsHistoryActivity_MembersInjector(dbProvider, lockControllerProvider, presenterProvider);
	}

	@Override
	public void injectMembers(NotificationsHistoryActivity instance) {
		BaseActivity_MembersInjector.injectDb(instance, dbProvider.get());
		BaseActivity_MembersInjector.injectLockController(instance, lockControllerProvider.get());
		injectPresenter(instance, presenterProvider.get());
	}

	/**
	 * Assigns the package-visible presenter field directly, so that field cannot become private
	 * while this class writes it.
	 */
	public static void injectPresenter(NotificationsHistoryActivity instance, NotificationsHistoryPresenter presenter) {
		instance.presenter = presenter;
	}
}
