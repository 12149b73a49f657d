package com.bytedance.sdk.dp;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the DP short-drama content SDK's entry point (com.bytedance.sdk.dp, not served
 * anywhere). init reads a drama catalogue (a JSON file in data/ beside this class) and copies each
 * cover picture into the app's files, so covers load from this machine; after that
 * isInitSuccess() is true and factory() serves the catalogue.
 */
public final class DPSdk {
    private static final String TAG = "DPSdk";
    private static volatile DramaFactory factory;

    private DPSdk() {
    }

    /** Loads the catalogue resource named catalogue; false (and not initialised) if it is unreadable. */
    public static synchronized boolean init(Context context, String catalogue) {
        try {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            JSONArray items = new JSONObject(read(catalogue)).getJSONArray("dramas");
            File coverDir = new File(app.getFilesDir(), "dp_covers");
            coverDir.mkdirs();
            List<DPDrama> dramas = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.getJSONObject(i);
                DPDrama d = new DPDrama();
                d.id = o.getLong("id");
                d.title = o.getString("title");
                d.status = o.getInt("status");
                d.total = o.getInt("total");
                d.type = o.getString("type");
                d.desc = o.optString("desc");
                d.scriptName = o.optString("scriptName");
                d.scriptAuthor = o.optString("scriptAuthor");
                String cover = o.getString("cover");
                File file = new File(coverDir, new File(cover).getName());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(readBytes(cover));
                }
                d.coverImage = file.getAbsolutePath();
                dramas.add(d);
            }
            factory = new DramaFactory(app, Collections.unmodifiableList(dramas));
            return true;
        } catch (Exception e) {
            Log.e(TAG, "init failed: " + e);
            return false;
        }
    }

    public static boolean isInitSuccess() {
        return factory != null;
    }

    public static IDPWidgetFactory factory() {
        if (factory == null) {
            throw new IllegalStateException("DPSdk is not initialised");
        }
        return factory;
    }

    private static String read(String name) throws Exception {
        return new String(readBytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(String name) throws Exception {
        try (InputStream in = DPSdk.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no resource " + name);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
