/*
 * A Runnable that restarts the request. Since the callback it passes carries attempt + 1, a
 * failure of this run reaches manager.c one number higher; for example, attempt 2 becomes 3.
 */
package com.unity3d.mediation.retrymanager

/**
 * A scheduled retry: runs the outbound request again as the next attempt.
 */
class c(
    private val manager: d,
    private val outbound: (com.unity3d.mediation.tracking.d.a) -> Unit,
    private val tag: String,
    private val inbound: com.unity3d.mediation.tracking.d.a,
    private val retryMode: a.a,
    private val attempt: Int
) : Runnable {
    override fun run() = outbound(b(manager, outbound, tag, inbound, retryMode, attempt + 1))
}
