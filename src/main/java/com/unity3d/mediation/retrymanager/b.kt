/*
 * Each instance holds everything needed to repeat the request, so a failure can be handed back for
 * another try without the caller's involvement. Class c builds the next instance with attempt
 * increased by one.
 */
package com.unity3d.mediation.retrymanager

import java.io.IOException

/**
 * The callback handed to one attempt of an outbound request: a failure goes to the retry
 * manager with this attempt's number, a success goes to inbound.
 */
class b(
    private val manager: d,
    private val outbound: (com.unity3d.mediation.tracking.d.a) -> Unit,
    private val tag: String,
    private val inbound: com.unity3d.mediation.tracking.d.a,
    private val retryMode: a.a,
    private val attempt: Int
) : com.unity3d.mediation.tracking.d.a {
    /**
     * A null exception message is passed on as an empty string.
     */
    override fun a(exception: IOException) =
        manager.c(outbound, tag, inbound, retryMode, attempt, exception.message.orEmpty())

    override fun b(response: String) = inbound.b(response)
}
