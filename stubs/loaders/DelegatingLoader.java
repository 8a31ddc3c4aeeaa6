// Stands in for a Glide loader that hands its work to a decoder callback.
package loaders;

import support.MultiCallback;

public class DelegatingLoader implements Loader {
    public final int kind;

    public final MultiCallback callback;

    public DelegatingLoader(int kind, MultiCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
