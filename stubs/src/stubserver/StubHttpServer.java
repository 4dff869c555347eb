package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the web servers the app talks to (www.youtube.com web endpoints, charts.youtube.com,
 * the YouTube Data API v3, the search-suggest host, Firebase Storage and Firestore), for tests and
 * local tries. It listens on 127.0.0.1 only; the app reaches it through the host setting
 * (NetConfig.host / system property "music.host" = "http://127.0.0.1:PORT").
 *
 * Every answer is computed from the request and the data in stubs/data (catalog.json: artists,
 * songs, playlists; storage/: Firebase Storage objects; firestore/: Firestore collections).
 * JDK only (com.sun.net.httpserver), so it also runs without a build:
 *   java stubs/src/stubserver/StubHttpServer.java 8080        (data dir: -Dstub.data=stubs/data)
 * In tests: StubHttpServer.start(0, new File("stubs/data")).baseUrl()  (see src/test StubServer).
 *
 * Endpoints (method, path → answer):
 *  GET  /complete/search?q=P&jsonp=CB        → CB(["P",[["title",0],...],{}]) up to 10 catalog titles/artists
 *                                              starting with P (then containing a word starting with P)
 *  GET  /results?search_query=Q&pbj=1        → first page of songs matching Q (all words of Q in title or
 *                                              channel): response.contents.twoColumnSearchResultsRenderer
 *                                              .primaryContents.sectionListRenderer.contents =
 *                                              [{itemSectionRenderer:{contents:[{videoRenderer}]}},
 *                                               {continuationItemRenderer:...token}]  (token only when more remain)
 *       ...&sp=EgIQAw%253D%253D              → the same for playlists, items {lockupViewModel}
 *  POST /youtubei/v1/search  {.."continuation":"T"..}
 *                                            → onResponseReceivedCommands[0].appendContinuationItemsAction
 *                                              .continuationItems = [{itemSectionRenderer}, {continuationItemRenderer}?]
 *  POST /youtubei/v1/next    {.."videoId":"V"..}
 *                                            → contents.twoColumnWatchNextResults.secondaryResults.secondaryResults
 *                                              .results[{compactVideoRenderer}]: same channel first, then by views
 *  POST /youtubei/v1/browse  (charts, see CHARTS below)
 *  POST /youtubei/v1/player  {.."videoId":"V"..}
 *                                            → {playabilityStatus{status OK|UNPLAYABLE|ERROR, reason}, videoDetails,
 *                                               streamingData{adaptiveFormats[{itag,mimeType,bitrate,contentLength,url}]}}
 *  GET  /videoplayback?id=V                  → a short WAV tone (the song's audio stand-in)
 *  GET  /playlist?list=ID&pbj=1              → (a catalog playlist, or a Discover/Firestore playlist's songs)
 *                                               {response{metadata.playlistMetadataRenderer.title, contents...
 *                                               playlistVideoListRenderer.contents[{playlistVideoRenderer}]}}
 *  GET  /youtube/v3/playlists?channelId=C&maxResults=N&pageToken=T
 *                                            → {nextPageToken?, items[{id, snippet{title, channelTitle,
 *                                               thumbnails{medium{url}}}}]}
 *  GET  /storage/PATH                        → the Storage object stubs/data/storage/PATH ("{host}" in JSON files
 *                                              becomes this server's base URL); music/utunes_image/* → placeholder
 *                                              image; missing → 404
 *  GET  /firestore/COLLECTION/PATH           → {documents[{id, fields{...}}]} from stubs/data/firestore/PATH.json;
 *                                              missing collection → 404 (the Firestore stand-in filters/orders/pages)
 *  GET  /radio/stream/NAME                   → a short WAV tone;  any *.jpg/.png/.webp/.gif path → placeholder image
 *
 * CHARTS (POST /youtubei/v1/browse?alt=json&key=..., body as NewTopFragment / NewArtistListActivity send it),
 * in the shape util.TopChartsUtil reads. Both answers carry their data at
 * contents.sectionListRenderer.contents[0].musicAnalyticsSectionRenderer.content:
 *  browseId "FEmusic_analytics_charts_home", query "...&chart_params_id=weekly%3A0%3A0[%3A<code>]"
 *   → content = {"chartCountry": "us" | "global",             // the code from the query (none → global)
 *                "updateTime": "Dec 10, 2026",                // newest release date among the chart's songs
 *                "videos": [{"listType": "TOP_SONGS",        "videoViews": [TRACK...]},  // up to 20 songs of
 *                                                           // that country (global: all), most views first
 *                           {"listType": "TOP_MUSIC_VIDEOS", "videoViews": [TRACK...]},  // the same, videos only
 *                           {"listType": "TRENDING",         "videoViews": [TRACK...]}], // the same, newest first
 *                "artists": [{"listType": "TOP_ARTISTS", "artistViews": [ARTIST...]}]}    // by summed views
 *     A country with no songs gives the same object with empty lists.
 *  browseId "FEmusic_analytics_insights_artist", query "...&entity_params_id=<artist id, '/' as %2F>"
 *   → content = {"artist": ARTIST, "videos": [{"listType": "TOP_SONGS", "videoViews": [TRACK...]}]}
 *     (the artist's songs, most views first). Unknown artist id → HTTP 404 {"error":{...}};
 *     any other browseId → HTTP 400.
 *  TRACK  = {"id": videoId, "title", "artists": [{"name", "id"}], "thumbnail": {"thumbnails": [{"url"}...]},
 *            "viewCount": "1234", "lengthSeconds": "185", "releaseDate": "2024-05-01",
 *            "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 3}}   // previous 0 = new entry
 *  ARTIST = {"id": "/m/0stub01", "name", "thumbnail": {"thumbnails": [{"url": ".../artist/m/0stub01.jpg=s88"}]}, "viewCount": "1234",
 *            "chartEntryMetadata": {"currentPosition": 1, "previousPosition": 2}}
 *  Previous positions rank the same entries by their views a week before the chart date (views
 *  taken to grow evenly since release).
 */
public class StubHttpServer {

    static final int PAGE_SIZE = 10;
    private static final Pattern STRING_FIELD = Pattern.compile("\"%s\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final HttpServer server;
    private final File dataDir;
    private final String base;
    private final List<Map<String, Object>> songs;
    private final List<Map<String, Object>> artists;
    private final List<Map<String, Object>> playlists;
    private final Map<String, Map<String, Object>> beanPlaylists = new HashMap<>();
    private final byte[] placeholder;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubHttpServer s = start(port, new File(System.getProperty("stub.data", "stubs/data")));
        System.out.println("Stand-in server on " + s.baseUrl() + "  (run the app with -Dmusic.host=" + s.baseUrl() + ")");
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), serving from dataDir. */
    public static StubHttpServer start(int port, File dataDir) throws IOException {
        return new StubHttpServer(port, dataDir);
    }

    @SuppressWarnings("unchecked")
    private StubHttpServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        Map<String, Object> catalog = (Map<String, Object>) Json.parse(read(new File(dataDir, "catalog.json")));
        songs = (List<Map<String, Object>>) (List<?>) catalog.get("songs");
        artists = (List<Map<String, Object>>) (List<?>) catalog.get("artists");
        playlists = (List<Map<String, Object>>) (List<?>) catalog.get("playlists");
        placeholder = Files.readAllBytes(new File(dataDir, "placeholder.png").toPath());
        // The Discover and Firestore playlists have pages too, so one saved to My music reopens
        // with its songs.
        collectBeanPlaylists(Json.parse(read(new File(dataDir, "storage/music/discover/discover_us.json"))));
        try (Stream<Path> files = Files.walk(new File(dataDir, "firestore").toPath())) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                collectBeanPlaylists(Json.parse(read(f.toFile())));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public String baseUrl() {
        return base;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = "POST".equals(ex.getRequestMethod()) ? new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8) : "";
            if (path.equals("/complete/search")) {
                String cb = q.getOrDefault("jsonp", "window.google.ac.h");
                send(ex, 200, "text/javascript; charset=utf-8", (cb + "(" + Json.write(suggest(q.getOrDefault("q", ""))) + ")").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/results")) {
                String sp = q.get("sp");
                // Only an sp value starting with EgIQAw is read, as the playlist filter; YouTube's
                // other search filters are ignored here and give song results.
                boolean lists = sp != null && sp.startsWith("EgIQAw");
                json(ex, 200, searchFirstPage(q.getOrDefault("search_query", ""), lists));
            } else if (path.equals("/youtubei/v1/search")) {
                searchNextPage(ex, body);
            } else if (path.equals("/youtubei/v1/next")) {
                related(ex, field(body, "videoId"));
            } else if (path.equals("/youtubei/v1/browse")) {
                browse(ex, field(body, "browseId"), field(body, "query"));
            } else if (path.equals("/youtubei/v1/player")) {
                json(ex, 200, player(field(body, "videoId")));
            } else if (path.equals("/videoplayback") || path.startsWith("/radio/stream/")) {
                Map<String, Object> s = path.equals("/videoplayback") ? song(q.get("id")) : null;
                if (path.equals("/videoplayback") && (s == null || !Boolean.TRUE.equals(s.get("stream")))) {
                    error(ex, 404, "no such stream");
                } else {
                    // Every stream is a one-second tone rather than the song's audio; its pitch
                    // depends on the video id, or on the path for radio streams.
                    send(ex, 200, "audio/wav", tone(path.equals("/videoplayback") ? (String) s.get("videoId") : path));
                }
            } else if (path.equals("/playlist")) {
                playlistPage(ex, q.get("list"));
            } else if (path.equals("/youtube/v3/playlists")) {
                channelPlaylists(ex, q);
            } else if (path.startsWith("/storage/")) {
                storage(ex, URLDecoder.decode(path.substring("/storage/".length()), "UTF-8"));
            } else if (path.startsWith("/firestore/")) {
                firestore(ex, URLDecoder.decode(path.substring("/firestore/".length()), "UTF-8"));
            } else if (path.matches("(?i).*\\.(jpg|jpeg|png|webp|gif)")) {
                send(ex, 200, "image/png", placeholder);
            } else {
                error(ex, 404, "not found: " + path);
            }
        } catch (RuntimeException e) {
            error(ex, 400, "bad request: " + e);
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- search suggestions

    private List<Object> suggest(String prefix) {
        String p = prefix.toLowerCase(Locale.ROOT).trim();
        Set<String> first = new LinkedHashSet<>();
        Set<String> second = new LinkedHashSet<>();
        List<String> names = new ArrayList<>();
        for (Map<String, Object> a : artists) names.add((String) a.get("name"));
        for (Map<String, Object> s : songs) names.add((String) s.get("title"));
        for (Map<String, Object> pl : playlists) names.add((String) pl.get("title"));
        for (String n : names) {
            String l = n.toLowerCase(Locale.ROOT);
            if (p.isEmpty()) continue;
            // Instead of the suggest service's ranked queries, lowercased catalog names come back:
            // those starting with the prefix first, then those with a word starting with it, at
            // most 10, each scored 0; for "lo", "love song" comes before "slow lo-fi".
            if (l.startsWith(p)) first.add(l);
            else if ((" " + l).contains(" " + p)) second.add(l);
        }
        first.addAll(second);
        List<Object> terms = new ArrayList<>();
        for (String t : first) {
            if (terms.size() == 10) break;
            terms.add(list(t, 0));
        }
        return list(prefix, terms, new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- search pages

    private List<Map<String, Object>> matches(String query, boolean lists) {
        // YouTube ranks by relevance; here an item matches when its lowercased title plus channel
        // contains every query word as a substring, in catalog order, and an empty query matches
        // everything because splitting "" gives one empty word.
        String[] words = query.toLowerCase(Locale.ROOT).replace('+', ' ').trim().split("\\s+");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : lists ? playlists : songs) {
            String text = (item.get("title") + " " + item.get("channel")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) out.add(item);
        }
        return out;
    }

    /** [{itemSectionRenderer}, {continuationItemRenderer}?] for items [offset, offset+PAGE_SIZE). */
    private List<Object> searchSection(String query, boolean lists, int offset) {
        List<Map<String, Object>> all = matches(query, lists);
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < Math.min(all.size(), offset + PAGE_SIZE); i++) {
            items.add(lists ? lockup(all.get(i)) : videoRenderer(all.get(i)));
        }
        List<Object> section = list(obj("itemSectionRenderer", obj("contents", items)));
        if (offset + PAGE_SIZE < all.size()) {
            // YouTube's continuation tokens are opaque; this one is "CT" plus URL-safe Base64 of
            // kind|offset|query, e.g. "v|10|rock" for the second page of song results, so
            // searchNextPage rebuilds the page from the token alone.
            String token = "CT" + Base64.getUrlEncoder().withoutPadding().encodeToString(
                    ((lists ? "p" : "v") + "|" + (offset + PAGE_SIZE) + "|" + query).getBytes(StandardCharsets.UTF_8));
            section.add(obj("continuationItemRenderer", obj("trigger", "CONTINUATION_TRIGGER_ON_ITEM_SHOWN",
                    "continuationEndpoint", obj("continuationCommand", obj("token", token, "request", "CONTINUATION_REQUEST_TYPE_SEARCH")))));
        }
        return section;
    }

    private Map<String, Object> searchFirstPage(String query, boolean lists) {
        return obj("response", obj(
                "estimatedResults", String.valueOf(matches(query, lists).size()),
                "contents", obj("twoColumnSearchResultsRenderer", obj("primaryContents",
                        obj("sectionListRenderer", obj("contents", searchSection(query, lists, 0)))))));
    }

    private void searchNextPage(HttpExchange ex, String body) throws IOException {
        String token = field(body, "continuation");
        if (token == null) {
            Matcher m = Pattern.compile("\"(CT[A-Za-z0-9_-]+)\"").matcher(body);
            token = m.find() ? m.group(1) : null;
        }
        String[] parts;
        try {
            // A body without a token leaves token null, so substring throws and the request is
            // answered with 400, as for bad Base64.
            parts = new String(Base64.getUrlDecoder().decode(token.substring(2)), StandardCharsets.UTF_8).split("\\|", 3);
        } catch (RuntimeException e) {
            error(ex, 400, "Request contains an invalid argument.");
            return;
        }
        List<Object> section = searchSection(parts[2], parts[0].equals("p"), Integer.parseInt(parts[1]));
        json(ex, 200, obj("estimatedResults", String.valueOf(matches(parts[2], parts[0].equals("p")).size()),
                "onResponseReceivedCommands", list(obj("appendContinuationItemsAction", obj("continuationItems", section)))));
    }

    private Map<String, Object> videoRenderer(Map<String, Object> s) {
        return obj("videoRenderer", obj(
                "videoId", s.get("videoId"),
                "title", obj("runs", list(obj("text", s.get("title")))),
                "thumbnail", thumbnails((String) s.get("videoId")),
                "lengthText", obj("simpleText", duration(s)),
                "viewCountText", obj("simpleText", views(s)),
                "publishedTimeText", obj("simpleText", s.get("date")),
                "ownerText", obj("runs", list(obj("text", s.get("channel")))),
                "detailedMetadataSnippets", list(obj("snippetText", obj("runs", list(obj("text", s.get("channel"))))))));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> lockup(Map<String, Object> p) {
        List<Object> ids = (List<Object>) p.get("videoIds");
        String thumb = ids.isEmpty() ? base + "/img/playlist.jpg" : thumbUrl((String) ids.get(0), "hqdefault");
        return obj("lockupViewModel", obj(
                "contentId", p.get("id"),
                "contentType", "LOCKUP_CONTENT_TYPE_PLAYLIST",
                "contentImage", obj("collectionThumbnailViewModel", obj("primaryThumbnail", obj("thumbnailViewModel",
                        obj("image", obj("sources", list(obj("url", thumb, "width", 480, "height", 270))))))),
                "metadata", obj("lockupMetadataViewModel", obj(
                        "title", obj("content", p.get("title")),
                        "metadata", obj("contentMetadataViewModel", obj("metadataRows", list(
                                obj("metadataParts", list(obj("text", obj("content", p.get("channel"))))),
                                obj("metadataParts", list(obj("text", obj("content", ids.size() + " videos")))))))))));
    }

    // ---------------------------------------------------------------- related songs

    private void related(HttpExchange ex, String videoId) throws IOException {
        Map<String, Object> seed = song(videoId);
        if (seed == null) {
            error(ex, 404, "Requested entity was not found.");
            return;
        }
        List<Map<String, Object>> same = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        // YouTube chooses related videos itself; here the other catalog songs are taken by views,
        // the seed's artist first, at most 20.
        for (Map<String, Object> s : byViews(songs)) {
            if (s == seed) continue;
            (s.get("artistId").equals(seed.get("artistId")) ? same : others).add(s);
        }
        same.addAll(others);
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> s : same.subList(0, Math.min(20, same.size()))) {
            results.add(obj("compactVideoRenderer", obj(
                    "videoId", s.get("videoId"),
                    "title", obj("simpleText", s.get("title")),
                    "thumbnail", thumbnails((String) s.get("videoId")),
                    "lengthText", obj("simpleText", duration(s)),
                    "viewCountText", obj("simpleText", views(s)),
                    "shortBylineText", obj("runs", list(obj("text", s.get("channel")))))));
        }
        json(ex, 200, obj("contents", obj("twoColumnWatchNextResults", obj("secondaryResults",
                obj("secondaryResults", obj("results", results))))));
    }

    // ---------------------------------------------------------------- charts

    private void browse(HttpExchange ex, String browseId, String query) throws IOException {
        Map<String, String> params = query(query == null ? "" : query);
        if ("FEmusic_analytics_charts_home".equals(browseId)) {
            String id = params.getOrDefault("chart_params_id", "weekly:0:0");
            String[] parts = id.split(":");
            String country = parts.length > 3 ? parts[3].toLowerCase(Locale.ROOT) : "global";
            json(ex, 200, analytics(chartsHome(country)));
        } else if ("FEmusic_analytics_insights_artist".equals(browseId)) {
            String artistId = params.get("entity_params_id");
            Map<String, Object> artist = null;
            for (Map<String, Object> a : artists) if (a.get("id").equals(artistId)) artist = a;
            if (artist == null) {
                error(ex, 404, "Requested entity was not found.");
                return;
            }
            List<Map<String, Object>> own = new ArrayList<>();
            for (Map<String, Object> s : songs) if (s.get("artistId").equals(artistId)) own.add(s);
            String latest = latestDate(own);
            json(ex, 200, analytics(obj(
                    "artist", artistEntry(artist, own, 1, 1),
                    "videos", list(obj("listType", "TOP_SONGS", "videoViews", tracks(byViews(own), latest))))));
        } else {
            error(ex, 400, "Request contains an invalid argument.");
        }
    }

    private Map<String, Object> chartsHome(String country) {
        List<Map<String, Object>> chart = new ArrayList<>();
        for (Map<String, Object> s : byViews(songs)) {
            if (country.equals("global") || ((List<?>) s.get("countries")).contains(country)) chart.add(s);
        }
        String latest = latestDate(chart);
        List<Map<String, Object>> videos = new ArrayList<>();
        for (Map<String, Object> s : chart) if (Boolean.TRUE.equals(s.get("video"))) videos.add(s);
        List<Map<String, Object>> trending = new ArrayList<>(chart);
        // Trending here is the same chart sorted by release date, newest first, not by real
        // growth.
        trending.sort(Comparator.comparing((Map<String, Object> s) -> (String) s.get("date")).reversed());
        // Artists ranked by the summed views of their songs in this chart (and a week earlier).
        Map<String, long[]> sums = new LinkedHashMap<>();
        for (Map<String, Object> s : chart) {
            long[] v = sums.computeIfAbsent((String) s.get("artistId"), k -> new long[2]);
            v[0] += num(s.get("views"));
            v[1] += previousViews(s, latest);
        }
        List<String> now = new ArrayList<>(sums.keySet());
        now.sort(Comparator.comparingLong((String a) -> -sums.get(a)[0]));
        List<String> before = new ArrayList<>(sums.keySet());
        before.sort(Comparator.comparingLong((String a) -> -sums.get(a)[1]));
        List<Object> artistList = new ArrayList<>();
        for (String aid : now) {
            for (Map<String, Object> a : artists) {
                if (!a.get("id").equals(aid)) continue;
                List<Map<String, Object>> own = new ArrayList<>();
                for (Map<String, Object> s : chart) if (s.get("artistId").equals(aid)) own.add(s);
                // Every artist of the chart is in before, so an artist's previousPosition is never
                // 0, even when all their songs are newer than a week.
                artistList.add(artistEntry(a, own, now.indexOf(aid) + 1, before.indexOf(aid) + 1));
            }
        }
        return obj("chartCountry", country,
                "updateTime", LocalDate.parse(latest).format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)),
                "videos", list(obj("listType", "TOP_SONGS", "videoViews", tracks(top(chart), latest)),
                        obj("listType", "TOP_MUSIC_VIDEOS", "videoViews", tracks(top(videos), latest)),
                        obj("listType", "TRENDING", "videoViews", tracks(top(trending), latest))),
                "artists", list(obj("listType", "TOP_ARTISTS", "artistViews", artistList)));
    }

    private static Map<String, Object> analytics(Map<String, Object> content) {
        return obj("contents", obj("sectionListRenderer", obj("contents",
                list(obj("musicAnalyticsSectionRenderer", obj("content", content))))));
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> l) {
        return l.subList(0, Math.min(20, l.size()));
    }

    /** Ranked entries; the previous rank orders the same songs by their views a week before the chart date. */
    private List<Object> tracks(List<Map<String, Object>> ranked, String chartDate) {
        List<Map<String, Object>> before = new ArrayList<>();
        // Real charts keep last week's ranks; here a song released under 7 days before the chart
        // date is left out of the earlier ranking, so indexOf gives -1 and previousPosition 0, the
        // new-entry mark.
        for (Map<String, Object> s : ranked) if (daysBefore(s, chartDate) >= 7) before.add(s);
        before.sort(Comparator.comparingLong((Map<String, Object> s) -> -previousViews(s, chartDate)));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, Object> s = ranked.get(i);
            out.add(obj("id", s.get("videoId"), "title", s.get("title"),
                    "artists", list(obj("name", s.get("channel"), "id", s.get("artistId"))),
                    "thumbnail", thumbnails((String) s.get("videoId")),
                    "viewCount", String.valueOf(num(s.get("views"))),
                    "lengthSeconds", String.valueOf(num(s.get("seconds"))), "releaseDate", s.get("date"),
                    "chartEntryMetadata", obj("currentPosition", i + 1, "previousPosition", before.indexOf(s) + 1)));
        }
        return out;
    }

    private Map<String, Object> artistEntry(Map<String, Object> a, List<Map<String, Object>> own, int rank, int previous) {
        long views = 0;
        for (Map<String, Object> s : own) views += num(s.get("views"));
        return obj("id", a.get("id"), "name", a.get("name"),
                "thumbnail", obj("thumbnails", list(obj("url", base + "/artist" + a.get("id") + ".jpg=s88", "width", 88, "height", 88))),
                "viewCount", String.valueOf(views),
                "chartEntryMetadata", obj("currentPosition", rank, "previousPosition", previous));
    }

    private static long daysBefore(Map<String, Object> s, String chartDate) {
        return ChronoUnit.DAYS.between(LocalDate.parse((String) s.get("date")), LocalDate.parse(chartDate));
    }

    /** Views a week before the chart date, with views growing evenly since release; 0 if released later. */
    private static long previousViews(Map<String, Object> s, String chartDate) {
        // Estimated earlier views: 1000 views at 28 days old gives 1000 * 21 / 28 = 750; under 7
        // days gives 0, which also keeps the division from reaching age 0.
        long age = daysBefore(s, chartDate);
        return age < 7 ? 0 : num(s.get("views")) * (age - 7) / age;
    }

    private static String latestDate(List<Map<String, Object>> l) {
        String latest = "2019-01-01";
        for (Map<String, Object> s : l) if (((String) s.get("date")).compareTo(latest) > 0) latest = (String) s.get("date");
        return latest;
    }

    // ---------------------------------------------------------------- streams (downloads)

    private Map<String, Object> player(String videoId) {
        Map<String, Object> s = song(videoId);
        if (s == null) {
            return obj("playabilityStatus", obj("status", "ERROR", "reason", "Video unavailable"));
        }
        Map<String, Object> details = obj("videoId", s.get("videoId"), "title", s.get("title"), "author", s.get("channel"),
                "lengthSeconds", String.valueOf(num(s.get("seconds"))));
        if (!Boolean.TRUE.equals(s.get("stream"))) {
            return obj("playabilityStatus", obj("status", "UNPLAYABLE", "reason", "This video has no audio stream"), "videoDetails", details);
        }
        byte[] audio = tone(videoId);
        return obj("playabilityStatus", obj("status", "OK"), "videoDetails", details,
                "streamingData", obj("adaptiveFormats", list(obj("itag", 140, "mimeType", "audio/wav",
                        "bitrate", 128000, "contentLength", String.valueOf(audio.length),
                        "url", base + "/videoplayback?id=" + videoId + "&itag=140"))));
    }

    /** One second of a 16-bit mono 8 kHz sine tone whose pitch comes from the name. */
    static byte[] tone(String name) {
        int rate = 8000, n = rate;
        // Pitch is 220 Hz plus the absolute hashCode remainder mod 440, so 220 to 659 Hz; 8000
        // samples at 8 kHz, 2 bytes each, make 16000 data bytes plus the 44-byte header.
        double hz = 220 + Math.abs(name.hashCode() % 440);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF"); le(out, 36 + n * 2, 4); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); le(out, 16, 4); le(out, 1, 2); le(out, 1, 2); le(out, rate, 4); le(out, rate * 2, 4); le(out, 2, 2); le(out, 16, 2);
        writeAscii(out, "data"); le(out, n * 2, 4);
        for (int i = 0; i < n; i++) le(out, (int) (8000 * Math.sin(2 * Math.PI * hz * i / rate)), 2);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }

    // ---------------------------------------------------------------- playlists

    @SuppressWarnings("unchecked")
    private void playlistPage(HttpExchange ex, String id) throws IOException {
        Map<String, Object> p = playlist(id);
        if (p == null) p = beanPlaylists.get(id);
        if (p == null) {
            error(ex, 404, "The playlist does not exist.");
            return;
        }
        List<Object> items = new ArrayList<>();
        int index = 1;
        for (Object vid : (List<Object>) p.get("videoIds")) {
            Map<String, Object> s = song((String) vid);
            items.add(obj("playlistVideoRenderer", obj(
                    "videoId", s.get("videoId"), "index", obj("simpleText", String.valueOf(index++)),
                    "title", obj("runs", list(obj("text", s.get("title")))),
                    "shortBylineText", obj("runs", list(obj("text", s.get("channel")))),
                    "lengthText", obj("simpleText", duration(s)),
                    "lengthSeconds", String.valueOf(num(s.get("seconds"))),
                    "thumbnail", thumbnails((String) s.get("videoId")))));
        }
        json(ex, 200, obj("response", obj(
                "metadata", obj("playlistMetadataRenderer", obj("title", p.get("title"), "description", p.get("description"))),
                "contents", obj("twoColumnBrowseResultsRenderer", obj("tabs", list(obj("tabRenderer", obj("content",
                        obj("sectionListRenderer", obj("contents", list(obj("itemSectionRenderer", obj("contents",
                                list(obj("playlistVideoListRenderer", obj("playlistId", id, "contents", items))))))))))))))));
    }

    @SuppressWarnings("unchecked")
    private void channelPlaylists(HttpExchange ex, Map<String, String> q) throws IOException {
        String channelId = q.get("channelId");
        if (channelId == null) {
            error(ex, 400, "No filter selected. Expected one of: channelId, id, mine");
            return;
        }
        // maxResults defaults to 5 and is clamped to 0..50; a non-numeric value throws and gives
        // 400. Unlike the Data API's opaque tokens, pageToken is P plus the start offset, so with
        // 5 per page the tokens run P5, P10 while more remain.
        int max = Math.max(0, Math.min(50, Integer.parseInt(q.getOrDefault("maxResults", "5"))));
        int offset = 0;
        String token = q.get("pageToken");
        if (token != null && !token.isEmpty()) {
            if (!token.matches("P\\d+")) {
                error(ex, 400, "The request specifies an invalid page token.");
                return;
            }
            offset = Integer.parseInt(token.substring(1));
        }
        List<Map<String, Object>> own = new ArrayList<>();
        for (Map<String, Object> p : playlists) if (p.get("channelId").equals(channelId)) own.add(p);
        List<Object> items = new ArrayList<>();
        for (int i = offset; i < Math.min(own.size(), offset + max); i++) {
            Map<String, Object> p = own.get(i);
            List<Object> ids = (List<Object>) p.get("videoIds");
            items.add(obj("id", p.get("id"), "snippet", obj("title", p.get("title"), "channelTitle", p.get("channel"),
                    "thumbnails", obj("medium", obj("url", ids.isEmpty() ? base + "/img/playlist.jpg" : thumbUrl((String) ids.get(0), "mqdefault"))))));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (offset + max < own.size()) answer.put("nextPageToken", "P" + (offset + max));
        answer.put("items", items);
        json(ex, 200, answer);
    }

    // ---------------------------------------------------------------- Firebase stand-ins' data

    private void storage(HttpExchange ex, String path) throws IOException {
        if (path.contains("..")) {
            error(ex, 400, "bad path");
            return;
        }
        // Any name under music/utunes_image/ answers the placeholder image, whether or not a file
        // exists.
        if (path.startsWith("music/utunes_image/") && path.length() > "music/utunes_image/".length()) {
            send(ex, 200, "image/png", placeholder);
            return;
        }
        File f = new File(dataDir, "storage/" + path);
        if (!f.isFile()) {
            error(ex, 404, "Object '" + path + "' does not exist.");
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        if (path.endsWith(".json")) {
            bytes = new String(bytes, StandardCharsets.UTF_8).replace("{host}", base).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, path.endsWith(".json") ? "application/json" : "application/octet-stream", bytes);
    }

    @SuppressWarnings("unchecked")
    private void firestore(HttpExchange ex, String path) throws IOException {
        // The Firestore REST API names each document by its path and wraps each field in a typed
        // value such as stringValue; here the id is the file's JSON key and the fields are its
        // values unchanged.
        File f = new File(dataDir, "firestore/" + path + ".json");
        if (path.contains("..") || !f.isFile()) {
            error(ex, 404, "Collection '" + path + "' does not exist.");
            return;
        }
        Map<String, Object> docs = (Map<String, Object>) Json.parse(read(f).replace("{host}", base));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : docs.entrySet()) out.add(obj("id", e.getKey(), "fields", e.getValue()));
        json(ex, 200, obj("documents", out));
    }

    // ---------------------------------------------------------------- catalog helpers

    private Map<String, Object> song(String videoId) {
        for (Map<String, Object> s : songs) if (s.get("videoId").equals(videoId)) return s;
        return null;
    }

    private Map<String, Object> playlist(String id) {
        for (Map<String, Object> p : playlists) if (p.get("id").equals(id)) return p;
        return null;
    }

    /** Finds each playlist bean (an id with a musicBeanList of catalog songs) in a data file. */
    @SuppressWarnings("unchecked")
    private void collectBeanPlaylists(Object node) {
        if (node instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) node;
            // Only songs found in the catalog are kept, a bean with none is not registered, and a
            // later bean with the same id replaces an earlier one.
            if (m.get("id") instanceof String && m.get("musicBeanList") instanceof List) {
                List<Object> ids = new ArrayList<>();
                for (Object bean : (List<Object>) m.get("musicBeanList")) {
                    Object videoId = ((Map<String, Object>) bean).get("videoId");
                    if (song((String) videoId) != null) ids.add(videoId);
                }
                if (!ids.isEmpty()) {
                    beanPlaylists.put((String) m.get("id"),
                            obj("title", m.get("title"), "description", m.get("description"), "videoIds", ids));
                }
            }
            for (Object value : m.values()) collectBeanPlaylists(value);
        } else if (node instanceof List) {
            for (Object value : (List<Object>) node) collectBeanPlaylists(value);
        }
    }

    private static List<Map<String, Object>> byViews(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((Map<String, Object> s) -> -num(s.get("views"))));
        return out;
    }

    private String thumbUrl(String videoId, String size) {
        return base + "/vi/" + videoId + "/" + size + ".jpg";
    }

    private Map<String, Object> thumbnails(String videoId) {
        return obj("thumbnails", list(obj("url", thumbUrl(videoId, "default"), "width", 120, "height", 90),
                obj("url", thumbUrl(videoId, "hqdefault"), "width", 480, "height", 360)));
    }

    private static String duration(Map<String, Object> s) {
        long secs = num(s.get("seconds"));
        return String.format(Locale.ROOT, "%d:%02d", secs / 60, secs % 60);
    }

    private static String views(Map<String, Object> s) {
        return String.format(Locale.US, "%,d views", num(s.get("views")));
    }

    private static long num(Object o) {
        return ((Number) o).longValue();
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static String field(String body, String name) {
        Matcher m = Pattern.compile(String.format(STRING_FIELD.pattern(), Pattern.quote(name))).matcher(body);
        // Unlike a server that parses the body, this takes the first "name": "..." pair anywhere
        // in the text, nested or not, and unescapes it through the Json reader.
        return m.find() ? (String) Json.parse("\"" + m.group(1) + "\"") : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                out.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                out.put(pair, "");
            }
        }
        return out;
    }

    private static void json(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        json(ex, code, obj("error", obj("code", code, "message", message, "status", code == 404 ? "NOT_FOUND" : "INVALID_ARGUMENT")));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) l.add(o);
        return l;
    }

    /** Minimal JSON reader/writer (objects → LinkedHashMap, arrays → ArrayList, numbers → Long/Double). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw new IllegalArgumentException("trailing data at " + j.i);
            return v;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                ws();
                if (s.charAt(i) == '}') { i++; return m; }
                while (true) {
                    ws();
                    String k = (String) value();
                    ws();
                    expect(':');
                    m.put(k, value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect('}');
                    return m;
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == ']') { i++; return l; }
                while (true) {
                    l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(']');
                    return l;
                }
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                while (s.charAt(i) != '"') {
                    char ch = s.charAt(i++);
                    if (ch == '\\') {
                        char e = s.charAt(i++);
                        switch (e) {
                            case 'n': b.append('\n'); break;
                            case 't': b.append('\t'); break;
                            case 'r': b.append('\r'); break;
                            case 'b': b.append('\b'); break;
                            case 'f': b.append('\f'); break;
                            case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                            default: b.append(e);
                        }
                    } else {
                        b.append(ch);
                    }
                }
                i++;
                return b.toString();
            }
            if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
            if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
            if (s.startsWith("null", i)) { i += 4; return null; }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        private void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            write(b, o);
            return b.toString();
        }

        private static void write(StringBuilder b, Object o) {
            if (o == null) {
                b.append("null");
            } else if (o instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (o instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object v : (List<?>) o) {
                    if (!first) b.append(',');
                    first = false;
                    write(b, v);
                }
                b.append(']');
            } else if (o instanceof String) {
                b.append('"');
                for (char c : ((String) o).toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(o);
            }
        }
    }
}
