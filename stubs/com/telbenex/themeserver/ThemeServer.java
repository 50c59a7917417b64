// Stand-in for the theme server, which is not part of this project: a small local HTTP server that
// answers the theme-list requests (tlist?, recom?, detail?) with JSON computed from a themes data
// file (a theme a line: id, name and package, tab-separated).
package com.telbenex.themeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeServer {
    private final List<String[]> themes = new ArrayList<String[]>();
    private final HttpServer server;

    public ThemeServer(int port, File dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) {
                themes.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tlist", this::page);
        server.createContext("/recom", this::page);
        server.createContext("/detail", this::detail);
    }

    /**
     * Starts answering and gives the port it listens on.
     */
    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The themes from the request's offset, as many as its count asks.
     */
    private void page(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        int offset = Math.max(0, number(query.get("offset"), 0));
        int end = Math.min(themes.size(), offset + number(query.get("count"), 10));
        StringBuilder data = new StringBuilder();
        for (int i = offset; i < end; i++) {
            data.append(i > offset ? "," : "").append(json(themes.get(i)));
        }
        send(exchange, 200, "{\"code\":0,\"offset\":" + offset + ",\"total\":" + themes.size()
                + ",\"data\":[" + data + "]}");
    }

    private void detail(HttpExchange exchange) throws IOException {
        String id = query(exchange).get("theme_id");
        for (String[] theme : themes) {
            if (theme[0].equals(id)) {
                send(exchange, 200, "{\"code\":0,\"data\":" + json(theme) + "}");
                return;
            }
        }
        send(exchange, 404, "{\"code\":1}");
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String json(String[] theme) {
        return "{\"id\":" + quote(theme[0]) + ",\"name\":" + quote(theme[1]) + ",\"package\":" + quote(theme[2]) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Arguments: the port (8080 unless given) and the themes data file (stubs/themes.tsv).
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/themes.tsv");
        System.out.println("Theme server on http://localhost:" + new ThemeServer(port, data).start() + "/");
    }
}
