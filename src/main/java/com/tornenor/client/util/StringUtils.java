package com.tornenor.client.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    /**
     * A time stamp (ms) as "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * A time stamp (ms) as its day "yyyy-MM-dd", which sorts like the time.
     */
    public static String stampToDate3(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * JSON text indented over several lines, one list element a line; other text as its own lines.
     */
    public static List<String> formatJsonToList(String json) {
        String text = json == null ? "" : json.trim();
        try {
            if (text.startsWith("{")) {
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it is
        }
        return Arrays.asList(text.split("\n"));
    }
}
