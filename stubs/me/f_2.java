// Stands in for Kotlin's kotlin.jvm.internal.Lambda under an obfuscated name.
package me;

public abstract class f_2 extends kotlin.jvm.internal.Lambda<Object> {
    public f_2(int arity) {
        super(arity);
    }
}
