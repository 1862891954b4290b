/*
 * Returns one of three fixed no-argument results chosen by selector: 0 and 1 give create-trip map
 * values, and any other value gives the add-station empty action.
 */
package top.welvanex.pinpintongqin._createCommute.components.map;

/**
 * No-argument lambda; {@code selector} picks which body runs.
 */
public final class MapFactoryFunction implements kotlin.jvm.functions.Function0 {
    public final int selector;

    public MapFactoryFunction(int selector) {
        this.selector = selector;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        switch (selector) {
            case 0:
                return MapForCreateTripKt.defaultValue();
            case 1:
                return MapForCreateTripKt.initialValue();
            // Every selector other than 0 and 1 lands here, including negative ones.
            default:
                return MapWithAddStationControlsKt.emptyAction();
        }
    }
}
