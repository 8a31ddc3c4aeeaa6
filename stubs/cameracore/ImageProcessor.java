// Stand-in for CameraX's ImageProcessor (CameraX is not served): passes the request through as its response.
package cameracore;

public class ImageProcessor {
    public Object process(Object request) throws androidx.camera.core.ProcessingException {
        return request;
    }
}
