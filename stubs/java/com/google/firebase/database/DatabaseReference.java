// Stand-in for Firebase Realtime Database's DatabaseReference: reads the tree from System.getProperty("app.server") + "/config.json".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    /** Fetches on a background thread and answers on the main looper. */
    public void addListenerForSingleValueEvent(r listener) {
        new Thread(new Fetch(listener)).start();
    }

    static final class Fetch implements Runnable {
        final r listener;
        final Handler main = new Handler(Looper.getMainLooper());

        Fetch(r listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            String server = System.getProperty("app.server");
            if (server == null) {
                main.post(() -> listener.a(new d_2("app.server is not set")));
                return;
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(server + "/config.json").openConnection();
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } finally {
                    connection.disconnect();
                }
                Object tree = new JSONTokener(body).nextValue();
                main.post(() -> listener.a(new c_2(tree)));
            } catch (Exception e) {
                main.post(() -> listener.a(new d_2(e.toString())));
            }
        }
    }
}
