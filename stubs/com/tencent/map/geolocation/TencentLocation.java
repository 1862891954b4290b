// Stand-in for the Tencent location SDK's TencentLocation (com.tencent.map.geolocation.TencentLocation):
// one position as the stand-in TencentLocationManager reports it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String GPS_PROVIDER = "gps";
    String NETWORK_PROVIDER = "network";

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    float getBearing();

    float getSpeed();

    String getProvider();

    long getTime();

    String getProvince();

    String getCity();

    String getDistrict();

    String getAddress();

    int getCoordinateType();
}
