/*
 * Forwards each migration callback's list of created directories and its environment path
 * unchanged to the static SDKFileFinderComponent.addToList.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.tools.files.MigrationListener;

import java.util.List;

/**
 * 迁移监听器，把迁移通知转交给{@link SDKFileFinderComponent}处理
 */
public final class MigrationNotifier implements MigrationListener {
    @Override
    public final void migrationNotify(List createdDirectories, String envAbsPath) {
        SDKFileFinderComponent.addToList(createdDirectories, envAbsPath);
    }
}
