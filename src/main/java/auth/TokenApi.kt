package auth

import gq.o_2
import gq.t_2
import jp.co.syvarel.model.api.LuxuryTokenResponse

interface TokenApi {
    /**
     * Credentials are sent under the keys client_id and client_secret, so renaming a key changes
     * the request.
     */
    @o_2("/api/token")
    suspend fun requestToken(
        @t_2("client_id") clientId: String,
        @t_2("client_secret") clientSecret: String
    ): LuxuryTokenResponse
}
