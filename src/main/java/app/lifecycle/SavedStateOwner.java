package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * A LifecycleOwner that also exposes a registry, which is never null.
 */
public interface SavedStateOwner extends LifecycleOwner {
    /**
     * 得到 {@link ScaleLayerLambda}
     *
     * @return {@link ScaleLayerLambda}
     */
    @NonNull
    ScaleLayerLambda getSavedStateRegistry();
}
