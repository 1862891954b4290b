/*
 * Pairs one trip id with an immutable list of route ids.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

data class ReqInvitePassenger (
    val tripId: String,
    val routeIds: List<String>,
)
