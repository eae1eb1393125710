/*
 * Waits for an Rx result in a Robolectric test. The app's makeBackground() delivers on the main
 * thread, which is the test thread here, so a plain blockingGet() would never return: these run
 * the main looper until the stream ends (or fail after [seconds]).
 */
package ru.zenrodor.velorent.testing

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

fun <T> Observable<T>.awaitAll(seconds: Long = 10): List<T> {
    val observer = test()
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!observer.isTerminated && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)
    }
    shadowOf(Looper.getMainLooper()).idle()
    observer.assertNoErrors().assertComplete()
    return observer.values()
}

fun <T> Observable<T>.await(seconds: Long = 10): T = awaitAll(seconds).first()

fun <T> Single<T>.await(seconds: Long = 10): T = toObservable().await(seconds)

/** The error the stream ends with (fails if it succeeds). */
fun <T> Single<T>.awaitError(seconds: Long = 10): Throwable = toObservable().awaitError(seconds)

fun <T> Observable<T>.awaitError(seconds: Long = 10): Throwable {
    val observer = test()
    val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
    while (!observer.isTerminated && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        observer.awaitTerminalEvent(10, TimeUnit.MILLISECONDS)
    }
    return observer.errors().single()
}
