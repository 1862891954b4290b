/*
 * Renders a journey's stations as a full-width vertical column of station rows, in a loose form
 * through StationItemLoose and a dense form through StationItemDense, with a divider between
 * neighbouring rows. The list overloads write onto the caller's Station objects before each row is
 * drawn: they flag the first as start and the last as end, and set an opacity that falls from the
 * first row to the last. The trip overloads build a fixed two-entry list from the trip's start and
 * end fields, ordered start then end, and draw it without touching opacity. The passed modifier is
 * extended with fillMaxWidth and applied to the column.
 */
package top.welvanex.pinpintongqin._comm.ui.components.stations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.math.BigDecimal
import java.math.RoundingMode

import top.welvanex.pinpintongqin._comm.model.Station
import top.welvanex.pinpintongqin._div._passRoute.retrofit.DistrictPassRoute
import top.welvanex.pinpintongqin._div._passRoute.retrofit.EnPassRoute
import top.welvanex.pinpintongqin._div._passRoute.retrofit.MyTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassDivTrip
import top.welvanex.pinpintongqin._pass._divTrip.retrofit.PassRoute
import top.welvanex.pinpintongqin._pass._myTrip.retrofit.PassTrip

/**
 * Draws a caller-supplied station list in loose form and writes isStart, isEnd and alpha onto
 * those same objects, so the values persist after composition.
 */
@Composable
fun StationsItemLoose(stations: List<Station>, modifier: Modifier = Modifier) {
    // Alpha step so that stations fade out evenly from the first to the last
    val alphaVar = BigDecimal(1.0)
        .divide(BigDecimal(stations.size - 1), 2, RoundingMode.HALF_UP)
        .toFloat()
    // The alpha step is 1/(size-1) rounded half-up to two decimals: four stations give 0.33 and
    // alphas 1.0, 0.67, 0.34, 0.01. A single station makes the divisor zero, and BigDecimal.divide
    // throws ArithmeticException. An empty list yields a step of -1 but draws nothing.
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            when (i) {
                0 -> {
                    station.isStart = true
                }
                stations.size - 1 -> {
                    station.isEnd = true
                }
            }
            // Rounding the step up can push late rows below zero: seven stations give a step of
            // 0.17, and index 6 computes 1 - 1.02 = -0.02. The clamp raises that to 0.
            station.alpha = (1.0f - alphaVar * i).coerceAtLeast(0f)
            StationItemLoose(station)
            // A divider goes after every row except the last, so n stations get n-1 dividers.
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Draws a trip's start and end in loose form, with each endpoint flagged in its Station
 * constructor and alpha left as Station sets it.
 */
@Composable
fun StationsItemLoose(trip: PassTrip, modifier: Modifier = Modifier) {
    val stations = listOf<Station>(
        Station(
            stnName = trip.startStationName,
            stnTime = trip.startStationTime,
            stnLat = trip.startStationLat,
            stnLng = trip.startStationLng,
            isStart = true
        ),
        Station(
            stnName = trip.endStationName,
            stnTime = trip.endStationTime,
            stnLat = trip.endStationLat,
            stnLng = trip.endStationLng,
            isEnd = true
        ),
    )

    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemLoose(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Loose form for a route whose times may be null. A null time becomes an empty string so that
 * Station still receives text.
 */
@Composable
fun StationsItemLoose(trip: PassRoute, modifier: Modifier = Modifier) {
    val stations = listOf<Station>(
        Station(
            stnName = trip.startName,
            stnTime = trip.startTime ?: "",
            stnLat = trip.startLat,
            stnLng = trip.startLng,
            isStart = true
        ),
        Station(
            stnName = trip.endName,
            stnTime = trip.endTime ?: "",
            stnLat = trip.endLat,
            stnLng = trip.endLng,
            isEnd = true
        ),
    )
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemLoose(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Dense counterpart of the list overload above. It uses the same alpha step, the same clamp and
 * the same flagging of the caller's objects, but draws each row with StationItemDense.
 */
@Composable
fun StationsItemDense(stations: List<Station>, modifier: Modifier = Modifier) {
    // Alpha step so that stations fade out evenly from the first to the last
    val alphaVar = BigDecimal(1.0)
        .divide(BigDecimal(stations.size - 1), 2, RoundingMode.HALF_UP)
        .toFloat()
    // With two stations the step is 1.00, giving alphas 1.0 and 0.0, so the last row gets zero
    // alpha.
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            when (i) {
                0 -> {
                    station.isStart = true
                }
                stations.size - 1 -> {
                    station.isEnd = true
                }
            }
            station.alpha = (1.0f - alphaVar * i).coerceAtLeast(0f)
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Dense form for a trip that supplies only names and times. Station is built positionally from the
 * name and time, so the coordinates stay at Station's defaults.
 */
@Composable
fun StationsItemDense(trip: MyTrip, modifier: Modifier = Modifier) {
    // Insertion order decides display order: start is added before end, so it is drawn on top.
    val stations = mutableListOf<Station>().apply {
        add(Station(trip.startName, trip.startTime, isStart = true))
        add(Station(trip.endName, trip.endTime, isEnd = true))
    }
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Dense form for the same trip type drawn by the loose overload. The field mapping is the same,
 * and only the row composable differs.
 */
@Composable
fun StationsItemDense(trip: PassTrip, modifier: Modifier = Modifier) {
    val stations = mutableListOf<Station>().apply {
        add(
            Station(
                stnName = trip.startStationName,
                stnTime = trip.startStationTime,
                stnLat = trip.startStationLat,
                stnLng = trip.startStationLng,
                isStart = true
            )
        )
        add(
            Station(
                stnName = trip.endStationName,
                stnTime = trip.endStationTime,
                stnLat = trip.endStationLat,
                stnLng = trip.endStationLng,
                isEnd = true
            )
        )
    }
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Coordinates on this trip type are converted with toString before being stored, so Station
 * receives their text form.
 */
@Composable
fun StationsItemDense(trip: PassDivTrip, modifier: Modifier = Modifier) {
    val stations = mutableListOf<Station>().apply {
        add(
            Station(
                stnName = trip.startStationName,
                stnTime = trip.startStationTime,
                stnLat = trip.startStationLat.toString(),
                stnLng = trip.startStationLng.toString(),
                isStart = true
            )
        )
        add(
            Station(
                stnName = trip.endStationName,
                stnTime = trip.endStationTime,
                stnLat = trip.endStationLat.toString(),
                stnLng = trip.endStationLng.toString(),
                isEnd = true
            )
        )
    }
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Null start or end times become empty strings, as in the loose overload for this route type.
 */
@Composable
fun StationsItemDense(trip: PassRoute, modifier: Modifier = Modifier) {
    val stations = mutableListOf<Station>().apply {
        add(
            Station(
                stnName = trip.startName,
                stnTime = trip.startTime ?: "",
                stnLat = trip.startLat,
                stnLng = trip.startLng,
                isStart = true
            )
        )
        add(
            Station(
                stnName = trip.endName,
                stnTime = trip.endTime ?: "",
                stnLat = trip.endLat,
                stnLng = trip.endLng,
                isEnd = true
            )
        )
    }
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * The coordinates are converted with toString. The times are passed through without a null
 * fallback.
 */
@Composable
fun StationsItemDense(trip: EnPassRoute, modifier: Modifier = Modifier) {
    val stations = mutableListOf<Station>().apply {
        add(
            Station(
                stnName = trip.startName,
                stnTime = trip.startTime,
                stnLat = trip.startLat.toString(),
                stnLng = trip.startLng.toString(),
                isStart = true
            )
        )
        add(
            Station(
                stnName = trip.endName,
                stnTime = trip.endTime,
                stnLat = trip.endLat.toString(),
                stnLng = trip.endLng.toString(),
                isEnd = true
            )
        )
    }
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}

/**
 * Same mapping as the preceding overload: names and times are copied as they are, and coordinates
 * are turned into strings.
 */
@Composable
fun StationsItemDense(trip: DistrictPassRoute, modifier: Modifier = Modifier) {
    val stations = mutableListOf<Station>().apply {
        add(
            Station(
                stnName = trip.startName,
                stnTime = trip.startTime,
                stnLat = trip.startLat.toString(),
                stnLng = trip.startLng.toString(),
                isStart = true
            )
        )
        add(
            Station(
                stnName = trip.endName,
                stnTime = trip.endTime,
                stnLat = trip.endLat.toString(),
                stnLng = trip.endLng.toString(),
                isEnd = true
            )
        )
    }
    // All trip overloads share this loop: one row per endpoint, with one divider between the two.
    Column(modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        stations.forEachIndexed { i, station ->
            StationItemDense(station)
            if (i != stations.size - 1) {
                HorizontalDivider(Modifier)
            }
        }
    }
}
