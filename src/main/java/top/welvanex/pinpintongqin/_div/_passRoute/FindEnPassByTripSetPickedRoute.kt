/*
 * Wraps a setPickedEnRoute call for one fixed route, which may be null, as a no-argument function
 * object.
 */
package top.welvanex.pinpintongqin._div._passRoute

import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute

private class FindEnPassByTripSetPickedRoute(
    private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel,
    private val route: EnPassRoute?
) : () -> Unit {
    override fun invoke() {
        divPassRouteByTripViewModel.setPickedEnRoute(route)
    }
}
