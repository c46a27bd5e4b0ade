// Stands in for the app's and the apps SDK's servers: both APIs on this machine, from data held in memory.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StandInServer {

	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	final JsonObject data;
	private final List<Route> routes = new ArrayList<>();
	private final Map<Long, Stored> media = new HashMap<>();
	private long lastMediaId;
	private final ExecutorService executor;
	private final HttpServer http;

	private StandInServer(int port) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(System.getProperty("standin.data", "stubs/server/data.json")), StandardCharsets.UTF_8)) {
			data = new JsonParser().parse(in).getAsJsonObject();
		}
		for (JsonElement e : data.getAsJsonArray("media")) {
			JsonObject m = e.getAsJsonObject();
			byte[] bytes = m.has("text") ? m.get("text").getAsString().getBytes(StandardCharsets.UTF_8) : image(m.get("image").getAsString());
			media.put(m.get("id").getAsLong(), new Stored(m.get("file_name").getAsString(), m.get("mime_type").getAsString(), bytes));
			lastMediaId = Math.max(lastMediaId, m.get("id").getAsLong());
		}
		route("GET", "images/([\\w-]+)\\.png", r -> new Reply(200, "image/png", image(r.group(1))));
		route("GET", "media/(\\d+)/[^/]*", r -> {
			Stored stored = media.get(r.id(1));
			if (stored == null) throw new Fail(404, "not_found", "No such file.");
			return new Reply(200, stored.mimeType, stored.bytes);
		});
		new AppApi(this);
		new AppsApi(this);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stand-in server");
			thread.setDaemon(true);
			return thread;
		});
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::dispatch);
		http.setExecutor(executor);
		http.start();
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("app API:      " + server.appApiUrl());
		System.out.println("apps SDK API: " + server.appsApiUrl());
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public String appApiUrl() {
		return baseUrl() + "api/";
	}

	public String appsApiUrl() {
		return baseUrl() + "apps-api/";
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
	}

	// ---- routing

	interface Handler {
		Object handle(Req r) throws IOException;
	}

	private static final class Route {
		final String method;
		final Pattern pattern;
		final Handler handler;

		Route(String method, Pattern pattern, Handler handler) {
			this.method = method;
			this.pattern = pattern;
			this.handler = handler;
		}
	}

	/** The regex matches the whole path after the first slash; its groups are read with Req.group / Req.id. */
	void route(String method, String regex, Handler handler) {
		routes.add(new Route(method, Pattern.compile(regex), handler));
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			reply = handle(exchange);
		} catch (Fail f) {
			reply = json(f.code, status(f.status, f.getMessage()));
		} catch (Exception e) {
			reply = json(500, status("error", String.valueOf(e)));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private synchronized Reply handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		boolean pathKnown = false;
		for (Route route : routes) {
			Matcher matcher = route.pattern.matcher(path);
			if (!matcher.matches()) continue;
			pathKnown = true;
			if (!route.method.equals(exchange.getRequestMethod())) continue;
			Object out = route.handler.handle(new Req(exchange, matcher));
			return out instanceof Reply ? (Reply) out : json(200, (JsonObject) out);
		}
		throw pathKnown ? new Fail(405, "error", "Method not allowed.") : new Fail(404, "not_found", "Not found.");
	}

	// ---- requests and replies

	static final class Fail extends RuntimeException {
		final int code;
		final String status;

		Fail(int code, String status, String message) {
			super(message);
			this.code = code;
			this.status = status;
		}
	}

	static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	static final class Part {
		final String name, fileName, contentType;
		final byte[] bytes;

		Part(String name, String fileName, String contentType, byte[] bytes) {
			this.name = name;
			this.fileName = fileName;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	final class Req {
		final HttpExchange exchange;
		final Matcher path;
		final Map<String, String> query = new LinkedHashMap<>();
		final Map<String, String> form = new HashMap<>();
		final List<Part> parts = new ArrayList<>();

		Req(HttpExchange exchange, Matcher path) throws IOException {
			this.exchange = exchange;
			this.path = path;
			decode(exchange.getRequestURI().getRawQuery(), query);
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			byte[] body = readAll(exchange.getRequestBody());
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				decode(new String(body, StandardCharsets.UTF_8), form);
			} else if (type != null && type.startsWith("multipart/form-data")) {
				multipart(type, body, parts);
			}
		}

		String group(int i) {
			return path.group(i);
		}

		long id(int i) {
			return Long.parseLong(path.group(i));
		}

		String param(String name) {
			return form.containsKey(name) ? form.get(name) : query.get(name);
		}

		Long number(String name) {
			String value = param(name);
			if (value == null || value.isEmpty()) return null;
			try {
				return Long.valueOf(value);
			} catch (NumberFormatException e) {
				throw new Fail(422, "invalid", "The " + name + " must be a number.");
			}
		}

		String bearerToken() {
			String header = exchange.getRequestHeaders().getFirst("Authorization");
			return header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void decode(String encoded, Map<String, String> into) throws UnsupportedEncodingException {
		if (encoded == null) return;
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Bytes map one to one onto ISO-8859-1 chars, so the body is split as text and each part's content turned back into its bytes. */
	private static void multipart(String type, byte[] body, List<Part> into) {
		String boundary = "--" + type.replaceFirst("(?s).*boundary=\"?([^\";]+).*", "$1");
		for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int split = chunk.indexOf("\r\n\r\n");
			if (split < 0 || !chunk.endsWith("\r\n")) continue;
			String head = new String(chunk.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
			into.add(new Part(headerValue(head, "[;\\s]name=\"([^\"]*)\""), headerValue(head, "filename=\"([^\"]*)\""),
					headerValue(head, "(?im)^Content-Type:\\s*(.+?)\\s*$"), chunk.substring(split + 4, chunk.length() - 2).getBytes(StandardCharsets.ISO_8859_1)));
		}
	}

	private static String headerValue(String head, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(head);
		return matcher.find() ? matcher.group(1) : null;
	}

	Reply json(int code, JsonObject body) {
		return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	static JsonObject status(String status, String message) {
		JsonObject body = new JsonObject();
		body.addProperty("status", status);
		body.addProperty("message", message);
		return body;
	}

	static JsonObject ok(String message) {
		return status("ok", message);
	}

	/** One page of items in the shape of both apps' PaginatedData; next_page_url repeats the request with the next page. */
	JsonObject page(Req r, List<? extends JsonElement> items, long perPage) {
		Long asked = r.number("page");
		long page = asked == null || asked < 1 ? 1 : asked;
		long lastPage = Math.max(1, (items.size() + perPage - 1) / perPage);
		int from = (int) Math.min(items.size(), (page - 1) * perPage), to = (int) Math.min(items.size(), from + perPage);
		JsonArray data = new JsonArray();
		for (JsonElement item : items.subList(from, to)) data.add(item);
		JsonObject paginated = new JsonObject();
		paginated.addProperty("total", items.size());
		paginated.addProperty("per_page", perPage);
		paginated.addProperty("current_page", page);
		paginated.addProperty("last_page", lastPage);
		paginated.addProperty("from", to > from ? from + 1 : null);
		paginated.addProperty("to", to > from ? to : null);
		paginated.addProperty("next_page_url", page < lastPage ? pageUrl(r, page + 1) : null);
		paginated.add("data", data);
		return paginated;
	}

	private String pageUrl(Req r, long page) {
		Map<String, String> query = new LinkedHashMap<>(r.query);
		query.put("page", String.valueOf(page));
		StringBuilder url = new StringBuilder(baseUrl()).append(r.exchange.getRequestURI().getPath().substring(1));
		char separator = '?';
		for (Map.Entry<String, String> entry : query.entrySet()) {
			url.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
			separator = '&';
		}
		return url.toString();
	}

	static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- data

	JsonArray list(String name) {
		return data.getAsJsonArray(name);
	}

	JsonObject find(String list, long id) {
		return find(list(list), id);
	}

	static JsonObject find(JsonArray items, long id) {
		for (JsonElement item : items) {
			if (item.getAsJsonObject().get("id").getAsLong() == id) return item.getAsJsonObject();
		}
		return null;
	}

	static boolean flag(JsonObject object, String name) {
		return object.has(name) && object.get(name).getAsBoolean();
	}

	static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	// ---- stored files and images

	private static final class Stored {
		final String fileName, mimeType;
		final byte[] bytes;

		Stored(String fileName, String mimeType, byte[] bytes) {
			this.fileName = fileName;
			this.mimeType = mimeType;
			this.bytes = bytes;
		}
	}

	long addMedia(String fileName, String mimeType, byte[] bytes) {
		media.put(++lastMediaId, new Stored(fileName, mimeType, bytes));
		return lastMediaId;
	}

	void deleteMedia(long id) {
		media.remove(id);
	}

	JsonElement mediaJson(long id) {
		Stored stored = media.get(id);
		if (stored == null) return JsonNull.INSTANCE;
		JsonObject json = new JsonObject();
		json.addProperty("id", id);
		json.addProperty("url", baseUrl() + "media/" + id + "/" + encode(stored.fileName));
		json.addProperty("mime_type", stored.mimeType);
		json.addProperty("file_name", stored.fileName);
		json.addProperty("size", stored.bytes.length);
		return json;
	}

	JsonArray mediaJson(JsonArray ids) {
		JsonArray json = new JsonArray();
		if (ids != null) {
			for (JsonElement id : ids) json.add(mediaJson(id.getAsLong()));
		}
		return json;
	}

	String imageUrl(String name) {
		return name == null ? null : baseUrl() + "images/" + name + ".png";
	}

	/** The data's "images" give each name a colour, width and height; the PNG is drawn from them. */
	private byte[] image(String name) throws IOException {
		JsonArray spec = data.getAsJsonObject("images").getAsJsonArray(name);
		if (spec == null) throw new Fail(404, "not_found", "No such image.");
		BufferedImage image = new BufferedImage(spec.get(1).getAsInt(), spec.get(2).getAsInt(), BufferedImage.TYPE_INT_RGB);
		int rgb = Color.decode(spec.get(0).getAsString()).getRGB();
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

}
