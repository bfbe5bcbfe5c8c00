package com.evraria.lib_network.discory

/**
 * Takes an AndroidObservable's result: the body, or the failure's message.
 */
abstract class DefaultObserver<T> {

    abstract fun onSuccess(response: T)

    /**
     * Gets the HTTP status message or the failure's message, never null.
     */
    abstract fun onError(message: String)
}
