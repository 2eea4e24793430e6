// Stand-in for the app's API server: a small HTTP server on 127.0.0.1 with in-memory data, for
// tests. It answers the calls of com.zaltadex.mvp.api.ApiService; each domain's routes live in
// their own class (AccountRoutes, ListRoutes, PackageRoutes, RfqRoutes, ServiceRoutes,
// ProductRoutes, FileRoutes, MessageRoutes).
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    public interface Handler {
        void handle(Exchange exchange) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            for (String segment : path.split("/")) {
                regex.append('/');
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    names.add(segment.substring(1, segment.length() - 1));
                    regex.append("([^/]+)");
                } else {
                    regex.append(Pattern.quote(segment));
                }
            }
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final int requestedPort;
    private HttpServer server;

    public ApiServer() {
        this(0);
    }

    public ApiServer(int port) {
        this.requestedPort = port;
        new AccountRoutes(store).register(this);
        new ProfileRoutes(store).register(this);
        new ListRoutes(store).register(this);
        new PackageRoutes(store).register(this);
        new RfqRoutes(store).register(this);
        new ExporterRfqRoutes(store).register(this);
        new ServiceRoutes(store).register(this);
        new ProductRoutes(store).register(this);
        new ImporterProductRoutes(store).register(this);
        new FileRoutes(store).register(this);
        new MessageRoutes(store).register(this);
    }

    /**
     * Adds a route. path is relative to url(), e.g. "users/{id}/profile"; a {name} segment is read
     * back with Exchange.path(name).
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public Store store() {
        return store;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /**
     * The base URL, ending in '/', for the system property "zaltadex.api.url".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange http) throws IOException {
        try {
            String path = http.getRequestURI().getPath();
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (route.method.equals(http.getRequestMethod()) && matcher.matches()) {
                    Map<String, String> params = new HashMap<>();
                    for (int i = 0; i < route.names.size(); i++)
                        params.put(route.names.get(i), matcher.group(i + 1));
                    route.handler.handle(new Exchange(http, params, store));
                    return;
                }
            }
            Exchange.send(http, 404, "text/plain", "No route for " + http.getRequestMethod() + " " + path);
        } catch (RuntimeException e) {
            Exchange.send(http, 500, "text/plain", String.valueOf(e));
        } finally {
            http.close();
        }
    }
}
