/*
 * Tests fill files and set status or chunked, then hand url to the code under test. The handler
 * reads these fields afresh on every request, so a change applies to the next one.
 */
package com.fenvarex.brokenscreenprankwallpaper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP server on a free loopback port: it serves the bytes put under each path, answers 404
 * for any other path, and answers every path with status when that is not 200. With chunked set,
 * a 200 answer is sent in chunks with no content length.
 */
public final class LoopbackServer implements AutoCloseable {
    public final Map<String, byte[]> files = new HashMap<>();
    public int status = 200;
    public boolean chunked;
    private final HttpServer server;

    public LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // status takes precedence over files: 500 answers 500 even for a served path, while
            // 200 gives 404 for a path not in files.
            int code = status != 200 ? status : body == null ? 404 : 200;
            // In HttpServer, -1 means no body, 0 a chunked body, and any other value a fixed
            // length.
            exchange.sendResponseHeaders(code, code != 200 ? -1 : chunked ? 0 : body.length);
            if (code == 200) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
