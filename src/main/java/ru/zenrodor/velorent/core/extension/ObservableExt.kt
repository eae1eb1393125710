package ru.zenrodor.velorent.core.extension

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Преобразование на асинхронный метод работы
 */
fun <T> Observable<T>.makeBackground(): Observable<T> {
    // Subscribe on io, deliver on the main thread.
    return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Преобразование на асинхронный метод работы
 */
fun <T> Single<T>.makeBackground(): Single<T> {
    return this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

/**
 * Дополнительный метод для отмены подписок
 */
val unsubscribe: Disposable.() -> Disposable? = {
    // Always returns null so a caller can dispose and clear its field in one assignment.
    takeUnless { isDisposed }
            ?.run { dispose() }
    null
}
