package jp.co.syvarel.dev

import java.nio.file.Files
import java.nio.file.Path
import java.security.Security
import localserver.LocalServer
import org.conscrypt.Conscrypt
import org.junit.rules.ExternalResource

/**
 * The local server with the README's example data, the app's settings pointed at it, for one test class;
 * its sign-in service's HTTPS port too, with the device trusting the server's self-signed key.
 * [remoteConfig], a JSON object, is the data's Remote Config values, [brand] the brand in member u1's profile
 * (in a copy of the example data), [member] more fields of u1's entry (e.g. its point links, `"tpoint": {…}`).
 */
class ExampleDataServer(private val remoteConfig: String? = null, private val brand: String? = null, private val member: String? = null) : ExternalResource() {
    private lateinit var server: LocalServer

    override fun before() {
        val example = Path.of("stubs/localserver/example-data.json")
        val data = if (remoteConfig == null && brand == null && member == null) example else Files.createTempFile("example-data", ".json").also {
            it.toFile().deleteOnExit()
            Files.writeString(it, Files.readString(example).let { d -> if (remoteConfig == null) d else d.replaceFirst("{", "{\"remoteConfig\": $remoteConfig,") }
                .let { d -> if (brand == null) d else d.replaceFirst("\"nick_name\"", "\"brand\": \"$brand\", \"nick_name\"") }
                .let { d -> if (member == null) d else d.replaceFirst("\"favoriteBrands\"", "$member, \"favoriteBrands\"") })
        }
        server = LocalServer(data).apply { start(0) }
        // Robolectric's device puts Conscrypt first among the security providers as each test starts; a TLS
        // server made before that with the JDK's own provider drops the device's handshakes, so it takes Conscrypt's
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(Conscrypt.newProvider(), 1)
        server.startHttps(0, Path.of("stubs/localserver/localserver.p12"))
        System.setProperty("syvarel.config.apiBaseUrl", "http://127.0.0.1:${server.port()}/")
        System.setProperty("syvarel.config.auth0Domain", "127.0.0.1:${server.httpsPort()}")
        System.setProperty("javax.net.ssl.trustStore", "stubs/localserver/localserver.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "localserver")
    }

    override fun after() {
        listOf("syvarel.config.apiBaseUrl", "syvarel.config.auth0Domain", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword")
            .forEach { System.clearProperty(it) }
        server.stop()
    }
}
