// Stand-in for CameraX's internal image processor: the executor it processes on.
package processing;

public class ImageProcessorWrapper extends support.ProcessingTask {
    public Object executor;
}
