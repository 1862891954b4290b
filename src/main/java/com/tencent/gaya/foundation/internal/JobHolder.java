/*
 * Marker interface with no methods, implemented by JobExecutorHolder.
 */
package com.tencent.gaya.foundation.internal;

public interface JobHolder {
}
