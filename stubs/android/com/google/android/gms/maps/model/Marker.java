// Stand-in for Google Maps' Marker (a = getId, b = getSnippet, c = getTitle, d = setDraggable): a pin kept by the plain map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;
    private final String snippet;
    private boolean draggable;

    public Marker(String id, MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("A marker needs a position");
        }
        this.id = id;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public String a() {
        return id;
    }

    public String b() {
        return snippet;
    }

    public String c() {
        return title;
    }

    public void d(boolean draggable) {
        this.draggable = draggable;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean hasIcon() {
        return icon != null;
    }
}
