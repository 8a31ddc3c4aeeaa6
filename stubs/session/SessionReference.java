// Stand-in for ExoPlayer's DefaultDrmSessionManager.PreacquiredSessionReference under this name.
package session;

public class SessionReference {

  public final SessionManager manager;
  public boolean released;
  public Object session;
  public Object eventDispatcher;

  public SessionReference(SessionManager manager) {
    this.manager = manager;
  }
}
