// Stand-in for the track selector's parameters: the viewport the video should fill.
package trackselection;

public class SelectionParameters {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportOrientationMayChange = true;
}
