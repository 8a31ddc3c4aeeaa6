// Stand-in for a value handed to a surface callback.
package parcel;

public class PendingValue {
}
