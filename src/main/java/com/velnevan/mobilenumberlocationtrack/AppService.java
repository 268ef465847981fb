/*
 * Keeps a CallReceiver registered for phone-state broadcasts for as long as this background
 * service exists, so call handling runs without any screen open. onCreate builds the receiver and
 * stores it in callReceiver, because onDestroy must unregister that same instance. After
 * unregistering, onDestroy sends an explicit broadcast to MyBrodcastReceiver.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class AppService extends Service {

    public CallReceiver callReceiver;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        Log.e("LLL_Service : ", " MyService Created ");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        CallReceiver receiver = new CallReceiver();
        this.callReceiver = receiver;
        registerReceiver(receiver, filter);
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it, and the intent
        // passed on that restart may be null, which this method never reads.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.callReceiver);
        Log.e("EXIT", "ondestroy!");
        // Ask the broadcast receiver to bring the service back
        Intent intent = new Intent(this, MyBrodcastReceiver.class);
        sendBroadcast(intent);
    }
}
