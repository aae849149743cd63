/*
 * Gift server stand-in: a plain replacement for the promotion server that the app loads its gift
 * box catalogue from, which can't be had here. It is not that server: it answers the catalogue
 * path (GET and POST) with the bytes of the catalogue JSON file it is given, read anew for each
 * request, and serves any other path from the files beside that catalogue (the app icons).
 * It listens on 127.0.0.1, port 80 by default; stubs/hosts points the app's host names there.
 * Files go out as application/octet-stream: on the JVM that runs Robolectric, URL.getContent()
 * (which CommonMethods uses for icons) turns an image/* answer into an AWT image source rather
 * than the stream that Android gives.
 *
 * Run: java stubs/giftserver/GiftServer.java [catalogue.json] [port]
 */
package giftserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GiftServer {

	public static final String CATALOGUE_PATH = "/V5/masterdetail/gift_box_json.php";

	private final HttpServer server;

	public GiftServer(Path catalogue, int port) throws IOException {
		Path folder = catalogue.toAbsolutePath().getParent();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			Path file = path.equals(CATALOGUE_PATH) ? catalogue : folder.resolve(path.substring(1));
			if (Files.isRegularFile(file)) {
				exchange.getResponseHeaders().set("Content-Type", path.equals(CATALOGUE_PATH)
						? "application/json" : "application/octet-stream");
				send(exchange, 200, Files.readAllBytes(file));
			} else {
				send(exchange, 404, new byte[0]);
			}
		});
		server.start();
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		Path catalogue = Paths.get(args.length > 0 ? args[0] : "stubs/sample/catalogue.json");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		new GiftServer(catalogue, port);
		System.out.println("Gift server stand-in on 127.0.0.1:" + port + " serving " + catalogue);
	}
}
