// Stands in for an ads-internal handle that a result wrapper carries (passed on only).
package extend;

public class Handle {
}
