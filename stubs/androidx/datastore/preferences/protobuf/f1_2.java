// Stands in for protobuf's Schema under an obfuscated name: writes a message through a writer.
package androidx.datastore.preferences.protobuf;

import java.io.IOException;

public interface f1_2 {
    void i(b_2 message, Object writer) throws IOException;
}
