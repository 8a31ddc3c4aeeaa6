// Stands in for VideoProcessor's VideoProgressAve under an obfuscated name: d start ms, e end ms, f speed.
package sd;

public final class e_2 {
    private final h6.u_2 listener;
    public int d;
    public int e;
    public Float f;

    public e_2(h6.u_2 listener) {
        this.listener = listener;
    }

    /** Reports how far into d..e the given time has come. */
    public void progress(long timeUs) {
        if (listener != null && e > d) {
            listener.onProgress(Math.min(1f, (timeUs / 1000f - d) / (e - d)));
        }
    }
}
