// Stand-in for the Baidu map SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: keeps its overlays, info window and status, and draws them in a
 * Web-Mercator projection centred on the status target, on a plain background with no tiles.
 * Layers the plain map does not have (map types, traffic, my-location) are switches only.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InfoWindow infoWindow;
    private MapStatus status = new MapStatus(null, 12f);
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidateMap();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidateMap();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.invalidateMap();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        LatLng target = update.status.target != null ? update.status.target : status.target;
        float zoom = Float.isNaN(update.status.zoom) ? status.zoom : update.status.zoom;
        status = new MapStatus(target, zoom);
        mapView.invalidateMap();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.invalidateMap();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.invalidateMap();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    void zoomBy(float delta) {
        status = new MapStatus(status.target, Math.max(3f, Math.min(21f, status.zoom + delta)));
        mapView.invalidateMap();
    }

    /** Screen position of a point, with the target at the centre of a width x height view. */
    private PointF project(LatLng point, int width, int height) {
        double world = 256 * Math.pow(2, status.zoom);
        double x = (point.longitude - status.target.longitude) / 360 * world;
        double y = (mercator(status.target.latitude) - mercator(point.latitude)) / (2 * Math.PI) * world;
        return new PointF((float) (width / 2.0 + x), (float) (height / 2.0 + y));
    }

    private static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    void draw(Canvas canvas, Context context, int width, int height) {
        canvas.drawColor(0xFFF2EFE9);
        if (status.target == null) {
            return;
        }
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                Path path = new Path();
                for (int i = 0; i < line.points.size(); i++) {
                    PointF p = project(line.points.get(i), width, height);
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                canvas.drawPath(path, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                RectF rect = markerRect(marker, context, width, height);
                if (rect != null) {
                    canvas.drawBitmap(marker.icon.getBitmap(context), rect.left, rect.top, paint);
                    if (marker.title != null) {
                        paint.setColor(0xFF333333);
                        paint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
                        paint.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(marker.title, rect.centerX(), rect.bottom + paint.getTextSize(), paint);
                    }
                }
            }
        }
        RectF window = infoWindowRect(context, width, height);
        if (window != null) {
            canvas.drawBitmap(infoWindow.bitmap.getBitmap(context), window.left, window.top, paint);
        }
    }

    /** A tap on the info window goes to its listener, else a tap on a marker to the marker listener. */
    boolean onTap(Context context, float x, float y, int width, int height) {
        RectF window = infoWindowRect(context, width, height);
        if (window != null && window.contains(x, y)) {
            if (infoWindow.listener != null) {
                infoWindow.listener.onInfoWindowClick();
            }
            return true;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                RectF rect = markerRect(marker, context, width, height);
                if (rect != null && rect.contains(x, y) && onMarkerClickListener != null) {
                    return onMarkerClickListener.onMarkerClick(marker);
                }
            }
        }
        return false;
    }

    /** A marker's icon stands on its position, centred above it. */
    private RectF markerRect(Marker marker, Context context, int width, int height) {
        Bitmap icon = marker.icon != null ? marker.icon.getBitmap(context) : null;
        if (icon == null || marker.position == null || status.target == null) {
            return null;
        }
        PointF p = project(marker.position, width, height);
        return new RectF(p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), p.x + icon.getWidth() / 2f, p.y);
    }

    private RectF infoWindowRect(Context context, int width, int height) {
        Bitmap bitmap = infoWindow != null ? infoWindow.bitmap.getBitmap(context) : null;
        if (bitmap == null || status.target == null) {
            return null;
        }
        PointF p = project(infoWindow.position, width, height);
        float bottom = p.y + infoWindow.yOffset;
        return new RectF(p.x - bitmap.getWidth() / 2f, bottom - bitmap.getHeight(), p.x + bitmap.getWidth() / 2f, bottom);
    }
}
