// Stand-in for CameraX's image processing task: its input and its error consumer.
package support;

public class ProcessingTask {
    public Object input;
    public Object errorConsumer;
}
