// Stand-in for ExoPlayer's ExoPlayerImplInternal under this name: delivers a message to its target.
package player;

import com.google.android.exoplayer2.ExoPlaybackException;

public class PlayerWorker {

  public static void deliverMessage(QueuedMessage message) throws ExoPlaybackException {
    // A target that throws leaves processed false, where ExoPlayerImplInternal marks the message
    // processed either way.
    message.target.handleMessage(message.type, message.payload);
    message.processed = true;
  }
}
