package com.evraria.lib_network.discory

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * What the Retrofit services return: the call starts on subscribe and its result comes back on the
 * main thread.
 */
class AndroidObservable<T>(private val call: Call<T>) {

    /**
     * Null unless with was called; then nothing cancels the call on destroy.
     */
    private var owner: LifecycleOwner? = null

    /**
     * Ties the call to owner: it is cancelled, and nothing is delivered, once owner is destroyed.
     */
    fun with(owner: LifecycleOwner): AndroidObservable<T> {
        this.owner = owner
        return this
    }

    fun subscribe(observer: DefaultObserver<T>) {
        val cancelOnDestroy = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) call.cancel()
        }
        // Added before enqueue, so a destroy during the request cancels it.
        owner?.lifecycle?.addObserver(cancelOnDestroy)

        // Each result is posted to the main looper. The observer is removed there, and a call that
        // has been cancelled by then delivers nothing.
        fun deliver(block: () -> Unit) = Handler(Looper.getMainLooper()).post {
            owner?.lifecycle?.removeObserver(cancelOnDestroy)
            if (!call.isCanceled) block()
        }

        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Retrofit gives a null body for a non-2xx response, which becomes onError with
                // the HTTP status message.
                val body = response.body()
                deliver { if (body != null) observer.onSuccess(body) else observer.onError(response.message()) }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Falls back to toString when the throwable has no message, so onError never gets
                // null.
                deliver { observer.onError(t.message ?: t.toString()) }
            }
        })
    }

    /**
     * Lets Retrofit return AndroidObservable<T> for a body of type T.
     */
    class Factory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != AndroidObservable::class.java) return null
            // Gives Retrofit T as the body type to convert.
            val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, AndroidObservable<Any>> {
                override fun responseType(): Type = bodyType

                override fun adapt(call: Call<Any>): AndroidObservable<Any> = AndroidObservable(call)
            }
        }
    }
}
