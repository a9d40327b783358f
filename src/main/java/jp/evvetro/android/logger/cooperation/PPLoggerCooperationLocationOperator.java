/*
 * Turns one Android location fix into a PPLoggerCooperationLocationEntity and hands it to a
 * PPLoggerCooperationListener. startProcess uses the given Location, or falls back to the best
 * last-known GPS or network fix when it is null. A non-GPS fix is reported at once with a provider
 * code taken from its extras. A GPS fix first registers a GPS status listener and GPS location
 * updates; the first satellite-status event adds the satellite count and sorted SNR values,
 * reports the entity, unregisters both listeners and calls cleanUp. cleanUp nulls the shared
 * fields and sets isProcessEnd, so afterwards startProcess returns false.
 */
package jp.evvetro.android.logger.cooperation;

import android.Manifest;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.evvetro.android.logger.PPLoggerPermissionUtil;
import jp.evvetro.android.logger.error.exception.PPLoggerExceptionFactory;
import jp.evvetro.android.logger.task.PPLoggerErrorLogTask;
import jp.evvetro.android.logger.util.PPLoggerLocationUtil;

/**
 * 外部連携向けに位置情報を生成するオペレータ
 */
public class PPLoggerCooperationLocationOperator {
    /**
     * 処理対象の衛星信号強度の最大数
     */
    private static final int SATELLITE_SNR_MAX_LIST = 20;

    /**
     * 処理対象の衛星信号強度の上限値
     */
    private static final int SATELLITE_SNR_UPPER_LIMIT = 100;
    /**
     * 処理対象の衛星信号強度の下限値
     */
    private static final int SATELLITE_SNR_LOWER_LIMIT = 0;

    /**
     * 日時フォーマット
     */
    private static final String COOPERATION_DATE_FORMAT = "yyyyMMddHHmmssSSS";

    /**
     * コンテキスト
     */
    protected Context mContext;

    /**
     * ロケーションマネージャー
     */
    protected LocationManager mLocationManager;

    /**
     * コールバック
     */
    protected PPLoggerCooperationListener mCooperationListener;

    /**
     * 外部連携向け位置情報表に連携する位置情報
     */
    protected PPLoggerCooperationLocationEntity mCooperationLocationEntity;

    /**
     * GPS Status フラグ
     */
    protected boolean isGpsStatusProcess = true;

    /**
     * 任意記録エンジンによる位置情報処理が正常・異常終了
     */
    private boolean isProcessEnd = false;

    /**
     * GPS衛星信号状態のリスナー
     */
    protected final GpsStatus.Listener mGpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Only satellite-status events are handled; every other event type falls through and
            // does nothing.
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (isGpsStatusProcess) {
                        try {
                            // After cleanUp these fields are null, so a late event skips
                            // recording, but the finally block still runs.
                            if (mLocationManager != null && mCooperationLocationEntity != null) {
                                // 最初のGPS衛星信号状態を記録
                                Iterable<GpsSatellite> gpsSatellites = mLocationManager.getGpsStatus(null).getSatellites();

                                // satelliteCount counts every reported satellite, but snrs keeps
                                // only SNRs strictly between 0 and 100; satellites with SNR 0,
                                // 25.5 and 31 give a count of 3 and snrs [25.5, 31.0].
                                int satelliteCount = 0;
                                ArrayList<Float> snrs = new ArrayList<>();
                                for (GpsSatellite gpsSatellite : gpsSatellites) {
                                    // 衛星信号状態の取得補足数をカウント
                                    if (SATELLITE_SNR_LOWER_LIMIT < gpsSatellite.getSnr() && SATELLITE_SNR_UPPER_LIMIT > gpsSatellite.getSnr()) {
                                        snrs.add(gpsSatellite.getSnr());
                                    }
                                    satelliteCount++;
                                }

                                // GPS衛星信号状態を記録
                                mCooperationLocationEntity.setGCnt(String.valueOf(satelliteCount));
                                // For the example above this stores "31.0/25.5".
                                mCooperationLocationEntity.setGSnrs(getDescendingOrderSatelliteList(snrs));

                                if (mCooperationListener != null) {
                                    mCooperationListener.onCreateLocationData(mCooperationLocationEntity);
                                }
                            }
                        } catch (SecurityException e) {
                            // A missing location permission is ignored without logging; the
                            // finally block still unregisters and cleans up.
                            ;
                        } catch (Exception e) {
                            PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
                        } finally {
                            // The finally block makes the first processed satellite-status event
                            // end the session whether recording succeeded or failed, so the
                            // listener is notified at most once from here.
                            try {
                                if (mLocationManager != null) {
                                    mLocationManager.removeGpsStatusListener(mGpsStatusListener);
                                }
                                removeLocationListener();
                            } catch (SecurityException e) {
                                ;
                            } catch (Exception e) {
                                PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
                            } finally {
                                // Runs even when removing a listener throws, so isProcessEnd is
                                // still set.
                                cleanUp();
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 位置情報リスナー
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The delivered location is not read; the first fix just stops the GPS updates
            // requested in prepareCooperationLocation.
            try {
                removeLocationListener();
            } catch (SecurityException e) {
                ;
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * 外部連携向け位置情報オペレータを構築します。
     *
     * @param context コンテキスト
     * @param cooperationListener コールバック
     */
    public PPLoggerCooperationLocationOperator(Context context, PPLoggerCooperationListener cooperationListener) {
        mContext = context;
        // cleanUp later nulls this manager; prepareCooperationLocation fetches it again when it is
        // null.
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mCooperationListener = cooperationListener;
    }

    /**
     * 外部連携向け位置情報のGPS衛星信号状態を降順に連結文字列として生成します。
     *
     * @param snrList 降順の衛星信号状態に整理する衛星信号一覧
     * @return 降順の衛星信号状態の連結文字列
     */
    private String getDescendingOrderSatelliteList(ArrayList<Float> snrList) {
        // Returns before the builder is used, so the trailing-separator deletion below never sees
        // an empty builder.
        if (snrList == null || snrList.size() == 0) {
            return "";
        }

        // Float.compare with its arguments swapped sorts in descending order; the caller's list is
        // sorted in place.
        Collections.sort(snrList, new Comparator<Float>(){
            @Override
            public int compare(Float o1, Float o2) {
                return Float.compare(o2, o1);
            }
        });

        StringBuilder sb = new StringBuilder();
        int maxCount = 0;
        for (Float snr : snrList) {
            // Stops after 20 values; any weaker SNRs beyond that are dropped.
            if (SATELLITE_SNR_MAX_LIST <= maxCount) {
                break;
            }
            sb.append(snr).append("/");
            maxCount++;
        }
        // Removes the trailing "/" left by the loop; the list has at least one element here, so
        // there is always one to remove.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * 外部連携向け位置情報の生成に必要な位置情報の初期化処理を実施します。
     *
     * @param location 位置情報
     * @param locationType 位置情報種別
     * @return true：正常/false：例外
     */
    private boolean prepareCooperationLocation(Location location, int locationType) {
        // 外部連携位置情報の設定値の保持
        setCooperationLocationEntity(location, locationType);

        // ロケーションマネージャ取得
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }

        // Only GPS fixes wait for satellite data before being reported; every other provider is
        // reported below without waiting.
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // GPS情報の処理の継続を設定
            mCooperationLocationEntity.setPrv(PPLoggerCooperationLocationEntity.PositioningMode.Gps.getMode());

            try {
                // add gps status listener.
                if (mLocationManager.addGpsStatusListener(mGpsStatusListener)) {
                    // add location listener.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0F, mLocationListener);
                } else {
                    // 処理を継続断念
                    if (mCooperationListener != null) {
                        // If the status listener cannot be added, the entity is reported without
                        // satellite count or SNRs and the operator is cleaned up.
                        mCooperationListener.onCreateLocationData(mCooperationLocationEntity);
                    }
                    cleanUp();
                }
            } catch (SecurityException e) {
                // Returns false without logging or notifying the listener.
                return false;
            } catch (Exception e) {
                PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
                return false;
            }
            // True here means the listeners are registered; the entity arrives later through
            // mGpsStatusListener.
            return true;
        } else {
            // 外部連携向け位置情報の取得方式の判定
            int provider = PPLoggerLocationUtil.judgeNetworkProvider(location.getExtras());
            // ネットワーク向け外部連携位置情報の生成
            mCooperationLocationEntity.setPrv(provider);

            // ネットワーク情報の処理は完了
            if (mCooperationListener != null) {
                // Reported at once, with the provider code that judgeNetworkProvider derives from
                // the location's extras.
                mCooperationListener.onCreateLocationData(mCooperationLocationEntity);
            }
            cleanUp();
        }
        return true;
    }

    /**
     * 前回記録された位置情報に基づき、外部連携向け位置情報の生成を準備します。
     *
     * @param locationType 位置情報種別
     * @return true：正常/false：例外
     */
    private boolean prepareLastKnownLocation(int locationType) {
        // コンテキスト未設定の場合、処理できない。
        if (mContext == null) {
            return false;
        }

        // 例外が出た場合、エラーログのために位置情報種別保持しておく。デフォルトは不明にする。
        Location targetLocation = null;
        try {
            // 前回の位置情報を取得
            Location gpsLocation = null;
            Location networkLocation = null;
            // The GPS last-known fix needs fine permission, while the network fix accepts either
            // fine or coarse, so with coarse alone only the network fix is a candidate.
            if (PPLoggerPermissionUtil.isPermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                gpsLocation = PPLoggerLocationUtil.getLastKnownLocation(mContext, LocationManager.GPS_PROVIDER);
            }

            if (PPLoggerPermissionUtil.isPermissionEnable(mContext, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    PPLoggerPermissionUtil.isPermissionEnable(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                networkLocation = PPLoggerLocationUtil.getLastKnownLocation(mContext, LocationManager.NETWORK_PROVIDER);
            }

            // Either input may be null; a null result means neither provider had a usable fix.
            targetLocation = PPLoggerLocationUtil.getBestLocation(gpsLocation, networkLocation);
            if (targetLocation == null) {
                // 即時の位置情報の取得に失敗を通知
                if (mCooperationListener != null) {
                    // "不明" is passed as the provider because no location was chosen.
                    mCooperationListener.onNoLocation(locationType, "不明", "prepareLastKnownLocation: location is null.");
                }
                return false;
            }

            // 外部連携向け位置情報の生成を準備
            return prepareCooperationLocation(targetLocation, locationType);
        } catch (Exception e) {
            // 概要情報または例外の原因を取得
            PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
            // 即時の位置情報の取得に失敗を通知
            if (mCooperationListener != null) {
                // Reports the chosen location's provider when the exception came after the choice,
                // and the placeholder otherwise.
                mCooperationListener.onNoLocation(locationType, targetLocation != null ? targetLocation.getProvider() : "不明", e.getMessage());
            }
        }
        return false;
    }

    /**
     * 登録されたデータを破棄します。
     */
    protected void cleanUp() {
        // Nulling mContext makes later startProcess calls return false, so each instance serves a
        // single process.
        mContext = null;
        mLocationManager = null;
        mCooperationLocationEntity = null;
        mCooperationListener = null;

        isProcessEnd = true;
    }

    /**
     * 任意記録エンジンによる位置情報処理が正常・異常終了したかを判定します。
     *
     * @return true：処理済/false：処理中
     */
    public boolean isProcessEnd() {
        // Becomes true only inside cleanUp; callers can poll it because GPS results complete
        // asynchronously.
        return isProcessEnd;
    }

    /**
     * 位置情報の監視を終了します。
     *
     * @throws SecurityException
     */
    protected void removeLocationListener() throws SecurityException {
        if (mLocationManager != null) {
            // Removes only the updates registered with mLocationListener; a null manager after
            // cleanUp makes this a no-op.
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    /**
     * 外部連携向け位置情報に登録する設定値を保持します。
     *
     * @param location 外部連携向け位置情報の生成に使用するとなる位置情報
     * @param locationType 位置情報種別
     */
    protected void setCooperationLocationEntity(Location location, int locationType) {
        // Errors are logged, not thrown, so the entity can be left partly filled and processing
        // continues with it.
        try {
            // 任意記録位置情報表に記録するデータ
            mCooperationLocationEntity = new PPLoggerCooperationLocationEntity();

            // 位置情報の取得値を設定
            mCooperationLocationEntity.setLon(String.valueOf(location.getLongitude()));
            mCooperationLocationEntity.setLat(String.valueOf(location.getLatitude()));
            mCooperationLocationEntity.setSpd(String.valueOf(location.getSpeed()));
            mCooperationLocationEntity.setHigh(String.valueOf(location.getAltitude()));
            mCooperationLocationEntity.setDirect(String.valueOf(location.getBearing()));
            mCooperationLocationEntity.setAccH(String.valueOf(location.getAccuracy()));

            // 位置情報種別
            mCooperationLocationEntity.setLocationType(locationType);

            // GPS の設定値が有効かどうかを設定
            mCooperationLocationEntity.setGSet(PPLoggerLocationUtil.isGpsEnabled(mContext) ? 1 : 0);

            // Produces 17 digits, year down to millisecond, from the fix time in the device's
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(COOPERATION_DATE_FORMAT);
            String date = sdf.format(location.getTime());
            mCooperationLocationEntity.setGTime(date);
        } catch (Exception e) {
            // 概要情報または例外の原因を取得
            PPLoggerErrorLogTask.generateErrorLog(mContext, PPLoggerExceptionFactory.generateException(e));
        }
    }

    /**
     * 外部連携向け位置情報オペレータを呼び出し、外部連携向け位置情報の生成を準備します。
     *
     * @param location 位置情報
     * @param locationType 位置情報種別
     * @return true：正常/false：例外
     */
    public boolean startProcess(Location location, int locationType) {
        // コンテキスト未設定の場合、処理できない。
        if (mContext == null) {
            // Also true after cleanUp, which nulls mContext.
            return false;
        }

        // 位置情報が未設定の場合は、前回の位置情報から生成
        if(location == null){
            // A null location switches to the last-known fix from the GPS and network providers.
            return prepareLastKnownLocation(locationType);
        }else{
            // 外部連携向け位置情報の生成を準備
            return prepareCooperationLocation(location, locationType);
        }
    }
}
