// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and never hands out a map on these machines. It keeps what the app sets; it draws nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean zoomControlsEnabled;
    public boolean zoomGesturesEnabled;
    public boolean compassEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
