/*
 * Replacement of the app's own server, which can't be had (see README): a small HTTP server on this machine that
 * answers the app's form POSTs from what they carry and keeps what it is told while it runs. Each area of the
 * protocol registers its paths from its own class (AccountApi, PlaceApi, ...).
 */
package landlubber.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Server {

	/** Answers one request: a String is sent as it is (HTML or text), a byte[] as it is, anything else as JSON. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** One request: the form fields of its body and query string, and its raw body. */
	public static class Request {
		public final Map<String, String> form;
		public final byte[] body;
		public final String contentType;

		Request(Map<String, String> form, byte[] body, String contentType) {
			this.form = form;
			this.body = body;
			this.contentType = contentType;
		}
	}

	private static final ObjectMapper MAPPER = new ObjectMapper();
	static {
		MAPPER.setSerializationInclusion(JsonSerialize.Inclusion.NON_NULL);
	}

	private final HttpServer http;
	private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();

	private Server(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
	}

	/** Starts a server on the port (0 for a free one) with every area registered. */
	public static Server start(int port) throws IOException {
		Server server = new Server(port);
		Areas.register(server);
		server.http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	/** Registers the handler of a path, given without the leading slash, as in HttpConstants. */
	public void on(String path, Handler handler) {
		handlers.put("/" + path, handler);
	}

	public static String json(Object value) throws IOException {
		return MAPPER.writeValueAsString(value);
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> form = new HashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), form);
			if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
				parseForm(new String(body, StandardCharsets.UTF_8), form);
			}
			String path = exchange.getRequestURI().getPath();
			Handler handler = handlers.get(path);
			if (handler == null) {
				send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object reply;
			// One request at a time, and none while a test or the operator changes the state (State) directly.
			synchronized (State.class) {
				reply = handler.handle(new Request(form, body, contentType));
			}
			if (reply instanceof byte[]) {
				send(exchange, 200, "application/octet-stream", (byte[]) reply);
			} else if (reply instanceof String) {
				send(exchange, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> form) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			form.put(key, value);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Server server = start(port);
		System.out.println("landlubber replacement server at " + server.baseUrl());
	}
}
