// Stands in for a lazily called creator (a no-argument factory).
package lazy;

public interface Creator {
    Object create();
}
