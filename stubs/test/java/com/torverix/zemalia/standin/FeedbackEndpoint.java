// Stand-in for the vendor's feedback endpoint (an HTTP server on 127.0.0.1): see the class comment.
package com.torverix.zemalia.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the vendor's feedback endpoint (FeedbackActivity POSTs its form to the URL in the
 * system property {@code zemalia.feedback.url}): a JDK HTTP server on 127.0.0.1 and a free port that
 * takes the url-encoded form POST at /feedback, keeps the fields it received and answers 200 (or the
 * status set with {@link #answer(int)}).
 *
 * <pre>
 *   FeedbackEndpoint endpoint = FeedbackEndpoint.start();   // also sets zemalia.feedback.url
 *   Map&lt;String, String&gt; form = endpoint.next(5);          // product, content, email, info
 *   endpoint.stop();
 * </pre>
 * Runnable by itself too: {@code java ...FeedbackEndpoint [port]} prints each form it receives.
 */
public class FeedbackEndpoint {

    private final HttpServer server;
    private final LinkedBlockingQueue<Map<String, String>> received = new LinkedBlockingQueue<>();
    private final List<Map<String, String>> all = new ArrayList<>();
    private volatile int status = 200;

    private FeedbackEndpoint(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            byte[] answer;
            int code;
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
                synchronized (all) {
                    all.add(form);
                }
                received.add(form);
                code = status;
                answer = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
            } else {
                code = 405;
                answer = new byte[0];
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    /** Starts on a free port and points {@code zemalia.feedback.url} at it. */
    public static FeedbackEndpoint start() throws IOException {
        FeedbackEndpoint endpoint = new FeedbackEndpoint(0);
        System.setProperty("zemalia.feedback.url", endpoint.url());
        return endpoint;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback";
    }

    /** The HTTP status the next form POSTs are answered with (200 at first). */
    public void answer(int status) {
        this.status = status;
    }

    /** The next form received, waiting up to this many seconds (null if none came). */
    public Map<String, String> next(int seconds) throws InterruptedException {
        return received.poll(seconds, TimeUnit.SECONDS);
    }

    /** Every form received so far. */
    public List<Map<String, String>> received() {
        synchronized (all) {
            return new ArrayList<>(all);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void main(String[] args) throws Exception {
        FeedbackEndpoint endpoint = new FeedbackEndpoint(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("feedback endpoint at " + endpoint.url());
        while (true) {
            System.out.println("received " + endpoint.received.take());
        }
    }
}
