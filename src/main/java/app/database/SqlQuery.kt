package app.database

import deeplink.DeepLinkConfig

/**
 * SQLとそのバインド変数の情報を保持するクラス
 */
interface SqlQuery {

    /**
     * SQLを取得する
     */
    fun getQuery(): String

    /**
     * バインド変数を設定する
     */
    fun bindTo(statement: DeepLinkConfig)

}
