/*
 * Wraps an SSLSocketFactory so that each socket it creates is limited to TLSv1.2, and offers
 * enableTls12 to install the wrapper on an OkHttpClient.Builder. Every createSocket overload
 * delegates and then passes the result through patch. Cipher suite queries go straight to the
 * delegate. enableTls12 changes the builder only on API levels 16 to 21 and returns it unchanged
 * otherwise.
 */
package jp.co.syvarel.app.gusto.network

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

class Tls12SocketFactory(internal val delegate: SSLSocketFactory) : SSLSocketFactory() {
    companion object {
        private val TLS_V12_ONLY = arrayOf("TLSv1.2")

        @SuppressLint("ObsoleteSdkInt")
        @Suppress("DEPRECATION_ERROR")
        fun enableTls12(client: OkHttpClient.Builder) : OkHttpClient.Builder {
            // The range is inclusive: 16 and 21 qualify, 22 does not.
            if (Build.VERSION.SDK_INT in 16..21) {
                try {
                    val sc = SSLContext.getInstance("TLSv1.2")
                    // Null arguments make JSSE use the default key managers, trust managers and
                    // random source.
                    sc.init(null, null, null)
                    client.sslSocketFactory(Tls12SocketFactory(sc.socketFactory))

                    // This takes MODERN_TLS and narrows its protocol list to TLS 1.2 only.
                    val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .build()

                    // COMPATIBLE_TLS is added as a further spec. CLEARTEXT is also needed, or
                    // plain http URLs would be refused once this list replaces the builder's
                    // specs.
                    val specs = ArrayList<ConnectionSpec>()
                    specs.add(cs)
                    specs.add(ConnectionSpec.COMPATIBLE_TLS)
                    specs.add(ConnectionSpec.CLEARTEXT)

                    client.connectionSpecs(specs)
                } catch (exc: Exception) {
                    // Failure is only logged, and the builder is returned with whatever was
                    // applied before the throw, possibly the socket factory without the connection
                    // specs.
                    Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc)
                }
            }
            return client
        }
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // This layered overload wraps an existing connected socket; autoClose makes closing the
        // result also close s.
        return delegate.createSocket(s, host, port, autoClose).patch()
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    @Throws(IOException::class, UnknownHostException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).patch()
    }

    /**
     * Non-SSL sockets pass through untouched. For SSL sockets, the enabled list is replaced
     * entirely, so older protocols the delegate enabled are switched off.
     */
    private fun Socket.patch(): Socket {
        if (this is SSLSocket) {
            this.enabledProtocols = TLS_V12_ONLY
        }

        return this
    }
}
