/*
 * Checks HttpResponseReader's error text against a throwaway local HTTP server. Each test starts
 * the server with a fixed status and body, opens a connection to it and reads the reader's result,
 * and stop() shuts the server down after every test.
 */
package lottie.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;

public class HttpResponseReaderTest {
    private HttpServer server;

    private HttpURLConnection serve(int code, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/anim.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body at all; 0 would instead mean a
            // chunked response of unknown length.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/anim.json");
        return (HttpURLConnection) url.openConnection();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void successfulResponseHasNoErrorBody() throws Exception {
        try (HttpResponseReader reader = new HttpResponseReader(serve(204, ""))) {
            assertNull(reader.readErrorBody());
        }
    }

    @Test
    public void failedResponseReportsUrlCodeAndBodyLines() throws Exception {
        HttpURLConnection connection = serve(404, "not\nfound");
        try (HttpResponseReader reader = new HttpResponseReader(connection)) {
            // The URL and code go on the first line, then each body line with its own newline, so
            // "not\nfound" comes back ending in "\n".
            assertEquals("Unable to fetch " + connection.getURL() + ". Failed with 404\nnot\nfound\n", reader.readErrorBody());
        }
    }

    @Test
    public void failedResponseWithoutAnErrorBodyReportsUrlAndCode() throws Exception {
        HttpURLConnection connection = serve(304, "");
        try (HttpResponseReader reader = new HttpResponseReader(connection)) {
            // The 304 is sent with no body, so only the first line remains.
            assertEquals("Unable to fetch " + connection.getURL() + ". Failed with 304\n", reader.readErrorBody());
        }
    }
}
