/*
 * Declares a closeable database that runs plain SQL text and compiles statements that take bind
 * values. It also runs SqlQuery objects and returns an Android Cursor, which only queryWithSignal
 * may return as null and which can be cancelled through a CancellationSignal. Transaction control
 * is split into begin, mark-successful and end calls, and inTransaction and isOpen report the
 * current state.
 */
package app.database

import android.database.Cursor
import android.os.CancellationSignal

import java.io.Closeable

/**
 * SQLを実行するためのデータベースインターフェイス
 */
interface SqlDatabase : Closeable {

    /**
     * Write-Ahead Loggingが動作しているか否か
     */
    val isWriteAheadLoggingEnabled: Boolean

    /**
     * バインド用のSQLを実行可能なオブジェクトを取得する
     */
    fun compileStatement(sql: String): SqlStatement

    /**
     * トランザクション実行中かを返す
     */
    val inTransaction: Boolean

    /**
     * 問い合わせをする
     */
    fun queryWithSignal(query: SqlQuery, signal: CancellationSignal?): Cursor?

    /**
     * 問い合わせをする
     */
    fun query(query: SqlQuery): Cursor

    /**
     * トランザクションを開始する
     */
    fun beginTransaction()

    /**
     * トランザクションを終了する
     */
    fun endTransaction()

    /**
     * トランザクションをコミットする
     */
    fun setTransactionSuccessful()

    /**
     * データベースが開いているか否か
     */
    val isOpen: Boolean

    fun reset()

    /**
     * SQLを実行する
     */
    fun execSQL(sql: String)
}
