/*
 * Lets the user pick images from the media store or take a new photo, and returns the chosen
 * absolute paths. onCreate reads the intent extras and queries every image path, newest first,
 * into photos. It then binds a grid whose adapter shares photos, selected and showCamera with the
 * click handler. When the camera cell is shown it takes position 0, so each photo index is shifted
 * by one. The right title button returns the current selection; a successful capture replaces the
 * selection with the new file and returns at once.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.utils.ImageCaptureManager;
import com.zhudi.develop.util.ZhudiScreenUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: 列出媒体库图片, 最多选 "MAX_COUNT" 张, "SHOW_CAMERA" 时第一格为拍照;
 * 返回 "SELECTED_PHOTOS"(图片绝对路径)
 */
public class PhotoPickerActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise the camera's return.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    /**
     * Upper bound on selected.size(), read from MAX_COUNT.
     */
    private int maxCount;
    private boolean showCamera;
    /**
     * Image file paths in media store order, newest added first; filled once in onCreate.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Chosen paths in tap order; an ArrayList because putStringArrayListExtra needs one.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Keeps the capture file path between openCamera and onActivityResult.
     */
    private ImageCaptureManager captureManager;
    private PhotoAdapter adapter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing MAX_COUNT allows one pick; a value of 0 or less makes every new tap show the
        // limit toast.
        maxCount = getIntent().getIntExtra("MAX_COUNT", 1);
        showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", false);
        captureManager = new ImageCaptureManager(this);

        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("选择图片");
        tvTitle.setVisibility(View.VISIBLE);
        findViewById(R.id.rllyLeft).setOnClickListener(v -> finish());
        findViewById(R.id.rllyRight).setOnClickListener(v -> finishSelect());

        // Only the DATA column, the file path, is fetched, sorted by DATE_ADDED descending; a null
        // cursor leaves the grid with at most the camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                photos.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView gv = (GridView) findViewById(R.id.gv);
        adapter = new PhotoAdapter();
        gv.setAdapter(adapter);
        gv.setOnItemClickListener((parent, view, position, id) -> {
            // With showCamera on, position 0 is the camera cell and never a photo.
            if (showCamera && position == 0) {
                openCamera();
                return;
            }
            String path = adapter.getItem(position);
            // Tapping a chosen photo unselects it; otherwise it is added only while under
            // maxCount. For example, with maxCount 3 and three chosen, a fourth tap shows the
            // toast.
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < maxCount) {
                selected.add(path);
            } else {
                ZhudiToastSingle.showToast(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT, -1);
            }
            // Redraws every cell so the red frames match selected.
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Creates an output file through captureManager and starts the camera for a result; if the
     * file cannot be created the error is only printed and no camera opens.
     */
    private void openCamera() {
        try {
            startActivityForResult(captureManager.dispatchTakePictureIntent(), CAMERA_REQUEST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns selected under SELECTED_PHOTOS with RESULT_OK; when nothing was picked the list goes
     * back empty.
     */
    private void finishSelect() {
        Intent data = new Intent();
        data.putStringArrayListExtra("SELECTED_PHOTOS", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the picker open with the selection unchanged.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            // 拍照的图片即为所选
            captureManager.galleryAddPic();
            selected.clear();
            selected.add(captureManager.getCurrentPhotoPath());
            finishSelect();
        }
    }

    /**
     * Adapter over photos with an optional leading camera cell; it reads the outer fields
     * directly, so notifyDataSetChanged is enough after they change.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell for the camera: 10 photos with showCamera give 11 cells.
            return photos.size() + (showCamera ? 1 : 0);
        }

        // 图片路径, 拍照格为 null
        @Override
        public String getItem(int position) {
            // Shifts back by one when the camera cell leads, so position 5 maps to photos.get(4).
            return showCamera && position == 0 ? null : photos.get(position - (showCamera ? 1 : 0));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; new cells get a height of one third of the screen width
            // and a 4 px padding that shows the frame colour.
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(PhotoPickerActivity.this);
                int size = ZhudiScreenUtil.getScreenWidth(PhotoPickerActivity.this) / 3;
                iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setPadding(4, 4, 4, 4);
            }
            String path = getItem(position);
            // 选中的图片加红框
            iv.setBackgroundColor(path != null && selected.contains(path) ? Color.RED : Color.TRANSPARENT);
            // The camera cell shows the fixed photo icon; photo cells load a one-tenth thumbnail
            // first and fall back to the placeholder or broken-image icon.
            if (path == null) {
                Glide.with(PhotoPickerActivity.this).load(R.drawable.ic_photo_black_48dp).into(iv);
            } else {
                Glide.with(PhotoPickerActivity.this)
                        .load(Uri.fromFile(new File(path)))
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.ic_photo_black_48dp)
                        .error(R.drawable.ic_broken_image_black_48dp)
                        .into(iv);
            }
            return iv;
        }
    }
}
