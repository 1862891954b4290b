// Stand-in for a type of Tencent's "gaya" SDK framework (thrown for a broken component dependency) that the decompiled com/tencent/gaya/foundation/internal/*.java throw; only the used constructor.
package com.tencent.gaya.framework.exception;

public class IllegalDependentException extends RuntimeException {
    public IllegalDependentException(String message) {
        super(message);
    }
}
