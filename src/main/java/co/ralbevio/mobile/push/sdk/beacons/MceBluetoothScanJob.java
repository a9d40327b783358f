/*
 * Runs periodic Bluetooth scans as a chain of one-time jobs that all share a random task id stored
 * in preferences. initBluetoothScanning starts a new chain when no id is stored, or when the
 * stored next-scan time is more than 15 hours in the past. Each job run first checks the SDK state
 * and that its id still matches the stored one. It then starts a scan whose length depends on
 * whether an activity is in the foreground, and posts a finish task. That task stops the scan,
 * reports the job finished, schedules the next job with the same properties and records its due
 * time. Writing a new id makes any older chain abort at its next run.
 */
package co.ralbevio.mobile.push.sdk.beacons;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Handler;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.api.MceApplication;
import co.ralbevio.mobile.push.sdk.api.MceSdk;
import co.ralbevio.mobile.push.sdk.api.SdkState;
import co.ralbevio.mobile.push.sdk.job.MceJobManager;
import co.ralbevio.mobile.push.sdk.job.MceJobService;
import co.ralbevio.mobile.push.sdk.job.MceSdkOneTimeJob;
import co.ralbevio.mobile.push.sdk.util.Iso8601;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.Date;
import java.util.UUID;

public class MceBluetoothScanJob implements MceSdkOneTimeJob<MceBluetoothScanTaskProperties>, SdkTags {
    public static final String TAG = "@Location.@Bluetooth.@Scanner";

    public static void initBluetoothScanning(Context context) {
        String currentTaskId = IBeaconsPreferences.getCurrentBluetoothScanId(context);

        Logger.d(TAG, "Bluetooth scanning init " + currentTaskId, "Bcn");

        if (currentTaskId != null) {
            long scheduledTime = IBeaconsPreferences.getBluetoothNextScanTime(context);
            long now = System.currentTimeMillis();

            long delta = now - scheduledTime;
            Logger.d(TAG, "Next bluetooth scan task was scheduled to " + Iso8601.toPrintableString(new Date(scheduledTime)) + ". Gap is " + delta, "Bcn");

            // The limit is 54,000,000 ms. For example, a scan due at 10:00 that is checked at
            // 02:00 the next day gives a 16-hour gap, so the chain restarts. A due time still in
            // the future gives a negative delta and never restarts.
            if (delta > 15L * 60L * 60L * 1000L) { //gap of up to 15 hours is tolerated
                Logger.d(TAG, "Gap is too big, reinitializing bluetooth scan", "Bcn");
                startBluetoothScanning(context);
            }
        } else {
            startBluetoothScanning(context);
        }
    }

    public static void startBluetoothScanning(Context context) {
        String taskId = UUID.randomUUID().toString();

        Logger.d(TAG, "Initializing a new bluetooth scanning with task id " + taskId, "Bcn");
        // The id is stored before the job is scheduled, so the job's id check in startJob finds a
        // match.
        IBeaconsPreferences.setCurrentBluetoothScanId(context, taskId);
        MceBluetoothScanTaskProperties properties = new MceBluetoothScanTaskProperties(taskId);
        MceJobManager.scheduleOneTimeJob(context, new MceBluetoothScanJob(), properties);

        // Only this estimate (now plus one second) is recorded; initBluetoothScanning later
        // compares the current time against it.
        long scheduledTime = System.currentTimeMillis() + 1000L;
        Logger.d("@Location.@Bluetooth.@Scanner", "Next bluetooth scan task is scheduled to " + Iso8601.toPrintableString(new Date(scheduledTime)), "Bcn");

        IBeaconsPreferences.setBluetoothNextScanTime(context, scheduledTime);
    }

    @Override
    @TargetApi(21)
    public boolean startJob(final Context context, final MceJobService mceJobService, final MceBluetoothScanTaskProperties taskProperties, final JobParameters params, final String jobId) {
        SdkState sdkState = MceSdk.getRegistrationClient().getSdkState(context);
        // A stopped or unregistered SDK finishes the job without scheduling a successor, which
        // ends the chain.
        if (SdkState.STOPPED.equals(sdkState) || SdkState.UNREGISTERED.equals(sdkState)) {
            mceJobService.reportJobFinished(params, taskProperties, this, jobId, true, -1L, true);
            return true;
        }

        final String taskId = taskProperties.getTaskId();
        String currentTaskId = IBeaconsPreferences.getCurrentBluetoothScanId(context);

        Logger.d(TAG, "Starting bluetooth scanner job: task id: " + taskId + ", current task id: " + currentTaskId, "Bcn", "Task");

        boolean currentlyForeground;
        long scanDuration;

        // Returning false here schedules nothing, so a chain whose id is missing or has been
        // replaced by startBluetoothScanning dies out.
        if (currentTaskId == null) {
            Logger.d(TAG, "No bluetooth scanner task detected. Aborting", "Bcn", "Task");
            return false;
        } else if (!taskId.equals(currentTaskId)) {
            Logger.d(TAG, "Not current scan id " + taskId + " (" + currentTaskId + "). Aborting", "Bcn", "Task");
            return false;
        }

        // A Handler built with no looper argument binds to the looper of the thread running
        // startJob, so the finish task runs on that thread.
        final Handler scannerTasks = new Handler();

        BluetoothScanFinishTask runnable = new BluetoothScanFinishTask(context) {
            @Override
            public void run() {
                long nextScan;

                Logger.d(TAG, "Bluetooth scanner scan stop task is called for " + taskId, "Bcn", "Task");

                // Foreground state is read again when the scan ends, so the interval follows the
                // state at the end of the scan, not at its start.
                boolean currentlyForeground = MceApplication.getCurrentForegroundActivity() != null;

                scanner.stopScan(successful);

                mceJobService.reportJobFinished(params, taskProperties, MceBluetoothScanJob.this, jobId, true, -1L, true);

                //compute next wakeup delay
                long scanInterval = currentlyForeground ?
                        IBeaconsPreferences.getBluetoothForegroundScanInterval(context) :
                        IBeaconsPreferences.getBluetoothBackgroundScanInterval(context);

                // Adding 1 ms keeps the delay positive even when the configured interval is 0. For
                // example, an interval of 30000 gives a delay of 30001.
                long delay = scanInterval + 1;
                Logger.d(TAG, "Scheduling next bluetooth scan: foreground = " + currentlyForeground + " scanInterval = " + delay, "Bcn", "Task");

                // The same properties, and so the same task id, are passed on; the next run passes
                // the id check unless the chain was reinitialized in between.
                MceJobManager.scheduleOneTimeJobForLater(context, new MceBluetoothScanJob(), taskProperties, delay);

                nextScan = System.currentTimeMillis() + delay;
                Logger.d(TAG, "Next bluetooth scan task is scheduled to " + Iso8601.toPrintableString(new Date(nextScan)), "Bcn", "Task");

                IBeaconsPreferences.setBluetoothNextScanTime(context, nextScan);
            }
        };

        currentlyForeground = MceApplication.getCurrentForegroundActivity() != null;

        scanDuration = currentlyForeground ? IBeaconsPreferences.getBluetoothForegroundScanDuration(context) : IBeaconsPreferences.getBluetoothBackgroundScanDuration(context);
        // The extra 1 ms makes a configured duration of 0 still post a delayed stop.
        scanDuration += 1;

        Logger.d(TAG, "Bluetooth scan is foreground = " + currentlyForeground + ", duration = " + scanDuration, "Bcn", "Task");

        MceSdkBluetoothScanner scanner = new MceSdkBluetoothScanner(context, scannerTasks, runnable);
        runnable.setScanner(scanner);
        scanner.addScannerListener(new IBeaconDetector(context));
        // If the scan fails to start, the finish task runs at once. It still reports the job
        // finished and schedules the next scan, so the chain continues.
        if (scanner.startScan(currentlyForeground))
            scannerTasks.postDelayed(runnable, scanDuration);
        else
            runnable.run(); //scanning has failed so let's schedule next one

        return true; //true if the service will continue running, false if it should be stopped
    }

    @Override
    public void endJob(MceJobService mceJobService, MceBluetoothScanTaskProperties taskProperties) {

    }

    @Override
    public long[] getBackoffPlan(Context context) {
        return null;
    }

    @Override
    public boolean isThreaded() {
        return false;
    }
}
