/*
 * Encodes a blank 16 by 16 RGB image as JPEG once, at construction, and serves those same bytes
 * for every matching request. url builds addresses on whatever port the system picked, and close
 * stops the server.
 */
package com.Telsalor.fruit;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** Test helper: serves one JPEG at /fruit.jpg on 127.0.0.1, and 404 for any other path. */
final class LocalImageServer implements AutoCloseable {
    private final HttpServer server;

    LocalImageServer() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        byte[] body = jpeg.toByteArray();
        // Port 0 lets the system choose any free port, so the test never depends on a fixed one. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/fruit.jpg");
            // A length of -1 means no response body, which suits the 404. The response stream is
            // still closed afterwards, which ends the exchange.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges that are still
        // open.
        server.stop(0);
    }
}
