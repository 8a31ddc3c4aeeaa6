/*
 * Wraps an HttpURLConnection so that a failed response becomes a readable error message and the
 * connection is disconnected on close. readErrorBody decides success from the response code and
 * reads the error stream only on failure.
 */
package lottie.network;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.Logger;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns null for a 2xx response, otherwise a message with the URL, the response code and the error body.
     */
    public final String readErrorBody() {
        // An IOException from getResponseCode falls through to the failure path, so an unreachable
        // server is reported as an error.
        boolean successful;
        check: {
            try {
                int responseCode = this.connection.getResponseCode();
                boolean ok = false;
                // Integer division keeps only the hundreds digit: 200 and 204 give 2 and succeed,
                // while 304 gives 3 and 404 gives 4.
                if (responseCode / 100 == 2) {
                    ok = true;
                }

                if (ok) {
                    successful = true;
                    break check;
                }
            } catch (IOException e) {
            }

            successful = false;
        }

        HttpURLConnection conn;
        String result;
        if (!successful) {
            try {
                StringBuilder builder = new StringBuilder();
                conn = this.connection;
                StringBuilder message = builder.append("Unable to fetch ").append(conn.getURL()).append(". Failed with ");
                conn = this.connection;
                // The code is read a second time here; if that read throws, the catch below
                // returns the exception message instead.
                message = message.append(conn.getResponseCode()).append("\n");
                // A response with no error body (a 304, an empty error reply) reports an empty body.
                InputStream errorStream = this.connection.getErrorStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        errorStream != null ? errorStream : new ByteArrayInputStream(new byte[0])));
                StringBuilder body = new StringBuilder();

                String line;
                try {
                    // readLine drops each line terminator and one newline is appended per line, so
                    // a non-empty body ends with a newline.
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                        body.append('\n');
                    }
                } finally {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }

                }

                result = message.append(body.toString()).toString();
            } catch (IOException e) {
                Logger.warning("get error failed ", e);
                // The result is then the exception's message, which can itself be null.
                result = e.getMessage();
            }
        } else {
            result = null;
        }

        return result;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
