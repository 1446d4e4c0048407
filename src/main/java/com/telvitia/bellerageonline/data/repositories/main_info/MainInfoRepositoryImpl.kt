/*
 * Caches one MainInfo and shares one running request among callers. Callbacks that arrive while a
 * request runs wait in a queue, and the success or error consumer drains that queue once the
 * result reaches the main thread. The disposable marks a running request and currentMainInfo is
 * the cache; the payload overload restarts the request for a project or forces a refresh, and
 * clear() resets all of it.
 */
package com.telvitia.bellerageonline.data.repositories.main_info

import com.telvitia.bellerageonline.data.api.IApi
import com.telvitia.bellerageonline.data.api.models.main.MainInfo
import com.telvitia.bellerageonline.data.repositories.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MainInfoRepositoryImpl(val api: IApi) : Repository<MainInfo> {

    /**
     * When this is non-null and not disposed, a request is still running, and load() uses that to
     * choose between queuing the callback and serving the cache.
     */
    private var disposable: Disposable? = null
    private var currentMainInfo: MainInfo? = null

    private val queue: MutableList<Repository.RepositoryLoadCallback<MainInfo>> = mutableListOf()

    override fun clear() {
        // Queued callbacks are dropped without being notified.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
        queue.clear()
        disposable = null
        currentMainInfo = null
    }

    private fun notifyQueueOnSuccess() {
        // Iterating a copy lets a callback call load() again during notification without changing
        // the list being walked; any new callback waits for the next result.
        val queueCopy = ArrayList(queue)
        queue.clear()
        queueCopy.forEach { it.onLoad(currentMainInfo!!) }
    }

    private fun notifyQueueOnError(throwable: Throwable) {
        val queueCopy = ArrayList(queue)
        queue.clear()
        queueCopy.forEach { it.onError(throwable) }
    }

    override fun load(callback: Repository.RepositoryLoadCallback<MainInfo>) {
        //TODO  проверить актуальность данных (по дате)

        if (disposable != null && !disposable!!.isDisposed) {
            //ожидаем, когда придет информация и все разошлем по очереди
            queue.add(callback)
        } else {
            // The cache is served only when no request is running.
            if (currentMainInfo != null) {
                //была уже информация, можем вернуть ее
                callback.onLoad(currentMainInfo!!)
            } else {
                //INFO запроса сейчас нет, добавим до очередь для тех, кто захочет послушать и запросим ее
                queue.add(callback)

                disposable = api.getMainInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mainInfoConsumer, errorConsumer)
            }
        }
    }


    /**
     * A String payload names a project to load, and a Boolean payload forces a fresh getMainInfo
     * that ignores the cache; any other type is ignored and the callback never fires.
     */
    override fun load(payload: Any, callback: Repository.RepositoryLoadCallback<MainInfo>) {
        //загрузить инфо по переданному проекту

        if (payload is String) {
            //если сейчас что-то запрашиваем, то надо остановить и начать новый поиск
            if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()

            if (currentMainInfo?.currentProject == payload) {
                //значится проект тот же, вернем
                callback.onLoad(currentMainInfo!!)
                // The running request was disposed above, so callers already queued would
                // otherwise never hear back; here they get the cached info too.
                notifyQueueOnSuccess()
            } else {
                //значится сейчас будем искать
                queue.add(callback)

                disposable = api.getMainProject(payload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mainInfoConsumer, errorConsumer)
            }
        } else if (payload is Boolean) {

            if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()

            //значится сейчас будем искать
            queue.add(callback)

            disposable = api.getMainInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mainInfoConsumer, errorConsumer)
        }
    }

    /**
     * Replaces the cache without notifying the given callback or anyone queued.
     */
    override fun update(
        payload: MainInfo,
        callback: Repository.RepositoryUpdateCallback<MainInfo>
    ) {
        //обновить инфо по основному списку
        this.currentMainInfo = payload
    }


    private val mainInfoConsumer = Consumer<MainInfo> {
        currentMainInfo = it
        notifyQueueOnSuccess()
    }

    /**
     * currentMainInfo is left unchanged, so after a failed refresh load() can still serve the
     * earlier value.
     */
    private val errorConsumer = Consumer<Throwable> {
        notifyQueueOnError(it)
    }
}
