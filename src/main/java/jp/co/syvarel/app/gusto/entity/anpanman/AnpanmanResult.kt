/*
 * Builds a result-screen URL from the endpoint and token, adding the serial code as a second query
 * parameter when one is given.
 */
package jp.co.syvarel.app.gusto.entity.anpanman

import java.io.Serializable

/**
 * アンパンマンリザルト画面URL生成クラス
 */
class AnpanmanResult(
    var token: String?,
    var endpoint: String?
): Serializable {

    companion object {
        val QUERY_PARAMETER_TOKEN   = "token"
        val QUERY_PARAMETER_Code    = "code"
    }

    /**
     * リザルト画面URLを生成する.
     *
     * @param serialCode シリアルコード
     * @return URL文字列
     */
    fun createUrl(serialCode: String?): String {
        // A null token or endpoint is inserted as the text "null"; e.g. endpoint E, token T, code
        // C gives "E?token=T&code=C".
        return if(serialCode != null)
            "$endpoint?$QUERY_PARAMETER_TOKEN=$token&$QUERY_PARAMETER_Code=$serialCode"
        else
            "$endpoint?$QUERY_PARAMETER_TOKEN=$token"
    }
}
