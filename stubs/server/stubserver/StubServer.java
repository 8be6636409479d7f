// Stand-in for the app's two backends, which cannot be reached here: the news site's REST API
// (WordPress posts and media, the site's adom/v1 login, bookmark, feedback and livestream
// endpoints, the site/v1 pages) and the podcast service's API (oauth/token, collections, shows of
// a collection, episodes of a show). It answers the paths as DataService sends them when the
// system property adom.server points at it, from the JSON files of a data folder (see README).
// Bookmarks, feedback and tokens change in memory only; the data folder is never written.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    private static final int SHOWS_PER_PAGE = 10;
    private static final int EPISODES_PER_PAGE = 15;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer server;
    private final JsonArray posts, media, users, collections, shows, episodes;
    private final JsonObject livestream, pages, client;
    private final Map<Integer, Set<Integer>> bookmarks = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>();

    private StubServer(Path dataDir, int port) throws IOException {
        posts = read(dataDir, "posts.json").getAsJsonArray();
        media = read(dataDir, "media.json").getAsJsonArray();
        users = read(dataDir, "users.json").getAsJsonArray();
        collections = read(dataDir, "collections.json").getAsJsonArray();
        shows = read(dataDir, "shows.json").getAsJsonArray();
        episodes = read(dataDir, "episodes.json").getAsJsonArray();
        livestream = read(dataDir, "livestream.json").getAsJsonObject();
        pages = read(dataDir, "pages.json").getAsJsonObject();
        client = read(dataDir, "podcast_client.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : read(dataDir, "bookmarks.json").getAsJsonObject().entrySet()) {
            Set<Integer> ids = new LinkedHashSet<>();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
            bookmarks.put(Integer.parseInt(e.getKey()), ids);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server over dataDir on port (0 = a free port). */
    public static StubServer start(Path dataDir, int port) {
        try {
            StubServer stub = new StubServer(dataDir, port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Arguments: data folder (default stubs/data), port (default 8080). */
    public static void main(String[] args) {
        StubServer stub = start(Paths.get(args.length > 0 ? args[0] : "stubs/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(stub.url());
    }

    private static JsonElement read(Path dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonElement.class);
        }
    }

    /** A status and a JSON body. */
    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> params = new HashMap<>();
            // The query is parsed before the body and a repeated name keeps its first value, so a
            // name given in both takes the query's value. The body is always read as a form,
            // whatever its Content-Type. WordPress gives a POST body's parameters priority over
            // the query and also reads JSON bodies, and PHP keeps the last of repeated names.
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
            }
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (RuntimeException e) {
            reply = error(400, "rest_invalid_param", String.valueOf(e.getMessage()));
        }
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the pairs of a query string or form body; a repeated name keeps its first value. */
    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(name, value);
        }
    }

    /**
     * Only login and oauth/token check the method; every other route answers any method the same
     * way, so a POST to the posts route lists posts here, where WordPress would try to create one.
     */
    private Reply route(String method, String path, Map<String, String> params, String authorization) {
        Matcher m;
        if (path.equals("/wp-json/wp/v2/posts")) return listPosts(params);
        if ((m = match("/wp-json/wp/v2/posts/(\\d+)", path)) != null)
            return found(byId(posts, m.group(1)), "rest_post_invalid_id", "Invalid post ID.");
        if ((m = match("/wp-json/wp/v2/media/(\\d+)", path)) != null)
            return found(byId(media, m.group(1)), "rest_post_invalid_id", "Invalid post ID.");
        if (path.equals("/wp-json/adom/v1/login") && method.equals("POST")) return login(params);
        if (path.equals("/wp-json/adom/v1/bookmark")) return bookmark(params);
        if ((m = match("/wp-json/adom/v1/bookmarks/(\\d+)", path)) != null) return bookmarkList(m.group(1));
        if (path.equals("/wp-json/adom/v1/feedback")) return feedback(params);
        if (path.equals("/wp-json/adom/v1/livestream")) return new Reply(200, livestream);
        if ((m = match("/wp-json/site/v1/([\\w-]+)", path)) != null)
            return found(pages.get(m.group(1)), "rest_no_route", "No page with that name.");
        if (path.equals("/oauth/token") && method.equals("POST")) return token(params);
        if (path.startsWith("/api/")) {
            if (authorization == null || !authorization.startsWith("Bearer ")
                    || !tokens.contains(authorization.substring("Bearer ".length()))) {
                JsonObject body = new JsonObject();
                body.addProperty("message", "Unauthenticated.");
                return new Reply(401, body);
            }
            if (path.equals("/api/v1/collections")) {
                JsonObject body = new JsonObject();
                body.add("data", collections);
                return new Reply(200, body);
            }
            if ((m = match("/api/v1/collections/view/(\\d+)", path)) != null)
                return children(collections, shows, "collection_id", m.group(1), path, params, SHOWS_PER_PAGE);
            if ((m = match("/api/v1/sgrecast/podcasts/feeds/episodes/(\\d+)", path)) != null)
                return children(shows, episodes, "show_id", m.group(1), path, params, EPISODES_PER_PAGE);
        }
        return error(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Reply error(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        body.add("data", data);
        return new Reply(status, body);
    }

    private static Reply found(JsonElement item, String code, String message) {
        return item != null ? new Reply(200, item) : error(404, code, message);
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items)
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        return null;
    }

    private static int intParam(Map<String, String> params, String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static String rendered(JsonObject post, String field) {
        return post.getAsJsonObject(field).get("rendered").getAsString();
    }

    /** WordPress posts: categories (any of a comma list), search, slug, per_page/page; newest first. */
    private Reply listPosts(Map<String, String> params) {
        Predicate<JsonObject> keep = post -> true;
        if (params.containsKey("categories")) {
            Set<String> wanted = Set.of(params.get("categories").split(","));
            keep = keep.and(post -> {
                for (JsonElement c : post.getAsJsonArray("categories"))
                    if (wanted.contains(c.getAsString())) return true;
                return false;
            });
        }
        // WordPress also searches the excerpt and matches each word of the search separately; here
        // the whole lowercased text must appear as one substring of the rendered title or content.
        if (params.containsKey("search")) {
            String text = params.get("search").toLowerCase(Locale.ROOT);
            keep = keep.and(post -> rendered(post, "title").toLowerCase(Locale.ROOT).contains(text)
                    || rendered(post, "content").toLowerCase(Locale.ROOT).contains(text));
        }
        if (params.containsKey("slug")) {
            String slug = params.get("slug");
            keep = keep.and(post -> post.get("slug").getAsString().equals(slug));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement post : posts)
            if (keep.test(post.getAsJsonObject())) list.add(post.getAsJsonObject());
        list.sort(Comparator.comparing((JsonObject post) -> post.get("date").getAsString()).reversed());
        int perPage = intParam(params, "per_page", 10);
        int page = intParam(params, "page", 1);
        if (perPage < 1 || perPage > 100 || page < 1)
            return error(400, "rest_invalid_param", "Invalid parameter(s): per_page, page");
        if (page > 1 && (page - 1) * perPage >= list.size())
            return error(400, "rest_post_invalid_page_number",
                    "The page number requested is larger than the number of pages available.");
        JsonArray body = new JsonArray();
        list.subList((page - 1) * perPage, Math.min(page * perPage, list.size())).forEach(body::add);
        return new Reply(200, body);
    }

    private Reply login(Map<String, String> params) {
        JsonObject body = new JsonObject();
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(params.get("username"))
                    && user.get("password").getAsString().equals(params.get("password"))) {
                body.addProperty("status", "true");
                body.addProperty("message", "Signed in.");
                body.addProperty("user_id", user.get("id").getAsInt());
                return new Reply(200, body);
            }
        }
        body.addProperty("status", "false");
        body.addProperty("message", "Invalid username or password.");
        return new Reply(200, body);
    }

    /** A bookmark as the bookmark endpoints send it: the post's id, title, date and media. */
    private JsonObject bookmarkRow(JsonObject post) {
        JsonObject row = new JsonObject();
        row.add("id", post.get("id"));
        row.addProperty("title", rendered(post, "title"));
        row.add("date", post.get("date"));
        row.add("featured_media", post.get("featured_media"));
        JsonObject image = byId(media, post.get("featured_media").getAsString());
        row.add("image", image != null ? image.get("source_url") : JsonNull.INSTANCE);
        row.addProperty("excerpt", rendered(post, "excerpt"));
        return row;
    }

    /** Saves a post for a user, or removes it with action=remove; answers the rows affected. */
    private Reply bookmark(Map<String, String> params) {
        JsonObject user = byId(users, params.getOrDefault("user", ""));
        JsonObject post = byId(posts, params.getOrDefault("post", ""));
        if (user == null || post == null) return error(404, "not_found", "Unknown user or post.");
        Set<Integer> saved = bookmarks.computeIfAbsent(user.get("id").getAsInt(), k -> new LinkedHashSet<>());
        int postId = post.get("id").getAsInt();
        JsonArray body = new JsonArray();
        if ("remove".equals(params.get("action"))) {
            if (saved.remove(postId)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", postId);
                body.add(row);
            }
        } else {
            saved.add(postId);
            body.add(bookmarkRow(post));
        }
        return new Reply(200, body);
    }

    private Reply bookmarkList(String userId) {
        if (byId(users, userId) == null) return error(404, "not_found", "Unknown user.");
        JsonArray body = new JsonArray();
        for (int postId : bookmarks.getOrDefault(Integer.parseInt(userId), Set.of()))
            body.add(bookmarkRow(byId(posts, String.valueOf(postId))));
        return new Reply(200, body);
    }

    private Reply feedback(Map<String, String> params) {
        String name = params.getOrDefault("name", "").trim();
        String email = params.getOrDefault("email", "").trim();
        String message = params.getOrDefault("message", "").trim();
        String problem = name.isEmpty() ? "Name is required."
                : !EMAIL.matcher(email).matches() ? "A valid email is required."
                : message.isEmpty() ? "Message is required."
                : message.length() > 140 ? "Message is longer than 140 characters." : null;
        JsonObject body = new JsonObject();
        body.addProperty("status", problem == null ? "true" : "false");
        body.addProperty("message", problem == null ? "Thank you for your feedback." : problem);
        if (problem == null) {
            JsonObject kept = new JsonObject();
            kept.addProperty("name", name);
            kept.addProperty("email", email);
            kept.addProperty("message", message);
            feedback.add(kept);
        }
        return new Reply(200, body);
    }

    /** A token only when every setting of the configured client matches. */
    private Reply token(Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : client.entrySet()) {
            if (!e.getValue().getAsString().equals(params.get(e.getKey()))) {
                JsonObject body = new JsonObject();
                body.addProperty("error", "invalid_client");
                body.addProperty("message", "Client authentication failed");
                return new Reply(401, body);
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject body = new JsonObject();
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", 31536000);
        body.addProperty("access_token", token);
        return new Reply(200, body);
    }

    /** One page of the children (key = parent id) of a parent, with links.next to the next page. */
    private Reply children(JsonArray parents, JsonArray all, String key, String parentId, String path,
                           Map<String, String> params, int perPage) {
        if (byId(parents, parentId) == null) return error(404, "not_found", "No query results.");
        int page = Math.max(1, intParam(params, "page", 1));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement child : all)
            if (child.getAsJsonObject().get(key).getAsString().equals(parentId)) list.add(child);
        JsonArray data = new JsonArray();
        list.subList(Math.min((page - 1) * perPage, list.size()), Math.min(page * perPage, list.size()))
                .forEach(data::add);
        JsonObject links = new JsonObject();
        links.addProperty("next", page * perPage < list.size() ? url() + path + "?page=" + (page + 1) : null);
        JsonObject body = new JsonObject();
        body.add("data", data);
        body.add("links", links);
        return new Reply(200, body);
    }
}
