/*
 * An observer that ignores every event, including errors; subclasses override only the callbacks
 * they need.
 */
package com.pelvatix.base.observer

import io.reactivex.observers.DisposableObserver

open class EmptyObserver<T> : DisposableObserver<T>() {

    override fun onComplete() {
    }

    override fun onNext(t: T) {
    }

    override fun onError(t: Throwable) {
    }

}
