package jp.evvetro.android.constants;

/**
 * @brief SDK内で使用する定数
 */
public class PPIntentConstants {
    /** ローカル通知受信者のキー */
    public static final String PP_INTENT_NOTIFICATION_RECEIVER = "notification_receiver";

    /** ローカル通知受信アクション */
    public static final String PP_INTENT_NOTIFICATION_ACTION = "jp.evvetro.android.notification.PP_NOTIFICATION_ACTION";

    /** NotificationId **/
    public static final String PP_INTENT_NOTIFICATION_ID = "notification_id";

    /** configから取得するNotificationのタイトル **/
    public static final String PP_INTENT_NOTIFICATION_TITLE = "notification_title";

    /** configから取得するNotificationのメッセージ **/
    public static final String PP_INTENT_NOTIFICATION_MESSAGE = "notification_message";

    /** configから取得するNotificationのURL **/
    public static final String PP_INTENT_NOTIFICATION_URL = "notification_url";

    /** configから取得するNotificationのアクションタイプ **/
    public static final String PP_INTENT_NOTIFICATION_ACTION_TYPE = "notification_action_type";

    /** configから取得するNotificationのスタートデイト **/
    public static final String PP_INTENT_NOTIFICATION_START_DATE = "notification_start_date";

    /** configから取得するNotificationのエンドデイト **/
    public static final String PP_INTENT_NOTIFICATION_END_DATE = "notification_end_date";

    /** サーバーから取得する PUSH_NOTIFICATION APIからすべてのパラメータを取得するためのエクストラデータ **/
    public static final String PP_INTENT_NOTIFICATION_EXTRA_DATA = "notification_extra_data";

    /** PUSH_NOTIFICATIONのアクションタイプ **/
    public static final String PP_INTENT_NOTIFICATION_ACTION_TYPE_PUSH_NOTIFICATION = "PUSH_NOTIFICATION";

    /** OPEN_NOTIFICATIONのアクションタイプ **/
    public static final String PP_INTENT_NOTIFICATION_ACTION_TYPE_OPEN_NOTIFICATION = "OPEN_NOTIFICATION";

    /** アプリ設定要求定期実行用のアラームアクション値 */
    public static final String PP_INTENT_ALARM_ACTION_APP_CONFIG_REQUEST = "app_config_request_alarm";

    /** ログバッチ送信処理定期実行用のアラームアクション値 */
    public static final String PP_INTENT_ALARM_ACTION_SEND_LOG = "send_log_alarm";

    /** ビーコンインターバル用のアラームアクション値 */
    public static final String PP_INTENT_BEACON_INTERVAL = "beacon_interval_alarm";

    /** ビーコン停留検知用のアラームアクション値 */
    public static final String PP_INTENT_BEACON_DETECT = "beacon_detect_alarm";

    /** ビーコン離脱検知用のアラームアクション値 */
    public static final String PP_INTENT_BEACON_DEPART = "beacon_depart_alarm";

    /** Wi-Fi 定期 Set/Stop 実行用のアラームアクション値 */
    public static final String PP_INTENT_WIFI_ALARM_ACTION = "jp.evvetro.android.wifi.receiver.ALARM_ACTION";

    /** ユーザーステータス定期実行用のアラームアクション値 */
    public static final String PP_INTENT_USER_STATISTICS = "user_statistics_alarm";

}
