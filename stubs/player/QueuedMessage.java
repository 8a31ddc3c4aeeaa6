// Stand-in for ExoPlayer's PlayerMessage under this name: a message for a real PlayerMessage.Target.
package player;

import com.google.android.exoplayer2.PlayerMessage;

public class QueuedMessage {

  public final PlayerMessage.Target target;
  public final int type;
  public final Object payload;
  public boolean processed;

  public QueuedMessage(PlayerMessage.Target target, int type, Object payload) {
    this.target = target;
    this.type = type;
    this.payload = payload;
  }
}
