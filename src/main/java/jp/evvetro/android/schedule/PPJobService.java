/*
 * JobService that hands each started job to the TaskQueue and picks its work by job id. Two ids
 * prepare and schedule tasks, one flushes pending task settings, and two send logs and record the
 * result. Each run ends with jobFinished without rescheduling. onStartJob returns true because the
 * work continues after it returns.
 */
package jp.evvetro.android.schedule;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.evvetro.android.obfuscated.bootstrap.ApplicationBootstrap;
import jp.evvetro.android.obfuscated.bootstrap.SdkInitializer;
import jp.evvetro.android.obfuscated.log.ServiceLogger;
import jp.evvetro.android.obfuscated.settings.JobRecordStore;
import jp.evvetro.android.obfuscated.settings.JobResultRecorder;
import jp.evvetro.android.obfuscated.settings.ServiceStatus;
import jp.evvetro.android.obfuscated.system.NetworkStatus;
import jp.evvetro.android.obfuscated.system.SdkVersion;
import jp.evvetro.android.tasks.TaskQueue;
import jp.evvetro.android.tasks.TaskScheduler;
import jp.evvetro.android.tasks.TaskSettings;

/**
 * 定期処理（定期実行）
 */
@TargetApi(21)
public class PPJobService extends JobService {

    //==================================================
    // Methods
    //==================================================
    /**
     * onCreate
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * ジョブの処理をタスクキューで実行する
     * @param param param 処理タイプ
     * @return true
     */
    @Override
    public boolean onStartJob(JobParameters param) {
        final JobParameters params = param;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    int jobType = params.getJobId();
                    new StringBuilder("##### [PPJobService] onStartJob jobId:").append(jobType).append(", isNetwork:")
                            .append(NetworkStatus.isConnected(getApplicationContext()));
                    // Ids 3585 and 3586 go to prepareTasks, 3587 flushes, and 3588 and 3589 send
                    // logs. Any other id does nothing but still reaches jobFinished.
                    if (3585 != jobType && 3586 != jobType) {
                        if (3587 == jobType) {
                            flushTasks();
                        } else if (3588 == jobType || 3589 == jobType) {
                            String sendLogName = params.getExtras().getString("intent_key_send_log_type");
                            sendLog(sendLogName);

                            JobResultRecorder.record(getApplicationContext(), jobType);
                        }
                    } else {
                        // The flag is read with getInt, which returns 0 for a missing key. A job
                        // without the flag therefore takes the network branch (isNetwork true).
                        boolean isNetwork = (params.getExtras().getInt("BUNDLE_JOB_TASK_NETWORK_FLAG") == 0);
                        prepareTasks(isNetwork);
                    }

                } catch (Exception e) {
                    // Exceptions are swallowed so that the finally block still ends the job.
                    e.getLocalizedMessage();
                } finally {
                    jobFinished(params, false);  // false : 再度実行対象にするか
                }
            }
        };
        TaskQueue.getInstance(getApplicationContext()).enqueue(task);

        // True tells the system the job is still running. That is why the queued task must call
        // jobFinished, which it does in finally on every path.
        return true;
    }

    /**
     * Timer破棄
     * @param params param
     * @return false
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        // False means a job stopped by the system is not retried. The task already queued is not
        // cancelled here.
        return false;
    }

    /*
     * 未送信があった場合に送信する
     * （ログファイルを送信）
     */
    private synchronized void sendLog(String sendLogType) {
        // 停止している場合、ログ送信はしない
        if (ServiceStatus.isStopped(getApplicationContext())) {
            // When the service status reports stopped, no log is sent and no error is raised. The
            // caller still records the job result.
            return;
        }

        ServiceLogger.getInstance(getApplicationContext()).send(sendLogType);
    }

    /*
     * 未送信があった場合に送信する
     */
    private synchronized void flushTasks() {
        TaskSettings.getInstance(getApplicationContext()).flush();
    }

    /*
     * スケジューラを起動する
     */
    private synchronized void prepareTasks(boolean isNetwork) {
        // The two branches build different id lists, which are scheduled together at the end in
        // this order.
        List<String> taskIdList = new ArrayList<String>();

        if (isNetwork) {
            taskIdList.add("prepare.send.feedback.task");
            taskIdList.add("prepare.three.hour.batch.task");
        } else {
            taskIdList.add("prepare.user.authentication.task");

            // The bootstrap starts only when the service is active and SdkVersion.getLevel()
            // returns at least 500.
            if (ServiceStatus.isActive(getApplicationContext())) {
                SdkInitializer initializer = new SdkInitializer();
                Context context = getApplicationContext();
                if (null != context) {
                    int sdkLevel = SdkVersion.getLevel();
                    if (sdkLevel >= 500) {
                        ApplicationBootstrap.getInstance().start(context);
                    }
                }
            }
        }

        // The run time in milliseconds and the branch taken are saved before scheduling, so
        // scheduling is the last step.
        JobRecordStore.save(getApplicationContext(), new java.util.Date().getTime(), isNetwork);

        /*-
         * 一番最後にスケジューリング
         */
        TaskScheduler.getInstance(getApplicationContext()).schedule(taskIdList);
    }
}
