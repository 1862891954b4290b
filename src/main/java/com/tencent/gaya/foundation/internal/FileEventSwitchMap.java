/*
 * Lookup tables that turn a FileEventListener.Event into a small integer for switch statements,
 * indexed by the event's ordinal. Each array has one slot per enum constant, so every ordinal is
 * in range, and unlisted events stay 0 and reach a switch's default branch. Each store sits in its
 * own try, so if the enum lacks one of these constants at run time, NoSuchFieldError skips only
 * that entry and the rest of the table still loads.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.FileEventListener;

/**
 * Maps {@link FileEventListener.Event} ordinals to switch case labels.
 */
public abstract class FileEventSwitchMap {

    /**
     * CREATE maps to 1, CLOSE_WRITE to 2, MOVE_SELF to 3 and DELETE_SELF to 4; events such as
     * DELETE read 0 in this table.
     */
    public static final int[] $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event = new int[FileEventListener.Event.values().length];

    static {
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.CLOSE_WRITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.MOVE_SELF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$gaya$foundation$api$comps$tools$files$FileEventListener$Event[FileEventListener.Event.DELETE_SELF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }

    /**
     * A wider numbering: CREATE 1, MOVED_TO 2, CLOSE_WRITE 3, MOVED_FROM 4, MOVE_SELF 5, DELETE 6,
     * DELETE_SELF 7. These labels follow the order written here, which need not match the enum's
     * own ordinals.
     */
    public abstract static class Numbered {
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
}
