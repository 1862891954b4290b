package top.welvanex.pinpintongqin._div._startTrip.retrofit

// GetTripPassengers.php
data class PassengerInfo(
    val passengerTripId: String,
    val bookSeat: Int,
    val offerPrice: Int,
    val telephone: String,
    val startStationNum: Int,
    val endStationNum: Int
)
