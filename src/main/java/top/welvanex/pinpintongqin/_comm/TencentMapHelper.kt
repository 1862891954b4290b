/*
 * Wraps one TencentSearch client, built from the given Context, to run two asynchronous lookups:
 * reverse geocoding a coordinate into an address with its province, city and district, and keyword
 * suggestions limited to a city. Each method builds a request parameter and hands it to the client
 * with an anonymous listener. The listener passes the outcome on to the caller's callback, so
 * results arrive later rather than as return values. The two methods share only the client field.
 */
package top.welvanex.pinpintongqin._comm

import android.content.Context
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.httpresponse.HttpResponseListener
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.param.SuggestionParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.lbssearch.`object`.result.SuggestionResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import top.welvanex.pinpintongqin._comm.model.AutoComAddress

class TencentMapHelper(ctx: Context) {
    private val tencentSearch = TencentSearch(ctx)
    /**
     * 逆地址解析（经纬度转地址）
     * @param lat 纬度（-90 ~ 90）
     * @param lng 经度（-180 ~ 180）
     * @param callback 结果回调
     */
    fun reverseGeocode(
        lat: Double,
        lng: Double,
        callback: ReverseGeocodeCallback
    ) {
        // 校验经纬度范围
        if (lat !in -90.0..90.0 || lng !in -180.0..180.0) {
            // Example: lat 91.0 fails the range check, so the caller gets this message at once and
            // no request is sent.
            callback.onFailure("坐标范围无效")
            return
        }

        // 构建请求参数
        val param = Geo2AddressParam(LatLng(lat, lng))
            .getPoi(false) // false: 不返回周边POI列表（精简结果）

        // 发起逆地址解析请求
        tencentSearch.geo2address(param, object : HttpResponseListener<BaseObject> {
            override fun onSuccess(statusCode: Int, result: BaseObject?) {
                if (result == null) {
                    callback.onFailure("空响应")
                    return
                }

                // The cast assumes geo2address delivers a Geo2AddressResultObject; any other
                // subtype would throw ClassCastException inside this listener.
                val addressResult = result as Geo2AddressResultObject
                val detailedAddressResult = addressResult.result
                // 解析结果：详细地址 + 行政区划
                val detailedAddress = detailedAddressResult.formatted_addresses.recommend
                val province = detailedAddressResult.address_component.province
                val city = detailedAddressResult.address_component.city
                val district = detailedAddressResult.address_component.district

                callback.onSuccess(ReverseGeocodeResult(detailedAddress, province, city, district))
            }

            // Every request failure becomes one message with the status code, and "unknown error"
            // stands in when errorMsg is null.
            override fun onFailure(statusCode: Int, errorMsg: String?, throwable: Throwable?) {
                // 失败回调
                callback.onFailure("请求失败: code=$statusCode, msg=${errorMsg ?: "unknown error"}")
            }
        })
    }

    /**
     * 地址自动补全（根据输入关键字提示匹配地址）
     * @param keyword 输入的关键字
     * @param city 指定搜索区域（城市名称，例如："北京市"）
     */
    fun searchAutoComAddress(
        keyword: String,
        city: String,
        successCallback: (List<AutoComAddress>) -> Unit,
        failureCallback: () -> Unit
    ) {
        // The keyword and city are passed on unchanged; nothing here checks for blank values, so a
        // request is sent even for an empty keyword.
        val param = SuggestionParam()
            .keyword(keyword)
            .region(city)
            .pageSize(12) // 返回 12 条

        tencentSearch.suggestion(
            param,
            object : HttpResponseListener<SuggestionResultObject> {
                override fun onSuccess(statusCode: Int, pSuggestionResultObject: SuggestionResultObject) {
                    val autoComAddressList = mutableListOf<AutoComAddress>()

                    // Each suggestion becomes one AutoComAddress, kept in the order returned; an
                    // empty data list reaches successCallback as an empty list, not as a failure.
                    for (data in pSuggestionResultObject.data) {
                        autoComAddressList.add(
                            AutoComAddress(
                                title = data.title,
                                address = data.address,
                                city = data.city,
                                position = data.latLng
                            )
                        )
                    }
                    successCallback(autoComAddressList)
                }

                // failureCallback takes no arguments, so the status code and message are dropped.
                override fun onFailure(statusCode: Int, errorMsg: String, throwable: Throwable?) {
                    failureCallback()
                }
            }
        )
    }
}
