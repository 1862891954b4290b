// Stand-in for the Tencent search SDK's TencentSearch (com.tencent.lbssearch.TencentSearch): answers
// suggestion and geo2address from PlaceList instead of Tencent's web service, through the listener,
// on the main thread (as the SDK does after its request).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.Locale;

public class TencentSearch {
    /** The web service's status for a request with missing or wrong parameters. */
    static final int STATUS_BAD_PARAM = 310;
    static final String MSG_BAD_PARAM = "请求参数信息有误";

    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    /** Places whose title or address holds the keyword, in the region's city when one is given, at most pageSize. */
    public void suggestion(SuggestionParam param, HttpResponseListener<? super SuggestionResultObject> listener) {
        String keyword = param.getKeyword() == null ? "" : param.getKeyword().trim();
        if (keyword.isEmpty()) {
            main.post(() -> listener.onFailure(STATUS_BAD_PARAM, MSG_BAD_PARAM, null));
            return;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        String region = regionName(param.getRegion());
        SuggestionResultObject result = new SuggestionResultObject();
        for (PlaceList.Place p : PlaceList.PLACES) {
            if (!region.isEmpty() && !regionName(p.city).equals(region)) continue;
            if (!p.title.toLowerCase(Locale.ROOT).contains(key) && !p.address.toLowerCase(Locale.ROOT).contains(key)) continue;
            result.count++;
            if (result.data.size() >= Math.max(1, param.getPageSize())) continue;
            SuggestionResultObject.SuggestionData d = new SuggestionResultObject.SuggestionData();
            d.id = String.valueOf(PlaceList.PLACES.indexOf(p));
            d.title = p.title;
            d.address = p.address;
            d.province = p.province;
            d.city = p.city;
            d.district = p.district;
            d.latLng = new LatLng(p.latitude, p.longitude);
            result.data.add(d);
        }
        result.status = 0;
        result.message = "query ok";
        main.post(() -> listener.onSuccess(200, result));
    }

    /** The address of the place nearest to the point. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<? super Geo2AddressResultObject> listener) {
        LatLng at = param.getLocation();
        if (at == null || at.latitude < -90 || at.latitude > 90 || at.longitude < -180 || at.longitude > 180) {
            main.post(() -> listener.onFailure(STATUS_BAD_PARAM, MSG_BAD_PARAM, null));
            return;
        }
        PlaceList.Place p = PlaceList.nearest(at.latitude, at.longitude);
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.status = 0;
        result.message = "query ok";
        result.result.location = at;
        result.result.address = p.address;
        result.result.formatted_addresses.recommend = p.title;
        result.result.formatted_addresses.rough = p.district + p.title;
        result.result.address_component.nation = "中国";
        result.result.address_component.province = p.province;
        result.result.address_component.city = p.city;
        result.result.address_component.district = p.district;
        main.post(() -> listener.onSuccess(200, result));
    }

    /** "北京" and "北京市" name the same city. */
    private static String regionName(String region) {
        if (region == null) return "";
        String r = region.trim();
        return r.endsWith("市") ? r.substring(0, r.length() - 1) : r;
    }

    /**
     * Obfuscated static of the search SDK that the decompiled gaya PrefsUtil (com/tencent/gaya/foundation/internal)
     * calls back with a string result for the search instance; plain body, the app's searches don't go through it.
     */
    public static void a(TencentSearch search, String result) {
    }
}
