/*
 * Shares lock and condition with the thread that waits for the check. That thread must await on
 * condition while holding lock, and it is woken once the first network event has been handled.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/** Runs the open check on the first network offered (or fails it when none comes), then wakes the waiter. */
class NetworkRequestCallback(
    private val lock: ReentrantLock,
    private val checkCallback: OpenCheckCallback,
    private val condition: Condition,
) : ConnectivityManager.NetworkCallback() {
    private val handled = AtomicBoolean(false)

    override fun onAvailable(network: Network) {
        // compareAndSet lets only the first of onAvailable and onUnavailable through, so a second
        // network or a late timeout is ignored.
        if (handled.compareAndSet(false, true)) {
            try {
                checkCallback.check(network)
            } finally {
                // Signalling in finally wakes the waiter even if the check throws.
                signal()
            }
        }
    }

    override fun onUnavailable() {
        if (handled.compareAndSet(false, true)) {
            try {
                checkCallback.invoke(false)
            } finally {
                signal()
            }
        }
    }

    private fun signal() {
        lock.lock()
        try {
            // signalAll must be called while holding the lock the condition belongs to.
            condition.signalAll()
        } finally {
            lock.unlock()
        }
    }
}
