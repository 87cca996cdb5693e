package tc.wo.mbseo.minecraftskin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import skinserver.SkinServer;
import tc.wo.mbseo.dordalio.utils.DateUtil;
import tc.wo.mbseo.dordalio.utils.DeviceUtil;
import tc.wo.mbseo.minecraftskin.models.AuthorModel;
import tc.wo.mbseo.minecraftskin.models.DomainModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.DomainData;

/**
 * Runs the stubs/ community server on the host that the skin.server.host setting names, once for
 * each Robolectric sandbox, and points the app's addresses at it before its first request.
 */
public final class CommunityServer {
    private static SkinServer server;

    private CommunityServer() {
    }

    public static synchronized SkinServer start() {
        if (server == null) {
            server = SkinServer.start(System.getProperty("skin.server.host", "127.0.0.1"), 0);
            String base = server.baseUrl();
            Config.GET_DOMAIN = base + "/domain.json";
            Config.DOMAIN = base + "/api";
            setStatic(AuthorModel.class, "SELECT_URL", base + "/api/minecraft/subscribe_select.php");
            setStatic(AuthorModel.class, "WRITE_URL", base + "/api/minecraft/subscribe_write.php");
            registeredDaysAgo(DeviceUtil.getAndroidID(RuntimeEnvironment.getApplication()), 2);
        }
        return server;
    }

    /**
     * This device's user as one who registered days ago: the app lets only a user of a day or
     * more reply and upload.
     */
    static void registeredDaysAgo(String androidId, int days) {
        post(androidId, "/minecraft/login.php");
        try {
            Field users = SkinServer.class.getDeclaredField("usersByAndroidId");
            users.setAccessible(true);
            Object user = ((Map<?, ?>) users.get(server)).get(androidId);
            Field date = user.getClass().getDeclaredField("registerDate");
            date.setAccessible(true);
            date.set(user, LocalDateTime.now().minusDays(days).format(DateTimeFormatter.ofPattern(DateUtil.DB_DATE_FORMAT)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the step with the app's domains at the given one, e.g. one that answers no JSON. The
     * step waits for what it needs; the domains come back afterwards.
     */
    static void domains(String domain, Runnable step) {
        DomainData[] got = {null};
        ((DomainModel) MSModelManager.get("DomainModel")).domain(RuntimeEnvironment.getApplication(), d -> got[0] = d);
        waitFor(() -> got[0] != null);
        String main = got[0].main_domain, sub = got[0].sub_domain, upload = got[0].image_upload_domain;
        got[0].main_domain = got[0].sub_domain = got[0].image_upload_domain = domain;
        try {
            step.run();
        } finally {
            got[0].main_domain = main;
            got[0].sub_domain = sub;
            got[0].image_upload_domain = upload;
        }
    }

    /** Runs the step as with the network down: the domains at a port of this machine where nothing listens. */
    static void offline(Runnable step) {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        domains("http://" + System.getProperty("skin.server.host", "127.0.0.1") + ":" + port + "/api", step);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Replies arrive on OkHttp's threads and are posted to the main looper: this runs the main
     * looper until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * What another user does, for a test's setup: a form post to an endpoint under /api as that
     * user's android_id, e.g. post("other", "/minecraft/login.php"). Returns the reply's data.
     */
    public static JSONObject post(String androidId, String path, String... keysAndValues) {
        return reply(androidId, path, keysAndValues).optJSONObject("data");
    }

    /** The same post; returns the whole reply (status, data, totalPage). */
    public static JSONObject reply(String androidId, String path, String... keysAndValues) {
        StringBuilder form = new StringBuilder("android_id=").append(androidId);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append('&').append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], StandardCharsets.UTF_8));
        }
        return send(path, "application/x-www-form-urlencoded", form.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Another user's board: uploads the skin (also as its thumbnail) and inserts it. Returns the
     * board's detail.
     */
    public static JSONObject board(String androidId, String title, byte[] png, int imageType) {
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (String field : new String[] {"char_img_file", "char_thum_file"}) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field
                        + "\"; filename=\"" + field + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(png);
                body.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"android_id\"\r\n\r\n" + androidId
                    + "\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject paths = send("/minecraft/board_file_upload.php", "multipart/form-data; boundary=" + boundary, body.toByteArray())
                .optJSONObject("data");
        return post(androidId, "/minecraft/board_insert_file_path.php", "title", title,
                "char_img_path", paths.optString("char_img_path"), "char_thum_path", paths.optString("char_thum_path"),
                "image_type", String.valueOf(imageType));
    }

    private static JSONObject send(String path, String type, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(start().baseUrl() + "/api" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
