package com.evraria.lib_base.listener

/**
 * onLoad when a request starts, then onSuccess with its data or onError with a message.
 */
abstract class BaseCallBackListener<T> {

    /**
     * Called when a request starts, before either onSuccess or onError.
     */
    abstract fun onLoad()

    /**
     * The failing end of a request; onSuccess does not follow it.
     */
    abstract fun onError(message: String)

    abstract fun onSuccess(data: T)
}
