/*
 * Event carrying an error category and detail code, identified to consumers by the fixed event
 * code 10005 from getCode.
 */
package app.location;

/**
 * 异常事件
 */
public final class ErrorEvent extends BaseEvent {
    public final int category;
    public final int detail;

    public ErrorEvent(final int category, final int detail) {
        super();
        this.category = category;
        this.detail = detail;
    }

    @Override
    public final int getCode() {
        return 10005;
    }
}
