// Stands in for Glide's CenterInside transformation under the name the code spells.
package transforms;

import com.bumptech.glide.load.resource.bitmap.CenterInside;

public final class InsideCenterTransform extends CenterInside {
}
