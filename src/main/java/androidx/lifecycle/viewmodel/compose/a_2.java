/*
 * Holds three untyped slots whose meaning depends on which interface is called. provideDelegate
 * reads them as a SavedStateHandle, a Saver and an initializer, and mode a chooses a plain
 * saveable value (0) or a saveable MutableState (any other value). get ignores a and passes b, c
 * and d as a b_2 and two Strings.
 */
package androidx.lifecycle.viewmodel.compose;

import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.SavedStateHandle;

import cn.jiguang.bv.b_2;
import cn.jiguang.bv.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.reflect.KProperty;

public final class a_2 implements PropertyDelegateProvider, d_2.d_3 {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public a_2(Object obj, Object obj2, Object obj3, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public final Object get() {
        // The casts only succeed when the instance was built with a b_2 and two Strings in these
        // slots.
        return b_2.a((b_2) this.b, (String) this.c, (String) this.d);
    }

    @Override
    public final Object provideDelegate(Object thisRef, KProperty property) {
        switch (this.a) {
            case 0:
                Function0 function0 = (Function0) this.d;
                // Creates the saveable delegate first and then hands thisRef and property to it,
                // so the returned delegate is bound to this property.
                return SavedStateHandleSaverKt.saveable((SavedStateHandle) this.b, (Saver) this.c, function0).provideDelegate(thisRef, property);
            default:
                Function0 function02 = (Function0) this.d;
                return SavedStateHandleSaverKt.saveableMutableState((SavedStateHandle) this.b, (Saver) this.c, function02).provideDelegate(thisRef, property);
        }
    }
}
