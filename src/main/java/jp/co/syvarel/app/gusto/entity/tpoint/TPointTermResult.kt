/*
 * Holds the endpoint, net_id and p values of an existence check result, and joins net_id and p
 * into a form-style POST body.
 */
package jp.co.syvarel.app.gusto.entity.tpoint

import java.io.Serializable

/**
 * Tポイント存否チェック結果用のエンティティ
 */
class TPointTermResult(
    /** endpoint */
    var endpoint: String,
    /** net_id */
    var netId: String,
    /** p */
    var p: String
) : Serializable {

    /**
     * POST用のパラメータを生成
     * @return POSTパラメータ
     */
    fun createPostParameters(): String {

        val sb = StringBuilder()
        // Builds net_id=<netId>&p=<p> in that order with no URL encoding; endpoint is not part of
        // the body.
        sb.append(POST_PARAMETER_NET_ID).append("=").append(netId)
        sb.append("&")
        sb.append(POST_PARAMETER_P).append("=").append(p)
        return sb.toString()
    }

    companion object {
        /** ポストパラメータ名 Net識別ID */
        val POST_PARAMETER_NET_ID = "net_id"
        /** ポストパラメータ名 暗号化されたNet識別ID */
        val POST_PARAMETER_P = "p"
    }
}
