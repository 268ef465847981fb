// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and never hands out a map on these machines. It keeps what the app sets; it draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera change: a new centre, a new zoom level, or both; null where unchanged.
 */
public final class CameraUpdate {
    public final LatLng target;
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
