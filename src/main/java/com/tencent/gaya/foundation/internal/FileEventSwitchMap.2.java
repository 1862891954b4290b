package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

/**
 * Maps FileEventListener.Event ordinals to case numbers 1 to 7, so switches do not depend on
 * ordinal order, and unlisted constants keep 0. Each catch lets setup finish if a constant is
 * missing at run time.
 */
public abstract class FileEventSwitchMap {
    public static final int[] $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event = new int[FileEventListener.Event.values().length];

    static {
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.MOVED_TO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.CLOSE_WRITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.MOVED_FROM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.MOVE_SELF.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.DELETE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.DELETE_SELF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
