package com.selvotix.tikivideostatus.TikiServices;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvotix.tikivideostatus.model.VideoItem;

/**
 * One row per download started: the video's name and its two URLs. Rows are never removed, so
 * the newest row is the latest download.
 */
public class DownloadRecordStore extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "downloads.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_VIDEOS = "videos";

    public DownloadRecordStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_VIDEOS
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, imgurl TEXT, videourl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIDEOS);
        onCreate(db);
    }

    public void insertVideo(VideoItem video) {
        ContentValues values = new ContentValues();
        values.put("name", video.getName());
        values.put("imgurl", video.getImgUrl());
        values.put("videourl", video.getVideoUrl());
        getWritableDatabase().insert(TABLE_VIDEOS, null, values);
    }

    /**
     * The name of the newest record, or null when there is none.
     */
    public String getLastVideoName() {
        Cursor cursor = getReadableDatabase().query(TABLE_VIDEOS, new String[]{"name"},
                null, null, null, null, "id DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
