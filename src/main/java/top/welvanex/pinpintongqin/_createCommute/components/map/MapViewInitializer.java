/*
 * Builds the map view for an AndroidView-style factory on one of seven map screens, picked by
 * selector. The MapView is made before this object and captured, then passed along with the
 * Context that invoke receives. The screen-specific function decides how the view is prepared and
 * what is returned. Selectors 0 to 5 name particular screens, and any other value goes to the
 * MapViewForPassStartTrip screen.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForEnRouteDetailKt;
import top.welvanex.pinpintongqin._div._passRoute.ui.components.MapForStationNeedKt;
import top.welvanex.pinpintongqin._div._startTrip.ui.components.MapForDivStartTripKt;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripDetailKt;
import top.welvanex.pinpintongqin._pass._divTrip.ui.components.MapForDivTripSearchKt;
import top.welvanex.pinpintongqin._pass._startTrip.ui.components.MapViewForPassStartTripKt;

/**
 * Map view factory lambda taking a Context; {@code selector} picks which body runs.
 */
public final class MapViewInitializer implements kotlin.jvm.functions.Function1 {
    public final int selector;
    /**
     * Captured once at construction, so every invoke hands on this same instance rather than
     * creating a view here.
     */
    public final com.tencent.tencentmap.mapsdk.maps.MapView mapView;

    public MapViewInitializer(com.tencent.tencentmap.mapsdk.maps.MapView mapView, int selector) {
        this.selector = selector;
        this.mapView = mapView;
    }

    @java.lang.Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // obj is cast to Context in every branch, so any other argument type throws
        // ClassCastException.
        switch (selector) {
            case 0:
                return MapForCreateTripKt.factoryMapView(mapView, (android.content.Context) obj);
            case 1:
                return MapForEnRouteDetailKt.factoryMapView(mapView, (android.content.Context) obj);
            case 2:
                return MapForStationNeedKt.mapViewForContext(mapView, (android.content.Context) obj);
            case 3:
                return MapForDivStartTripKt.prepareMapView(mapView, (android.content.Context) obj);
            case 4:
                return MapForDivTripDetailKt.resolveMapView(mapView, (android.content.Context) obj);
            case 5:
                return MapForDivTripSearchKt.provideMapView(mapView, (android.content.Context) obj);
            // Selector 6, 7 or -1 all reach this branch.
            default:
                return MapViewForPassStartTripKt.attachMapView(mapView, (android.content.Context) obj);
        }
    }
}
