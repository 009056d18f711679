/*
 * Stand-in for the game's web API at Client.Database (no such service can be had): a small HTTP server on this
 * machine's loopback address that answers GET servers/ with the list of game servers as JSON, as the Database enum
 * reads it (a List of ServerInfo), and POST mods/ and mods/unapproved/ (a GetMods) with the approved or unapproved
 * mods whose names contain the search text (a List of GameModData). Other paths answer 404. Tests and runs start it on the port Client.Database names.
 */
package com.drasavo.endcycle.standins;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.drasavo.endcycle.features.online.base.servers.ServerInfo;
import com.drasavo.endcycle.screens.mods.browser.GetMods;
import com.drasavo.modding.database.GameModData;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class WebApiStandIn {
	public final int port;
	public final List<ServerInfo> servers = new ArrayList<>();
	public final List<GameModData> mods = new ArrayList<>();
	public final List<GameModData> unapprovedMods = new ArrayList<>();
	public HttpServer http;

	public WebApiStandIn(int port) {
		this.port = port;
	}

	/** Lists a server; dedicated marks it as an official one. */
	public WebApiStandIn addServer(ServerInfo server, boolean dedicated) {
		ServerInfo entry = new ServerInfo();
		entry.ip = server.ip;
		entry.name = server.name;
		entry.country = server.country;
		entry.version = server.version;
		entry.password = server.password;
		entry.mods = server.mods;
		entry.dedicated = dedicated;
		synchronized (servers) {
			servers.add(entry);
		}
		return this;
	}

	/** Lists a mod of the mod server (approved or not) for the mod browser. */
	public WebApiStandIn addMod(GameModData mod, boolean approved) {
		List<GameModData> list = approved ? mods : unapprovedMods;
		synchronized (list) {
			list.add(mod);
		}
		return this;
	}

	public WebApiStandIn start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::answer);
		http.start();
		return this;
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
		}
	}

	public void answer(HttpExchange exchange) throws IOException {
		String body = null;
		if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/servers/")) {
			Json json = new Json(JsonWriter.OutputType.json);
			json.setTypeName(null);
			json.setUsePrototypes(false);
			synchronized (servers) {
				body = json.toJson(servers, ArrayList.class, ServerInfo.class);
			}
		}
		String path = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod()) && (path.equals("/mods/") || path.equals("/mods/unapproved/"))) {
			Json json = new Json(JsonWriter.OutputType.json);
			json.setTypeName(null);
			json.setUsePrototypes(false);
			json.setIgnoreUnknownFields(true);
			GetMods query = json.fromJson(GetMods.class, exchange.getRequestBody());
			String search = query == null || query.search == null ? "" : query.search.toLowerCase();
			List<GameModData> list = path.equals("/mods/") ? mods : unapprovedMods;
			List<GameModData> found = new ArrayList<>();
			synchronized (list) {
				for (GameModData mod : list) {
					if (mod.name.toLowerCase().contains(search)) {
						found.add(mod);
					}
				}
			}
			body = json.toJson(found, ArrayList.class, GameModData.class);
		}
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
