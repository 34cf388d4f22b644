package server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the app's server (the code's URLs name server.example:8000): a small HTTP server on
 * this machine, which the JVM's http.proxyHost/http.proxyPort point those URLs at. It serves the
 * folders of its root (stubs/server): GET /dynamic/FOLDER/list gives a JSON array of the folder's
 * files ({name, url, description}), and GET /files/FOLDER/NAME gives a file.
 *
 * Start: java -cp target/classes server.standin.FileServer [port [root]] (8000 and stubs/server).
 */
public final class FileServer {

    private FileServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        HttpServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("serving on port " + server.getAddress().getPort());
    }

    /**
     * Starts serving the root on the port of this machine, or on a free one for port 0.
     */
    public static HttpServer start(int port, final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                serve(exchange, root);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 4 && path[1].equals("dynamic") && path[3].equals("list")) {
            File[] files = new File(root, path[2]).listFiles(File::isFile);
            if (files != null) {
                Arrays.sort(files);
                StringBuilder list = new StringBuilder("[");
                for (File file : files) {
                    list.append(list.length() > 1 ? "," : "").append("{\"name\":\"").append(file.getName())
                            .append("\",\"url\":\"/files/").append(path[2]).append('/')
                            .append(URLEncoder.encode(file.getName(), "UTF-8")).append("\",\"description\":\"")
                            .append(file.length()).append(" bytes\"}");
                }
                send(exchange, 200, list.append(']').toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (path.length == 4 && path[1].equals("files")) {
            File file = new File(new File(root, path[2]), path[3]);
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
