// Stands in for protobuf's CodedOutputStream with its writer (the library keeps both to its own package): hands on
// to the real stream.
package protobuf;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CodedOutput {
    public CodedOutputStream out;

    /** The writer that a schema writes a message's fields through. */
    public Object wrapper;

    public CodedOutput(CodedOutputStream out) {
        this.out = out;
    }

    public void writeBool(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void writeBytes(int field, ByteString value) throws IOException {
        out.writeBytes(field, value);
    }

    public void writeFixed32(int field, int value) throws IOException {
        out.writeFixed32(field, value);
    }

    public void writeFixed64(int field, long value) throws IOException {
        out.writeFixed64(field, value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    public void writeInt32(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void writeUInt64(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    /** A length-delimited message: the schema writes the body through wrapper, which is then framed. */
    public void writeMessage(int field, MessageLite message, MessageSchema schema) throws IOException {
        // Buffers the body in memory to learn its length before framing it, where protobuf's
        // CodedOutputStream computes the serialized size first and writes straight through.
        CodedOutputStream outer = out;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(body);
        try {
            schema.writeTo(message, wrapper);
            out.flush();
        } finally {
            out = outer;
        }
        out.writeTag(field, 2);
        out.writeUInt32NoTag(body.size());
        out.writeRawBytes(body.toByteArray());
    }
}
