// Stand-in for the CameraX StreamSharing use case.
package sharing;

/**
 * An empty class here, not a use case like CameraX's StreamSharing.
 */
public class StreamSharing {
}
