/*
 * Runs every compression on one background thread and hands the results back on the main thread.
 * The executor runs one task at a time in submission order, and the main handler posts in the
 * order it receives. Events therefore come out in the order the entries were given, across calls
 * too. A room's pictures carry the room's tag, and other photos carry the tag "other".
 */
package com.obmerel.room.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.obmerel.room.APP;
import com.obmerel.room.bean.Room;
import com.obmerel.room.event.CompreEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Compresses pictures before upload. Every entry gives exactly one CompreEvent, posted on the main
 * thread in the order of the entries: an http:// entry unchanged, a local path as a JPEG in the
 * cache dir, or the original path if compression fails.
 */
public class CompreUtils {

    private static final int MAX_SIZE = 1280;
    /**
     * A single thread keeps the order and limits decoding to one bitmap at a time.
     */
    private static final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void compreRoomPicture(Room room) {
        for (String path : room.getPictureList()) {
            compre(path, room.getTag());
        }
    }

    public static void comprePhoto(List<String> paths) {
        for (String path : paths) {
            compre(path, "other");
        }
    }

    private static void compre(final String path, final String tag) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                final String result = path.startsWith("http://") ? path : compress(path);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new CompreEvent(result, tag));
                    }
                });
            }
        });
    }

    private static String compress(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            // Doubles the power-of-two sample until the longer side fits. A 4000×3000 picture goes
            // 4000, 2000, 1000, ending with sample 4 and about 1000×750 pixels.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // An unreadable file also ends up here. Its bounds come back as -1, so the loop keeps
            // sample 1, decoding returns null and the original path goes out.
            if (bitmap == null) {
                return path;
            }
            // 唯一的文件名, 上传的key由文件名组成
            File file = new File(APP.context().getCacheDir(), "compre_" + UUID.randomUUID() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    return path;
                }
            } finally {
                out.close();
                bitmap.recycle();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return path;
        }
    }
}
