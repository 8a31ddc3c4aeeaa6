// Stand-in for CameraX's DeferrableSurface (camera is not served).
package common;

public class DeferredSurface {}
