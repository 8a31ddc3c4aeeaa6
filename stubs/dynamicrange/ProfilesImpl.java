// Stand-in for CameraX DynamicRangeProfilesCompat.DynamicRangeProfilesImpl.
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

import camera.DynamicRange;

public interface ProfilesImpl {
    Set getCompatibleProfiles(DynamicRange range);

    Set getSupportedDynamicRanges();

    DynamicRangeProfiles getDynamicRangeProfiles();
}
