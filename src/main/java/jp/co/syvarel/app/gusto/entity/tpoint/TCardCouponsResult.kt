/*
 * Holds the alliance code, p value and endpoint of a card coupon API result, and joins the first
 * two into a form-style POST body.
 */
package jp.co.syvarel.app.gusto.entity.tpoint

import java.io.Serializable

/**
 * カードクーポン取得API結果
 */
class TCardCouponsResult (
    /** alliance_cd */
    var allianceCd: String?,
    /** p */
    var p: String?,
    /** endpoint */
    var endpoint: String?


) : Serializable {

    /**
     * POST用のパラメータを生成
     * @return POSTパラメータ
     */
    fun createPostParameters(): String {

        val sb = StringBuilder()
        // Builds alliance_cd=<allianceCd>&p=<p> with no URL encoding, and leaves endpoint out of
        // the body; a null field is appended as the text null.
        sb.append(POST_PARAMETER_ALLIANCE_CD).append("=").append(allianceCd)
        sb.append("&")
        sb.append(POST_PARAMETER_P).append("=").append(p)
        return sb.toString()
    }

    companion object {
        /** パラメータ名 p */
        val POST_PARAMETER_P = "p"
        /** パラメータ名 ALLIANCE_CD */
        val POST_PARAMETER_ALLIANCE_CD = "alliance_cd"
    }
}
