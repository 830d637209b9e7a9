/*
 * Turns an alarm broadcast into a JobScheduler job that runs StatusUploadService, carrying the
 * device's IMEI in the job's extras.
 */
package com.ralsarix.kvs.service;

import android.annotation.SuppressLint;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm intent names the IMEI "place". It is stored under "imei" because
        // StatusUploadService reads that key.
        String imei = intent.getStringExtra("place");
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("imei", imei);
        statusServices(context, bundle);
    }

    void statusServices(Context context, PersistableBundle extras) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName componentName = new ComponentName(context, StatusUploadService.class);
        // Job ID 1001 is fixed, so scheduling again replaces any pending job with that ID. The job
        // may run as soon as any network is available and is kept across reboots.
        @SuppressLint("MissingPermission")
        JobInfo jobInfo = new JobInfo.Builder(1001, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(0)
                .setExtras(extras)
                .setPersisted(true)
                .build();

        if (jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS)
            Log.d("TAG", "Job Scheduled");
        else
            Log.d("TAG", "Job not Scheduled");
    }
}
