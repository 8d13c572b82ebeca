package com.unity3d.mediation.retrymanager

import com.unity3d.mediation.logger.Logger
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class d : a {

    companion object {
        private val d: String? = com.unity3d.mediation.retrymanager.d::class.simpleName
        private val e: Long = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Highest attempt number that still retries. Attempts 0 to 5 retry, and attempt 6 gives up,
     * reported as 6 attempts.
     */
    var a = 5
    val b = e
    val c = true

    /**
     * Execute a request and apply retry logic if necessary.
     *
     * @param outbound The outbound request to execute.
     * @param tag An identifier for the connection.
     * @param inbound The callback interface for handling the final response.
     */
    override fun b(
        outbound: (com.unity3d.mediation.tracking.d.a) -> Unit,
        tag: String,
        inbound: com.unity3d.mediation.tracking.d.a,
        retryMode: a.a
    ) {
        // Attempt counting starts at 0.
        outbound(com.unity3d.mediation.retrymanager.b(this, outbound, tag, inbound, retryMode, 0))
    }

    /**
     * Log a warning message if logging is enabled.
     *
     * @param message The log message to display.
     */
    fun a(message: String) {
        // c is always true, so warnings are always logged.
        if (c) {
            Logger.warning("$d: $message")
        }
    }

    /**
     * Schedule the next retry attempt.
     *
     * @param outbound The outbound request to retry.
     * @param tag The connection identifier.
     * @param inbound The callback for final response.
     * @param attempt The current retry attempt counter.
     */
    fun c(
        outbound: (com.unity3d.mediation.tracking.d.a) -> Unit,
        tag: String,
        inbound: com.unity3d.mediation.tracking.d.a,
        retryMode: a.a,
        attempt: Int,
        errorMessage: String
    ) {
        if (attempt > a) {
            a("Request failed - attempt[${a + 1}] tag[$tag] error[$errorMessage]")
            // Only ON_COMPLETION reports the final failure to inbound. Other modes stop silently.
            if (retryMode == com.unity3d.mediation.retrymanager.a.a.ON_COMPLETION) {
                inbound.a(IOException("Request failed after ${a + 1} attempts: $tag"))
            }
            return
        }

        // Delay is 2^attempt seconds, capped at b (30 s). Attempt 3 gives 8000 ms, and attempt 5
        // gives 32000, cut to 30000.
        val delayMillis = (2.0.pow(attempt.toDouble()).toLong()
            .let { TimeUnit.SECONDS.toMillis(it) }
            .coerceAtMost(b))

        a("Request failed - attempt[$attempt] tag[$tag] error[$errorMessage] retryingIn[${delayMillis} millis]")

        // Each retry gets its own new single-thread scheduler, shut down once it has run the retry.
        Executors.newSingleThreadScheduledExecutor().apply {
            schedule(
                com.unity3d.mediation.retrymanager.c(this@d, outbound, tag, inbound, retryMode, attempt),
                delayMillis, TimeUnit.MILLISECONDS
            )
            shutdown()
        }
    }
}
