// Stands in for Glide's CenterCrop transformation under the name the code spells.
package transforms;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class CropCenterTransform extends CenterCrop {
}
