/*
 * Static entry points of the SDK that hand each call to the AreaTracker singleton or read status
 * and identity from preference helpers. The start methods taking an Activity first check runtime
 * permissions on API 23 and later; if one is missing they request it and return without starting,
 * so the app must call again after the user grants it. The overloads taking a Context skip that
 * check and start at once. Wi-Fi scan start and stop calls do nothing on API 26 and later.
 */
package jp.evvetro.android;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.evvetro.android.logger.PPLogger;
import jp.evvetro.android.obfuscated.core.AreaTracker;
import jp.evvetro.android.obfuscated.prefs.DeviceIdentity;
import jp.evvetro.android.obfuscated.prefs.PreferenceStore;
import jp.evvetro.android.obfuscated.prefs.ServiceStatus;
import jp.evvetro.android.obfuscated.storage.ExternalStorageChecker;

public final class PPSDKManager {
    /**
     * Passed to requestPermissions by the single-permission start methods, so the app's permission
     * result handler sees this code for them.
     */
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 62301;
    /**
     * Used by serviceStartWithAppId(Activity) for its combined request, even when that list holds
     * only the location permission.
     */
    public static final int PERMISSION_STORAGE_REQUEST_CODE  = 62302;

    /**
     * Wifi アクセスポイントが対象領域に入ったことをサーバに通知します。
     *
     * @param context           コンテキスト
     * @param notificationId    通知のID
     * @param listener          結果通知のリスナー
     */
    public static void callNotificationForWifi(final Context context, final String notificationId, final PPSDKManagerListener listener) {
        AreaTracker.getInstance().callNotificationForWifi(context, notificationId, listener);
    }

    /**
     * Indicates that user has clicked beacon notification.
     * @param context Context
     * @param tagNo Tag No
     * @param listener Optional
     */
    public static void didClickUserAppNotification(final Context context, final String tagNo, final PPSDKClickUserAppNotificationListener listener) {
        AreaTracker.getInstance().didClickUserAppNotification(context, tagNo, listener);
    }

    /**
     * デバイストークン取得
     *
     * @param context    コンテキスト
     * @return デバイストークン
     */
    public static String getDeviceToken(final Context context) {
        // Read directly from DeviceIdentity without going through AreaTracker.
        return DeviceIdentity.getDeviceToken(context);
    }

    /**
     * Profile Passport 内で利用する、デバイスのUUIDを取得します。
     * @param context    コンテキスト
     * @return String
     */
    public static String getPPUUID(final Context context) {
        // The instance is fetched and discarded; the UUID itself comes from DeviceIdentity.
        AreaTracker.getInstance();
        return DeviceIdentity.getUuid(context);
    }

    /**
     * 通知が有効にされているかを返却する。
     * @param context   ContextWrapper
     * @return boolean
     */
    public static boolean isActiveNotification(final Context context) {
        return PreferenceStore.isActiveNotification(context);
    }

    public static boolean isBeaconStarted(final Context context) {
        return ServiceStatus.isBeaconStarted(context);
    }

    public static boolean isGeoAreaStarted(final Context context) {
        return ServiceStatus.isGeoAreaStarted(context);
    }

    /**
     * Profile Passport SDK のサービスの起動状態を返します。
     *
     * @param context    コンテキスト
     * @return 起動状態（true：サービス起動中　/　false：サービス停止中）
     */
    public static boolean isServiceStarted(final Context context) {
        return ServiceStatus.isServiceStarted(context);
    }

    public static boolean isWifiStarted(final Context context) {
        return ServiceStatus.isWifiStarted(context);
    }

    /**
     * register received gcm callback
     * @param context  Context
     * @param hash  GCM SenderId
     */
    public static void registerSenderIdOfGCM(final @NonNull Context context,
                                             final @NonNull HashMap<String, Class<? extends BroadcastReceiver>> hash)
             throws IllegalArgumentException {
        AreaTracker.getInstance().registerSenderIdOfGCM(context, hash);
    }

    /**
     * タグ通知を配信します。
     *
     * @param context    コンテキスト
     * @param tagInf     タグ情報
     * @param listener   結果通知のリスナー
     */
    public static void sendTagNotification(final Context context, final PPTagInf tagInf, final PPNotificationListener listener) {
        AreaTracker.getInstance().sendTagNotification(context, tagInf, listener);
    }

    /**
     * トラッキング等を開始します。<br>
     * サービス未起動で必要なパーミッションが無い場合は、パーミッションを要求して終了します。
     *
     * @param activity   アクティビティー
     * @param appId      APP_ID
     * @param listener   結果通知のリスナー
     */
    public static void serviceStartWithAppId(final Activity activity, final String appId, final PPSDKManagerListener listener) {
        final AreaTracker sdkMgr = AreaTracker.getInstance();

        // The application context serves the checks and the start call; the Activity is needed
        // only to show the permission dialog.
        final Context context = activity.getApplicationContext();
        // Permissions are checked only when the service is not yet running and the device is on
        // API 23 or later; otherwise the start goes ahead directly.
        if(!ServiceStatus.isServiceStarted(context) && Build.VERSION.SDK_INT >= 23) {
            try {
                final ArrayList<String> permissionList = new ArrayList<String>();
                // Write storage permission is asked for only when ExternalStorageChecker reports
                // no storage access.
                if(!ExternalStorageChecker.hasStorageAccess(context)) {
                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }

                // Location is needed when either the "location" or the "auto" data source is
                // configured on.
                final boolean locationEnabled =
                        PPLogger.getDataSourceCfg(activity.getApplicationContext(), "location") ||
                        PPLogger.getDataSourceCfg(activity.getApplicationContext(), "auto");
                if (locationEnabled) {
                    if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                }

                // Any missing permission ends the call after requesting all of them at once; the
                // service is not started.
                if(permissionList.size() > 0) {
                    ActivityCompat.requestPermissions(activity,
                            permissionList.toArray(new String[] {}),
                            PERMISSION_STORAGE_REQUEST_CODE);
                    return;
                }
            }
            catch(Exception e) {
                // A failure during the checks is dropped and the code falls through to start the
                // service.
                e.getLocalizedMessage();
            }
        }
        // Reached when the service already runs, the API is below 23, nothing is missing, or a
        // check threw.
        sdkMgr.serviceStart(context, appId, listener);
    }

    /**
     * トラッキング等を開始します。
     *
     * @param context    コンテキスト
     * @param appId      APP_ID
     * @param listener   結果通知のリスナー
     */
    public static void serviceStartWithAppId(final Context context, final String appId, final PPSDKManagerListener listener) {
        // Starts at once with no permission check, unlike the Activity overload.
        AreaTracker.getInstance().serviceStart(context, appId, listener);
    }

    /**
     * トラッキング等を停止します。
     *
     * @param context    コンテキスト
     */
    public static void serviceStop(final Context context) {
        AreaTracker.getInstance().serviceStop(context);
    }

    /**
     * beacon の検出を開始します
     * @param activity   アクティビティー（パーミッション用に使用）
     */
    public static void startBeaconDetection(final Activity activity) {
        final AreaTracker sdkMgr = AreaTracker.getInstance();
        // A null activity returns without starting detection.
        if(activity == null) return;
        final Context context = activity.getApplicationContext();
        // M is API 23, where runtime permissions begin; earlier versions start at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Only fine location is checked; if denied it is requested under
                // PERMISSION_LOCATION_REQUEST_CODE and detection waits for a later call.
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_LOCATION_REQUEST_CODE);
                    return;
                }
            }
            catch(Exception e) {
                // A failure in the check is dropped and detection starts anyway.
                e.getLocalizedMessage();
            }
        }
        sdkMgr.startBeaconDetection(context);
    }

    /**
     * beacon の検出を開始します
     * @param context   コンテキスト
     */
    public static void startBeaconDetection(final Context context) {
        // Starts without any permission check.
        AreaTracker.getInstance().startBeaconDetection(context);
    }

    /**
     * ジオフェンスを開始します
     * @param activity   アクティビティー（パーミッション用に使用）
     */
    public static void startGeofenceMonitoring(final Activity activity) {
        final AreaTracker sdkMgr = AreaTracker.getInstance();
        // Same permission flow as startBeaconDetection(Activity): a null activity returns, and on
        // API 23 and later a denied fine location permission is requested before returning.
        if(activity == null) return;
        final Context context = activity.getApplicationContext();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_LOCATION_REQUEST_CODE);
                    return;
                }
            }
            catch(Exception e) {
                e.getLocalizedMessage();
            }
        }
        // Reached when the permission is held, the API is below 23, or the check threw.
        sdkMgr.startGeofenceMonitoring(context);
    }

    /**
     * ジオフェンスを開始します
     * @param context   コンテキスト
     */
    public static void startGeofenceMonitoring(final Context context) {
        // Starts without any permission check, unlike the Activity overload.
        AreaTracker.getInstance().startGeofenceMonitoring(context);
    }

    /**
     * Wi-Fi APスキャンの実行を開始します。<br>
     * @param activity   アクティビティー（パーミッション用に使用）
     * @deprecated android 8 以降は利用しません。
     */
    @Deprecated
    public static void startWifiDetection(final Activity activity) {
        // On API 26 and later this returns before anything else, so no permission is requested
        // either.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        final AreaTracker sdkMgr = AreaTracker.getInstance();
        if(activity == null) return;
        final Context context = activity.getApplicationContext();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Same fine location check and early return as the other Activity overloads.
                if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            PERMISSION_LOCATION_REQUEST_CODE);
                    return;
                }
            }
            catch(Exception e) {
                e.getLocalizedMessage();
            }
        }
        sdkMgr.startWifiDetection(context);
    }

    /**
     * Wi-Fi APスキャンの実行を開始します。<br>
     * @param context   コンテキスト
     * @deprecated android 8 以降は利用しません。
     */
    @Deprecated
    public static void startWifiDetection(final Context context) {
        // Same cutoff as the Activity overload: on API 26 and later nothing is started.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        AreaTracker.getInstance().startWifiDetection(context);
    }

    /**
     * beacon の検出を停止します
     * @param context   コンテキスト
     */
    public static void stopBeaconDetection(final Context context) {
        AreaTracker.getInstance().stopBeaconDetection(context);
    }

    /**
     * ジオフェンスを停止します
     * @param context   コンテキスト
     */
    public static void stopGeofenceMonitoring(final Context context) {
        AreaTracker.getInstance().stopGeofenceMonitoring(context);
    }

    /**
     * Wi-Fi APスキャンの実行を停止します。<br>
     * @param context   コンテキスト
     * @deprecated android 8 以降は利用しません。
     */
    @Deprecated
    public static void stopWifiDetection(final Context context) {
        // On API 26 and later this returns too, matching the start calls that do nothing there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        AreaTracker.getInstance().stopWifiDetection(context);
    }

    /**
     * Unregister received gcm callback
     * @param context  Context
     * @param list  GCM SenderId List
     */
    public static void unregisterSenderIdOfGCM(final @NonNull Context context,
                                               final @NonNull List<String> list)
            throws IllegalArgumentException {
        AreaTracker.getInstance().unregisterSenderIdOfGCM(context, list);
    }
}
