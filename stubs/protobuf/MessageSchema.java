// Stands in for protobuf's Schema, which the library keeps to its own package: writes a message through a writer.
package protobuf;

import androidx.datastore.preferences.protobuf.MessageLite;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(MessageLite message, Object writer) throws IOException;
}
