/*
 * Reads receipt data: a history list, the detail of one receipt, and its PDF. The detail and PDF
 * calls take the same identifying query parameters, and the PDF call also takes paymentDatetime.
 * Every call returns a Retrofit Response, so HTTP error statuses come back as values instead of
 * exceptions.
 */
package app.api

import jp.co.syvarel.model.api.receipt.ReceiptDetailResponse
import jp.co.syvarel.model.api.receipt.ReceiptHistoriesResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ReceiptApi {

    @GET("receipt/histories")
    suspend fun getReceiptHistories(): Response<ReceiptHistoriesResponse>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null registerNum or
     * receiptNum drops that key from the URL.
     */
    @GET("receipt/detail")
    suspend fun getReceiptDetail(
        @Query("receiptType") receiptType: String,
        @Query("slipNo") slipNo: String,
        @Query("branchCode") branchCode: String,
        @Query("registerNum") registerNum: Int?,
        @Query("receiptNum") receiptNum: Int?,
        @Query("businessDate") businessDate: String
    ): Response<ReceiptDetailResponse>

    @Streaming
    @GET("receipt/pdf")
    suspend fun getReceiptPdf(
        @Query("receiptType") receiptType: String,
        @Query("slipNo") slipNo: String,
        @Query("branchCode") branchCode: String,
        @Query("registerNum") registerNum: Int?,
        @Query("receiptNum") receiptNum: Int?,
        @Query("businessDate") businessDate: String,
        @Query("paymentDatetime") paymentDatetime: String
    ): Response<ResponseBody?>


}
