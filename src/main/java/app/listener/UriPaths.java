/*
 * Turns a content, document or file Uri into a file system path, or null when none can be found.
 * Document Uris from the media and downloads providers are mapped to a MediaStore or downloads
 * row, and other content Uris are queried directly. All queries go through queryDataColumn, which
 * reads the "_data" column of the first matching row. getPath picks the KitKat or older handling
 * by API level.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPaths {
    /**
     * Query the Uri and return the data column.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        String columnName = "_data";
        Cursor cursor = null;
        String[] projection = {columnName};
        try {
            // Any failure, such as a provider without a "_data" column, is swallowed and leaves
            // path null; the cursor is closed in finally either way.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read; an empty result returns null.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * 从文件返回路径
     */
    public static String getPath(Context context, Uri uri) {
        String path;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = getPathKitKat(context, uri);
        } else {
            path = getPathPreKitKat(context, uri);
        }

        return path;
    }

    /**
     * 4.4及以上系统使用这个方法处理Uri
     */
    @SuppressLint("NewApi")
    public static String getPathKitKat(Context context, Uri uri) {
        String path;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);

            if (isMediaDocument(uri)) {
                // Media document ids have the form "type:id": "video:7" selects the video table
                // with _id 7, and any type other than video or audio falls back to images.
                String[] split = docId.split(":");
                String id = split[1];
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{id};

                path = queryDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                try {
                    // Downloads document ids must be numeric row ids; a non-numeric id throws
                    // NumberFormatException and yields null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            } else {
                // Documents from any other provider are not resolved.
                path = null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            // 接着，判断是否是 "content" 类型的 Uri
            // 如果是 "content" 类型的 Uri ，则使用普通方式处理
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 最后，判断是否是 "file" 类型的 Uri ，如果是就直接返回即可
            // File
            path = uri.getPath();
        } else {
            //对于普通文件系统，Uri 是以 file:/// 打头的。对于 android 媒体库中的文件， Uri 是以 content:/// 打头的
            path = null;
        }

        return path;
    }

    /**
     * 4.4以前系统使用这个方法处理Uri
     */
    public static String getPathPreKitKat(Context context, Uri uri) {
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * 是否为下载
     */
    public static boolean isDownloadsDocument(Uri uri) {
        // A null authority gives false, since equals on a literal never matches null.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * 是否为媒体文件
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
