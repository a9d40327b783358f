/*
 * Acts as a process-wide singleton front end that reads and writes logger settings through
 * PPLoggerCfgManager and starts or stops scheduled work through PPLoggerReceiverControl. All
 * settings access goes through one static lock, either directly or through the setter a method
 * delegates to. The first getLogger call builds the instance, runs a manifest check, and restarts
 * all tasks if "logger_enable" is stored as true. Setters that change intervals or data sources
 * call startAllTask again so the change takes effect. start() may open an opt-in screen and return
 * without enabling anything; stop() halts tasks, clears the enable flag and tears down screen
 * watching and jobs.
 */
package jp.evvetro.android.logger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import jp.evvetro.android.logger.cooperation.PPLoggerCooperationManager;
import jp.evvetro.android.logger.error.exception.PPLoggerExceptionFactory;
import jp.evvetro.android.logger.task.PPLoggerErrorLogTask;
import jp.evvetro.android.logger.task.PPLoggerTaskUtil;
import jp.evvetro.android.logger.util.preferences.PPLoggerTCCMPreferences;
import jp.evvetro.android.logger.validation.PPLoggerValidationOperator;
import jp.evvetro.android.logger.validation.factory.PPLoggerDataSourceValidatorFactory;
import jp.evvetro.android.logger.validation.factory.PPLoggerDataSourcesValidatorFactory;

/**
 * @little_brief ライブラリを動作させます。<br>
 * @detail ロケーションログ取得や送信を行います。<br>
 * @attention ＜共通＞<br>
 * · start()、stop()以外のメソッドは順序に関係なく使用可能です。<br>
 * · 位置情報ログなどは、指定した間隔で取得します。<br>
 * · 動作状態を切り替える場合は値をセットし、start()を呼び直す事で実行されます。<br>
 * @sa PPLogger#setUserData(java.lang.String, java.lang.String)
 * @sa PPLogger#start()
 * @sa PPLogger#setOptin(boolean)
 */
public final class PPLogger {
    // インスタンス
    private static PPLogger logger = null;
    /**
     * One monitor is shared by the static and instance methods; intrinsic locks are reentrant, so
     * start() can call getUserData while it already holds this lock.
     */
    private static final Object syncObj = new Object();
    /**
     * Always an application context, replaced on every getLogger call after the first.
     */
    private Context context = null;

    /**
     * コンストラクタ<br>
     * ライブラリが動作する為の情報を取得します<br>
     *
     * @param context
     *            現在のコンテキスト
     */
    private PPLogger(Context context) {
        // Stored before the manifest check so the instance has a context even when the check
        // fails.
        this.context = context;
        try {
            // checkManifest throws IllegalStateException at the first missing declaration; it is
            // caught here, so getLogger still returns a working instance.
            checkManifest(context);
        } catch(Exception e) {
        }
    }

    /**
     * AndrdoidManifest情報を取得して、ロガーに必要な情報が正しく定義されているかチェックします
     * @param context コンテキスト
     */
    private static void checkManifest(Context context) {
        // Verifies that the app declares a receiver with the logger receiver class name, and that
        // this receiver resolves for PACKAGE_REPLACED, BOOT_COMPLETED, the logger action, TIME_SET
        // and TIMEZONE_CHANGED. Each failure throws a message naming the problem.
        PackageManager manager = context.getPackageManager();
        String packName = context.getPackageName();
        PackageInfo info;
        try {
            // GET_RECEIVERS is required to fill info.receivers; without it the array would not be
            // populated.
            info = manager.getPackageInfo(packName, PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Could not get receivers for package "
                    + packName);
        }
        ActivityInfo[] receivers = info.receivers;

        if(receivers == null || receivers.length == 0) {
            throw new IllegalStateException("No receiver for package "
                    + packName);
        }

        // Receiver名を取得
        Set<String> actions = new HashSet<String>();
        // Collects receiver class names into a set for the declaration check below.
        for (ActivityInfo receiver : receivers) {
            actions.add(receiver.name);
        }

        // PPLoggerReceiverがManifestに定義されていないと動かないので例外スルー
        if (!actions.contains("jp.evvetro.android.logger.PPLoggerReceiver")) {
            throw new IllegalStateException("Receiver jp.evvetro.android.logger.PPLoggerReceiver is not defined in manifest ");
        }

        String replacedActionName = "android.intent.action.PACKAGE_REPLACED";
        Intent replacedIntent = new Intent(replacedActionName);
        replacedIntent.setPackage(packName);
        // ダミーURIを付加する
        replacedIntent.setData(Uri.parse("package://test/" + packName));
        // setPackage limits the query to this app's receivers; GET_INTENT_FILTERS asks for filter
        // details with each match.
        List<ResolveInfo> replacedQueryIntent = manager.queryBroadcastReceivers(replacedIntent, PackageManager.GET_INTENT_FILTERS);

        if(replacedQueryIntent.isEmpty()) {
            throw new IllegalStateException(" Action " + replacedActionName + " defined in jp.evvetro.android.logger.PPLoggerReceiver of Manifest is not correct.");
        }

        // PACKAGE_REPLACEED のaction捕捉有無チェク
        boolean replacedFlag = false;
        // Another receiver in the app matching the action does not count; the match must be the
        // logger receiver itself.
        for(ResolveInfo resolveInfo : replacedQueryIntent) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // PPLoggerReceiver存在有無チェク
            if("jp.evvetro.android.logger.PPLoggerReceiver".equals(activityInfo.name)) {
                replacedFlag = true;
                break;
            }
        }

        // Actionが定義されていないと動かないので例外スルー
        if(!replacedFlag) {
            throw new IllegalStateException(" Action " + replacedActionName + " defined in jp.evvetro.android.logger.PPLoggerReceiver of Manifest is not correct.");
        }

        // 起動完了、PPLoggerTask、時刻・タイムゾーン変更イベント捕捉
        // その他のAction
        String checkReceiverActionBoot = "android.intent.action.BOOT_COMPLETED";
        String checkReceiverActionPPLogger = "jp.evvetro.android.logger.action.PP_LOGGER_ACTION";
        String timeSetActionName = "android.intent.action.TIME_SET";
        String timeZoneChangeActionName = "android.intent.action.TIMEZONE_CHANGED";
        String[] actionList = { checkReceiverActionBoot, checkReceiverActionPPLogger, timeSetActionName, timeZoneChangeActionName };

        // reapeat checking all actions in the list.
        for(String replacedAction : actionList) {
            Intent intent = new Intent(replacedAction);
            intent.setPackage(packName);
            List<ResolveInfo> queryIntent = manager.queryBroadcastReceivers(intent, PackageManager.GET_INTENT_FILTERS);
            if(queryIntent.isEmpty()) {
                throw new IllegalStateException(" Action " + replacedAction + " in jp.evvetro.android.logger.PPLoggerReceiver of Manifest is not correct.");
            }
            boolean taskFlag = false;
            for(ResolveInfo resolveInfo : queryIntent) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // PPLoggerReceiver存在有無チェク
                if("jp.evvetro.android.logger.PPLoggerReceiver".equals(activityInfo.name)) {
                    taskFlag = true;
                    break;
                }
            }

            // Actionが定義されていないと動かないので例外スルー
            if(!taskFlag) {
                throw new IllegalStateException(" Action " + replacedAction + " in jp.evvetro.android.logger.PPLoggerReceiver of Manifest is not correct.");
            }
        }
    }

    /**
     * デフォルトコンフィグファイルのdata_sourceに指定したDataSourceが含まれるかを返します<br>
     * @param context
     *            現在のコンテキスト
     * @param name
     *            DataSource名
     * @return 含まれる場合true
     */
    public static boolean getDataSourceCfg(Context context, String name) {
        // Reads the bundled default config, not the stored settings. The "|" is escaped because
        // split takes a regex, and membership is exact: with "location|wifi", "wifi" gives true
        // and "wi" gives false.
        synchronized (syncObj) {
            // デフォルトコンフィグファイルの内容を取得します。
            Properties properties = PPLoggerCfgManager.getCfgFileContents(context, "pplogger/default.cfg");

            String sourceList = properties.getProperty("data_source");
            String[] sources = sourceList.split("\\|");
            Set<String> _sources = new HashSet<String>(Arrays.asList(sources));

            if (_sources.contains(name)) {
                return true;
            }

            return false;
        }
    }

    /**
     * インスタンス取得<br>
     * 指定したコンテキストのインスタンスを取得します<br>
     *
     * @param context
     *            現在のコンテキスト
     * @return 指定したコンテキストのPPLoggerインスタンス
     * @exception IllegalArgumentException
     *                contextがnullの場合
     */
    public static PPLogger getLogger(Context context) {
        // Checked before taking the lock, so a null context never creates or changes the
        // singleton.
        if (context == null) {
            throw new IllegalArgumentException("context is null.");
        }

        synchronized (syncObj) {
            // Creation happens under the lock, so concurrent first calls still produce exactly one
            // instance.
            if (logger == null) {
                // The application context lives as long as the process, so holding it in a static
                // instance does not pin the caller's Activity.
                logger = new PPLogger(context.getApplicationContext());

                // Only on first creation does a stored "logger_enable" of true restart every task;
                // later calls never restart tasks here.
                if (PPLoggerCfgManager.getManager(context).getSysValue("logger_enable")) {
                    // 全タスクを開始
                    PPLoggerReceiverControl.startAllTask(context);
                }
            } else {
                // Each call replaces the shared context, so all instance methods use the application
                // context of the most recent caller.
                logger.context = context.getApplicationContext();
            }
            return logger;
        }
    }

    /**
     * 認証キーの取得<br>
     * アプリを認証するためのキーを取得します。<br>
     *
     * @sa setAppAuthKey(String key)
     * @return 現在の認証キー
     */
    public final String getAppAuthKey() {
        synchronized (syncObj) {
            return PPLoggerCfgManager.getManager(context).getAppAuthKey();
        }
    }

    /**
     * 指定された値を返します<br>
     * 時間間隔の取得.<br>
     *
     * @sa jp.evvetro.android.logger.PPLoggerCfgManager#getCfgInterval(String)
     * @param key
     *            値を取得したいkey
     * @return 指定されたkeyの値
     */
    public final int getCfgInterval(String key) {
        // A null key returns 0 without touching the config.
        if (key == null) return 0;
        synchronized (syncObj) {
            // Normalizes the key suffix: "location" becomes "location_interval", while
            // "location_interval" is left unchanged.
            if (!key.endsWith("_interval")) {
                key = key.concat("_interval");
            }
            return PPLoggerCfgManager.getManager(context).getCfgInterval(key);
        }
    }

    /**
     * 指定したデータ送信状態を返します<br>
     * @param dataSource
     *            指定したデータ
     * @return 指定したデータ送信状態
     */
    public final boolean getDataSource(String dataSource) {
        synchronized (syncObj) {
            PPLoggerDataSourcesValidatorFactory factory = new PPLoggerDataSourcesValidatorFactory();
            PPLoggerValidationOperator operator = new PPLoggerValidationOperator();
            // When validation fails, the method returns false without reading the stored value.
            if(operator.execute(context, factory, dataSource)){
                return PPLoggerCfgManager.getManager(context).getSysValue(dataSource);
            }
            return false;
        }
    }

    /**
     * 全ての動作状態を返します。<br>
     *
     * @return 全ての動作状態
     */
    public final boolean getStartFlag() {
        synchronized (syncObj) {
            // コンフィグファイルからSysValueを取得します。
            return PPLoggerCfgManager.getManager(context).getSysValue("logger_enable");
        }
    }

    /**
     * ユーザデータを取得します。<br>
     *
     * @param key
     *            取得対象のキー
     * @return ユーザデータ
     */
    public final String getUserData(String key) {
        synchronized (syncObj) {
            return PPLoggerCfgManager.getManager(context).getUserData(key);
        }
    }

    /**
     * ユーザーが作成したユーザーデータを取得します。<br>
     *
     * @return ユーザーデータが格納されたHashMap（HashMap<String, String> userData）
     */
    public final HashMap<String, String> getUserDataHash() {
        synchronized (syncObj) {
            return PPLoggerCfgManager.getManager(context).getUserDataHash();
        }
    }

    /**
     * 外部位置連携元と連携を行う場合の位置情報のセットを行います。<br>
     * @attention
     * 連携モードがオンの時のみ有効です。<br>
     * @param location
     *            位置連携元から受け取った位置情報
     * @param type
     *            位置情報種別
     */
    public final void sendCooperationLocation(Location location, int type) {
        synchronized (syncObj) {
            // With cooperation mode off, the location is dropped silently; the geofence receiver
            // relies on this when it reports type 2.
            if (!PPLoggerCfgManager.getManager(context).getCfgCooperationMode()) {
                // 連携モードがOFFであるため処理をさせない
                return;
            }

            try {
                // Send failures are written to the error log instead of being thrown to the
                // caller.
                PPLoggerCooperationManager.getInstance(context).sendLocationInfo(location, type);
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            }
        }
    }

    /**
     * 認証キーのセット<br>
     * アプリを認証するためのキーをセットします。<br>
     *
     * @sa getAppAuthKey
     * @param key
     *            認証キー
     */
    @Deprecated
    public final void setAppAuthKey(String key) {
        synchronized (syncObj) {
            PPLoggerCfgManager.getManager(context).setAppAuthKey(key);
        }
    }

    /**
     * 地域・行動情報ログ取得可否をコンフィグファイルにセットします。<br>
     *
     * @param bool
     *            フラグ
     */
    public final void setAreaUpdate(boolean bool) {
        synchronized (syncObj) {
            // コンフィグファイルに設定を保持します。
            PPLoggerCfgManager.getManager(context).setCfgAreaUpdate(bool);
        }
    }

    /**
     * 取得インターバルをセットします<br>
     * 位置情報、行動ログのインターバル毎のログ取得・送信のインターバルをセットします<br>
     *
     * @param key
     *            値をセットしたいkey
     * @param value
     *            セットする値
     */
    public final void setCfgInterval(String key, int value) {
        // A null key is ignored; any other key gets the same suffix rule as getCfgInterval.
        if (key == null) return;
        synchronized (syncObj) {
            if (!key.endsWith("_interval")) {
                key = key.concat("_interval");
            }
            PPLoggerCfgManager.getManager(context).setCfgInterval(key, value);
            // Tasks are restarted after saving so the new interval applies to their scheduling.
            PPLoggerReceiverControl.startAllTask(context);
        }
    }

    /**
     * 各種データの収集/送信を行うか設定します。<br>
     *
     * @param dataSource
     *            各種データ取得・送信設定をセットしたいDataSourceを指定
     * @param flag
     *            収集/送信設定
     * @exception IllegalStateException
     *                アプリの状態が正しくない場合
     */
    public final void setDataSource(String dataSource, boolean flag) throws IllegalStateException {
        synchronized (syncObj) {
            PPLoggerDataSourceValidatorFactory factory = new PPLoggerDataSourceValidatorFactory();
            PPLoggerValidationOperator operator = new PPLoggerValidationOperator();
            // An exception from storing the flag is swallowed, but tasks are still restarted
            // whenever validation passed.
            if(operator.execute(context, factory, dataSource)){
                try {
                    // コンフィグファイルのSysValueに設定を保持します。
                    PPLoggerCfgManager.getManager(context).setSysValue(dataSource, flag);
                } catch (Exception e) {
                }
                // リシーバーを設定します。
                PPLoggerReceiverControl.startAllTask(context);
            }
        }
    }

    /**
     * 各種データの収集/送信を行うかどうかを設定します。<br>
     *
     * @param dataSources
     *            各種データ取得・送信設定をセットしたいDataSourceを指定
     */
    public final void setDataSources(String dataSources) {
        synchronized (syncObj) {
            PPLoggerDataSourcesValidatorFactory factory = new PPLoggerDataSourcesValidatorFactory();
            PPLoggerValidationOperator operator = new PPLoggerValidationOperator();
            // The whole validated string is stored as given, and tasks are then restarted to pick
            // it up.
            if(operator.execute(context, factory, dataSources)){
                // コンフィグファイルのSysValueに設定を保持します。
                PPLoggerCfgManager.getManager(context).setDataSource(dataSources);
                // リシーバーを設定します。
                PPLoggerReceiverControl.startAllTask(context);
            }
        }
    }

    /**
     * 詳細ロケーションパラメータをエリアログに含めるかのフラグを設定します。<br>
     *
     * @param bool
     *            フラグ
     */
    public final void setFlagForAddDetailLocParamToAreaLog(boolean bool) {
        synchronized (syncObj) {
            // コンフィグファイルに設定を保持します。
            PPLoggerCfgManager.getManager(context).setCfgPointMode(bool);
        }
    }

    /**
     * Stores "true" or "false" under "optin", the key start() reads; the lock is taken inside
     * setUserData.
     */
    public final void setOptin(boolean flag) {
        String key = "optin";
        String data = String.valueOf(flag);

        // コンフィグファイルに設定を保持します。
        this.setUserData(key, data);
    }

    /**
     * 緊急ログ送信停止フラグを設定します。<br>
     * <br>
     * @param flag
     *            設定する緊急ログ停止フラグ<br>
     *            true：緊急ログ停止フラグON(緊急ログ停止)<br>
     *            false：緊急ログ停止フラグOFF(緊急ログ実行)<br>
     */
    public final void setStopFlagOfErrorLog(boolean flag) {
        synchronized (syncObj) {
            try {
                // Preference write failures are ignored, leaving the previous stop flag in place.
                new PPLoggerTCCMPreferences(context).commitPutStopErrorLog(flag);
            } catch (Exception e) {
            }
        }
    }

    /**
     * ユーザーデータを設定します。<br>
     * @param key
     *            キー<br>
     *            手動オプトイン可否の場合は"optin"をセットして、true/false形式で設定してください。
     * @param data
     *            値<br>
     *            手動オプトイン可否の場合はtrue/falseを文字列でセットしてください。
     */
    public final void setUserData(String key, String data) {
        synchronized (syncObj) {
            // コンフィグファイルに設定を保持します。
            PPLoggerCfgManager.getManager(context).setUserData(key, data);
        }
    }

    /**
     * 設定画面を表示させます。<br>
     *
     */
    public final void showSetting() {
        synchronized (syncObj) {
            Class<?> pplc = null;
            try {
                final String EXCLASS = "jp.evvetro.android.activity.logger.PPLoggerSettingActivity";
                // Loading the activity by name lets this method log an error and return when the
                // class is not in the app.
                pplc = context.getClassLoader().loadClass(EXCLASS);
            } catch (ClassNotFoundException e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
            }

            if (pplc == null) {
                return;
            }

            // showSettingActivityを呼ぶ
            Intent intent = new Intent(context, pplc);
            // NEW_TASK is required because the stored context is an application context, not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public final void start() throws IllegalStateException {
        synchronized (syncObj) {
            // The opt-in screen opens only when "optin" is exactly "true" and the optin_flag
            // display flag is false; for example, "true" with flag false opens it, while "false"
            // or null goes straight to enabling.
            String optin = getUserData("optin");
            boolean isOptin = PPLoggerCfgManager.getManager(context).getOptinDisplayFlag("optin_flag");
            if (optin != null && "true".equals(optin) && !isOptin) {
                // サービス利用可否画面を呼び出す
                Class<?> pplc = null;
                try {
                    final String EXCLASS = "jp.evvetro.android.logger.activity.PPLoggerOptinActivity";
                    pplc = context.getClassLoader().loadClass(EXCLASS);
                } catch (ClassNotFoundException e) {
                    PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
                } catch (Exception e) {
                    PPLoggerErrorLogTask.generateErrorLog(context, PPLoggerExceptionFactory.generateException(e));
                }

                if (pplc == null) {
                    return;
                }

                // オプトイン画面を呼ぶ
                Intent intent = new Intent(context, pplc);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returns without setting "logger_enable" or starting tasks, so logging stays off
                // until start() is called again once the display flag is set.
                return;
            }

            try {
                // A failure writing the enable flag is swallowed; tasks and screen watching still
                // start.
                PPLoggerCfgManager.getManager(context).setSysValue("logger_enable", true);
            } catch (Exception e) {}

            // リシーバーを設定します。
            PPLoggerReceiverControl.startAllTask(context);

            // Screen receiver service startup comes after task setup, matching the reverse order
            // used in stop().
            PPLoggerCooperationManager.getInstance(context).startScreenReceiverService();
        }
    }

    /**
     * 定期実行処理やスクリーンレシーバーを開始します。<br>
     * 動作開始フラグも立てることができます。<br>
     *
     * @sa PPLogger#start()
     * @param authKey
     *            アプリ認証キー
     * @param source
     *            各種データ取得・送信設定をセットしたいDataSourceを指定
     */
    @Deprecated
    public final void start(String authKey, String source) throws IllegalStateException, IllegalArgumentException {
        // アプリ認証キーをコンフィグファイルに設定を保持します。
        this.setAppAuthKey(authKey);

        // データ送信状態をコンフィグファイルに設定を保持します。
        this.setDataSources(source);

        // リシーバーを設定します。
        this.start();
    }

    /**
     * 定期実行処理やスクリーンレシーバーを停止します。<br>
     * 行動ログ取得を停止します。<br>
     *
     */
    public final void stop() throws IllegalStateException {
        // Tasks are stopped before anything else, outside the try, so they halt even if a later
        // step throws.
        synchronized (syncObj) {
            // リシーバーを停止します。
            PPLoggerReceiverControl.stopAllTask(context);

            // One try block covers the remaining steps, so an exception in any step skips those
            // after it.
            try {
                PPLoggerCfgManager.getManager(context).setSysValue("logger_enable", false);

                // スクリーンの監視を終了する
                PPLoggerCooperationManager.getInstance(context).stopScreenReceiverService();

                // Job cancellation runs only on API 23 (M) and later.
                if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                    PPLoggerTaskUtil.cancelAllJob(context);
                }

                // Clearing the handler is the last teardown step.
                PPLoggerCooperationManager.getInstance(context).clearHandler();

            } catch (Exception e) {}
        }
    }
}
