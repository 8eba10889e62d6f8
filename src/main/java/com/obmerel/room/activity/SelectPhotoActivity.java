/*
 * onCreate sizes the grid cells to a third of the screen width and wires the grid and buttons. It
 * then loads photos at once, or after asking for the read permission that matches the running API
 * level. loadPhotos fills mPhotos from MediaStore, newest first, and walks the public Pictures
 * directory instead when nothing usable came back. Each tap toggles a path in mSelected. That list
 * drives the counter on the done button and the border PhotoAdapter draws, and it is what the done
 * button returns.
 */
package com.obmerel.room.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obmerel.room.R;
import com.obmerel.room.comm.Comm;
import com.obmerel.room.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * Multi-photo picker. "完成" returns RESULT_OK with the absolute paths of the picked images under
 * the extra "picker_result" (never null); back returns RESULT_CANCELED. The images come from
 * MediaStore, or from the external pictures directory when MediaStore has none.
 */
public class SelectPhotoActivity extends BaseActivity {

    /**
     * The request code that onRequestPermissionsResult matches to start loading.
     */
    private static final int REQUEST_READ = 1;
    /**
     * The grid's data in display order; the position of a cell indexes this list.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * Paths in the order they were tapped, with no duplicates, since tapping a selected path
     * removes it.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private PhotoAdapter mAdapter;
    private TextView mDone;
    /**
     * Cell side in pixels, for example 1080 / 3 = 360 on a 1080-pixel-wide screen.
     */
    private int mSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_photo);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.yellow));
        mSize = Comm.getWidth(this) / 3;
        mDone = (TextView) findViewById(R.id.mDone);
        GridView grid = (GridView) findViewById(R.id.photoGrid);
        // The empty view shows whenever mPhotos has no entries, for example before the permission
        // answer arrives.
        grid.setEmptyView(findViewById(R.id.empty));
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPhotos.get(position);
                // remove returns true when the path was already selected, so one tap deselects and
                // the next selects again.
                if (!mSelected.remove(path)) {
                    mSelected.add(path);
                }
                // For example, after tapping three different photos the button reads "完成(3)".
                mDone.setText("完成(" + mSelected.size() + ")");
                mAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.mBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the selection list itself; with nothing picked, it is an empty list.
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", mSelected));
                finish();
            }
        });

        // From API 33 on, image reading needs READ_MEDIA_IMAGES, given here as a string; older
        // levels use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            // The answer comes back asynchronously through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ) {
            // Loading starts whatever the grant result is; reading failures are caught inside
            // loadPhotos.
            loadPhotos();
        }
    }

    private void loadPhotos() {
        // Clearing first keeps a second load from adding duplicates.
        mPhotos.clear();
        Cursor cursor = null;
        try {
            // Only the file-path column is read, sorted by DATE_ADDED descending so the newest
            // photos come first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).isFile()) {
                    mPhotos.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The directory walk runs only when MediaStore gave nothing usable, so the two sources are
        // never mixed.
        if (mPhotos.isEmpty()) {
            addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addImages(File dir) {
        // listFiles returns null for an unreadable path or one that is not a directory; that
        // branch is then skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)")) {
                mPhotos.add(file.getAbsolutePath());
            }
        }
    }

    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public Object getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are always ImageViews made below, so the cast holds.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(SelectPhotoActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
            String path = mPhotos.get(position);
            // 选中的图片带一圈黄色边框
            int padding = mSelected.contains(path) ? mSize / 16 : 0;
            image.setPadding(padding, padding, padding, padding);
            // A recycled cell gets a fresh load for its new path, and the placeholder shows until
            // the image is ready.
            Glide.with(SelectPhotoActivity.this).load(path).placeholder(R.drawable.ic_photo_loading).into(image);
            return image;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
