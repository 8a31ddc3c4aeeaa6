// Stands in for Glide's DownsampleStrategy under the name the code spells: holds the real strategy.
package transforms;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class ScaleStrategy {
    public final DownsampleStrategy strategy;

    public ScaleStrategy(DownsampleStrategy strategy) {
        this.strategy = strategy;
    }
}
