/*
 * Reads a whole asset file as UTF-8 text.
 */
package com.jess.statisticslib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AsstesUtil {

    /*读取 assets 下的证书文件，读取失败返回 ""*/
    public static String loadPemFromAssetFile(Context context, String assetName) {
        // A missing asset and a read error both return "", so callers cannot tell an absent file
        // from an empty one; the stream is closed in every case.
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
