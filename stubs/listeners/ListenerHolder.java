// Stand-in for the holder of an ExoPlayer event dispatcher's listener.
package listeners;

public class ListenerHolder {

  public Object owner;
}
