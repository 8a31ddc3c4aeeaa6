// Stand-in for Remote Config's real-time connection handler.
package remoteconfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealtimeConnection {
    public final ConfigMetadata metadata;
    public final Object clock = new Object();
    public boolean connectionRunning;
    public int retriesRemaining;
    public int failedConnections;
    public int scheduledRetries;
    public final List<Exception> propagatedErrors = new ArrayList<>();
    public final List<String> received = new ArrayList<>();

    public RealtimeConnection(ConfigMetadata metadata, int retriesRemaining) {
        this.metadata = metadata;
        this.retriesRemaining = retriesRemaining;
    }

    public void setConnectionRunning(boolean running) {
        connectionRunning = running;
    }

    public StreamListener createStreamListener(HttpURLConnection connection) {
        return new StreamListener(connection);
    }

    public static void closeStream(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static boolean isRetryable(int statusCode) {
        return statusCode == 408 || statusCode == 429 || statusCode == 502 || statusCode == 503 || statusCode == 504;
    }

    public void recordFailedConnection(Date now) {
        failedConnections++;
        // Backoff grows by one minute per failure, so a third failure ends it 180 s from now,
        // where the real client draws a randomized delay from a growing table.
        metadata.setRealtimeBackoff(failedConnections, new Date(now.getTime() + 60_000L * failedConnections));
    }

    public static String readErrorMessage(InputStream stream) {
        if (stream == null) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        StringBuilder message = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                message.append(line);
            }
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
        }
        return message.toString();
    }

    public void propagateError(Exception error) {
        propagatedErrors.add(error);
    }

    public void retryWhenBackoffEnds() {
        if (retriesRemaining > 0) {
            // Only counts the retry and schedules nothing, where the real client starts a timer
            // for when the backoff ends.
            retriesRemaining--;
            scheduledRetries++;
        }
    }

    /** Reads the config update stream line by line until it ends. */
    public class StreamListener {
        private final HttpURLConnection connection;

        StreamListener(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void listen() throws IOException {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    received.add(line);
                }
            }
        }
    }
}
