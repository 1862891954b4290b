// Stand-in for a renamed internal of Tencent's "gaya" SDK foundation (the cloud-config "Apollo" manager,
// the SdkEnvironment the decompiled DispatchRunnable reads its stores from) that the decompiled
// ApolloInitTask, ComponentHolder and PathRecord use; only the called members. init marks the start
// and reports success at once: there is no config server here.
package com.tencent.gaya.foundation.internal;

import android.app.Application;
import android.content.Context;

import com.tencent.gaya.foundation.api.comps.tools.SDKCloudControl;
import com.tencent.gaya.framework.BizContext;

public class ApolloManager implements SdkEnvironment {
    private final Context context;
    private final ConcurrentStore executors = new ConcurrentStore();
    private final PathRecord cloudControl = new PathRecord();
    private ConfigStorage fileSystem;
    private HandlerHost network;
    private BizContext bizContext;
    private boolean initStarted;

    public ApolloManager(Context context) {
        this.context = context;
    }

    public static boolean isInitStarted(ApolloManager manager) {
        return manager.initStarted;
    }

    public static Context getInitContext(ApolloManager manager) {
        return manager.context;
    }

    public void init(Context context, SDKCloudControl.InitListener listener) {
        initStarted = true;
        if (listener != null) {
            listener.onInitialized(0, "ok");
        }
    }

    @Override
    public Context getAppContext() {
        return context;
    }

    @Override
    public String getProcessName() {
        return Application.getProcessName();
    }

    @Override
    public synchronized ConfigStorage getFileSystem() {
        if (fileSystem == null) {
            fileSystem = new ConfigStorage(this, "default");
        }
        return fileSystem;
    }

    @Override
    public ConcurrentStore getExecutors() {
        return executors;
    }

    @Override
    public synchronized HandlerHost getNetwork() {
        if (network == null) {
            network = new HandlerHost();
        }
        return network;
    }

    @Override
    public PathRecord getCloudControl() {
        return cloudControl;
    }

    @Override
    public BizContext getBizContext() {
        return bizContext;
    }
}
