/*
 * Stand-in for the SensorsData server, which can't be had here. It listens on this machine, takes
 * the SDK's POSTs at /sa, decodes each batch (form field data_list: base64, gzip when gzip=1),
 * prints every event it holds and answers 200.
 *
 * Run: java stubs/sensorsserver/SensorsDataServer.java [port]   (8106 by default, as SS_DA_SERVER_URL names)
 */
package sensorsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class SensorsDataServer {
    /** Every event received so far, as JSON text, in arrival order. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public SensorsDataServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sa", this::receive);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8106;
        new SensorsDataServer(port);
        System.out.println("SensorsData stand-in listening on http://127.0.0.1:" + port + "/sa");
    }

    private void receive(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String dataList = form.get("data_list");
        if (dataList != null) {
            byte[] data = Base64.getMimeDecoder().decode(dataList);
            if ("1".equals(form.get("gzip"))) {
                data = new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes();
            }
            for (String event : splitArray(new String(data, StandardCharsets.UTF_8))) {
                System.out.println("SensorsData event: " + event);
                this.events.add(event);
            }
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** The objects of a JSON array of objects, each as its own text. */
    private static List<String> splitArray(String array) {
        List<String> objects = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean inString = false;
        for (int i = 0; i < array.length(); i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth++ == 1) {
                    start = i;
                }
            } else if ((c == '}' || c == ']') && --depth == 1) {
                objects.add(array.substring(start, i + 1));
            }
        }
        return objects;
    }
}
