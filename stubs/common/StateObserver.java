// Stand-in for CameraX's Observable.Observer of BufferProvider.State (camera is not served): keeps the last state.
package common;

public class StateObserver {

  public stream.StreamState state;

  public void onUpdate(stream.StreamState state) {
    this.state = state;
  }
}
