/*
 * Holds one trip's id, start date and time, end time and place names as mutable strings.
 */
package top.welvanex.pinpintongqin._div._passRoute.retrofit

data class MyTrip (
    var tripId: String,
    var startDate: String,
    var startTime: String,
    var startName: String,
    var endTime: String,
    var endName: String
)
