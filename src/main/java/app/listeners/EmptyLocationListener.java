/*
 * Meets the LocationListener interface with callbacks that take no action. Each override switches
 * on index, but its only branch is an empty default. The private handlers have empty bodies and
 * are not called here. Registering an instance receives location callbacks without reacting to
 * them.
 */
package app.listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class EmptyLocationListener implements LocationListener {
    /**
     * Stored for each instance, but no branch depends on its value, so every index behaves the
     * same.
     */
    public final int index;

    public EmptyLocationListener(int index) {
        this.index = index;
    }

    private final void handleLocation(Location location) {
    }

    private final void handleLastLocation(Location location) {
    }

    private final void handleProviderOn(String str) {
    }

    private final void handleProviderOff(final String str) {
    }

    private final void handleProviderChange(String str) {
    }

    private final void handleProviderStatus(String str) {
    }

    private final void handleStatusUpdate(String str, int i, final Bundle bundle) {
    }

    private final void handleStatusChange(final String str, final int i, Bundle bundle) {
    }

    @Override
    public final void onLocationChanged(Location location) {
        switch (this.index) {
            default:
        }
    }

    @Override
    public final void onProviderDisabled(String str) {
        switch (this.index) {
            default:
        }
    }

    @Override
    public final void onProviderEnabled(String str) {
        switch (this.index) {
            default:
        }
    }

    @Override
    public final void onStatusChanged(String str, int i, Bundle bundle) {
        switch (this.index) {
            default:
        }
    }
}
