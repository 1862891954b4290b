// Stand-in for a type of Tencent's "gaya" foundation API (a listener of file-system events) that the decompiled com/tencent/gaya/foundation/internal/*.java extend and call; only the used members, plain bodies.
package com.tencent.gaya.foundation.api.comps.tools.files;

public abstract class FileEventListener {
    public void onCreated(String path) {
    }

    public void onDeleted(String path) {
    }

    public void onModify(String path) {
    }

    /** Sees every event first; true means it was handled and needs no further dispatch. */
    public boolean onEvent(Event event, String path) {
        return false;
    }

    /** File-system events, valued as android.os.FileObserver's event bits. */
    public enum Event {
        ACCESS(0x001),
        MODIFY(0x002),
        ATTRIB(0x004),
        CLOSE_WRITE(0x008),
        CLOSE_NOWRITE(0x010),
        OPEN(0x020),
        MOVED_FROM(0x040),
        MOVED_TO(0x080),
        CREATE(0x100),
        DELETE(0x200),
        DELETE_SELF(0x400),
        MOVE_SELF(0x800),
        UNKNOWN(0);

        private final int value;

        Event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The event of that bit, UNKNOWN for any other value. */
        public static Event asEvent(int value) {
            for (Event event : values()) {
                if (event.value == value) {
                    return event;
                }
            }
            return UNKNOWN;
        }
    }
}
