/*
 * Mutable pair of a Session reference and an int state.
 */
package app.location;

/**
 * 会话容器
 * 用于存储会话属性和状态
 */
public final class SessionHolder {
    public Session session;
    public int state;
}
