/*
 * Holds one trip stop: its name, its time, its coordinates as strings, start and end flags, and
 * the alpha of its map marker.
 */
package top.welvanex.pinpintongqin._comm.model

import top.welvanex.pinpintongqin._createCommute.retrofit.ReqStation

data class Station(

    /**
     * 厂站名称
     */
    var stnName: String,

    /**
     * 时刻
     */
    var stnTime: String,

    /**
     * 厂站纬度
     */
    var stnLat: String = "",

    /**
     * 厂站经度
     */
    var stnLng: String = "",

    /**
     * 启始站
     */
    var isStart: Boolean = false,

    /**
     * 终点站
     */
    var isEnd: Boolean = false,

    /**
     * 厂站对应Marker透明度
     */
    var alpha: Float = 1.0f,
){
    /**
     * Drops the last three characters of stnTime, so "08:30:00" becomes "08:30". The flags and
     * alpha keep their default values.
     */
    constructor(reqStation: ReqStation) : this(
        reqStation.stnName,
        reqStation.stnTime.dropLast(3),
        reqStation.stnLat,
        reqStation.stnLng
    )
}
