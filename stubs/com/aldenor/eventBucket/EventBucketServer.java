package com.aldenor.eventBucket;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the event bucket server that EventBucketSender reports answers to, which can't be
 * had here. It listens on loopback, keeps the info object of each valid request and answers 200;
 * a body that is not JSON gets 400.
 */
public class EventBucketServer {

	public static final String PATH = "/EventServices.asmx/RegisterEventBucket";

	private final HttpServer server;
	private final List<JSONObject> requests = new CopyOnWriteArrayList<JSONObject>();

	/**
	 * Starts listening at once; port 0 takes any free port.
	 */
	public EventBucketServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public String getUrl() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
	}

	/**
	 * The info objects received so far, each with its events.
	 */
	public List<JSONObject> getRequests() {
		return requests;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 405;
		JSONObject info = null;
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			try {
				info = new JSONObject(body).getJSONObject("info");
				status = 200;
			} catch (JSONException e) {
				status = 400;
			}
		}
		// Answered before it is kept, so a caller that stops on seeing it leaves no post hanging.
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
		if (info != null) {
			System.out.println("EventBucketServer: " + info.opt("packageName") + " " + info.opt("events"));
			requests.add(info);
		}
	}
}
