// Stand-in for CameraX's stream state.
package streamstate;

public enum StreamState {
    ACTIVE,
    INACTIVE
}
