/*
 * An Android service that loops BLE scans on a Handler. startScan starts a scan and posts a stop
 * task for the scan duration. stopScan ends the scan, notifies listeners and calls
 * scheduleNextScan, which posts the next start task after the scan interval. The loop ends through
 * stopSelf when the scanner is disabled in preferences or locations are disabled. Scan state is
 * kept in static fields shared by every instance: the listener list, scanning, foreground and
 * instance. Results from either callback reach listeners through sendScanData, and only while
 * scanning is true. Each posted step is wrapped in a ScannerTask that runs at most once and, if it
 * throws, later re-posts the pending task when it is overdue.
 */
package co.ralbevio.mobile.push.sdk.beacons;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import co.ralbevio.mobile.push.sdk.SdkTags;
import co.ralbevio.mobile.push.sdk.location.LocationPreferences;
import co.ralbevio.mobile.push.sdk.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class MceBluetoothScanner extends Service implements SdkTags {
    public static final String TAG = "@Location.@Bluetooth.@Scanner";
	/**
	 * Holds at most one listener per class (see addScannerListener). The list doubles as the lock
	 * for dispatching and for assigning the pending task in scheduleNextScan.
	 */
	public static final List<BluetoothScannerListener> SCANNER_LISTENERS = new LinkedList<>();
    /**
     * Set in onStartCommand when a scan loop begins. ScannerTask uses it to find a handler for
     * retries after a failure.
     */
    public static MceBluetoothScanner instance;
	/**
	 * Selects between the foreground and background preferences for scan interval and duration,
	 * and the scan mode.
	 */
	public static boolean foreground = false;
    public static boolean scanning = false;
    public static boolean alive = false;
    /**
     * Set when a start command arrived while a scan was already running or the scanner was
     * disabled. Such an instance stops itself after one second, and onDestroy then leaves the
     * shared scan state alone.
     */
    public boolean utilityService = false;
    public Handler scannerTasks;

    /**
     * Wraps a posted start or stop step, together with the time it was due plus a one-second grace
     * period, so an overdue step can be detected and run again.
     */
    public static abstract class ScannerTask implements Runnable {
        public String name;
        public long scheduledTo;
        public boolean executed;

        public ScannerTask(String taskName, long scheduledTo) {
            this.name = taskName;
            this.scheduledTo = scheduledTo;
            this.executed = false;
        }

        @Override
        public synchronized void run() {
            try {
                if (!executed) {
                    runTask();
                    executed = true;
                }
            } catch (Throwable t) {
                Logger.e(TAG, "Scanner task " + name +" failed", t, "Bcn");
                final MceBluetoothScanner scanner = instance;
                if (scanner != null && scanner.scannerTasks != null) {
                    scanner.scannerTasks.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanner.verifyLastTask();
                        }
                    }, Math.max(0L, scheduledTo - System.currentTimeMillis()) + 1L * 1000L);
                }
            }
        }

        public abstract void runTask();

        /**
         * True only for a task that has not yet completed and whose due time, including the grace
         * second, has passed.
         */
        public synchronized boolean shouldReRun() {
            return (!executed) && (this.scheduledTo < System.currentTimeMillis());
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("ScannerTask{");
            sb.append("name='").append(name).append('\'');
            // Prints the milliseconds remaining until scheduledTo, which are negative once the
            // task is overdue, not an absolute time.
            sb.append(", scheduledTo=").append((scheduledTo - System.currentTimeMillis()));
            sb.append(", executed=").append(executed);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * The most recently posted start or stop task. verifyLastTask re-posts it, and a scan failure
     * removes it from the handler.
     */
    public ScannerTask pendingScannerTask;
    public BluetoothAdapter bluetoothAdapter;
	@TargetApi(21)
	public ScannerCallback scannerCallback;
    public KitKatScannerCallback kitKatScannerCallback;

    @TargetApi(21)
    public class ScannerCallback extends ScanCallback {
        private ScannerCallback() {
        }

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
			super.onBatchScanResults(results);
			for (ScanResult result : results) {
				onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
			}
		}

		@Override
		public void onScanFailed(int errorCode) {
			Logger.v(TAG, "Bluetooth callback scan failed received: " + errorCode, "Bcn");
			super.onScanFailed(errorCode);
			// The pending stop task is removed first, so the stopScan(false) call below, which
			// also schedules the next scan, is not repeated by that task.
			scannerTasks.removeCallbacks(pendingScannerTask);
			stopScan(false);
		}

		@Override
        @TargetApi(21)
		public void onScanResult(int callbackType, ScanResult result) {

			Logger.v(TAG, "Bluetooth callback on scan result was called", "Bcn");
			super.onScanResult(callbackType, result);
			sendScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
		}
	}


    @TargetApi(19)
    public class KitKatScannerCallback implements BluetoothAdapter.LeScanCallback {
        private KitKatScannerCallback() {
        }

        @Override
        synchronized public void onLeScan(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
            Logger.v(TAG, "Bluetooth callback old on scan result was called", "Bcn");
            sendScanData(bluetoothDevice, rssi, scanRecord);
        }
    }

    public static boolean isAlive() {
        return alive;
    }

	public interface BluetoothScannerListener {
		public void onScanStart();
		public void onNewScanData(BluetoothDevice device, int rssi, byte[] scanRecord);
		public void onScanEnd(boolean successful);
	}

	/**
	 * Duplicates are detected by exact runtime class, so a second instance of a class that is
	 * already registered is ignored.
	 */
	public static void addScannerListener(BluetoothScannerListener bluetoothScannerListener) {
		synchronized (SCANNER_LISTENERS) {
			for (BluetoothScannerListener listener : SCANNER_LISTENERS) {
				if (listener.getClass().equals(bluetoothScannerListener.getClass())) {
					Logger.d(TAG, "Listener class " + bluetoothScannerListener.getClass() + " already exists - aborting addition", "Bcn");
					return;
				}
			}

			SCANNER_LISTENERS.add(bluetoothScannerListener);
		}
	}

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void startBluetoothScanner(Context context) {

        Logger.d(TAG, "Using new bluetooth scanner", "Bcn");

        MceBluetoothScanJob.initBluetoothScanning(context);
    }

	/**
	 * Decides by whether the ScanSettings class can be loaded; SDK_INT is only logged.
	 */
	public static boolean isNewApi() {
		Logger.d(TAG, "Checking is new API: " + Build.VERSION.SDK_INT + " , " + Build.VERSION_CODES.LOLLIPOP, "Bcn");

		// 5.x and above is new api
		try {
			Class.forName("android.bluetooth.le.ScanSettings");
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Results that arrive while scanning is false are dropped. Listeners are called while the list
	 * lock is held.
	 */
	public static void sendScanData(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
		if (scanning) {
			synchronized (SCANNER_LISTENERS) {
				Logger.v(TAG, "Bluetooth callback on scan result is being dispatched", "Bcn");
				for (BluetoothScannerListener listener : SCANNER_LISTENERS) {
					listener.onNewScanData(bluetoothDevice, rssi, scanRecord);
				}
			}
		}
	}

	public static void sendStartScan() {
		Logger.v(TAG, "Bluetooth callback start scan was called");

        // The flag is raised before listeners hear onScanStart, so data dispatched from then on is
        // delivered.
        scanning = true;

        synchronized (SCANNER_LISTENERS) {
            Logger.v(TAG, "Bluetooth callback start scan is being dispatched", "Bcn");
            for (BluetoothScannerListener listener : SCANNER_LISTENERS) {
                listener.onScanStart();
            }
        }



	}

	public static void sendStopScan(boolean successful) {
		Logger.v(TAG, "Bluetooth callback stop scan was called " + successful, "Bcn");

        // The flag is lowered before onScanEnd, so late results are no longer dispatched.
        scanning = false;

        synchronized (SCANNER_LISTENERS) {
            Logger.v(TAG, "Bluetooth callback stop scan is being dispatched", "Bcn");
            for (BluetoothScannerListener listener : SCANNER_LISTENERS) {
                listener.onScanEnd(successful);
            }
        }
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private BluetoothAdapter verifyBluetoothAdapter() {
		Logger.v(TAG, "Bluetooth scanner service verifying bluetooth adapter " + Build.VERSION.SDK_INT + " , " + Build.VERSION_CODES.LOLLIPOP, "Bcn");

		// The adapter is fetched again when it is missing or has no LE scanner. On Android,
		// getBluetoothLeScanner returns null while Bluetooth is off.
		if (bluetoothAdapter == null || bluetoothAdapter.getBluetoothLeScanner() == null) {
			bluetoothAdapter = ((BluetoothManager) getApplicationContext().getSystemService(BLUETOOTH_SERVICE)).getAdapter();

			Logger.v(TAG, "Bluetooth scanner service created new adapter " + bluetoothAdapter + " , " + (bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null), "Bcn");

		} else {
			Logger.v(TAG, "Bluetooth scanner service adapter already exists", "Bcn");
		}

		return bluetoothAdapter;
	}

    /**
     * Re-posts the pending task only if it is unexecuted and past its grace deadline; otherwise it
     * only logs.
     */
    private void verifyLastTask() {
        Logger.d(TAG, "[qamark] Verifying pending scanner task...", "Bcn");
        if (pendingScannerTask != null && pendingScannerTask.shouldReRun()) {
            Logger.d(TAG, "[qamark] Reactivating pending scanner task... " + pendingScannerTask, "Bcn");
            scannerTasks.post(pendingScannerTask);
        } else {
            Logger.d(TAG, "[qamark] Pending scanner task verified: " + pendingScannerTask, "Bcn");
        }
    }

    @Override
	public void onCreate() {
		super.onCreate();
		Logger.d(TAG, "Bluetooth scanner service created " + this, "Bcn");
		// onCreate runs on the main thread, so this handler, and every task posted to it, runs
		// there.
		scannerTasks = new Handler();

		if (isNewApi()) {
            scannerCallback = new ScannerCallback();
        }
        kitKatScannerCallback = new KitKatScannerCallback();
		verifyBluetoothAdapter();
	}

	@Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void onDestroy() {
        alive = false;
        Logger.d(TAG, "Bluetooth scanner service destroyed " + alive + ", " + scanning + " [" + this + "]", "Bcn");
        if (!utilityService) {
            scanning = false;
            // Passing null clears every callback and message on the handler, including the pending
            // start or stop task.
            scannerTasks.removeCallbacksAndMessages(null);
            if (bluetoothAdapter != null) {
                try {
                    bluetoothAdapter.getBluetoothLeScanner().stopScan(scannerCallback);
                } catch (Exception e) {
                    Logger.d(TAG, "Bluetooth disabled during stop operation [" + this + "]", "Bcn");
                }
            }
		}
    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "Bluetooth scanner service start command [" + this + "]", "Bcn");
		//verify if bluetooth adapter exists. if not, don't attempt to scan
		if (bluetoothAdapter == null) {
            scanning = false;
			scannerTasks.postDelayed(new Runnable() {
				@Override
				public void run() {
                    stopSelf();
				}
			}, 1L * 1000L);
            return START_NOT_STICKY;
		}

        //verify that scanning is not already in operation

        if (!scanning && IBeaconsPreferences.isBluetoothScannerEnabled(this.getApplicationContext())) {
            instance = this;
            startScan();
            Logger.v(TAG, "Bluetooth scanner service starting scan " + this, "Bcn");

            //if everything is ok, start verifier of beacons
            BeaconsVerifier.startVerifier(getApplicationContext());

            // START_STICKY asks the system to restart the service if its process is killed.
            return START_STICKY;
		} else {
            Logger.d(TAG, "Bluetooth scanner service was started in vane while scanning is " + scanning + " scanner enabled is " + IBeaconsPreferences.isBluetoothScannerEnabled(this.getApplicationContext()) + " [" + this + "]", "Bcn");
            utilityService = true;
            scannerTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "Stopping void scanner service [" + MceBluetoothScanner.this + "]", "Bcn");
                    stopSelf();
                }
            }, 1L * 1000L);
            return START_NOT_STICKY;
        }
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void scheduleNextScan() {
        // Disabling the scanner in preferences ends the loop here, before any new task is posted.
        if (!IBeaconsPreferences.isBluetoothScannerEnabled(this.getApplicationContext())) {
            scanning = false;
            stopSelf();
            return;
        }

		long scanInterval = foreground ? IBeaconsPreferences.getBluetoothForegroundScanInterval(getApplicationContext()) : IBeaconsPreferences.getBluetoothBackgroundScanInterval(getApplicationContext());
		// The extra 1 ms keeps the delay positive even when the interval is 0.
		scanInterval += 1;
        Logger.d(TAG, "[qamark] Bluetooth scanner service scheduling next scan after " + scanInterval + " [" + this + "]", "Bcn");
        synchronized (SCANNER_LISTENERS) {
            // scheduledTo adds one grace second to the post delay. For example, an interval of
            // 60000 posts at 60001 ms, and the task only counts as overdue about 61001 ms after
            // scheduling.
            ScannerTask nextScanTask = pendingScannerTask = new ScannerTask("startScan", System.currentTimeMillis() + scanInterval + 1L * 1000L) {
                @Override
                public void runTask() {
                    Logger.d(TAG, "[qamark] Bluetooth scanner service scheduled scan was called [" + MceBluetoothScanner.this + "]", "Bcn");
                    startScan();
                }
            };
            //schedule new scan
            scannerTasks.postDelayed(nextScanTask, scanInterval);
        }
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void startScan() {

        // With locations disabled, the pending task is cleared and no further scan is posted, so
        // the loop stops.
        if (!LocationPreferences.isEnableLocations(getApplicationContext())) {
            Logger.d(TAG, "[qamark] Location was disabled, quiting...", "Bcn");
            pendingScannerTask = null;
            scanning = false;
            stopSelf();
            return;
        }

        // The flag is set, and listeners are told a scan started, even before Bluetooth is known
        // to be on; both failure paths below call sendStopScan to reverse this.
        scanning = true;
        sendStartScan();
		Logger.d(TAG, "[qamark] Bluetooth scanner start scan was called [" + this + "]", "Bcn");

        if (bluetoothAdapter == null) {
            verifyBluetoothAdapter();
        }

        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

            Logger.d(TAG, "[qamark] Bluetooth scanner service starting scan " + bluetoothAdapter + " [" + this + "]", "Bcn");

            ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
            // Foreground uses low-latency mode; background uses low-power mode.
            if (foreground) {
                settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            } else {
                settingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
            }

            try {
                // An empty filter list means every advertisement is reported. The
                // NullPointerException is caught because getBluetoothLeScanner returns null when
                // Bluetooth is off.
                bluetoothAdapter.getBluetoothLeScanner().startScan(new LinkedList<ScanFilter>(), settingsBuilder.build(), scannerCallback);
                BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), true, null);
            } catch (NullPointerException e) {
                BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), false, "not_determined");
                Logger.d(TAG, "[qamark] Bluetooth disabled during start operation [" + this + "]", "Bcn");
                sendStopScan(false);
                // After a failed start, the loop continues: the next attempt is scheduled after
                // the normal interval.
                scheduleNextScan();
                return;
            }

			//Get the task duration - for how much time the scanner will scan
			long taskDuration = foreground ? IBeaconsPreferences.getBluetoothForegroundScanDuration(getApplicationContext()) : IBeaconsPreferences.getBluetoothBackgroundScanDuration(getApplicationContext());
			taskDuration += 1;
			Logger.v(TAG, "[qamark] Bluetooth scanner service stop scan was scheduled in " + taskDuration, "Bcn");

            // The stop task gets the same one-second grace period as a start task, so
            // verifyLastTask treats both alike.
            ScannerTask stopScanTask = pendingScannerTask = new ScannerTask("stopScan", System.currentTimeMillis() + taskDuration + 1L * 1000L) {
                @Override
                public void runTask() {
                    Logger.d(TAG, "[qamark] Bluetooth scanner service scheduled stop scan was called [" + MceBluetoothScanner.this + "]", "Bcn");
                    stopScan(true);
                }
            };
			scannerTasks.postDelayed(stopScanTask, taskDuration);
		} else {
            // With Bluetooth off, availability is recorded as off, listeners get an unsuccessful
            // end, and the loop keeps polling at the normal interval.
            BeaconsAvailabilityTracker.INSTANCE.updateAvailability(getApplicationContext(), false, "bluetooth_off");
            Logger.v(TAG, "Scan can't be done - bluetooth is not enabled. Scheduling next scan", "Bcn");
            sendStopScan(false);
            scheduleNextScan();
        }
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public void stopScan(boolean successful) {
        if (!LocationPreferences.isEnableLocations(getApplicationContext())) {
            Logger.d(TAG, "[qamark] Location was disabled, quiting...", "Bcn");
            pendingScannerTask = null;
            scanning = false;
            stopSelf();
        }
        Logger.d(TAG, "Bluetooth scanner service stop scan was called [" + this + "]", "Bcn");
        // The adapter is refreshed before stopping, in case Bluetooth was toggled during the scan.
        verifyBluetoothAdapter();



        // If the adapter is missing or disabled, listeners are not notified and the flag is not
        // cleared here; the method goes straight to scheduling.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {

            Logger.d(TAG, "[qamark] Bluetooth scanner service stop scan is required [" + this + "]", "Bcn");
            scanning = false;
            sendStopScan(successful);

            Logger.v(TAG, "Bluetooth scanner service stopping scan [" + this + "]", "Bcn");

            try {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(scannerCallback);
            } catch (Exception e) {
                Logger.d(TAG, "[qamark] Bluetooth disabled during stop operation [" + this + "]", "Bcn");
            }
        }

		// Every path through stopScan ends here, and scheduleNextScan itself stops the service if
		// the scanner has been disabled.
		scheduleNextScan();
	}


}
