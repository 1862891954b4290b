// Stand-in for a renamed internal of Tencent's location SDK (the OPPO OpenID interface) that the decompiled
// app/deviceid/AppHelper.kt use; only the called members.
package app.location;

public interface OppoOpenId {
}
