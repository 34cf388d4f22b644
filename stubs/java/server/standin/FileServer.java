package server.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (the code's URLs name server.example:8000): a small HTTP server on
 * this machine, which the JVM's http.proxyHost/http.proxyPort point those URLs at. It serves the
 * folders of its root (stubs/server): GET /dynamic/FOLDER/list gives a JSON array of the folder's
 * files ({name, url, description}), and GET /files/FOLDER/NAME or /static/FOLDER/NAME gives a file
 * (the fonts are asked for as /static/fonts/NAME). It also keeps the accounts and their synced
 * data for its run, from form posts: /user/register/ (username, password, email), /user/login/
 * (username, password; answers the account's id, its name), /sync/upload/ (uuid, password, data)
 * and /sync/download/ (uuid, password; answers the data). A wrong password or an unknown account
 * is refused (403), a name taken again too (409).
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
            } catch (Refusal refusal) {
                send(exchange, refusal.status, new byte[0]);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** Account name to {password, email}, and to its uploaded data. */
    private static final Map<String, String[]> ACCOUNTS = new HashMap<String, String[]>();
    private static final Map<String, String> DATA = new HashMap<String, String>();

    private static void serve(HttpExchange exchange, File root) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (exchange.getRequestMethod().equals("POST") && path.length == 3) {
            Map<String, String> form = new HashMap<String, String>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] nameValue = pair.split("=", 2);
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            send(exchange, 200, account(path[1] + "/" + path[2], form).getBytes(StandardCharsets.UTF_8));
            return;
        }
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
        } else if (path.length == 4 && (path[1].equals("files") || path[1].equals("static"))) {
            File file = new File(new File(root, path[2]), path[3]);
            if (file.isFile()) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
                return;
            }
        }
        send(exchange, 404, new byte[0]);
    }

    /**
     * Does what the form asks of the accounts and gives the answer; a refusal is thrown as its
     * status.
     */
    private static synchronized String account(String action, Map<String, String> form) throws IOException {
        String name = form.containsKey("username") ? form.get("username") : form.get("uuid");
        String[] account = ACCOUNTS.get(name);
        if (action.equals("user/register")) {
            if (name == null || name.isEmpty() || account != null) {
                throw new Refusal(409);
            }
            ACCOUNTS.put(name, new String[] { form.get("password"), form.get("email") });
            return name;
        }
        if (account == null || !account[0].equals(form.get("password"))) {
            throw new Refusal(403);
        }
        if (action.equals("sync/upload")) {
            DATA.put(name, form.get("data"));
        } else if (action.equals("sync/download")) {
            return DATA.containsKey(name) ? DATA.get(name) : "";
        }
        return name;
    }

    private static final class Refusal extends IOException {
        final int status;

        Refusal(int status) {
            this.status = status;
        }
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
