// Stand-in for the host's HTTP helper: a real GET.
package com.gaore.game.sdk.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class GRHttpUtils {

    public static String httpGet(String url, Map<String, String> params) throws IOException {
        String query = "";
        for (Map.Entry<String, String> param : params.entrySet()) {
            query += (query.isEmpty() ? "?" : "&") + param.getKey() + "=" + URLEncoder.encode(param.getValue(), "UTF-8");
        }
        try (InputStream in = new URL(url + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
