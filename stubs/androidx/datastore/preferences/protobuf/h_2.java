// Stands in for protobuf's ByteString under an obfuscated name: holds the real one.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    public final ByteString a;

    public h_2(byte[] bytes) {
        a = ByteString.copyFrom(bytes);
    }
}
