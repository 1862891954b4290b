package app.location;

/**
 * 标记接口
 */
public interface Marker2 {
}
