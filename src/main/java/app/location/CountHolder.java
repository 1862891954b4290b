/*
 * Mutable holder for one int counter, which starts at zero.
 */
package app.location;

/**
 * 计数器容器
 */
public final class CountHolder {
    public int count;
}
