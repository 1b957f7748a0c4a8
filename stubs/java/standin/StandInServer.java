/*
 * Stand-in for the game's servers: the SDK API server, the platform server, the MOL payment API and the
 * download server. One HTTP server on 127.0.0.1:80 and the same over TLS on 127.0.0.1:443 (its key and
 * self-signed certificate are the build's target/standin.p12, which the tests also trust through
 * -Djavax.net.ssl.trustStore); the code's own host names are pointed at this machine by the hosts file
 * stubs/hosts (-Djdk.net.hosts.file), and each request goes to the handler registered for its Host name.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    private static final Map<String, HttpHandler> handlers = new HashMap<String, HttpHandler>();
    private static HttpServer server;
    private static HttpsServer tlsServer;

    /** Starts the server once per class loader; handlers register their host names here. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        SdkApiServer.register();
        PlatformServer.register();
        MolApiServer.register();
        FileServer.register();
        HttpHandler dispatch = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
                // Only downloads are served in the clear; the SDK, platform and MOL servers answer over TLS alone.
                HttpHandler handler = exchange instanceof HttpsExchange || host.equals(FileServer.HOST) ? handlers.get(host) : null;
                try {
                    if (handler == null) {
                        send(exchange, 404, "no stand-in for " + host);
                    } else {
                        handler.handle(exchange);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, String.valueOf(e));
                }
            }
        };
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", dispatch);
        server.start();
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        tlsServer.createContext("/", dispatch);
        tlsServer.start();
    }

    /** The server side of TLS, with the key in the keystore the tests trust. */
    private static SSLContext tlsContext() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void register(HttpHandler handler, String... hosts) {
        for (String host : hosts) {
            handlers.put(host, handler);
        }
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Parses a query string or form body (a=1&b=2) into a map. */
    public static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (form == null) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** The query string and the form body of a request, together. */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> map = parseForm(exchange.getRequestURI().getRawQuery());
        map.putAll(parseForm(new String(readBody(exchange), "UTF-8")));
        return map;
    }

    public static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
