/*
 * Pairs the Android serializers module with the fixed version 2; DEFAULT is one instance created
 * when the class loads.
 */
package serialization;

import kotlinx.serialization.modules.SerializersModule;

public final class SerializersHolder {
    public static final SerializersHolder DEFAULT = new SerializersHolder();

    public final SerializersModule module;
    public final int version;

    public SerializersHolder() {
        SerializersModule serializersModule = AndroidSerializers.module;
        this.module = serializersModule;
        this.version = 2;
    }
}
