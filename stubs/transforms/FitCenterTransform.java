// Stands in for Glide's FitCenter transformation under the name the code spells.
package transforms;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

public final class FitCenterTransform extends FitCenter {
}
