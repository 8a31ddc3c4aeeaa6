// Stand-in for CameraX DynamicRangeConversions: camera2 profiles to dynamic ranges and back.
package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import camera.DynamicRange;

public final class RangeConversions {
    private RangeConversions() {
    }

    /** Null for an unknown profile. */
    public static DynamicRange fromProfile(long profile) {
        if (profile == DynamicRangeProfiles.STANDARD) {
            return DynamicRange.SDR;
        } else if (profile == DynamicRangeProfiles.HLG10) {
            return DynamicRange.HLG_10_BIT;
        } else if (profile == DynamicRangeProfiles.HDR10) {
            return DynamicRange.HDR10_10_BIT;
        } else if (profile == DynamicRangeProfiles.HDR10_PLUS) {
            return DynamicRange.HDR10_PLUS_10_BIT;
        } else if (profile >= DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF
                && profile <= DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO) {
            // The range test also accepts values between the named 10-bit Dolby Vision constants,
            // while CameraX maps only the named profiles.
            return DynamicRange.DOLBY_VISION_10_BIT;
        } else if (profile >= DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF
                && profile <= DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO) {
            return DynamicRange.DOLBY_VISION_8_BIT;
        }
        return null;
    }

    /** The first supported profile that gives the range, or null. */
    public static Long toProfile(DynamicRange range, DynamicRangeProfiles profiles) {
        for (Long profile : profiles.getSupportedProfiles()) {
            if (range.equals(fromProfile(profile))) {
                return profile;
            }
        }
        return null;
    }
}
