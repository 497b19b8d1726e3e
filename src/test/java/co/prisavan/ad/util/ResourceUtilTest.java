/*
 * Robolectric tests of the op file download and the icon cache, run against a local HttpServer
 * that serves the bodies in served and counts every request. Each test gets its own server on a
 * free port and the cache directory of the Robolectric application. Results of downloads started
 * through Launch are polled with await.
 */
package co.prisavan.ad.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.valrivo.laodong.sdk.unity.Launch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilTest {

    /**
     * Maps a request path to its body; any path not in the map gets 404.
     */
    private final Map<String, String> served = new HashMap<String, String>();

    /**
     * Counts every request that reaches the server, 404s included.
     */
    private final AtomicInteger requests = new AtomicInteger();

    private HttpServer server;

    private SharedPreferences prefs;

    @Before
    public void serve() throws Exception {

        // Port 0 takes a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String body = served.get(exchange.getRequestURI().getPath());
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length());
            if (body != null) exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        // The default preferences are where DownloadResourcesTask stores op_file_json and
        // op_version.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        ResourceUtil.initCacheDir(RuntimeEnvironment.getApplication());

    }

    @After
    public void stop() {

        server.stop(0);

    }

    private String url(String path) {

        return "http://127.0.0.1:" + server.getAddress().getPort() + path;

    }

    private void launchWithOpFile(int version, String path) throws Exception {

        Launch.onlineParams("op_file_en", "{\"op_version\":" + version + ",\"url\":\"" + url(path) + "\"}");
        Launch.launch();

    }

    private static void await(BooleanSupplier done) throws InterruptedException {

        // Polls up to 200 times, 50 ms apart, for about 10 seconds, then checks once more so that
        // a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);

        assertTrue(done.getAsBoolean());

    }

    @Test
    public void opFileIsDownloadedStoredAndItsIconsCached() throws Exception {

        String opInfo = "{\"push\":{\"contents\":[{\"icon\":\"" + url("/push.png") + "\"}]},"
                + "\"more\":[{\"icon\":\"" + url("/more.png") + "\"}]}";
        served.put("/op.json", opInfo);
        served.put("/push.png", "P");
        served.put("/more.png", "M");
        // 4950 is digits only, so ResourceFileFilter accepts it and the refresh is expected to
        // delete it; 4950_tmp and the folder 51 fail the filter and must survive.
        File stale = new File(ResourceUtil.cacheDir, "4950"), tmp = new File(ResourceUtil.cacheDir, "4950_tmp");
        File folder = new File(ResourceUtil.cacheDir, "51");
        assertTrue(stale.createNewFile() && tmp.createNewFile() && folder.mkdir());

        launchWithOpFile(1, "/op.json");
        File more = new File(ResourceUtil.getCachePath(url("/more.png")));
        // Waits until both icons exist at their cache paths.
        await(() -> more.exists() && new File(ResourceUtil.getCachePath(url("/push.png"))).exists());

        assertEquals(opInfo, prefs.getString("op_file_json", null));
        assertEquals(1, prefs.getInt("op_version", -1));
        assertNotNull(UmengParamUtils.sOpInfo);
        assertFalse(stale.exists());
        assertTrue(tmp.exists() && folder.exists());

        // Same version again: isDownloading is checked with no wait, which holds when no new
        // download was submitted, since submission sets the flag.
        launchWithOpFile(1, "/op.json");
        assertNotNull(UmengParamUtils.sOpInfo);
        assertFalse(ResourceUtil.isDownloading);

        // A higher version downloads again, and the icons stay cached.
        launchWithOpFile(2, "/op.json");
        await(() -> prefs.getInt("op_version", -1) == 2 && more.exists());

    }

    @Test
    public void failedDownloadStoresNothing() throws Exception {

        // With the server stopped the request fails, so the catch path runs and finally clears
        // isDownloading.
        server.stop(0);
        launchWithOpFile(1, "/op.json");
        await(() -> !ResourceUtil.isDownloading);

        // Nothing was stored, so both keys keep their defaults.
        assertNull(prefs.getString("op_file_json", null));
        assertEquals(-1, prefs.getInt("op_version", -1));

    }

    @Test
    public void downloadReplacesACachedFileOnlyWhenForced() throws Exception {

        served.put("/icon.png", "new");
        File cached = new File(ResourceUtil.getCachePath(url("/icon.png")));
        Files.write(cached.toPath(), "old".getBytes());

        // Without force, the existing file keeps its old body.
        new ResourceDownloadTask(url("/icon.png"), false).run();
        assertEquals("old", new String(Files.readAllBytes(cached.toPath())));

        new ResourceDownloadTask(url("/icon.png"), true).run();
        assertEquals("new", new String(Files.readAllBytes(cached.toPath())));

        // Only the forced download reached the server; the unforced one and the empty URL made no
        // request.
        new ResourceDownloadTask("", true).run();
        assertEquals(1, requests.get());

    }

    @Test
    public void cacheNamesAndPlayMarker() throws Exception {

        assertEquals("9798", ResourceUtil.toDigitString("ab"));
        // The expected name encodes only "ab", the last path segment up to its first dot, as the
        // char codes 97 and 98.
        assertEquals(ResourceUtil.cacheDir + "9798", ResourceUtil.getCachePath("http://host/ab.c.png"));
        assertFalse(ResourceUtil.hasPlayMarker());

        // The marker is a file named cos.play at the root of external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "cos.play").createNewFile());
        assertTrue(ResourceUtil.hasPlayMarker());

    }

}
