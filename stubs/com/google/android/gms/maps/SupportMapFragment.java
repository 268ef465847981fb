// Stand-in for Google Maps (com.google.android.gms:play-services-maps), which needs Google Play
// services and never hands out a map on these machines. It keeps what the app sets; it draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Shows a plain coloured area where the map would be and hands its one GoogleMap to each
 * getMapAsync callback, later on the main thread, as the real fragment does.
 */
public class SupportMapFragment extends Fragment {

    public final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout area = new FrameLayout(inflater.getContext());
        area.setBackgroundColor(0xFFCDE6C7);
        return area;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
