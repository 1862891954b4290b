// Stand-in for an R8-merged internal (here the Preferences serializer) that the decompiled
// app/datastore/PreferencesDelegate.kt builds; only the called members.
package app.location;

public final class k5 {
    public k5(int kind) {
    }
}
