// Stands in for Kotlin's kotlin.coroutines.Continuation under an obfuscated name.
package de;

public interface d_2 extends kotlin.coroutines.Continuation<Object> {
}
