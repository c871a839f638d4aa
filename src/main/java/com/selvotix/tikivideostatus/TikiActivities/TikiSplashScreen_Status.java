/*
 * Runs the splash screen: it flips a stored launch flag, schedules a daily repeating alarm that
 * broadcasts to MyReceiver_status, and posts the package name to an update endpoint. Every outcome
 * of that request posts a Runnable that opens the main screen after a 3-second delay. The outcomes
 * are success with or without data, flag false, an empty body, a null body, a parse exception, and
 * both failure callbacks. openMainActivity finishes the splash and starts TikiMainActivity_Status
 * with a fade. The nested Runnable classes differ only by name.
 */
package com.selvotix.tikivideostatus.TikiActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.TikiServices.ApiClient;
import com.selvotix.tikivideostatus.TikiServices.AppUtils;
import com.selvotix.tikivideostatus.TikiServices.MyReceiver_status;
import com.selvotix.tikivideostatus.TikiServices.PrefsManager;
import com.selvotix.tikivideostatus.model.ApiResponse;

import cz.msebera.android.httpclient.Header;

import java.util.Calendar;

import org.json.JSONObject;

public class TikiSplashScreen_Status extends AppCompatActivity {

    Context context;
    Activity activity;
    public static String appId = "YOUR_APP_ID";
    public static String apiKey = "YOUR_API_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        context = this;
        activity = this;
        // The flag alternates on each creation of the splash: stored true becomes false, and false
        // becomes true.
        if (PrefsManager.getLaunchFlag(context)) {
            PrefsManager.setLaunchFlag(context, false);
        } else {
            PrefsManager.setLaunchFlag(context, true);
        }

        // Schedule a daily alarm at 18:30
        scheduleDailyAlarm();


        // ── Check for app update before entering app ──────────────
        checkAppUpdate();
    }

    /* ── POST app_update with package_name ─────────────────────── */
    public void checkAppUpdate() {
        RequestParams params = new RequestParams();
        // The request sends just one form field, the app's own package name.
        params.add("package_name", getPackageName());

        // The new instance is thrown away; the client actually used comes from the static
        // getClient().
        new ApiClient();
        // The post is asynchronous, so onCreate returns at once, and leaving the splash is driven
        // entirely by the handler's callbacks.
        ApiClient.getClient().post("http://updates.example/app_update", params, new UpdateCheckHandler(TikiSplashScreen_Status.this));
    }

    /* ── Handler ─────────────────────────────────────────────────── */
    class UpdateCheckHandler extends JsonHttpResponseHandler {

        /**
         * The argument is ignored. The handler is an inner class, so it can already reach the
         * outer activity and its openMainActivity.
         */
        UpdateCheckHandler(TikiSplashScreen_Status activity) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            super.onSuccess(statusCode, headers, response);

            if (null != response) {
                try {
                    // A JSON object with no keys has length 0 and takes the empty-body branch.
                    if (response.length() != 0) {

                        ApiResponse apiResponse = new Gson().fromJson(response.toString(), ApiResponse.class);

                        if (apiResponse != null && apiResponse.getFlag()) {

                            if (apiResponse.getData() == null) {

                                new Handler().postDelayed(new OpenMainOnNoUpdate(this), 3000);
                                return;

                            } else {

                                // The payload is read but its value is not used, and any exception
                                // it throws lands in the catch below.
                                apiResponse.getData().getPayload();
                            }


                        } else {
                            // API returned flag=false — skip update, open app
                            new Handler().postDelayed(new OpenMainOnInvalidResponse(this), 3000);
                            return;
                        }

                    } else {
                        // Empty body — skip update
                        new Handler().postDelayed(new OpenMainOnEmptyResponse(this), 3000);
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception — skip update, open app
                    new Handler().postDelayed(new OpenMainOnException(this), 3000);
                    return;
                }
                // This line is reached only from the branch where flag is true and data is
                // non-null.
                new Handler().postDelayed(new OpenMainOnNoUpdate(this), 3000);
            } else {
                // A null JSON body skips parsing and still opens the main screen after the same
                // 3-second delay.
                new Handler().postDelayed(new OpenMainOnNullResponse(this), 3000);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Request failed — open the app after 3s
            new Handler().postDelayed(new OpenMainOnTextFailure(this), 3000);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            // Network / HTTP error — skip update, open app
            new Handler().postDelayed(new OpenMainOnFailure(this), 3000);
        }

        /**
         * Like the six classes after it, run only calls the splash's openMainActivity.
         */
        class OpenMainOnTextFailure implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnTextFailure(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnNoUpdate implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnNoUpdate(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnFailure implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnFailure(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            // HTTP error — skip update check, proceed to app
            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnInvalidResponse implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnInvalidResponse(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnEmptyResponse implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnEmptyResponse(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnNullResponse implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnNullResponse(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                openMainActivity();
            }
        }

        class OpenMainOnException implements Runnable {
            final UpdateCheckHandler handler;

            OpenMainOnException(UpdateCheckHandler handler) {
                this.handler = handler;
            }

            // Parsing or unexpected error — skip update, proceed to app
            @Override
            public void run() {
                openMainActivity();
            }
        }
    }

    /* ── Navigate to TikiMainActivity_Status ─────────────────────── */
    public void openMainActivity() {
        // Finishing first takes the splash off the back stack, so Back on the main screen does not
        // return here.
        finish();
        AppUtils.openActivity(context, TikiMainActivity_Status.class, "str");
        // Called right after the new activity starts, this swaps the default transition for the
        // fade_in and fade_out animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Schedule a daily alarm at 18:30
    @SuppressLint("WrongConstant")
    public void scheduleDailyAlarm() {
        // Calendar starts at the current time, so milliseconds are kept and only hour, minute and
        // second are set. If 18:30 has already passed today, the first trigger is tomorrow's, then
        // every 24 hours.
        Calendar calendar = Calendar.getInstance();
        // For example, at 20:00 today's 18:30 is already past, so the first trigger is 18:30
        // tomorrow. At 09:00 the first trigger is 18:30 today.
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        // The same intent and request code 0 give a matching PendingIntent on every launch, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                new Intent(context, MyReceiver_status.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device, and INTERVAL_DAY repeats the alarm
        // every 24 hours after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pending);
    }

}
