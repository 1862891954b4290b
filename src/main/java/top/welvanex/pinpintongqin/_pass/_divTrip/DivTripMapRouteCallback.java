/*
 * One one-argument callback class shared by the map and route screens. The id fixes both what the
 * captured target is and what the incoming argument must be. Id 0 takes a LatLng for a
 * PassDivTripByMapViewModel, id 1 takes a Density for an Animatable, and other ids take a
 * PassRoute.
 */
package top.welvanex.pinpintongqin._pass._divTrip;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.unit.Density;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import kotlin.jvm.functions.Function1;

import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassRoute;

public final class DivTripMapRouteCallback implements Function1 {
  public final int id;
  public final Object target;

  public DivTripMapRouteCallback(Object obj, int i) {
    this.id = i;
    this.target = obj;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Target and argument are cast only here, so a mismatched id fails at invoke with
    // ClassCastException.
    switch (this.id) {
      case 0:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$1$7.onMapClick((PassDivTripByMapViewModel) this.target, (LatLng) obj);
      case 1:
        return FindDriverTripByMapKt$FindDriverTripByMap$4$2$4.animateOffset((Animatable) this.target, (Density) obj);
      default:
        return FindDriverTripByRouteKt.onRouteSelected((PassDivTripByRouteViewModel) this.target, (PassRoute) obj);
    }
  }
}
