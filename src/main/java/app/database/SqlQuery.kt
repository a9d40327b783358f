package app.database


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
    fun bindTo(statement: SqlBindings)

}
