// Stand-in for CameraX's encoder notification: tells the listener one event.
package encoder;

public class EncoderNotifyTask implements Runnable {
    private final EncoderListener listener;
    private final int event;

    public EncoderNotifyTask(EncoderListener listener, int event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        listener.onEncoderEvent(event);
    }
}
