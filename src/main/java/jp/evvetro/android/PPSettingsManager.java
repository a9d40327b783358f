package jp.evvetro.android;

import android.content.Context;

import java.util.HashMap;

import jp.evvetro.android.logger.PPLogger;
import jp.evvetro.android.obfuscated.core.UserDataManager;
import jp.evvetro.android.obfuscated.prefs.PreferenceStore;
import jp.evvetro.android.obfuscated.prefs.UserDataReader;
import jp.evvetro.android.obfuscated.prefs.UserSegmentStore;
import jp.evvetro.android.obfuscated.wifi.WifiScanController;

/**
 * Static settings entry points. Most setters only persist the value; a few also apply it
 * immediately to the running logger or Wi-Fi scan controller.
 */
public final class PPSettingsManager {

    /**
     * ユーザーデータ情報の全削除を行う。
     *
     * @param context   ContextWrapper
    */
    public static void clearUserData(final Context context) {
        // Removes all user data, including values set through setUserDataWithKey.
        UserDataManager.clearUserData(context);
    }

    /**
     * スキームから「呼び出し元のアプリケーションID」を指定した場合の値を取得します。
     *
     * @param context    コンテキスト
     * @return String
     */
    public static String getAppValue(final Context context) {
        return PreferenceStore.getAppValue(context);
    }

    /**
     * カスタムIDを取得します。
     *
     * @param context    コンテキスト
     * @return String
     */
    public static String getCustomId(final Context context) {
        return PreferenceStore.getCustomId(context);
    }

    /**
     * "通知チャンネル名"を返却する。
     *
     * @param context   ContextWrapper
     * @return String
     */
    public static String getNotificationChannelName(final Context context) {
        return PreferenceStore.getNotificationChannelName(context);
    }

    /**
     * ユーザーデータ情報をHashMapで取得する。
     *
     * @param context   ContextWrapper
     * @return HashMap<String, String>
     */
    public static HashMap<String, String> getUserDataHash(final Context context) {
        return UserDataReader.getUserDataHash(context);
    }

    /**
     * キーを指定してユーザーデータ情報を取得する。
     *
     * @param context   ContextWrapper
     * @param key       キー名
     * @return 値
     */
    public static String getUserDataWithKey(final Context context, final String key) {
        // Reads from the store named "pp_user_segments"; the key is passed through unchanged.
        return UserSegmentStore.getString(context, "pp_user_segments", key);
    }

    /**
     * 「呼び出し元のアプリケーションID」を設定します。
     *
     * @param context   ContextWrapper
     * @param appId     "呼び出し元のアプリケーションID"を指定する
     */
    public static void setAppValue(final Context context, String appId) throws IllegalArgumentException {
        // Validation happens in UserDataManager, which may throw IllegalArgumentException.
        UserDataManager.setAppValue(context, appId);
    }

    /**
     * エリア対応アプリにおいて、エリア状態が変化した時の結果を、コールバックデリゲートに通知するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param enable    true: コールバックデリゲートに通知する / false: コールバックデリゲートに通知しない
     */
    public static void setAreaUpdate(final Context context, final boolean enable) {
        // Applied only to the logger instance; nothing is persisted here.
        PPLogger.getLogger(context).setAreaUpdate(enable);
    }

    /**
     * beaconへ到着判定する為の閾値（RSSI）を設定します。
     *
     * @param context       ContextWrapper
     * @param arriveRSSIThreshold integer
     */
    public static void setArriveRSSIThreshold(final Context context, final int arriveRSSIThreshold) {
        // Stored as given, with no range check in this method.
        PreferenceStore.setArriveRssiThreshold(context, arriveRSSIThreshold);
    }

    /**
     * beaconからの離脱を判定する為の閾値を設定します。
     *
     * @param context       ContextWrapper
     * @param beaconDepartDecision integer
     */
    public static void setBeaconDepartDecision(final Context context, final int beaconDepartDecision) {
        // Stored as given, with no range check in this method.
        PreferenceStore.setBeaconDepartDecision(context, beaconDepartDecision);
    }
    /**
     * beaconの検知を有効にする時間を設定
     *
     * @param context       ContextWrapper
     * @param beaconDetectExecutionTime integer
     */
    public static void setBeaconDetectExecutionTime(final Context context, final int beaconDetectExecutionTime) {
        // Stored as given; this method applies no unit or range check.
        PreferenceStore.setBeaconDetectExecutionTime(context, beaconDetectExecutionTime);
    }

    /**
     * beaconの検知インターバルを設定
     *
     * @param context       ContextWrapper
     * @param beaconDetectIntervalTime integer
     */
    public static void setBeaconDetectIntervalTime(final Context context, final int beaconDetectIntervalTime) {
        // Stored as given; this method applies no unit or range check.
        PreferenceStore.setBeaconDetectIntervalTime(context, beaconDetectIntervalTime);
    }

    /**
     * beaconのsighting情報をログに残すかいなかを0/1で設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→残さない / 其れ以外→残す
     */
    public static void setCreateLogBeaconSighting(final Context context, int param) {
        // 0 disables the sighting log and any other value enables it.
        PreferenceStore.setCreateLogBeaconSighting(context, param);
    }

    /**
     * wifiのsighting情報をログに残すかいなかを0/1で設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→残さない / 其れ以外→残す
     */
    public static void setCreateLogWifiSighting(final Context context, int param) {
        // 0 disables the sighting log and any other value enables it.
        PreferenceStore.setCreateLogWifiSighting(context, param);
    }

    /**
     * カスタムIDを設定します。
     * @param context    コンテキスト
     * @param customId   カスタムID
     */
    public static void setCustomId(final Context context, final String customId) throws IllegalArgumentException {
        // Null context and over-long IDs are rejected with IllegalArgumentException instead of
        // being ignored.
        if (context == null) throw new IllegalArgumentException("Context is null.");
        // A null customId is allowed and passed through. Length counts UTF-16 units, so 160 is
        // accepted and 161 rejected.
        if (customId != null && customId.length()>160) throw new IllegalArgumentException("CustomId is longer than 160.");

        PreferenceStore.setCustomId(context, customId);
    }

    /**
     * beaconから離脱する為の閾値（RSSI）を設定します。
     *
     * @param context       ContextWrapper
     * @param departRSSIThreshold integer
     */
    public static void setDepartRSSIThreshold(final Context context, final int departRSSIThreshold) {
        PreferenceStore.setDepartRssiThreshold(context, departRSSIThreshold);
    }

    /**
     * ログに位置情報を付与するかを設定します。
     * パラメータ値に「true」を指定した場合は、位置情報を付与してログを吐き、「false」を指定した場合は、位置情報を付与しないでログを出力します。
     *
     * @param context   ContextWrapper
     * @param enable    true: 位置情報を付与する / false: 位置情報を付与しない
     */
    public static void setFlagForAddDetailLocParamToAreaLog(final Context context, final boolean enable) {
        // Persisted and also pushed to the current logger, so the running session picks up the
        // change immediately.
        PreferenceStore.setAddDetailLocParamFlag(context, enable);
        PPLogger.getLogger(context).setFlagForAddDetailLocParamToAreaLog(enable);
    }

    /**
     * Campaign通知を受け取るかどうかを設定します。
     *
     * @param context           ContextWrapper
     * @param isActiveNotification  true: 受け取る / false: 受け取らない
     */
    public static void setIsActiveNotification(final Context context, boolean isActiveNotification) {
        UserDataManager.setIsActiveNotification(context, isActiveNotification);
    }

    /**
     * エラー通知のインターバル時間を利用者が設定します。
     *
     * @param context   ContextWrapper
     * @param sec       int値
     */
    public static void setNoticeErrorIntervalTime(final Context context, int sec) {
        // Stored without validation; a zero or negative value is passed through unchanged.
        PreferenceStore.setNoticeErrorIntervalTime(context, sec);
    }

    /**
     * １日のエラー最大数を利用者指定します。
     *
     * @param context   ContextWrapper
     * @param limit       int値
     */
    public static void setNoticeErrorLimitCountPerDay(final Context context, int limit) {
        // Stored without validation; a zero or negative limit is passed through unchanged.
        PreferenceStore.setNoticeErrorLimitCountPerDay(context, limit);
    }

    /**
     * "通知チャンネル名"を指定する。
     *
     * @param context   ContextWrapper
     * @param name      String型変数　"通知チャンネル名"
     */
    public static void setNotificationChannelName(final Context context, final String name) throws IllegalArgumentException {
        // Declares IllegalArgumentException, but any check happens inside PreferenceStore.
        PreferenceStore.setNotificationChannelName(context, name);
    }

    /**
     * 通知の大アイコンを設定します。<br/>
     * setNotificationSmallIcon ( ID: 通知の小アイコンID ) も対で利用します。
     *
     * @param context   ContextWrapper
     * @param iconId    通知の大アイコンID
     */
    public static void setNotificationLargeIcon(final Context context, final int iconId) {
        // Set together with the small icon; each call stores only its own ID.
        PreferenceStore.setNotificationLargeIcon(context, iconId);
    }

    /**
     * 通知の小アイコンを設定します。<br/>
     * setNotificationLargeIcon ( ID: 通知の大アイコンID ) も対で利用します。
     *
     * @param context   ContextWrapper
     * @param iconId   通知の小アイコンID
     */
    public static void setNotificationSmallIcon(final Context context, final int iconId) {
        PreferenceStore.setNotificationSmallIcon(context, iconId);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * beaconに到着した際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogBeaconArrive(final Context context, int param) {
        // 0 turns the log off and any other value turns it on. The same rule applies to every
        // setSendLog method below.
        PreferenceStore.setSendLogBeaconArrive(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * beaconから離れた際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogBeaconDepart(final Context context, int param) {
        PreferenceStore.setSendLogBeaconDepart(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * beaconを検知した際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogBeaconSighting(final Context context, int param) {
        PreferenceStore.setSendLogBeaconSighting(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * beaconの登録サービスを開始時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogBeaconStart(final Context context, int param) {
        PreferenceStore.setSendLogBeaconStart(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * ジオフェンスに到着時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogGeoAreaAt(final Context context, int param) {
        PreferenceStore.setSendLogGeoAreaAt(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * ジオフェンスから離脱時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 0以外→送信する
     */
    @Deprecated
    public static void setSendLogGeoAreaLeft(final Context context, int param) {
        PreferenceStore.setSendLogGeoAreaLeft(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * ジオフェンスの開始時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogGeoAreaStart(final Context context, int param) {
        PreferenceStore.setSendLogGeoAreaStart(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * エラー発生時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogError(final Context context, int param) {
        PreferenceStore.setSendLogError(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * クリック時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 0以外→送信する
     */
    @Deprecated
    public static void setSendLogClick(final Context context, int param) {
        PreferenceStore.setSendLogClick(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * Pushした際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 0以外→送信する
     */
    @Deprecated
    public static void setSendLogImp(final Context context, int param) {
        PreferenceStore.setSendLogImp(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * Wi-Fiに到着した際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogWifiArrive(final Context context, int param) {
        PreferenceStore.setSendLogWifiArrive(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * Wi-Fiから離れた際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogWifiDepart(final Context context, int param) {
        PreferenceStore.setSendLogWifiDepart(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * Wi-Fiを検知した際に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogWifiSighting(final Context context, int param) {
        PreferenceStore.setSendLogWifiSighting(context, param);
    }

    /**
     *
     * ！！！！注意！！！！
     * このメソッドは将来廃止されます。
     * エリア対応アプリに対応してください。
     *
     * Wi-Fiの登録サービスを開始時に行動ログを送信するかどうかを設定します。
     *
     * @param context   ContextWrapper
     * @param param     0→送信しない / 其れ以外→送信する
     */
    @Deprecated
    public static void setSendLogWifiStart(final Context context, int param) {
        PreferenceStore.setSendLogWifiStart(context, param);
    }

    /**
     * ユーザーデータ情報にkey,valueの設定する。
     *
     * @param context   ContextWrapper
     * @param key       キー名
     * @param value     値
    */
    public static void setUserDataWithKey(final Context context, final String key,  final String value) throws IllegalArgumentException {
        // Both key and value go to UserDataManager, which may throw IllegalArgumentException.
        UserDataManager.setUserDataWithKey(context, key, value);
    }

    /**
     * アクセスポイント検知の際、検知ログを作成するかどうかのフラグを設定します。
     *
     * @param context   ContextWrapper
     * @param enable    true: 出力する / false: 出力しない
     */
    public static void setWifiCreateDetectLogFlag(final Context context, final boolean enable) {
        PreferenceStore.setWifiCreateDetectLogFlag(context, enable);
        // Persisted and applied to the running scan controller. Skipping either call would leave
        // the stored and live flags out of step.
        WifiScanController.getInstance().setCreateDetectLogFlag(context, enable);
    }

    /**
     * アクセスポイント検知の際の「WifiApスキャン」の高速スキャンインターバルを設定します。
     * 範囲外の値は無視されます。
     *
     * @param context         ContextWrapper
     * @param scanInterval    10～3600(1時間)の範囲で設定可
     */
    public static void setWifiHighScanInterval(final Context context, final int scanInterval) {
        // Accepted range is 10 to 3600 inclusive. Out-of-range values and a null context are
        // ignored silently; e.g. 5 and 3601 change nothing.
        if (context == null || scanInterval < 10) {
            return;
        } else if(scanInterval > 3600) {
            return;
        }
        // Persisting first and then updating the controller keeps the stored and live intervals
        // equal.
        PreferenceStore.setWifiHighScanInterval(context, scanInterval);
        WifiScanController.getInstance().setHighScanInterval(context, scanInterval);
    }

    /**
     * アクセスポイント検知の際の「WifiApスキャン」のインターバルを設定します。
     * 範囲外の値は無視されます。
     *
     * @param context         ContextWrapper
     * @param scanInterval    1～3600(1時間)の範囲で設定可
     */
    public static void setWifiLowScanInterval(final Context context, final int scanInterval) {
        // Accepted range is 1 to 3600 inclusive. Zero, negatives, values above 3600 and a null
        // context are ignored silently.
        if (context == null || scanInterval <= 0) {
            return;
        } else if(scanInterval > 3600) {
            return;
        }
        PreferenceStore.setWifiLowScanInterval(context, scanInterval);
        WifiScanController.getInstance().setLowScanInterval(context, scanInterval);
    }

    /**
     *
     * アクセスポイント検知の際、訪問ログを作成しないかどうかのフラグを設定します。
     *
     * @param context   ContextWrapper
     * @param enable    true: 作成しない / false: 作成する
     */
    public static void setWifiNoCreateVisitLogFlag(final Context context, final boolean enable) {
        // Inverted flag: true means no visit log is created.
        PreferenceStore.setWifiNoCreateVisitLogFlag(context, enable);
        WifiScanController.getInstance().setNoCreateVisitLogFlag(context, enable);
    }
}
