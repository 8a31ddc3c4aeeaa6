// Stands in for androidx.core.util.Supplier as CameraX uses it.
package camerautil;

public interface ValueSupplier {
    Object get();
}
