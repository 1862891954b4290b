/*
 * Function object that forwards a string id to toggleRouteChecked.
 */
package top.welvanex.pinpintongqin._div._passRoute

private class FindEnPassByTripToggleRoute(private val divPassRouteByTripViewModel: DivPassRouteByTripViewModel) : (String) -> Unit {
    override fun invoke(it: String) {
        divPassRouteByTripViewModel.toggleRouteChecked(it)
    }
}
