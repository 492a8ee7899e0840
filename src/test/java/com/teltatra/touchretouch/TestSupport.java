package com.teltatra.touchretouch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.teltatra.touchretouch.Activity.DialogSaveSendActivity;
import com.teltatra.touchretouch.SFT.AdsGridServiceUtils.AdsDataGetSet;
import com.teltatra.touchretouch.Subfile.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared test helpers: looper control, test images, a local ad service, static resets. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper's tasks due within the next ms milliseconds (the ad stand-ins load after 1 s). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper, with short real sleeps, until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // A wall-clock deadline, since the condition may wait on other threads such as the HTTP
        // server.
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // The sleep lets other threads post their work; idle then runs it without moving the
            // looper clock.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Writes a w x h JPEG filled with color, its parent folders made. */
    public static File writeJpeg(File file, int w, int h, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps colours close, but JPEG is still lossy, so tests compare with
            // margins.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * Starts an ad service on 127.0.0.1 that answers every request with json, records each request
     * as "path body" in requests, and points the MakSekure stand-in's setting at it.
     */
    public static HttpServer adServer(String json, List<String> requests) throws Exception {
        // Port 0 takes a free port, read back at 616.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + " " + body);
            byte[] answer = json.getBytes(StandardCharsets.UTF_8);
            // The answer length is known, so it goes out with a fixed length.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The trailing slash lets the app's paths append straight on.
        System.setProperty("maksekure.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** Statics survive from test to test in one sandbox: reset the ones the app's flows read. */
    public static void resetStatics() {
        Glob.IMAGEALLARY.clear();
        AdsDataGetSet.arrAdData = new ArrayList<AdsDataGetSet>();
        Constant.checkaad = false;
        DialogSaveSendActivity.ClickedItem = -1;
        // Cleared so a test without adServer does not reach an earlier test's port.
        System.clearProperty("maksekure.base");
    }
}
