// Stands in for protobuf's MessageLite under an obfuscated name.
package androidx.datastore.preferences.protobuf;

public interface b_2 {
}
