/*
 * Fetches one JSON file with no arguments and decodes it into PriPolVer.
 */
package app.api

import jp.co.syvarel.model.api.PriPolVer
import retrofit2.http.GET

interface PrivacyPolicyApi {

    @GET("/app/privacy_ver.json")
    suspend fun getPrivacyPolicyVersion(): PriPolVer

}
