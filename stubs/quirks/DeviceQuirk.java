// Stands in for a CameraX device quirk.
package quirks;

public interface DeviceQuirk {
}
