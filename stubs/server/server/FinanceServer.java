// Replacement of the app's server, which cannot be had: one in-process server on 127.0.0.1, HTTP on port 80 and HTTPS
// on 443 (JDK httpserver, in-memory state) for every *.example host the app names; stubs/hosts (-Djdk.net.hosts.file)
// points them here. HTTPS uses the JVM's default SSL context: the pom names stubs/server.p12 (a certificate for the
// api and admin hosts) as its key store and trust store.
// Dispatches on the Host header and the path; the api host's form values arrive Base64-encoded (EncodedRequestParams).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

public final class FinanceServer {
	static final String ADMIN_KEY = md5("your-key-seed");
	/** api paths whose values are sent as they are (plain RequestParams, the escrow page's own form). */
	private static final Set<String> PLAIN = Set.of("banking/index", "pay/paysms", "pay/firstpay", "pay/secondpay",
			"h5/confirm");
	private static final Store STORE = new Store();
	private static final Api API = new Api(STORE);
	private static byte[] png;

	private FinanceServer() {
	}

	/** Starts the server once per JVM (also across Robolectric's class loaders); later calls do nothing. */
	public static synchronized void start() {
		if (System.getProperty("server.started") != null) {
			return;
		}
		Exception[] failed = new Exception[1];
		// started from a daemon thread, so that the server's threads do not keep the JVM alive
		Thread t = new Thread(() -> {
			try {
				HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
				for (HttpServer http : new HttpServer[] {HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https}) {
					http.createContext("/", FinanceServer::handle);
					http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
						Thread worker = new Thread(r);
						worker.setDaemon(true);
						return worker;
					}));
					http.start();
				}
			} catch (IOException | GeneralSecurityException e) {
				failed[0] = e;
			}
		});
		t.setDaemon(true);
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failed[0] != null) {
			throw new IllegalStateException("the replacement server cannot listen on 127.0.0.1:80 and 443", failed[0]);
		}
		System.setProperty("server.started", "127.0.0.1:80,443");
	}

	/** For the start command: starts the server and blocks. */
	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("replacement server on 127.0.0.1:80 and 443");
		Thread.currentThread().join();
	}

	/** The last SMS code sent to this phone (what the user reads on the phone), or null. */
	public static String smsCode(String mobile) {
		return System.getProperty("server.sms." + mobile);
	}

	/** The state sent with this user id's last push registration ("0" when sent without one), or null. */
	public static String pushState(String uid) {
		return System.getProperty("server.push." + uid);
	}

	/** The channel id stored with this user id's last push registration, or null. */
	public static String pushChannel(String uid) {
		return System.getProperty("server.push.channel." + uid);
	}

	/** The app version the server offers (system property server.version, default the app's own 2.4.0). */
	static String version() {
		return System.getProperty("server.version", "2.4.0");
	}

	/** Whether that version is a forced update (system property server.isforce, default "0"). */
	static String forced() {
		return System.getProperty("server.isforce", "0");
	}

	static void deliver(String mobile, String code) {
		System.setProperty("server.sms." + mobile, code);
	}

	/** Takes the server off the network (true) or back (false): while off, every request is answered 503. */
	public static void down(boolean down) {
		System.setProperty("server.down", String.valueOf(down));
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			form(p, ex.getRequestURI().getRawQuery());
			form(p, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (Boolean.getBoolean("server.down")) {
				send(ex, 503, "text/plain", "down");
				return;
			}
			synchronized (STORE) {
				STORE.runDue();
				route(ex, host, path, p);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", "error");
		} finally {
			ex.close();
		}
	}

	private static void route(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
		Object json = null;
		if (host.equals("api.p2p-finance.example") && path.startsWith("/2_4_0/")) {
			String rest = path.substring(7);
			if (rest.startsWith("common/code/qr/")) {
				send(ex, 200, "image/png", png());
				return;
			}
			if (rest.equals("h5/back")) {
				send(ex, 200, "text/html", "<html><body>完成</body></html>");
				return;
			}
			if (rest.equals("h5/confirm")) {
				ex.getResponseHeaders().set("Location", confirm(p.get("requestNo"), p));
				send(ex, 302, "text/html", "");
				return;
			}
			if (!PLAIN.contains(rest)) {
				p.replaceAll((k, v) -> decode(v));
			}
			json = API.api(rest, p);
		} else if (host.equals("admin.p2p-finance.example")) {
			json = API.admin(path.substring(1), p);
		} else if (host.equals("pictures.example") || host.equals("share.example")) {
			send(ex, 200, "image/png", png());
			return;
		} else if (host.equals("image.example") || host.equals("www.finapp.example")) {
			String title = path.contains("用户服务协议") ? "用户服务协议" : path.startsWith("/agreement/") ? "借款协议" : "活动";
			send(ex, 200, "text/html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
					+ title + "</h3><p>本页面为" + title + "。</p></body></html>");
			return;
		}
		if (json == null) {
			send(ex, 404, "application/json", Json.write(Api.fail("接口不存在")));
		} else {
			send(ex, 200, "application/json", Json.write(json));
		}
	}

	/** The user's own confirm on the escrow page: applies the pending request, then goes to the page the app closes on. */
	private static String confirm(String no, Map<String, String> form) {
		Store.Escrow e = no == null ? null : STORE.escrows.get(no);
		boolean ok = false;
		if (e != null && "pending".equals(e.state)) {
			String error = STORE.confirm(e, form);
			ok = error == null;
			e.state = ok ? "done" : "failed";
			e.msg = ok ? Store.RESULTS[java.util.Arrays.asList(Store.RESULTS).indexOf(e.type) + 1] : error;
		}
		return Store.API + "h5/back?requestNo=" + URLEncoder.encode(String.valueOf(no), StandardCharsets.UTF_8)
				+ "&result=" + (ok ? 1 : 0);
	}

	private static void form(Map<String, String> p, String raw) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Android Base64.DEFAULT text (line breaks included) back to the value; a value that is no Base64 stays. */
	private static String decode(String v) {
		try {
			return new String(Base64.getDecoder().decode(v.replaceAll("\\s", "")), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return v;
		}
	}

	private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
		byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type.startsWith("image") ? type : type + "; charset=utf-8");
		ex.getResponseHeaders().set("Connection", "close"); // one request a connection: no stale kept-alive sockets
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			ex.getResponseBody().write(bytes);
		}
	}

	/** A small placeholder picture for every image host: one solid square. */
	private static byte[] png() throws IOException {
		if (png == null) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics g = img.getGraphics();
			g.setColor(new java.awt.Color(0x7FA7D9));
			g.fillRect(0, 0, 64, 64);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
		}
		return png;
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
