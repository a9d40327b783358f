package app.database

/**
 * SQLを実行するためのインターフェイス
 */
interface SqlStatement : SqlBindings {

    /**
     * SQLを実行し、実行件数を返却する
     */
    fun executeUpdateDelete(): Int

    /**
     * SQLを実行し、新規追加したレコードのIDを返す
     */
    fun executeInsert(): Long

}
