/*
 * Builds, once when the class loads, a kotlinx serialization module with contextual serializers
 * for the Android types Bundle, Size, SizeF and SparseArray. Bundle is registered in one module
 * and the other three in a second, and the two are merged into the single static module.
 */
package serialization;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleBuilder;
import kotlinx.serialization.modules.SerializersModuleKt;

import serializers.BundleSerializer;
import serializers.SizeFSerializer;
import serializers.SizeSerializer;

public abstract class AndroidSerializers {
    public static final SerializersModule module;

    static {
        SerializersModuleBuilder serializersModuleBuilder = new SerializersModuleBuilder();
        serializersModuleBuilder.contextual(Reflection.getOrCreateKotlinClass(Bundle.class), BundleSerializer.INSTANCE);
        SerializersModule serializersModuleBuild = serializersModuleBuilder.build();
        SerializersModuleBuilder serializersModuleBuilder2 = new SerializersModuleBuilder();
        serializersModuleBuilder2.contextual(Reflection.getOrCreateKotlinClass(Size.class), SizeSerializer.INSTANCE);
        serializersModuleBuilder2.contextual(Reflection.getOrCreateKotlinClass(SizeF.class), SizeFSerializer.INSTANCE);
        serializersModuleBuilder2.contextual(Reflection.getOrCreateKotlinClass(SparseArray.class), SparseArraySerializer.INSTANCE);
        // The two modules register different classes, so the merge has no conflict; registering
        // one class in both would make plus throw.
        module = SerializersModuleKt.plus(serializersModuleBuild, serializersModuleBuilder2.build());
    }
}
