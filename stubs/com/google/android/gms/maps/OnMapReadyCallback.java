// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and never hands out a map on these machines. It keeps what the app sets; it draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
