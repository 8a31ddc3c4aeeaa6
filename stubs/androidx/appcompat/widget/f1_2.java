// Stand-in for an obfuscated AppCompat interface.
package androidx.appcompat.widget;

public interface f1_2 {
    boolean startDownload(String value);
}
