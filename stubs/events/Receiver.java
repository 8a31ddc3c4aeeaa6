// Stand-in for a surface callback receiver.
package events;

import parcel.PendingValue;

public interface Receiver {
    void setSurfaceCallback(PendingValue value);
}
