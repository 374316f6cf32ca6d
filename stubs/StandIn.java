/*
 * Stand-in for the two outside servers that the app asks and that cannot be reached here: the
 * channel's feed server behind Common.LINK_URL and the YouTube Data API's playlistItems, which
 * YoutubeListActivity asks through Common.PLAYLIST_URL. It serves from data files on loopback:
 *   GET /services/?channel=ID                       -> DATA_DIR/feed-ID.json
 *   GET /youtube/v3/playlistItems?playlistId=P&maxResults=N
 *                                                   -> {"items":[...]}, the first N lines of
 *                                                      DATA_DIR/playlist-P.jsonl, one item a line
 * A channel or playlist without a file answers 404. It prints the port it listens on.
 *
 * Run: java stubs/StandIn.java PORT [DATA_DIR]   (port 0 takes a free one; DATA_DIR: stubs/data)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandIn {
	static Path dataDir;

	public static void main(String[] args) throws IOException {
		dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/services/", StandIn::feed);
		server.createContext("/youtube/v3/playlistItems", StandIn::playlistItems);
		server.start();
		System.out.println("StandIn serving " + dataDir + " on port " + server.getAddress().getPort());
	}

	static void feed(HttpExchange exchange) throws IOException {
		Path file = dataDir.resolve("feed-" + query(exchange).get("channel") + ".json");
		if (!Files.isRegularFile(file)) {
			answer(exchange, 404, "no feed for this channel");
			return;
		}
		answer(exchange, 200, Files.readString(file));
	}

	static void playlistItems(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		Path file = dataDir.resolve("playlist-" + query.get("playlistId") + ".jsonl");
		if (!Files.isRegularFile(file)) {
			answer(exchange, 404, "{\"error\":{\"code\":404,\"message\":\"playlist not found\"}}");
			return;
		}
		List<String> items = Files.readAllLines(file, StandardCharsets.UTF_8);
		items.removeIf(String::isBlank);
		int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
		answer(exchange, 200, "{\"items\":[" + String.join(",", items.subList(0, Math.min(max, items.size()))) + "]}");
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
