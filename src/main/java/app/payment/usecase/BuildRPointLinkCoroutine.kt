/*
 * Builds the link data for the R point page. The user id is URL-encoded on the IO dispatcher, and
 * a fixed, ordered set of query parameters is joined into one query string. A single
 * PointServiceLinkData is then emitted to the collector, holding the gateway base URL from the
 * config source and that string.
 */
package app.payment.usecase

import java.net.URLEncoder
import jp.co.syvarel.payment.model.PointServiceLinkData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class BuildRPointLinkCoroutine(
    private val purchaseAmount: Int,
    private val redemptionId: String?,
    private val dependencies: RPointLinkDependencies
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<PointServiceLinkData>
    ) {
        // URLEncoder with "UTF-8" escapes reserved characters such as '&' and '=' in the user id,
        // so the id cannot split or break the query's key=value pairs.
        val mem = withContext(Dispatchers.IO) {
            URLEncoder.encode(dependencies.accountPreference.userId, "UTF-8")
        }

        // A linked map keeps insertion order, so the keys always appear in this order, with
        // redemption_id last when given. purchase_amount and max_redemption_amount both carry the
        // same purchaseAmount value.
        val queryMap = linkedMapOf<String, String>(
            "app_code" to "TP",
            "mem_id" to mem,
            "action" to "riyo",
            "purchase_amount" to purchaseAmount.toString(),
            "max_redemption_amount" to purchaseAmount.toString()
        )
        redemptionId?.let {
            queryMap["redemption_id"] = it
        }

        val eqOperator = "="
        val andOperator = "&"
        val queryBuilder = StringBuilder()
        queryMap.entries.forEach { entry ->
            queryBuilder.append(
                StringBuilder()
                    .append(entry.key)
                    .append(eqOperator)
                    .append(entry.value)
                    .append(andOperator)
            )
        }
        // Each entry appends a trailing '&', so the last one is removed. For example,
        // purchaseAmount 500 with no redemption id ends in
        // "purchase_amount=500&max_redemption_amount=500".
        if (queryBuilder.endsWith(andOperator)) {
            queryBuilder.deleteCharAt(queryBuilder.length - 1)
        }
        val queryString = queryBuilder.toString()

        val rPointLinkData = PointServiceLinkData(dependencies.apiConstant.getPointGatewayBaseUrl(), queryString)
        return flowCollector.emit(rPointLinkData)
    }

}
