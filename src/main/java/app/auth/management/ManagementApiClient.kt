/*
 * Builds an authorized request factory for the Management API during construction. It takes the
 * library's shared Gson and attaches a ManagementErrorParser to turn failures into
 * ManagementException. It then sets the bearer Authorization header and the client-info value.
 */
package app.auth.management

import auth.ManagementConfig
import com.auth0.android.management.ManagementException
import com.auth0.android.request.internal.GsonAdapter
import com.auth0.android.request.internal.GsonProvider
import com.auth0.android.request.internal.RequestFactory
import com.google.gson.Gson

/**
 * Client for the Management API, authorized with the given bearer token.
 */
class ManagementApiClient(val config: ManagementConfig, token: String) {

    private val managementClient: RequestFactory<ManagementException>

    val gson :Gson

    init {
        gson = GsonProvider.gson
        managementClient = RequestFactory(
            config.networkingClient,
            ManagementErrorParser(GsonAdapter.forMap(gson))
        )
        // The token is a plain constructor parameter, not a property, so after construction it is
        // kept only in this header.
        managementClient.setHeader("Authorization", "Bearer $token")
        managementClient.setAuth0ClientInfo(config.userAgent.value)


    }
}
