/*
 * Two JUnit tests. Each passes a request lambda, the tag "events", an Inbound recorder and a mode
 * to b on a new d, then checks what reaches the recorder and how long it took. The first test
 * expects a failing call followed by a successful one, with only the success recorded. The second
 * expects three failing calls before a single failure report in ON_COMPLETION mode, and nothing
 * recorded in SILENT mode.
 */
package com.valvivia.skintools

import com.unity3d.mediation.retrymanager.a.a as Mode
import com.unity3d.mediation.retrymanager.d
import com.unity3d.mediation.tracking.d.a as Callback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RetryManagerTest {
    /**
     * Records each callback as a prefixed string in a blocking queue, so a test can wait for it
     * with poll and later check that nothing else arrived.
     */
    private class Inbound : Callback {
        val results = LinkedBlockingQueue<String>()
        override fun a(exception: IOException) = results.put("failed: ${exception.message}")
        override fun b(response: String) = results.put("sent: $response")
    }

    @Test
    fun failedRequestIsRetriedAfterOneSecondAndItsSuccessReachesInbound() {
        val inbound = Inbound()
        val calls = AtomicInteger()
        val start = System.nanoTime()
        var retryThread: Thread? = null
        // Only the first call fails. The thread that runs the second call is kept so the test can
        // check that it ends.
        d().b({ cb -> if (calls.getAndIncrement() == 0) cb.a(IOException("offline")) else { retryThread = Thread.currentThread(); cb.b("ok") } },
            "events", inbound, Mode.ON_COMPLETION)
        assertEquals("sent: ok", inbound.results.poll(5, TimeUnit.SECONDS))
        // Waits at most one second; a thread still alive after that fails the next assertion.
        retryThread!!.join(1000)
        assertFalse("the retry's scheduler thread is left running", retryThread!!.isAlive)
        // At least one second must pass between the start and the success reaching inbound.
        assertTrue(System.nanoTime() - start >= TimeUnit.SECONDS.toNanos(1))
        assertEquals(2, calls.get())
        // Exactly one result: the failure of the first call must not have been recorded.
        assertTrue(inbound.results.isEmpty())
    }

    @Test
    fun lastFailureReachesInboundOnCompletionOnly() {
        val reporting = Inbound()
        val silent = Inbound()
        val silentDone = CountDownLatch(3)
        val calls = AtomicInteger()
        val start = System.nanoTime()
        // The reporting request fails on every call. The test expects three calls and at least
        // three seconds before its failure arrives.
        d().apply { a = 1 }.b({ cb -> calls.incrementAndGet(); cb.a(IOException("offline")) }, "events", reporting, Mode.ON_COMPLETION)
        // Counts down once per call. The latch expects three calls within a second after the
        // reporting request's failure arrives, and none of them may be recorded in silent.
        d().apply { a = 1 }.b({ cb -> cb.a(IOException("offline")); silentDone.countDown() }, "events", silent, Mode.SILENT)
        val failure = reporting.results.poll(5, TimeUnit.SECONDS)
        assertTrue(System.nanoTime() - start >= TimeUnit.SECONDS.toNanos(3))
        // The message must start with "Request failed after" and end with ": events", the tag that
        // was passed in.
        assertTrue("$failure", failure?.startsWith("failed: Request failed after") == true && failure.endsWith(": events"))
        assertEquals(3, calls.get())
        assertTrue(silentDone.await(1, TimeUnit.SECONDS))
        assertTrue(silent.results.isEmpty())
    }
}
