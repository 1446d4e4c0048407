/*
 * Generic contract for loading, updating and clearing a model, with results delivered through
 * callback interfaces rather than return values. The companion builds those callbacks from
 * lambdas, so callers pass only the handlers they need.
 */
package com.telvitia.bellerageonline.data.repositories

/** Представляет интерфейс репозиторий */
interface Repository<MODEL> {

    /** Загрузить модель */
    fun load(callback: RepositoryLoadCallback<MODEL>)

    /** Загрузить модель с учетом опционально переданных аргументов */
    fun load(payload: Any, callback: RepositoryLoadCallback<MODEL>)

    /** Обновить модель */
    fun update(payload: MODEL, callback: RepositoryUpdateCallback<MODEL>)

    /** Очистить данные репозитория */
    fun clear()

    /** Интерфейс представляет коллбек результатов загрузки */
    interface RepositoryLoadCallback<MODEL> {

        fun onLoad(result: MODEL)

        fun onError(error: Throwable)
    }

    /** Интерфейс представляет коллбек результатов обновления */
    interface RepositoryUpdateCallback<MODEL> {

        fun onSuccess(result: MODEL)

        fun onError(error: Throwable)
    }

    companion object {

        /**
         * Default handlers do nothing, so an omitted one silently ignores that outcome. JvmStatic
         * exposes it to Java as a static method on Repository.
         */
        @JvmStatic
        fun <MODEL> createLoadCallback(
            onSuccess: (model: MODEL?) -> Unit = {},
            onFailure: (error: Throwable) -> Unit = {}
        ) = object : RepositoryLoadCallback<MODEL> {

            override fun onLoad(result: MODEL) {
                onSuccess(result)
            }

            override fun onError(error: Throwable) {
                onFailure(error)
            }
        }

        /**
         * Works like createLoadCallback but for updates; without JvmStatic, Java reaches it
         * through the Companion object.
         */
        fun <MODEL> createUpdateCallback(
            onSuccess: (model: MODEL) -> Unit = {},
            onFailure: (error: Throwable) -> Unit = {}
        ) = object : RepositoryUpdateCallback<MODEL> {

            override fun onSuccess(result: MODEL) {
                onSuccess(result)
            }

            override fun onError(error: Throwable) {
                onFailure(error)
            }
        }
    }
}
