/*
 * Holds a station ready for the map: an id, a name, a LatLng position and a time string. It can be
 * built from a DivCommuteStation or from a Station.
 */
package top.welvanex.pinpintongqin._comm.model

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import java.util.UUID

import top.welvanex.pinpintongqin._div._myCommute.retrofit.DivCommuteStation

/**
 * Each construction without an id draws a new random UUID, so two stations with the same data
 * still differ in id and are not equal.
 */
data class StationForMap (
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val position: LatLng,
    val time: String
){
    constructor(divCommuteStation: DivCommuteStation) : this(
        name = divCommuteStation.stnName,
        position = LatLng(divCommuteStation.stnLat.toDouble(), divCommuteStation.stnLng.toDouble()),
        time = divCommuteStation.stnTime
    )

    /**
     * Both coordinate strings must parse as numbers. Station's default empty lat/lng would throw
     * NumberFormatException here.
     */
    constructor(tripStation: Station) : this (
        name = tripStation.stnName,
        position = LatLng(tripStation.stnLat.toDouble(), tripStation.stnLng.toDouble()),
        time = tripStation.stnTime
    )
}
