package app.database

import java.io.Closeable

/**
 * SQLでバインド変数を使う場合に、そのバインドを実行するクラス
 */
interface SqlBindings : Closeable {

    /**
     * NULLをバインドする
     */
    fun bindNull(index: Int)

    /**
     * long値をバインドする
     */
    fun bindLong(index: Int, value: Long)

    /**
     * double値をバインドする
     */
    fun bindDouble(index: Int, value: Double)

    /**
     * String値をバインドする
     */
    fun bindString(index: Int, value: String)

}
