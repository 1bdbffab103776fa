/*
 * Copies StubServer's data to a temporary CSV that tests may rewrite, then starts the server on
 * that copy once, on first access. It publishes the server's URL as the bitcointicker.server
 * system property.
 */
package com.cydavo.bitcointicker

import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/** Starts the stand-in server once, on a copy of its data that a test may change, and points the app at it. */
object StubServers {
    val data = Files.createTempFile("rates", ".csv").also {
        Files.copy(StubServer.DATA, it, StandardCopyOption.REPLACE_EXISTING)
    }
    val url: String = StubServer.start(0, data).also { System.setProperty("bitcointicker.server", it) }
}
