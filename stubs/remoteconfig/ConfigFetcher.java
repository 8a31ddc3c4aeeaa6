// Stand-in for Remote Config's fetch handler: no server is reached; the request is kept.
package remoteconfig;

import java.util.Map;

public class ConfigFetcher {
    public final ConfigMetadata metadata;
    public Map<?, ?> requestedHeaders;

    public ConfigFetcher(ConfigMetadata metadata) {
        this.metadata = metadata;
    }

    public Object fetch(long minimumFetchIntervalSeconds, tasks.TaskResult task, Map<?, ?> customHeaders) {
        requestedHeaders = customHeaders;
        return task;
    }
}
