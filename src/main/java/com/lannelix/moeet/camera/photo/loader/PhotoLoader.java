/*
 * Every read goes through cursor(), which keeps only non-empty images and sorts them newest first.
 * query turns those rows into PhotoItems, and updateAlbum groups the same rows into albums. A row
 * is skipped when its file path is null or no longer exists on disk, so all lists and counts
 * reflect files that are present. The work runs on the calling thread.
 */
package com.lannelix.moeet.camera.photo.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lannelix.moeet.R;
import com.lannelix.moeet.camera.photo.model.Album;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's pictures through MediaStore, newest first: the recent pictures, the
 * pictures of one album (a MediaStore bucket, by its name), and the list of albums. The answer
 * goes to the callback before the call returns.
 */
public class PhotoLoader {

    /**
     * Cap for the recent list only; album lists are uncapped.
     */
    private static final int RECENT_LIMIT = 100;

    private final Context context;

    public PhotoLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public void getReccent(PhotoSelectorActivity.RecentPhotosCallback callback) {
        callback.onRecentPhotosLoaded(query(null, RECENT_LIMIT));
    }

    public void loadAlbum(String albumName, PhotoSelectorActivity.RecentPhotosCallback callback) {
        callback.onRecentPhotosLoaded(query(albumName, 0));
    }

    /**
     * The albums, led by the recent pictures (named as PhotoSelectorActivity expects), which is
     * marked as the one shown.
     */
    public void updateAlbum(PhotoSelectorActivity.AlbumsCallback callback) {
        List<Album> albums = new ArrayList<>();
        // Insertion order is kept, and rows arrive newest first. So albums come out ordered by
        // their newest picture, and each cover is that newest picture.
        Map<String, String> covers = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        String latest = null;
        int total = 0;
        Cursor cursor = cursor(null);
        if (cursor != null) {
            try {
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String path = cursor.getString(dataColumn);
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    String bucket = cursor.getString(bucketColumn);
                    // The first existing path is the newest picture overall, which becomes the
                    // cover of the recent list.
                    if (latest == null) {
                        latest = path;
                    }
                    total++;
                    // A picture without a bucket name still counts towards the recent total but
                    // belongs to no album, so the total can exceed the sum of album counts.
                    if (bucket != null) {
                        if (!covers.containsKey(bucket)) {
                            covers.put(bucket, path);
                            counts.put(bucket, 0);
                        }
                        // A new bucket starts at 0 and is incremented right away. For example,
                        // three pictures in one bucket give 1, 2 and then 3.
                        counts.put(bucket, counts.get(bucket) + 1);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // With no pictures at all, the recent entry still appears, with no cover and a count of 0.
        Album recent = new Album(context.getString(R.string.recent_photos), latest, total);
        recent.setSelected(true);
        albums.add(recent);
        for (Map.Entry<String, String> entry : covers.entrySet()) {
            albums.add(new Album(entry.getKey(), entry.getValue(), counts.get(entry.getKey())));
        }
        callback.onAlbumsLoaded(albums);
    }

    /**
     * @param albumName only this album's pictures, or all when null
     * @param limit     at most this many, or all when 0
     */
    private List<PhotoItem> query(String albumName, int limit) {
        List<PhotoItem> photos = new ArrayList<>();
        Cursor cursor = cursor(albumName);
        if (cursor == null) {
            return photos;
        }
        try {
            int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The limit counts only pictures kept, not skipped rows. With limit 100 the loop stops
            // once 100 existing files have been collected.
            while (cursor.moveToNext() && (limit == 0 || photos.size() < limit)) {
                String path = cursor.getString(dataColumn);
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                PhotoItem photo = new PhotoItem();
                photo.setOriginalPath(path);
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
        return photos;
    }

    private Cursor cursor(String albumName) {
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Leaves out MediaStore entries whose size is 0.
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String[] args = null;
        if (albumName != null) {
            selection += " AND " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            // The album name is bound as an argument rather than pasted into the SQL, so any name
            // is matched literally.
            args = new String[]{albumName};
        }
        try {
            return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        } catch (RuntimeException e) {
            // No media provider (or no permission to read it): there are no pictures to show.
            return null;
        }
    }
}
