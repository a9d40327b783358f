package jp.co.syvarel.dev

import java.nio.file.Path
import localserver.LocalServer
import org.junit.rules.ExternalResource

/** The local server with the README's example data, the app's settings pointed at it, for one test class. */
class ExampleDataServer : ExternalResource() {
    private lateinit var server: LocalServer

    override fun before() {
        server = LocalServer(Path.of("stubs/localserver/example-data.json")).apply { start(0) }
        System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:${server.port()}/")
    }

    override fun after() {
        System.clearProperty("syvarel.config.apiBaseUrl")
        server.stop()
    }
}
