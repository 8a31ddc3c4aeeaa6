// Stands in for datatransport Priority.
package priority;

public enum JobPriority {
    DEFAULT,
    HIGHEST,
    VERY_LOW
}
