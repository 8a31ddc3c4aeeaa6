// Stands in for datatransport's Clock (passed on only).
package clock;

public interface TimeSource {
}
