package app.database


/**
 * SQLの参照のみするような場合、バインド変数を持たないSQLは、このクラスのインスタンス化で済む
 *
 * @property query SQL
 *
 * @constructor SQLを指定して、本クラスのインスタンスを生成する
 *
 * @param query SQL
 */
class SimpleSqlQuery(@JvmField val query: String) : SqlQuery {

    /**
     * SQLを獲得する
     */
    override fun getQuery(): String {
        // Returned unchanged. Because bindTo binds nothing, the SQL must not contain placeholders.
        return query
    }

    /**
     * SQLにバインドするものはないので、このメソッドは動作しない
     */
    override fun bindTo(statement: SqlBindings) {
        // nothing
    }

}
