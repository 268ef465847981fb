package com.velnevan.mobilenumberlocationtrack;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AppService broadcasts here from onDestroy; this starts the service again.
 */
public class MyBrodcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, AppService.class));
    }
}
