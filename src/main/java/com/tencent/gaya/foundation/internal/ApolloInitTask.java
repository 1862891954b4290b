/*
 * Runnable that starts ApolloManager initialisation only if the manager reports it has not begun,
 * logging first and passing the manager's stored init context and a new CloudInitListener.
 */
package com.tencent.gaya.foundation.internal;

public final class ApolloInitTask implements Runnable {

    public final ApolloManager apollo;

    public ApolloInitTask(ApolloManager apollo) {
        this.apollo = apollo;
    }

    @Override
    public final void run() {
        if (!ApolloManager.isInitStarted(apollo)) {
            ApolloLog.info("apollo-GayaApollo", "apollo is not start init. now start init");
            apollo.init(ApolloManager.getInitContext(apollo), new CloudInitListener());
        }
    }
}
