/*
 * Stores log text in the tn_logging table and later reads, stamps and deletes those rows for a
 * task that sends and prunes logs. Each public method takes the shared static lock, opens its own
 * PPLoggerLoggingDBHelper, runs one statement or query, and closes the helper in a finally block.
 * Rows flow in through the save methods and get a created time. setSendTimeById then fills the
 * sended column, and the date-based methods and the cp_type methods select or delete rows.
 * Timestamps are strings in FORMAT_CREATED, and SQL compares them as text. Most methods hand
 * failures to PPLoggerErrorLogTask instead of throwing, but the two cp_type methods let exceptions
 * reach the caller.
 */
package jp.evvetro.android.logger.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.evvetro.android.logger.error.exception.PPLoggerExceptionFactory;
import jp.evvetro.android.logger.task.PPLoggerErrorLogTask;

/**
 Log管理DB
 PPLoggerLoggingDBUtil.java
 */
public class PPLoggerLoggingDBUtil
{
    /**
     * Static lock that every method in this class takes before opening the database, so calls from
     * different threads in one process run one at a time and never overlap on tn_logging.
     */
    private static final Object LOG_DB_SYNC_OBJ = new Object(); // LOG関連DB操作時同期用

    /**
     * Used for both the created and the sended columns. Every field is zero-padded to a fixed
     * width and ordered from year down to second, so comparing two such strings as text gives the
     * same order as comparing the times.
     */
    public static final String FORMAT_CREATED = "yyyy-MM-dd HH:mm:ss"; // ログ登録日時フォーマット

    /** SQLiteのバインドパラメータ数上限 */
    private static final int SQLITE_PARAMETER_LIMIT = 999;

    /// 登録
    private static final String INSERT_SQL =
            "INSERT "+
                "INTO tn_logging (detail,created) "+
            "values (?,?)";

    /// 送信状況更新
    private static final String UPDATE_SEND_LOG_SQL =
            "UPDATE tn_logging "+
                    "SET sended  = ?  "+
                    "WHERE id =  ?";

    /// 未送信ログ取得処理
    private static final String SELECT_FIRST_LOG_SQL =
            "SELECT id,detail "+
            "FROM tn_logging "+
            "WHERE sended IS NULL";

    /// 指定日時以前送信済みログ取得処理
    private static final String SELECT_SENDED_BEFORE_DATE_SQL =
            "SELECT id,detail "+
            "FROM tn_logging "+
            "WHERE sended <  ? ";

    /// 指定タイプログ取得処理
    private static final String SELECT_ALL_LOG_WITH_TYPE_SQL =
            "SELECT id,detail "+
            "FROM tn_logging "+
            "WHERE detail LIKE '%cp_type='||?||'&%' ESCAPE '$'";

    /// 指定タイプ最も古いログ削除
    private static final String DELETE_OLDEST_LOG_OF_CP_TYPE =
            "DELETE FROM tn_logging " +
            "WHERE " +
            "id IN (SELECT id FROM tn_logging WHERE detail LIKE '%cp_type='||?||'&%' ESCAPE '$' ORDER BY id ASC LIMIT 1)";

    /// 指定日時以前ログ取得処理
    private static final String SELECT_ALL_LOG_BEFORE_DATE_SQL =
            "SELECT id,detail "+
            "FROM tn_logging "+
            "WHERE created < ?";

    /// 指定日時以前ログ削除
    private static final String DELETE_LOG_BEFORE_DATE_SQL =
            "DELETE "+
            " FROM tn_logging "+
            "WHERE created <  ?";

    /// id指定ログ削除
    private static final String DELETE_LOG_BY_ID_SQL =
            "DELETE "+
            " FROM tn_logging "+
            "WHERE id =  ?";

    /// id配列指定ログ削除
    private static final String DELETE_LOG_BY_ID_LIST_SQL =
            "DELETE "+
            " FROM tn_logging "+
            "WHERE id in  (%s)";

    /**
     * [APP(Task)] ログ保存
     * APPSDKからのログログデータを保持
     */
    public static void saveLogData(Context context, String detail) {
        // A null detail or context returns quietly without opening the database, so the caller
        // gets no sign that nothing was stored.
        if (context == null || detail == null) {
            return;
        }
        // The helper is created and closed inside the lock, so no helper instance outlives a
        // single call or is shared between threads.
        synchronized (LOG_DB_SYNC_OBJ) {
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                // SimpleDateFormat is not thread-safe, so each call builds its own. Locale.ENGLISH
                // keeps the digits ASCII whatever the device locale, which the text comparisons
                // elsewhere depend on. It formats in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED, Locale.ENGLISH);
                Date now = new Date();
                // The created value is the time of this call, and the sended column is not set
                // here, so the new row counts as unsent for getLogFirstSend.
                loggingDBHelper.getWritableDatabase().execSQL(INSERT_SQL, new String[]{detail, sdf.format(now)});
            } catch (Exception e) {
                // Failures are passed to the error log and not rethrown, so the caller cannot tell
                // whether the row was written.
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                // Errors from close are swallowed so that a failed close never escapes the finally
                // block.
                if(loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e){

                    }
                }
            }
        }
    }

    /**
     * [APP(TASK)] ID指定ログ削除
     * 指定ログを削除
     * @param id 削除対象id
     */
    public static void deleteLogById(Context context,long id)
    {
        if(context == null) {
            return;
        }
        // Ids of zero or below are skipped without opening the database.
        if(id<=0) {
            return;
        }

        synchronized (LOG_DB_SYNC_OBJ) {
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                loggingDBHelper.getWritableDatabase().execSQL(DELETE_LOG_BY_ID_SQL, new String[]{String.valueOf(id)});
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if(loggingDBHelper!= null)
                {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * [APP(TASK)] ID配列指定ログ削除
     * 指定ID配列に該当するログを削除
     * @param idList 削除対象IDリスト
     */
    public static void deleteLogByIdList(Context context, List<Long> idList) {
        // Lists over the bind-parameter limit are split first, so each DELETE stays within it. For
        // example, 1000 ids become batches of 999 and 1, and exactly 999 goes straight through as
        // one batch.
        if (999 < idList.size()) {

            //配列を999以下に分割
            List<ArrayList<Long>> targetIdListList = splitSQLiteLimitArray(idList);

            // 999以下に分割された配列毎に削除処理
            for(ArrayList<Long> idListRow : targetIdListList) {
                // Each batch runs as its own locked call and its own statement, so if a later
                // batch fails, the rows deleted by earlier batches stay deleted.
                deleteLogByLimitedIdList(context, idListRow);
            }
        } else {
            deleteLogByLimitedIdList(context, idList);
        }
    }

    /**
     * [APP(TASK):コアメソッド] ID配列指定ログ削除
     * 指定ID配列に該当するログを削除
     * @param idList 削除対象IDリスト(999件以下)
     */
    public static void deleteLogByLimitedIdList(Context context, List<Long> idList) {

        if (context == null || idList == null) {
            return;
        }

        // An empty list returns before the placeholder string is built and before the database is
        // opened.
        if (idList.size() == 0) {
            return;
        }

        // idList.size()の数だけ?を文字列で生成
        String[] s = new String[idList.size()];
        // One placeholder per id, so for three ids the joined text is ?,?,? and the statement
        // becomes WHERE id in (?,?,?).
        Arrays.fill(s, "?");
        String params = TextUtils.join(",", s);

        synchronized(LOG_DB_SYNC_OBJ) {
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                // The ids are bound as Long values in list order, one per placeholder. Callers
                // must keep the list at 999 or fewer, or the statement goes over the
                // bind-parameter limit.
                loggingDBHelper.getWritableDatabase().execSQL(String.format(DELETE_LOG_BY_ID_LIST_SQL, params), idList.toArray(new Long[idList.size()]));
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if(loggingDBHelper!= null)
                {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e) {

                    }
                }
            }
        } // --- synchronized

    }

    /**
     * 配列を最大サイズで分割
     *
     * @param itemlist 分割対象リスト
     * @return 分割後のリスト、itemlistがnullの場合はnull
     */
    private static <T> ArrayList<ArrayList<T>> splitSQLiteLimitArray(List<T> itemlist) {

        if (itemlist == null) {
            return null;
        }

        ArrayList<ArrayList<T>> ret = new ArrayList<ArrayList<T>>();
        // Number of batches, rounded up. For example, 2500 items give ceil(2500 / 999) = 3.
        int count = (int) Math.ceil(itemlist.size() / (double) SQLITE_PARAMETER_LIMIT);
        for (int i = 0; i < count; i++) {
            // For 2500 items the ranges are [0,999), [999,1998) and [1998,2500), so the last batch
            // holds 502. Copying each subList into a new ArrayList gives batches that stay valid
            // after the source list changes.
            int start = SQLITE_PARAMETER_LIMIT * i, end = Math.min(SQLITE_PARAMETER_LIMIT * (i + 1), itemlist.size());
            ret.add(new ArrayList<T>(itemlist.subList(start, end)));
        }
        return ret;

    }

    /**
     * [APP(Task)] 指定日時以前ログ削除
     * 引数指定以前の日付の全てのログを削除する
     * @param date 削除対象日時
     */
    public static void deleteLogBeforeDate(Context context, Date date)
    {
        if (context == null || date == null) {
            return;
        }

        synchronized(LOG_DB_SYNC_OBJ) {
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED,Locale.ENGLISH);
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                // Deletes rows whose created text sorts before the formatted date, which by the
                // format's fixed layout means created earlier. Rows stamped exactly at that second
                // are kept.
                loggingDBHelper.getWritableDatabase().execSQL(DELETE_LOG_BEFORE_DATE_SQL, new String[] {sdf.format(date)});
            }catch(Exception e)
            {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if(loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e){

                    }
                }
            }
        }
    }


    /**
     * [APP(Task)] 指定日時以前ログ取得処理
     * 引数指定日時より前に作成されたログを取得
     * @param dateTime 取得対象日時
     * @return id,detailのPairリストで該当するログを返す、エラー時はnull
     */
    public static List<Pair<Long,String>> getAllLogBeforeDate(Context context, Date dateTime)
    {
        if (context == null || dateTime == null) {
            return null;
        }

        synchronized(LOG_DB_SYNC_OBJ) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED, Locale.ENGLISH);
            // The cutoff is formatted before the try, in the same format as created, so the
            // comparison in the query matches times rather than arbitrary text.
            String dateTimeText = sdf.format(dateTime);
            Cursor cursor = null;
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            List<Pair<Long, String>> detailLogList = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase database = loggingDBHelper.getReadableDatabase();
                cursor = database.rawQuery(SELECT_ALL_LOG_BEFORE_DATE_SQL, new String[]{dateTimeText});
                // The list is created only after the query returns. An error before this point
                // makes the method return null, while an error during the row loop returns the
                // rows read so far.
                detailLogList = new ArrayList<Pair<Long, String>>();
                if (cursor.moveToFirst()) {
                    do {
                        // カラムインデックス指定で値を取り出す
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String detail = cursor.getString(cursor.getColumnIndex("detail"));
                        // 値を出力
                        Pair<Long, String> pair = new Pair<Long, String>(id, detail);
                        detailLogList.add(pair);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {

                    }
                }
                if (loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    } catch (Exception e) {

                    }
                }
            }
            // The return sits inside the synchronized block, so the lock is released only after
            // the cleanup in finally has run.
            return detailLogList;
        }
    }


    /**
     * [APP(Task)][暫定] タイプ数取得
     * @param cpType ログタイプ
     * @return タイプ分ログ件数
     * @throws Exception
     */
    public static int getLogCountOfLogCpType(Context context, String cpType) throws Exception
    {
        // A null or empty cpType returns 0 without touching the database, so the caller cannot
        // tell it apart from a type with no rows.
        if (context == null || TextUtils.isEmpty(cpType)) {
            return 0;
        }

        synchronized (LOG_DB_SYNC_OBJ) {
            List<Pair<Long, String>> detailLogList = new ArrayList<Pair<Long, String>>();
            Cursor cursor = null;
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase database = loggingDBHelper.getReadableDatabase();
                // The pattern requires a following & after the value, as the oldest-row delete
                // does, so a cpType of 1 does not count rows whose detail holds cp_type=12. A
                // $ in cpType escapes % or _; without it those act as LIKE wildcards.
                cursor = database.rawQuery(SELECT_ALL_LOG_WITH_TYPE_SQL, new String[]{cpType});
                // The rows are gathered into a list only so that its size can be counted. The ids
                // and details are not returned.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // カラムインデックス指定で値を取り出す
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String detail = cursor.getString(cursor.getColumnIndex("detail"));
                        // 値を出力
                        Pair<Long, String> pair = new Pair<Long, String>(id, detail);
                        detailLogList.add(pair);
                    } while (cursor.moveToNext());
                }

            } finally {
                // This finally block has no catch, so a query error or a close error propagates to
                // the caller after cleanup. The other read methods log such errors instead.
                if (cursor != null) {
                    cursor.close();
                }
                if (loggingDBHelper != null) {
                    loggingDBHelper.close();
                }
            }

            // The result is the number of rows that matched the pattern for cpType.
            return detailLogList.size();
        }
    }


    /**
     * [APP(Task)] Cp_Type別最古ログ削除
     * @param cpType ログタイプ
     * @throws Exception
     */
    public static void deleteOldestLogOfCpType(Context context, String cpType) throws Exception
    {
        if(context == null) {
            return;
        }

        // A null or empty cpType deletes nothing.
        if (TextUtils.isEmpty(cpType)) {
            return;
        }

        synchronized (LOG_DB_SYNC_OBJ) {

            PPLoggerLoggingDBHelper loggingDBHelper = null;

            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase database = loggingDBHelper.getWritableDatabase();
                // The subquery picks the single matching row with the lowest id, so each call
                // removes at most one row. It deletes nothing when no detail matches. Exceptions
                // reach the caller after the helper is closed.
                database.execSQL(DELETE_OLDEST_LOG_OF_CP_TYPE, new String[] {cpType});

            } finally {
                if (loggingDBHelper != null) {
                    loggingDBHelper.close();
                }
            }

        }
    }

    /**
     * [APP(Task)] 送信時刻設定
     * (送信状況更新) 送信時間設定
     * @param date 送信日時
     * @param id 送信状況更新対象ログID
     */
    public static void setSendTimeById(Context context, Date date, long id)
    {
        if(context == null
                || date == null)
        {
            return;
        }

        // Ids of zero or below are skipped before the lock is taken.
        if(id <= 0)
        {
            return;
        }

        synchronized (LOG_DB_SYNC_OBJ) {

            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try
            {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED,Locale.ENGLISH);
                // The bind order follows the SQL text: the formatted send time fills SET sended,
                // then the id fills WHERE id. An id with no row updates nothing and raises no
                // error.
                loggingDBHelper.getWritableDatabase().execSQL(UPDATE_SEND_LOG_SQL, new String[] {sdf.format(date),String.valueOf(id)});
            }catch(Exception e)
            {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if(loggingDBHelper!= null)
                {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * [APP(Task)] 未送信ログ取得
     * @param date nullの場合はnullを返す(検索条件には使用しない)
     * @return id/detailのPairリスト、エラー時はnullが返される
     */
    public static List<Pair<Long,String>> getLogFirstSend(Context context, Date date)
    {
        if(context == null
                || date == null){
            // The date is checked only for null. It plays no part in the query, which returns
            // every row whose sended is still NULL.
            return null;
        }

        synchronized (LOG_DB_SYNC_OBJ) {
            List<Pair<Long, String>> detailLogList = null;
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            Cursor cursor = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase database = loggingDBHelper.getReadableDatabase();
                // The query has no placeholders, so it takes an empty argument array.
                cursor = database.rawQuery(SELECT_FIRST_LOG_SQL, new String[]{});
                detailLogList = new ArrayList<Pair<Long, String>>();
                if (cursor.moveToFirst()) {
                    do {
                        // カラムインデックス指定で値を取り出す
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String detail = cursor.getString(cursor.getColumnIndex("detail"));
                        // 値を出力
                        Pair<Long, String> pair = new Pair<Long, String>(id, detail);
                        detailLogList.add(pair);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {

                    }
                }
                if (loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    } catch (Exception e) {

                    }
                }
            }
            return detailLogList;
        }
    }

    /**
     * [APP(Task)] 送信済みログ取得
     * @param date 送信日時が指定時刻より前のログを取得
     * @return id/detailのPairリスト、エラー時はnullが返される
     */
    public static List<Pair<Long,String>> getLogSendedBeforeDate(Context context,Date date)
    {
        if(context == null
                || date == null)
        {
            return null;
        }


        List<Pair<Long,String>> detailLogList = null;
        // The result variable is declared outside the lock and returned after it, so only the
        // database work is serialized.
        synchronized (LOG_DB_SYNC_OBJ) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED,Locale.ENGLISH);
            String sendTimeText = sdf.format(date);
            Cursor cursor = null;
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try
            {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase database = loggingDBHelper.getReadableDatabase();
                // A comparison with NULL is never true in SQL, so unsent rows are never returned
                // here. Only rows stamped by setSendTimeById before the given time qualify.
                cursor = database.rawQuery(SELECT_SENDED_BEFORE_DATE_SQL, new String[] {sendTimeText});
                detailLogList = new ArrayList<Pair<Long,String>>();
                if (cursor.moveToFirst()) {
                    do {
                        // カラムインデックス指定で値を取り出す
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String detail = cursor.getString(cursor.getColumnIndex("detail"));
                        // 値を出力
                        Pair<Long,String> pair = new Pair<Long,String>(id,detail);
                        detailLogList.add(pair);
                    } while (cursor.moveToNext());
                }
            }catch(Exception e)
            {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            }
            finally {
                if(cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {

                    }
                }
                if(loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e){

                    }
                }
            }
        }

        // Null if the arguments were null or the query failed before the list was created.
        return detailLogList;
    }


    /**
     * APP(Task)]ログ保存(複数)
     * @param dateTime 保存日指定
     *          ※nullの場合は現在日時が利用される
     */
    public static void saveLogDataList(Context context, List<String> detailList, Date dateTime) {

        if (context == null || detailList == null) {
            return;
        }

        if (detailList.size() == 0) {
            return;
        }

        Date now;
        // A caller-supplied dateTime replaces the current time as the created value for every row
        // in this batch.
        if (dateTime != null) {
            now = dateTime;
        } else {
            now = new Date();
        }

        synchronized (LOG_DB_SYNC_OBJ) {
            PPLoggerLoggingDBHelper loggingDBHelper = null;
            try {
                loggingDBHelper = new PPLoggerLoggingDBHelper(context);
                SQLiteDatabase sqLiteDatabase = loggingDBHelper.getWritableDatabase();
                SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_CREATED, Locale.ENGLISH);

                // All inserts run in one transaction. If any insert throws, endTransaction in the
                // finally block runs without the success mark, and SQLite rolls back the whole
                // batch, so no partial list is stored.
                sqLiteDatabase.beginTransaction();
                try {
                    for (String detail : detailList) {
                        // The same created string is used for every row, so the batch shares a
                        // single timestamp and is pruned together by deleteLogBeforeDate.
                        sqLiteDatabase.execSQL(INSERT_SQL, new String[] {detail, sdf.format(now)});
                    }
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }

            } catch (Exception e) {
                // Errors, including a rolled-back batch, go to the error log and are not rethrown
                // to the caller.
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } finally {
                if(loggingDBHelper != null) {
                    try {
                        loggingDBHelper.close();
                    }catch (Exception e){

                    }
                }
            }
        }
    }

}
