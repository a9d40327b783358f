/*
 * Declares the v3 mobile-payment calls. They cover a price calculation, a card payment call, a
 * card payment start call, a result check by payment_id, and an order lookup by ID.
 */
package app.api

import jp.co.syvarel.model.api.mobilepayment.CalculationRequest
import jp.co.syvarel.model.api.mobilepayment.CalculationResponse
import jp.co.syvarel.model.api.mobilepayment.CreditCardPayment
import jp.co.syvarel.model.api.mobilepayment.Order
import jp.co.syvarel.model.api.mobilepayment.Payment
import jp.co.syvarel.model.api.mobilepayment.PaymentStart
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MobilePaymentApi {

    /**
     * payByCard and startCardPayment send the same CreditCardPayment body; the first decodes a
     * Payment, the second a PaymentStart.
     */
    @POST("/v3/payments/card")
    suspend fun payByCard(@Body params: CreditCardPayment): Payment

    @POST("/v3/payments/card/start")
    suspend fun startCardPayment(@Body params: CreditCardPayment): PaymentStart

    /**
     * The payment ID goes in the query string, and the reply decodes into the same Payment type as
     * payByCard.
     */
    @GET("/v3/payments/card/check-result")
    suspend fun checkCardPaymentResult(@Query("payment_id") paymentId: String): Payment

    @POST("/v3/payments/calculation")
    suspend fun calculatePayment(@Body params: CalculationRequest): CalculationResponse

    /**
     * Retrofit URL-encodes orderId into the path segment.
     */
    @GET("/v3/orders/{order_id}")
    suspend fun getOrder(@Path("order_id") orderId: String): Order
}
