// Stand-in for CameraX StreamSharingConfig: a use case config over a bundle of options.
package sharing;

import config.OptionsBundle;
import config.UseCaseConfig;

public final class StreamSharingConfig implements UseCaseConfig {
    public final OptionsBundle options;

    public StreamSharingConfig(OptionsBundle options) {
        this.options = options;
    }
}
