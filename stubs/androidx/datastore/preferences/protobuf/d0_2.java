// Stands in for protobuf's Internal under an obfuscated name: its charset.
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class d0_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
