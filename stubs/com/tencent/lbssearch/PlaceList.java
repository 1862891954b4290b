// Part of the stand-in for the Tencent search SDK (com.tencent.lbssearch): the small list of places that
// the stand-in TencentSearch searches (suggestion) and looks up (geo2address), in place of Tencent's
// place service. Coordinates are GCJ-02, as the SDK's. The stand-in location SDK takes a position's
// city from the nearest place here.
package com.tencent.lbssearch;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final String title;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String title, String address, String province, String city, String district, double latitude, double longitude) {
            this.title = title;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private PlaceList() {
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门广场", "北京市东城区东长安街", "北京市", "北京市", "东城区", 39.903740, 116.397827),
            new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", "北京市", "东城区", 39.902842, 116.427048),
            new Place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "北京市", "丰台区", 39.894936, 116.321935),
            new Place("北京南站", "北京市丰台区永外大街车站路12号", "北京市", "北京市", "丰台区", 39.865195, 116.378545),
            new Place("中关村", "北京市海淀区中关村大街", "北京市", "北京市", "海淀区", 39.983424, 116.316833),
            new Place("西二旗地铁站", "北京市海淀区西二旗大街", "北京市", "北京市", "海淀区", 40.052872, 116.306000),
            new Place("颐和园", "北京市海淀区新建宫门路19号", "北京市", "北京市", "海淀区", 39.999982, 116.275461),
            new Place("望京SOHO", "北京市朝阳区望京街10号", "北京市", "北京市", "朝阳区", 39.996794, 116.481049),
            new Place("国贸商城", "北京市朝阳区建国门外大街1号", "北京市", "北京市", "朝阳区", 39.909020, 116.460830),
            new Place("回龙观地铁站", "北京市昌平区回龙观西大街", "北京市", "北京市", "昌平区", 40.070782, 116.336260),
            new Place("天通苑地铁站", "北京市昌平区立汤路", "北京市", "北京市", "昌平区", 40.074975, 116.412637),
            new Place("通州万达广场", "北京市通州区新华西街58号", "北京市", "北京市", "通州区", 39.909400, 116.655600),
            new Place("首都国际机场T3航站楼", "北京市顺义区首都机场路", "北京市", "北京市", "顺义区", 40.052420, 116.610690),
            new Place("大兴国际机场", "北京市大兴区大兴机场高速", "北京市", "北京市", "大兴区", 39.509945, 116.410920),
            new Place("上海虹桥站", "上海市闵行区申贵路1500号", "上海市", "上海市", "闵行区", 31.194062, 121.320205),
            new Place("上海站", "上海市静安区秣陵路303号", "上海市", "上海市", "静安区", 31.249600, 121.455700),
            new Place("人民广场", "上海市黄浦区人民大道", "上海市", "上海市", "黄浦区", 31.232300, 121.475300),
            new Place("陆家嘴", "上海市浦东新区陆家嘴环路", "上海市", "上海市", "浦东新区", 31.239700, 121.499700),
            new Place("张江高科地铁站", "上海市浦东新区张江路", "上海市", "上海市", "浦东新区", 31.202200, 121.593300),
            new Place("徐家汇", "上海市徐汇区肇嘉浜路", "上海市", "上海市", "徐汇区", 31.195600, 121.437600),
            new Place("广州南站", "广东省广州市番禺区南站北路", "广东省", "广州市", "番禺区", 22.988500, 113.269300),
            new Place("广州塔", "广东省广州市海珠区阅江西路222号", "广东省", "广州市", "海珠区", 23.106400, 113.324500),
            new Place("天河城", "广东省广州市天河区天河路208号", "广东省", "广州市", "天河区", 23.132400, 113.322800),
            new Place("白云国际机场", "广东省广州市白云区机场路", "广东省", "广州市", "白云区", 23.392400, 113.298800),
            new Place("深圳北站", "广东省深圳市龙华区致远中路28号", "广东省", "深圳市", "龙华区", 22.609700, 114.029200),
            new Place("福田站", "广东省深圳市福田区益田路", "广东省", "深圳市", "福田区", 22.536800, 114.055300),
            new Place("科技园地铁站", "广东省深圳市南山区深南大道", "广东省", "深圳市", "南山区", 22.540600, 113.946800),
            new Place("深圳湾公园", "广东省深圳市南山区滨海大道", "广东省", "深圳市", "南山区", 22.503500, 113.949000),
            new Place("杭州东站", "浙江省杭州市上城区天城路1号", "浙江省", "杭州市", "上城区", 30.291000, 120.212600),
            new Place("西湖", "浙江省杭州市西湖区龙井路1号", "浙江省", "杭州市", "西湖区", 30.242900, 120.150600),
            new Place("西溪湿地", "浙江省杭州市西湖区天目山路518号", "浙江省", "杭州市", "西湖区", 30.270600, 120.063700),
            new Place("杭州萧山国际机场", "浙江省杭州市萧山区机场大道", "浙江省", "杭州市", "萧山区", 30.234600, 120.432400)
    ));

    /** Great-circle distance in meters (haversine, earth radius 6378137 m). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378137.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** The place nearest to a point. */
    public static Place nearest(double latitude, double longitude) {
        // Any finite point, however far from these five cities, gets one of the listed places, so
        // geo2address in this stub answers with a place in Beijing, Shanghai, Guangzhou, Shenzhen
        // or Hangzhou, unlike Tencent's web service, which describes the point's actual
        // surroundings.
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place p : PLACES) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }
}
