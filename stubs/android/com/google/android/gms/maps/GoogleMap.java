// Stand-in for Google Maps' GoogleMap: keeps its markers, camera and listeners and draws a plain background with a dot per marker.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to use getInfoContents(). */
        View getInfoWindow(Marker marker);

        /** The window's contents, or null for the title. */
        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final FrameLayout view;
    private final MapView canvas;
    private int nextMarkerId;
    private CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 2);
    private OnCameraIdleListener cameraIdleListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private View infoWindow;

    GoogleMap(Context context) {
        view = new FrameLayout(context);
        canvas = new MapView(context);
        view.addView(canvas, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    View getView() {
        return view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options);
        markers.add(marker);
        canvas.invalidate();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once where Google Maps animates; the idle listener still fires, synchronously
        // inside this call.
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        hideInfoWindow();
        canvas.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The idle listener runs before this call returns, not later after the camera settles as in
     * Google Maps.
     */
    public void moveCamera(CameraUpdate update) {
        camera = update;
        canvas.invalidate();
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** What a tap on the map away from any marker does. */
    public void performMapClick(LatLng point) {
        hideInfoWindow();
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** What a tap on a marker's open info window does. */
    public void performInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Opens the marker's info window at the top of the map, built by the adapter if one is set. */
    public void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        // With no adapter view only the title is shown, without the snippet of the default Google
        // Maps window, and a contents view gets no surrounding frame.
        if (window == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            title.setBackgroundColor(Color.WHITE);
            title.setPadding(16, 8, 16, 8);
            window = title;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performInfoWindowClick(marker);
            }
        });
        infoWindow = window;
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow);
            infoWindow = null;
        }
    }

    /** Draws the markers on a plain projection: degrees scaled by the camera's zoom around its target. */
    private final class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private double centerLatitude;
        private double centerLongitude;
        private double pixelsPerDegree;

        MapView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Degrees map linearly to pixels, unlike the Mercator projection of Google Maps, so
         * latitudes far from the equator sit closer together here.
         */
        private void frame() {
            if (camera.bounds == null) {
                centerLatitude = camera.target.latitude;
                centerLongitude = camera.target.longitude;
                pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360 * density;
                return;
            }
            LatLngBounds bounds = camera.bounds;
            LatLng center = bounds.getCenter();
            centerLatitude = center.latitude;
            centerLongitude = center.longitude;
            double width = Math.max(1, getWidth() - 2 * camera.padding);
            double height = Math.max(1, getHeight() - 2 * camera.padding);
            double latitudeSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double longitudeSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double street = 256 * Math.pow(2, 15) / 360 * density;
            pixelsPerDegree = Math.min(street, Math.min(width / Math.max(longitudeSpan, 1e-9), height / Math.max(latitudeSpan, 1e-9)));
        }

        private float x(LatLng point) {
            return (float) (getWidth() / 2.0 + (point.longitude - centerLongitude) * pixelsPerDegree);
        }

        private float y(LatLng point) {
            return (float) (getHeight() / 2.0 - (point.latitude - centerLatitude) * pixelsPerDegree);
        }

        @Override
        protected void onDraw(Canvas c) {
            frame();
            c.drawColor(Color.rgb(0xE8, 0xEC, 0xE0));
            float radius = 8 * density;
            for (Marker marker : markers) {
                paint.setColor(marker.hasIcon() ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x15, 0x65, 0xC0));
                c.drawCircle(x(marker.getPosition()), y(marker.getPosition()), radius, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only a lifted finger counts, as a tap; there is no panning or zooming by gesture as
            // in Google Maps.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                tap(event.getX(), event.getY());
            }
            return true;
        }

        private void tap(float tapX, float tapY) {
            frame();
            float reach = 24 * density;
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                if (Math.hypot(x(marker.getPosition()) - tapX, y(marker.getPosition()) - tapY) <= reach) {
                    // Only opens the window; by default Google Maps also centers the camera on the
                    // tapped marker.
                    showInfoWindow(marker);
                    return;
                }
            }
            performMapClick(new LatLng(centerLatitude - (tapY - getHeight() / 2.0) / pixelsPerDegree,
                    centerLongitude + (tapX - getWidth() / 2.0) / pixelsPerDegree));
        }
    }
}
