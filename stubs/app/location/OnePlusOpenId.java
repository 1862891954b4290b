// Stand-in for a renamed internal of Tencent's location SDK (the OnePlus OpenID interface) that the
// decompiled app/deviceid/AppHelper.kt use; only the called members.
package app.location;

public interface OnePlusOpenId {
}
