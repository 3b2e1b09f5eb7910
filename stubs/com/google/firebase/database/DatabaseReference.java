// Replacement for the Firebase Realtime Database, which is not served here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONTokener;

public final class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(path + "/" + name);
    }

    /**
     * Fetches the tree once and calls the listener a single time, unlike Firebase, which returns
     * the listener and calls it again on every later change until it is removed.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        new Thread(() -> {
            Runnable r;
            try {
                DataSnapshot s = new DataSnapshot(new JSONTokener(read()).nextValue());
                for (String n : path.substring(1).split("/")) {
                    if (!n.isEmpty()) s = s.child(n);
                }
                final DataSnapshot snap = s;
                r = () -> listener.onDataChange(snap);
            } catch (Exception e) {
                r = () -> listener.onCancelled(DatabaseError.fromException(e));
            }
            new Handler(Looper.getMainLooper()).post(r);
        }).start();
    }

    // Reads the whole tree from the URL in "remotedb.url".
    private static String read() throws IOException {
        String url = System.getProperty("remotedb.url");
        if (url == null) throw new IOException("remotedb.url not set");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
