/*
 * Stand-in for the web image host that the app's image addresses (res/values/strings.xml, image_urls)
 * point at: a static file server on the JDK's com.sun.net.httpserver, serving the JPEGs in stubs/images
 * on localhost. The tests and the start command bring it up themselves.
 */
package imagehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ImageHost {
    public static final Path IMAGES = Paths.get("stubs", "images").toAbsolutePath();

    private ImageHost() {
    }

    /** Serves stubs/images on localhost at the port of the given image address. */
    public static HttpServer start(String imageAddress) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", URI.create(imageAddress).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Path file = IMAGES.resolve(exchange.getRequestURI().getPath().substring(1));
                if (!Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream output = exchange.getResponseBody()) {
                    output.write(body);
                }
            }
        });
        server.start();
        return server;
    }
}
