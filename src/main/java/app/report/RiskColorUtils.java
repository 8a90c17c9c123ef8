/*
 * Resolves a report color string for a level and indicator from a JSON config stored in SpUtils
 * under "REPORT_COLORS". The lookup takes two steps: reportIndicatorColorConfig maps level to
 * indicator to a risk key, then reportIColorsConfig maps that key to the color, and any missing
 * step or failure gives "#FFFFFF".
 */
package app.report;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import app.storage.prefs.SpUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class RiskColorUtils {

    public static String getReportColor(Context context, String level, String indicator) {
        try {
            String configStr = SpUtils.get("REPORT_COLORS", "");
            Map<String, Object> config = parseConfig(configStr);
            Map<String, String> riskMap = (Map<String, String>) config.get("reportIColorsConfig");
            Map<String, Map<String, String>> indicatorMap = (Map<String, Map<String, String>>) config.get("reportIndicatorColorConfig");
            Map<String, String> indicatorList = indicatorMap.get(level);
            // Example: if level "L1" maps indicator "x" to "high" and "high" maps to a color, that
            // color is returned; a missing "high" entry gives null here and becomes "#FFFFFF".
            String result = riskMap.get(indicatorList.get(indicator));
            return result == null ? "#FFFFFF" : result;
        } catch (Exception e) {
            return "#FFFFFF";
        }
    }

    public static Map<String, Object> parseConfig(String str) {

        Gson gsonObj = new Gson();
        Map<String, Object> retMap = null;

        try {
            // Gson returns nested JSON objects as maps, which the casts in getReportColor rely on,
            // and JSON numbers come back as Double.
            retMap = (Map<String, Object>) gsonObj.fromJson(str, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // invalid JSON yields null
        }
        return retMap;
    }

}
