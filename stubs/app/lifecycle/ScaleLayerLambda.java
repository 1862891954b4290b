// Stand-in for a renamed internal (≈ androidx.savedstate SavedStateRegistry) that the decompiled
// app/lifecycle/SavedStateOwner.java names as the return type of getSavedStateRegistry(); it uses no
// member of it.
package app.lifecycle;

public final class ScaleLayerLambda {
}
