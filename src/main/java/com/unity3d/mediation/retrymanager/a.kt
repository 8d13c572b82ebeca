/*
 * Only the caller's request function and inbound callback are required; because the outbound
 * function takes a callback of inbound's own type, a retry layer can pass in a callback of its own
 * between the request and the caller.
 */
package com.unity3d.mediation.retrymanager

/**
 * Runs an outbound request with retries.
 */
interface a {
    fun b(
        outbound: (com.unity3d.mediation.tracking.d.a) -> Unit,
        tag: String,
        inbound: com.unity3d.mediation.tracking.d.a,
        retryMode: a
    )

    /**
     * Whether the final failure reaches the inbound callback (ON_COMPLETION) or is dropped.
     */
    enum class a { ON_COMPLETION, SILENT }
}
