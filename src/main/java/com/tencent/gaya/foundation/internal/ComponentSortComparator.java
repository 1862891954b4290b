/*
 * Orders one of three kinds of element, chosen by sortMode. Mode 0 sorts CompInfo records by
 * descending priority, mode 1 sorts map entries holding TimedStats by ascending startTime, and any
 * other value defers to ConfigStorage.compare for ConfigItems.
 */
package com.tencent.gaya.foundation.internal;

import java.util.Comparator;
import java.util.Map;

public final class ComponentSortComparator implements Comparator {
    public final int sortMode;

    public ComponentSortComparator(int sortMode) {
        this.sortMode = sortMode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.sortMode) {
            case 0:
                ComponentManager.CompInfo compInfo = (ComponentManager.CompInfo) obj;
                // Subtracting the first priority from the second puts the higher priority first:
                // priorities 5 and 2 give 2 - 5 = -3, so the 5 sorts ahead.
                return ((ComponentManager.CompInfo) obj2).priority - compInfo.priority;
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                return Long.compare(((TimedStats) entry.getValue()).startTime, ((TimedStats) entry2.getValue()).startTime);
            default:
                return ConfigStorage.compare((ConfigData.ConfigItem) obj, (ConfigData.ConfigItem) obj2);
        }
    }
}
