/*
 * Bridges a java.util.Timer to a Handler: each time the timer fires on its own thread, run posts
 * the SplashRunnable, so it executes on the handler's looper thread.
 */
package app.listeners;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {
    
    public final SplashRunnable task;
    public final Handler handler;
    
    public HandlerTimerTask(final Handler handler, final SplashRunnable task) {
        super();
        this.handler = handler;
        this.task = task;
    }
    
    @Override
    public final void run() {
        this.handler.post(this.task);
    }
}
