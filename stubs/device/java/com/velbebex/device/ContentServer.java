// Content server stand-in: serves the files of stubs/server/content (the folder named by the
// content.dir property) at http://games-host.example/data/trainsPuzzles/ on 127.0.0.1:80; the
// hosts file given to the JVM points games-host.example at this machine.
package com.velbebex.device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {

    static final String PATH = "/data/trainsPuzzles/";

    /** The files asked for, relative to the content folder, in the order they were asked for. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        final File root = new File(System.getProperty("content.dir")).getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(PATH.length());
                requests.add(name);
                File file = new File(root, name).getCanonicalFile();
                if (file.isFile() && file.getPath().startsWith(root.getPath() + File.separator)) {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } else {
                    exchange.sendResponseHeaders(404, -1);
                }
                exchange.close();
            }
        });
        server.start();
    }
}
