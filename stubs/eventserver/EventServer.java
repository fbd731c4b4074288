/*
 * STAND-IN for the app's event server, which can't be had. A small working replacement of its
 * web API, serving the data in stubs/eventserver/data.json and the images beside it. It listens
 * on this machine at the address ConnectionURL names and answers what the app asks:
 *   GET  events                                  the event list
 *   GET  eventhome/<event>                       an event's style and menu
 *   GET  menu/<type>/<event>?ref_id=<ref>        a menu entry's page (text, exhibitors, menu,
 *                                                images, sessions)
 *   POST login/<event>     username, password    password is the MD5 of the user's password
 *   POST scanqr/<event>    auth                  the person with that auth key
 *   GET  images/<file>, qr/<auth>.png            the data's images and each person's QR code
 * Unknown events, pages and paths answer 404.
 */
package eventserver;

import app.ELRERIX.connection.ConnectionURL;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class EventServer {

	private static final File HOME = new File(System.getProperty("eventserver.home",
			"stubs/eventserver"));
	private static HttpServer server;

	private final JSONObject data;
	private final String base;

	private EventServer(JSONObject data, String base) {
		this.data = data;
		this.base = base;
	}

	/** Starts the server once for this process, at ConnectionURL's address. */
	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		URI uri = URI.create(ConnectionURL.SERVER);
		String text = new String(Files.readAllBytes(new File(HOME, "data.json").toPath()),
				StandardCharsets.UTF_8);
		final EventServer api = new EventServer(new JSONObject(text), ConnectionURL.SERVER);
		final String prefix = uri.getPath();
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext(prefix, exchange -> api.handle(exchange,
				exchange.getRequestURI().getPath().substring(prefix.length())));
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "event-server");
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	private void handle(HttpExchange exchange, String path) throws IOException {
		try {
			String[] part = path.split("/");
			Map<String, String> form = parameters(exchange);
			Object reply = null;
			if (path.equals("events")) {
				reply = events();
			} else if (part[0].equals("eventhome") && part.length == 2) {
				reply = home(part[1]);
			} else if (part[0].equals("menu") && part.length == 3) {
				reply = page(part[1], part[2], form.get("ref_id"));
			} else if (part[0].equals("login") && part.length == 2 && event(part[1]) != null) {
				reply = login(form.get("username"), form.get("password"));
			} else if (part[0].equals("scanqr") && part.length == 2 && event(part[1]) != null) {
				reply = scan(form.get("auth"));
			} else if (part[0].equals("images") && part.length == 2) {
				File image = new File(new File(HOME, "images"), part[1]);
				if (image.isFile()) {
					send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
					return;
				}
			} else if (part[0].equals("qr") && part.length == 2 && part[1].endsWith(".png")) {
				send(exchange, 200, "image/png", qrPng(part[1].replace(".png", "")));
				return;
			}
			if (reply == null) {
				send(exchange, 404, "application/json",
						"{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json",
						withUrls(reply).toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JSONObject events() throws JSONException {
		JSONArray list = new JSONArray();
		JSONArray events = data.getJSONArray("events");
		for (int i = 0; i < events.length(); i++) {
			JSONObject event = new JSONObject(events.getJSONObject(i).toString());
			event.remove("home");
			event.remove("pages");
			list.put(event);
		}
		return new JSONObject().put("events", list);
	}

	private JSONObject event(String id) throws JSONException {
		JSONArray events = data.getJSONArray("events");
		for (int i = 0; i < events.length(); i++) {
			if (String.valueOf(events.getJSONObject(i).getInt("event_id")).equals(id)) {
				return events.getJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject home(String id) throws JSONException {
		JSONObject event = event(id);
		if (event == null) {
			return null;
		}
		JSONObject home = new JSONObject(event.getJSONObject("home").toString());
		home.put("event_id", event.getInt("event_id"));
		home.put("event_name", event.getString("event_name"));
		return home;
	}

	/** A copy of the page; a text page or gallery also carries its event and ref ids. */
	private Object page(String type, String id, String ref) throws JSONException {
		JSONObject event = event(id);
		JSONObject pages = event == null ? null : event.getJSONObject("pages").optJSONObject(type);
		Object stored = pages == null || ref == null ? null : pages.opt(ref);
		if (stored == null) {
			return null;
		}
		Object page = new JSONTokener(stored.toString()).nextValue();
		if (page instanceof JSONObject && (type.equals("text") || type.equals("images"))) {
			((JSONObject) page).put("event_id", event.getInt("event_id"));
			if (type.equals("text")) {
				((JSONObject) page).put("ref_id", Integer.parseInt(ref));
			}
		}
		return page;
	}

	private JSONObject login(String username, String md5password) throws Exception {
		JSONArray people = data.getJSONArray("people");
		for (int i = 0; i < people.length(); i++) {
			JSONObject person = people.getJSONObject(i);
			if (person.has("password") && person.getString("username").equals(username)
					&& md5(person.getString("password")).equals(md5password)) {
				return new JSONObject().put("status", "true")
						.put("user_id", String.valueOf(person.getInt("id")))
						.put("auth", person.getString("auth"))
						.put("qr", base + "qr/" + person.getString("auth") + ".png")
						.put("status_message", "Welcome " + person.getString("name"));
			}
		}
		return new JSONObject().put("status", "false")
				.put("status_message", "Invalid username or password");
	}

	private JSONObject scan(String auth) throws JSONException {
		JSONArray people = data.getJSONArray("people");
		for (int i = 0; i < people.length(); i++) {
			JSONObject person = people.getJSONObject(i);
			if (person.getString("auth").equals(auth)) {
				JSONObject card = new JSONObject();
				for (String key : new String[] { "id", "name", "title", "bio", "url_icon",
						"contact_phone1", "contact_phone2", "contact_email" }) {
					card.put(key, person.get(key));
				}
				return new JSONObject().put("status", "true").put("person", card);
			}
		}
		return new JSONObject().put("status", "false");
	}

	/**
	 * The data names its images as images/<file>; the app gets them at this server's address. It
	 * rewrites the reply in place: every reply is a fresh copy, never the stored data.
	 */
	private Object withUrls(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				object.put(key, withUrls(object.get(key)));
			}
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				array.put(i, withUrls(array.get(i)));
			}
		} else if (value instanceof String && ((String) value).startsWith("images/")) {
			return base + value;
		}
		return value;
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> values = new HashMap<>();
		for (String text : new String[] { query, body }) {
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	/** A PNG of the QR code of text: black modules on white, 8-bit greyscale. */
	private static byte[] qrPng(String text) throws WriterException, IOException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		int width = matrix.getWidth(), height = matrix.getHeight();
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < height; y++) {
				deflate.write(0);
				for (int x = 0; x < width; x++) {
					deflate.write(matrix.get(x, y) ? 0 : 255);
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream headerData = new DataOutputStream(header);
		headerData.writeInt(width);
		headerData.writeInt(height);
		headerData.write(new byte[] { 8, 0, 0, 0, 0 });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", pixels.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
		DataOutputStream out = new DataOutputStream(png);
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(body);
		out.writeInt(body.length);
		out.write(name);
		out.write(body);
		out.writeInt((int) crc.getValue());
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
