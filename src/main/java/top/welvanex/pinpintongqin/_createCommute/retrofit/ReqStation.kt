/*
 * Carries one station's name, time, latitude and longitude, all as strings, for a request.
 */
package top.welvanex.pinpintongqin._createCommute.retrofit

data class ReqStation(
	var stnName: String,            //站点名称
	var stnTime: String,            //站点时间
	var stnLat: String,             //站点纬度
	var stnLng: String             //站点经度
)
