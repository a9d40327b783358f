/*
 * Processes geofence transition broadcasts by wrapping all work in a Runnable and handing it to
 * TaskQueue instead of doing it inside onReceive. On enter, each triggering geofence's request id
 * goes to GeoAreaTask.handleEnter, except empty ids and polygon ids. GeofenceTask then handles the
 * whole event, after which either AreaTracker refreshes the area or the triggering location is
 * sent. A cooperation location is reported if either handler reported an action. Exit follows the
 * same path with handleExit and always sends the location; errored events and other transition
 * kinds do nothing.
 */
package jp.evvetro.android.geoarea.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import jp.evvetro.android.logger.PPLogger;
import jp.evvetro.android.obfuscated.tracking.AreaTracker;
import jp.evvetro.android.obfuscated.error.ExceptionMessages;
import jp.evvetro.android.obfuscated.report.ErrorReporter;
import jp.evvetro.android.tasks.GeoAreaTask;
import jp.evvetro.android.tasks.GeofenceTask;
import jp.evvetro.android.tasks.LocationTask;
import jp.evvetro.android.tasks.TaskQueue;
import jp.evvetro.android.tasks.TaskSettings;

/**
 * @class PPGeoAreaReceiver
 * @brief 地域情報IntentReceiver
 */
public class PPGeoAreaReceiver extends BroadcastReceiver {

    /**
     * 大エリアの場合に位置情報を送信する
     *
     * @param isLargeArea 大エリアかどうか
     * @param location ロケーション
     */
    private static void sendAreaLocation(Context context, boolean isLargeArea, Location location) {
        // Only large areas send anything, so a false flag makes this call do nothing.
        if (isLargeArea) {
            LocationTask.sendLocation(context, location, false, true);
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // 地域情報を処理する
        Runnable runnable = new Runnable() {
            public void run() {
                // A null event, or one flagged with an error, ends the runnable before any handler
                // or location send runs.
                GeofencingEvent geofenceEvent = GeofencingEvent.fromIntent(intent);
                if (geofenceEvent == null) {
                    return;
                }

                if (geofenceEvent.hasError()) {
                    return;
                }

                int geofenceTransitionKind = geofenceEvent.getGeofenceTransition();
                switch (geofenceTransitionKind) {
                    case Geofence.GEOFENCE_TRANSITION_ENTER: {
                        List<Geofence> geofenceArray = geofenceEvent.getTriggeringGeofences();
                        if (geofenceArray == null) return;
                        if (geofenceArray.size() == 0) return;
                        // isLargeArea starts true and turns false only when a geofence whose id is
                        // exactly "PolyGeoAreaLarge" triggers; for ids ["PolyGeoAreaLarge",
                        // "shop1"], only "shop1" reaches handleEnter and no area location is sent.
                        boolean isLargeArea = true;
                        boolean isGeoAreaAction = false;

                        // The compound |= below is not short-circuit, so handleEnter runs for
                        // every eligible geofence even after an earlier one returned true.
                        for (Geofence geofence : geofenceArray) {
                            // RequestIdで判断 大エリアか小エリアかを判断する。
                            if (TextUtils.isEmpty(geofence.getRequestId())) {
                                continue;
                            }

                            // ポリゴンジオエリアの場合、大エリアは位置情報通知を発行しません。
                            if (geofence.getRequestId().contains("PolyGeoArea")) {
                                if (geofence.getRequestId().equals("PolyGeoAreaLarge")) {
                                    isLargeArea = false;
                                }

                                continue;
                            }

                            // Enterの処理をする。
                            isGeoAreaAction |= GeoAreaTask.handleEnter(context, geofence.getRequestId());
                        }

                        // タスクのEnter処理をする。
                        boolean isGeofenceTaskAction = GeofenceTask.handleEvent(context, geofenceEvent);

                        // 地域情報トラッキング設定が有効化されている場合
                        if (TaskSettings.getInstance(context).isAreaTrackingEnabled()) {

                            // トラッキングタスクで地域情報をアップデート
                            AreaTracker tracker = AreaTracker.getInstance();
                            // With area tracking enabled, the tracker update replaces the location
                            // send, so isLargeArea has no effect in this branch.
                            tracker.updateArea(context);
                        } else {
                            // 地域情報を送信する。
                            sendAreaLocation(context, isLargeArea, geofenceEvent.getTriggeringLocation());
                        }

                        // Reports the triggering location as cooperation type 2; any exception
                        // goes to ErrorReporter so it does not escape the queued runnable.
                        if (isGeoAreaAction || isGeofenceTaskAction) {
                            try {
                                Location loc = geofenceEvent.getTriggeringLocation();
                                PPLogger.getLogger(context).sendCooperationLocation(loc, 2);
                            } catch (Exception ex) {
                                ErrorReporter.report(context, ExceptionMessages.getMessage(ex));
                            }
                        }

                        break;
                    }
                    case Geofence.GEOFENCE_TRANSITION_EXIT: {
                        List<Geofence> geofenceArray = geofenceEvent.getTriggeringGeofences();
                        if (geofenceArray == null) return;
                        if (geofenceArray.size() == 0) return;
                        // Nothing in the exit branch changes this flag, so the exit path always
                        // sends the triggering location.
                        boolean isLargeArea = true;

                        for (Geofence geofence : geofenceArray) {
                            // ポリゴンジオエリアはExit処理の対象外とします。
                            if (geofence.getRequestId().contains("PolyGeoArea")) {
                                continue;
                            }

                            // Exitの処理をする。
                            GeoAreaTask.handleExit(context, geofence.getRequestId());
                        }

                        // タスクのExit処理をする。
                        GeofenceTask.handleEvent(context, geofenceEvent);

                        // 地域情報を送信する。
                        sendAreaLocation(context, isLargeArea, geofenceEvent.getTriggeringLocation());
                        break;
                    }
                    // Transitions other than enter and exit, such as dwell, are ignored.
                    default:
                        break;
                }
            }
        };

        // onReceive returns right after queueing; the geofence work happens whenever TaskQueue
        // runs it.
        TaskQueue.getInstance(context).add(runnable);
    }
}
