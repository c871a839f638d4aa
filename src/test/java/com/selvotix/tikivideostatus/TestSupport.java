package com.selvotix.tikivideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Starts the project's stub server once per test JVM and waits on the paused main looper. */
public final class TestSupport {
    private static String address;

    private TestSupport() {
    }

    /** Starts stubs/server on a free port (once) and points app.server at it. */
    public static synchronized String startServer() throws Exception {
        if (address == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            Process process = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port))
                    .inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long end = System.currentTimeMillis() + 30000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (Exception e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(100);
                }
            }
            address = "http://127.0.0.1:" + port;
        }
        System.setProperty("app.server", address);
        return address;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            Thread.sleep(20);
        }
    }
}
