/*
 * Draws a trace polyline on a map view and forwards the native engine's trace animation messages
 * to a TraceAnimationListener. A constructor attaches the overlay object a to either a
 * MapSurfaceView or a MapTextureView and records which kind in c_3. a(TraceOptions) and
 * b(TraceOverlay) hand the drawing to a Runnable run through i.b(), which converts the overlay's
 * points and styles the line in c(TraceOverlay). a() registers the inner handler for message ids
 * 65302 and 65303 and must run before overlays are created if they are to get the listener f. c()
 * undoes the registration and the attachment and marks the object released.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.ag;
import com.baidu.platform.comapi.map.ap;
import com.baidu.platform.comapi.map.ar;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {
    private TraceAnimationListener d;
    private b f;
    private MapSurfaceView g;
    private MapTextureView h;
    /**
     * View kind fixed by the constructor, 1 for MapSurfaceView and 2 for MapTextureView; c() uses
     * it to pick which view to detach the overlay from.
     */
    private int c_3 = 1;
    com.baidu.mapsdkplatform.comapi.map.d b;
    com.baidu.mapsdkplatform.comapi.map.a.a a;
    private a e = new a();
    /**
     * Set once c() runs and never cleared again; volatile so d() sees the change from any thread.
     */
    private volatile boolean i_2 = false;

    /**
     * With a null view, a and b stay null and every later method that touches a skips its work.
     */
    public c(MapSurfaceView mapSurfaceView) {
        if (mapSurfaceView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.g = mapSurfaceView;
            this.b = this.g.getBaseMap();
            this.g.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 1;
        }

    }

    public c(MapTextureView mapTextureView) {
        if (mapTextureView != null) {
            this.a = new com.baidu.mapsdkplatform.comapi.map.a.a();
            this.h = mapTextureView;
            this.b = this.h.getBaseMap();
            this.h.addOverlay(this.a);
            this.a.SetOverlayShow(true);
            this.c_3 = 2;
        }

    }

    /**
     * Clears the overlay's content when both traceOverlay and a exist; the result is always false
     * and the only caller ignores it.
     */
    private boolean a(TraceOverlay traceOverlay) {
        if (traceOverlay != null && this.a != null) {
            this.a.clear();
        }

        return false;
    }

    final void b(final TraceOverlay traceOverlay) {
        if (traceOverlay != null) {
            if (this.a != null) {
                this.a.clear();
                // The clear above runs at once on the calling thread, then the Runnable clears
                // again and redraws only if the overlay has points; with null points the overlay
                // stays empty.
                i.b().execute(new Runnable() {
                    public void run() {
                        if (traceOverlay.getPoints() != null) {
                            c.this.a(traceOverlay);
                            c.this.c(traceOverlay);
                        }

                    }
                });
            }
        }
    }

    final void c(TraceOverlay traceOverlay) {
        if (this.a != null && traceOverlay != null) {
            boolean animate = traceOverlay.isAnimate();
            // Animation flag, time, duration and type go to a before the line is added, so the new
            // line is drawn with them.
            this.a.a(animate, traceOverlay.getAnimationTime(), traceOverlay.getAnimationDuration(), traceOverlay.getAnimationType());
            ap trackStyle = (new ap()).a(-15794282).b(14);
            ag mapLine = new ag(trackStyle);
            mapLine.a(this.d(traceOverlay));
            ar lineStyle = (new ar()).d(1032).a(traceOverlay.getColor()).b(traceOverlay.getWidth());
            mapLine.a(lineStyle);
            // Copies the overlay's track-move flag onto the line's c field.
            mapLine.c = traceOverlay.isTrackMove();
            this.a.a(mapLine);
        }
    }

    /**
     * Converts each LatLng with CoordUtil.ll2mc, keeping input order; returns null when the
     * overlay or its point list is null, and an empty list for an empty point list.
     */
    private List<GeoPoint> d(TraceOverlay traceOverlay) {
        if (traceOverlay != null && traceOverlay.getPoints() != null) {

            LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
            List<GeoPoint> geoPoints = new ArrayList<>();

            for (LatLng point : traceOverlay.getPoints()) {
                GeoPoint geo = CoordUtil.ll2mc(point);
                geoPoints.add(geo);
                latLngBounds.include(point);
            }
            return geoPoints;
        } else {
            return null;
        }
    }

    /**
     * Returns the overlay at once while c(TraceOverlay) runs later in the Runnable given to i.b(),
     * so the line may not be drawn yet when the caller gets it. mListener gets f, which stays null
     * until a() has run.
     */
    public TraceOverlay a(TraceOptions options) {
        if (options == null) {
            return null;
        } else {
            final TraceOverlay traceOverlay = options.getOverlay();
            traceOverlay.mListener = this.f;
            i.b().execute(new Runnable() {
                public void run() {
                    c.this.c(traceOverlay);
                }
            });
            return traceOverlay;
        }
    }

    public void a() {
        this.f = new d(this);
        MessageProxy.registerMessageHandler(65302, this.e);
        MessageProxy.registerMessageHandler(65303, this.e);
    }

    public void a(TraceAnimationListener listener) {
        this.d = listener;
    }

    /**
     * Clears the overlay, then calls a.a(); does nothing when the constructor got a null view.
     */
    public void b() {
        if (this.a != null) {
            this.a.clear();
            this.a.a();
        }
    }

    /**
     * Unregisters both message ids, detaches the overlay from the view chosen by c_3, drops the
     * listener and sets the released flag that d() reads.
     */
    public void c() {
        MessageProxy.unRegisterMessageHandler(65302, this.e);
        MessageProxy.unRegisterMessageHandler(65303, this.e);
        if (this.c_3 == 1 && this.g != null) {
            this.g.removeOverlay(this.a);
        } else if (this.c_3 == 2 && this.h != null) {
            this.h.removeOverlay(this.a);
        }

        if (this.d != null) {
            this.d = null;
        }

        this.i_2 = true;
    }

    public boolean d() {
        return this.i_2;
    }

    /**
     * Handler registered for ids 65302 and 65303; it passes the main Looper to its superclass and
     * turns each message into a TraceAnimationListener call.
     */
    private class a extends h {
        a() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message message) {
            LatLng position;
            GeoPoint geoPoint;
            // 65302: animation progress, 65303: position update
            if (message.what == 65302) {
                // arg1 is progress in the range (0, 1000]; integer division by 10 gives a value
                // from 0 to 100, so 555 becomes 55. Out-of-range values are skipped, but arg2 == 1
                // still reports the finish.
                if (message.arg1 > 0 && message.arg1 <= 1000 && c.this.d != null) {
                    c.this.d.onTraceAnimationUpdate(message.arg1 / 10);
                }

                if (message.arg2 == 1 && c.this.d != null) {
                    c.this.d.onTraceAnimationFinish();
                }
            } else if (message.what == 65303) {
                if (c.this.d != null) {
                    // arg2 and arg1 arrive scaled by 100, so arg2 = 1234567 gives 12345.67 as the
                    // first GeoPoint argument. The point is then turned back into a LatLng with
                    // mc2ll.
                    geoPoint = new GeoPoint((float) message.arg2 / 100.0F, (float) message.arg1 / 100.0F);
                    position = CoordUtil.mc2ll(geoPoint);
                    c.this.d.onTraceUpdatePosition(position);
                }
            }

        }
    }
}
