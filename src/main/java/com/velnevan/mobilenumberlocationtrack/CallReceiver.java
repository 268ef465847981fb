/*
 * Reacts to phone-state broadcasts that carry an incoming number and opens CallerDialogActivity
 * with that number in the "mobileno" extra. It maps the state string to 0, 1 or 2 and acts only
 * when that value differs from the last one seen, which the static fields keep between broadcasts.
 * Trace for an answered call: idle to ringing sets ringing and may show the popup, ringing to off
 * hook does nothing, and off hook to idle shows it again. A missed call, ringing to idle, shows it
 * only when the "afterCall" setting is stored.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class CallReceiver extends BroadcastReceiver {
    /**
     * Static, so it survives between separate receiver instances in the same process. It is set on
     * ringing, cleared only on an off-hook state not preceded by ringing, and not reset at idle.
     */
    public static boolean ringing;
    /**
     * Starts at 0, the idle code, so the first ringing broadcast after the process starts counts
     * as a change.
     */
    public static int lastState;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            // The intent extras "state" and "incoming_number" are read by their literal key
            // strings.
            String phoneState = intent.getStringExtra("state");
            String incomingNumber = intent.getStringExtra("incoming_number");
            // Broadcasts without a number are ignored entirely and leave lastState unchanged.
            if (incomingNumber != null) {
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager != null) {
                    // On a locked screen, a wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen
                    // on at the moment it is acquired, even though it is released right after.
                    if (keyguardManager.inKeyguardRestrictedInputMode()) {
                        Log.e("LLL_Screen : ", "OFF");
                        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        if (powerManager != null) {
                            PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "YourServie");
                            newWakeLock.acquire(60000);
                            newWakeLock.release();
                        }
                    } else {
                        Log.e("LLL_Screen : ", "ON");
                    }
                }
                // 0 = idle, 1 = ringing, 2 = off hook
                int callState = phoneState.equals(TelephonyManager.EXTRA_STATE_IDLE) ? 0 : phoneState.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) ? 2 : phoneState.equals(TelephonyManager.EXTRA_STATE_RINGING) ? 1 : 0;
                int previousState = lastState;
                // Repeated broadcasts for the same state, for example two ringing broadcasts in a
                // row, do nothing.
                if (previousState != callState) {
                    if (callState != 0) {
                        if (callState == 1) {
                            ringing = true;
                            // The popup opens only while the locator setting stores "incoming"
                            // under "key", as LoactorSettingsActivity reads it.
                            if ("incoming".equals(context.getSharedPreferences("incoming", Context.MODE_PRIVATE).getString("key", null))) {
                                Log.e("Incoming call :", incomingNumber);
                                Intent intent2 = new Intent(context, CallerDialogActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent2.putExtra("mobileno", incomingNumber);
                                context.startActivity(intent2);
                            }
                        } else if (callState == 2 && previousState != 1) {
                            ringing = false;
                        }
                    } else if (lastState == 1) {
                        if ("afterCall".equals(context.getSharedPreferences("afterCall", Context.MODE_PRIVATE).getString("key", null))) {
                            Intent intent3 = new Intent(context, CallerDialogActivity.class);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent3.putExtra("mobileno", incomingNumber);
                            context.startActivity(intent3);
                        }
                    } else if (ringing) {
                        Log.e("Incoming call :", incomingNumber);
                        Intent intent4 = new Intent(context, CallerDialogActivity.class);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent4.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent4.putExtra("mobileno", incomingNumber);
                        context.startActivity(intent4);
                    } else {
                        Intent intent5 = new Intent(context, CallerDialogActivity.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent5.putExtra("mobileno", incomingNumber);
                        context.startActivity(intent5);
                    }
                    // Saved only on a change, so the next broadcast compares against the last
                    // distinct state.
                    lastState = callState;
                }
            }
        }
    }
}
