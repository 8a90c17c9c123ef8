/*
 * Removes, in place, each media entry whose file is not on disk and returns the same list object.
 */
package app.report;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class MediaListHelper {
    public static List<LocalMedia> filterExistingMedia(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            String localPath = result.get(i).getRealPath();
            // An empty real path falls back to the Android Q copy path.
            if (TextUtils.isEmpty(localPath)) {
                localPath = result.get(i).getAndroidQToPath();
            }
            File file = new File(localPath);
            if (!file.exists()) {
                result.remove(i);
                // Stepping i back after remove rechecks index i, which now holds the next entry;
                // removing index 1 of [a, b, c] moves c to index 1.
                i--;
            }
        }
        return result;
    }
}
