/*
 * Suspends the caller until the given Job completes, whether it finishes or is cancelled.
 */
package app.wallpaper.ui

import kotlinx.coroutines.Job

internal open class JobWaitCoroutine(private val source: Job)  {

    suspend fun run() {
            source.join()
    }
}
