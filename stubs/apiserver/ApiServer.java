package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the game's API server, on okhttp's MockWebServer (localhost, a free port). It
 * answers from what it receives:
 * <ul>
 * <li>POST api/startConfig: the start config for that client: the request body's fields and the
 * clientEnv header it came with;</li>
 * <li>POST stylize/upload (multipart part "imageData"): stores the image, answers {imageId, url};</li>
 * <li>POST stylize/list: the styles it can apply, each with a preview it made in that style;</li>
 * <li>POST stylize/convert {imageId, styleId}: makes a new JPEG from the stored image in that style,
 * answers {imageId, url};</li>
 * <li>GET files/NAME: a stored file: uploads, converted images, and files put with
 * {@link #putFile} (licences, certificates, share images).</li>
 * </ul>
 * Start: {@code ApiServer server = ApiServer.start(); UrlConfig.BASE_URL = server.baseUrl();}
 */
public class ApiServer extends Dispatcher {
    private static final String[] STYLES = {"gray", "invert", "sepia"};
    private final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final Gson gson = new Gson();

    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        api.server.setDispatcher(api);
        api.server.start();
        return api;
    }

    /** The server's root URL, ending in "/": the value for UrlConfig.BASE_URL. */
    public String baseUrl() {
        return server.url("/").toString();
    }

    /** Stores a file to download; returns its URL. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl() + "files/" + name;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        try {
            switch (path) {
                case "api/startConfig":
                    JsonObject config = gson.fromJson(request.getBody().readUtf8(), JsonObject.class);
                    config.add("clientEnvHeader", gson.fromJson(request.getHeader("clientEnv"), JsonObject.class));
                    return json(config);
                case "stylize/upload":
                    byte[] image = part(request, "imageData");
                    if (ImageIO.read(new ByteArrayInputStream(image)) == null) {
                        return new MockResponse().setResponseCode(400).setBody("not an image");
                    }
                    return json(stored(image, ""));
                case "stylize/list":
                    return json(styleList());
                case "stylize/convert":
                    JsonObject convert = gson.fromJson(request.getBody().readUtf8(), JsonObject.class);
                    byte[] source = files.get(convert.get("imageId").getAsString());
                    String style = convert.get("styleId").getAsString();
                    if (source == null || !List.of(STYLES).contains(style)) {
                        return new MockResponse().setResponseCode(404).setBody("no such image or style");
                    }
                    return json(stored(styled(ImageIO.read(new ByteArrayInputStream(source)), style), ".jpg"));
            }
            byte[] file = path.startsWith("files/") ? files.get(path.substring(6)) : null;
            return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(file));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    private MockResponse json(Object answer) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(answer));
    }

    /** Stores the data under a new id; answers what ImgData reads. */
    private Map<String, String> stored(byte[] data, String extension) {
        String id = lastId.incrementAndGet() + extension;
        return Map.of("imageId", id, "url", putFile(id, data));
    }

    private Map<String, List<Map<String, String>>> styleList() throws IOException {
        List<Map<String, String>> list = new ArrayList<>();
        BufferedImage swatch = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                swatch.setRGB(x, y, x * 4 << 16 | y * 4 << 8 | 160);
            }
        }
        for (String style : STYLES) {
            list.add(Map.of("styleId", style, "name", style, "url", putFile("style-" + style + ".jpg", styled(swatch, style))));
        }
        return Map.of("list", list);
    }

    /** The image in that style, as JPEG. */
    private static byte[] styled(BufferedImage image, String style) throws IOException {
        BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y), r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
                int gray = (r * 299 + g * 587 + b * 114) / 1000;
                switch (style) {
                    case "gray":
                        r = g = b = gray;
                        break;
                    case "invert":
                        r = 255 - r;
                        g = 255 - g;
                        b = 255 - b;
                        break;
                    default: // sepia
                        r = Math.min(255, gray + 40);
                        g = Math.min(255, gray + 20);
                        b = gray;
                }
                out.setRGB(x, y, r << 16 | g << 8 | b);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(out, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /** The content of a multipart/form-data part, by name. */
    private static byte[] part(RecordedRequest request, String name) throws IOException {
        String contentType = request.getHeader("Content-Type");
        ByteString delimiter = ByteString.encodeUtf8("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9));
        Buffer body = new Buffer().writeUtf8("\r\n").write(request.getBody().readByteString());
        long start;
        while ((start = body.indexOf(delimiter)) >= 0) {
            body.skip(start + delimiter.size());
            long headersEnd = body.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            if (headersEnd < 0) {
                break;
            }
            if (body.readUtf8(headersEnd + 4).contains("name=\"" + name + "\"")) {
                return body.readByteArray(body.indexOf(delimiter));
            }
        }
        throw new IllegalArgumentException("no part " + name);
    }
}
