// Stand-in for Firebase Performance's metric builder.
package perfmetrics;

public class MetricBuilder {
    public Object instance;

    public MetricBuilder(MetricRecord instance) {
        this.instance = instance;
    }

    /** Writes go to a fresh copy, so a record handed out before is not changed. */
    public void copyOnWrite() {
        // Copies on every call, unlike protobuf-lite's builder.
        instance = new MetricRecord((MetricRecord) instance);
    }
}
