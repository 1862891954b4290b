// Stand-in for a renamed internal of Tencent's location SDK (the default report policy) that the decompiled
// app/location/StatLogger.java use; only the called members.
package app.location;

public final class DefaultPolicy extends ReportConfig {
}
