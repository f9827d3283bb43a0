// Local stand-in server for the app's remote services (app config and the other stand-in data):
// serves the files of stubs/data/ (or the folder in system property "stubs.data") over HTTP on
// 127.0.0.1 at a free port. In text files (json, xml, text/*) "{base}" is replaced by the
// server's base URL, so the data can link to other files here, and each "{name}" by the request's
// query parameter name (JSON-escaped in json files). A missing file answers 404.
package local;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.gson.Gson;

public class LocalServer {
    private static final File DIR = new File(System.getProperty("stubs.data", "stubs/data"));
    private static String base;

    /** Starts the server once per process and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        if (base != null) return base;
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + server.getLocalPort() + "/";
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, "LocalServer");
        thread.setDaemon(true);
        thread.start();
        return base;
    }

    private static void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] request = String.valueOf(in.readLine()).split(" ");
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not used
        }
        URI uri = URI.create(request.length > 1 ? request[1] : "/");
        File file = new File(DIR, uri.getPath());
        boolean found = file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) type = "text/plain";
        if (type.startsWith("text/") || type.endsWith("json") || type.endsWith("xml")) {
            String text = new String(body, StandardCharsets.UTF_8).replace("{base}", base);
            for (String pair : uri.getRawQuery() == null ? new String[0] : uri.getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                String value = URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8");
                if (type.endsWith("json")) value = new Gson().toJson(value).replaceAll("^\"|\"$", "");
                text = text.replace("{" + URLDecoder.decode(nameValue[0], "UTF-8") + "}", value);
            }
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + (found ? "200 OK" : "404 Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
