package app.location;

/**
 * 地理坐标点
 * 用于存储经纬度信息
 */
public final class GeoPoint {
    // 经纬度
    public double longitude;
    /**
     * Both fields default to 0.0, so an unset point reads as 0,0.
     */
    public double latitude;
}
