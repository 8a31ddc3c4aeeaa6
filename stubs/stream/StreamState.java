// Stand-in for CameraX's BufferProvider.State (camera is not served).
package stream;

public enum StreamState {
  ACTIVE,
  INACTIVE
}
