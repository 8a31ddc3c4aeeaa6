// Stands in for Glide's DownsampleStrategy constants under the names the code spells.
package transforms;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ScaleStrategies {
    public static final ScaleStrategy centerCrop = new ScaleStrategy(DownsampleStrategy.CENTER_OUTSIDE);
    public static final ScaleStrategy centerInside = new ScaleStrategy(DownsampleStrategy.CENTER_INSIDE);
    public static final ScaleStrategy fitCenter = new ScaleStrategy(DownsampleStrategy.FIT_CENTER);

    private ScaleStrategies() {
    }
}
