// Stands in for protobuf's CodedOutputStream under an obfuscated name: hands on to the real one.
package androidx.datastore.preferences.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class n_2 {
    public CodedOutputStream out;

    /** The writer that a schema writes a message's fields through. */
    public Object c;

    public n_2(CodedOutputStream out) {
        this.out = out;
    }

    public void t0(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void v0(int field, h_2 value) throws IOException {
        out.writeBytes(field, value.a);
    }

    public void x0(int field, int value) throws IOException {
        out.writeFixed32(field, value);
    }

    public void z0(int field, long value) throws IOException {
        out.writeFixed64(field, value);
    }

    public void B0(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void H0(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    public void I0(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void K0(int field, long value) throws IOException {
        out.writeUInt64(field, value);
    }

    /** A length-delimited message: the schema writes the body through c, which is then framed. */
    public void D0(int field, b_2 message, f1_2 schema) throws IOException {
        CodedOutputStream outer = out;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(body);
        try {
            schema.i(message, c);
            out.flush();
        } finally {
            out = outer;
        }
        out.writeTag(field, 2);
        out.writeUInt32NoTag(body.size());
        out.writeRawBytes(body.toByteArray());
    }
}
