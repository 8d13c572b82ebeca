/*
 * Base class for the Robolectric tests. Before each test it takes the port from the app's
 * api_base_url string and launches the Python server only when nothing accepts connections there;
 * the server is destroyed when the JVM exits. After each test Koin is stopped, so the next test's
 * application can start it again.
 */
package com.valvivia.skintools

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.valvivia.skintools.mod_ff.R
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.net.Socket
import java.net.URI

/**
 * Runs each test on the app as it starts, with the stubs/ backend on the port the app's setting
 * names (started here if it is not running yet), and Koin stopped after the test.
 */
abstract class AppTest {
    @Before
    fun startBackend() {
        val port = URI(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        if (isUp(port)) return
        val server = ProcessBuilder("python3", "stubs/backend/server.py", "$port").inheritIO().start()
        Runtime.getRuntime().addShutdownHook(Thread { server.destroy() })
        // Waits until the port accepts a connection, for at most idleUntil's 10 second default.
        idleUntil { isUp(port) }
    }

    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    /**
     * Only opens a TCP connection, so success means something is listening, not which server it
     * is.
     */
    private fun isUp(port: Int) = runCatching { Socket("localhost", port).close() }.isSuccess
}

/** Runs the main looper until the condition holds, giving background work (Room, HTTP) time. */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    // The condition is tested before the timeout, so a condition that already holds returns even
    // with a zero timeout. Each round idles the main looper and then sleeps 20 ms, so the 10 s
    // default allows about 500 rounds.
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
