/*
 * Lets the user pick images from device storage for a caller that passes an already-chosen list
 * and a limit, then returns the chosen paths. onCreate reads the screen height, binds views and
 * intent extras, and then starts a background scan behind a progress dialog; listeners are
 * attached last. refreshImageGrid builds the grid and onFolderSelected rebuilds it. Each build
 * uses a new ImagePickerAdapter that shares the selection list and limit, so choices survive a
 * folder switch. The back key returns the adapter's selection with result code 200.
 */
package com.elvanor.activity;

import android.R;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvanor.adapter.ImagePickerAdapter;
import com.elvanor.adapter.SelectionListener;
import com.elvanor.entity.ImageFloder;
import com.elvanor.util.AppConfig;
import com.elvanor.widget.FolderListPop;
import com.elvanor.widget.OnFolderSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 图片选择界面
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class PhotoActivity extends BaseActivity implements SelectionListener, OnFolderSelectListener {
    String TAG = "PhotoActivity";

    private GridView gridView;
    private LinearLayout backButton;
    private RelativeLayout confirmLayout;
    RelativeLayout bottomLayout;
    private TextView totalCountText;

    private TextView confirmText;
    private TextView titleText;
    private TextView dirChooseText;
    ImagePickerAdapter imageAdapter;

    File imageDir;

    List<ImageFloder> folders = new ArrayList<ImageFloder>();
    // Count shown in the footer by refreshImageGrid, followed by a fixed suffix; for example, 37
    // shows as 37 and the suffix.
    int imageCount = 0;

    private int screenHeight;
    FolderListPop folderPopup;

    HashSet<String> loadedNames = new HashSet<String>();

    ProgressDialog loadingDialog;

    // The handler is created with the activity on the main thread, so work posted to it from the
    // scan thread may touch views.
    Handler handler = new PhotoHandler(this);

    // Static, so the names of the folder currently shown stay reachable outside this instance;
    // each grid rebuild replaces it.
    public static List<String> imageNames;

    // Selection limit from the "num" extra, 4 when absent; every new adapter receives it as
    // maxSelect.
    private int maxCount;

    // Paths already chosen, from the "images" extra, possibly null; each new adapter takes this
    // same list as its selectedPaths.
    private ArrayList<String> selectedImages;

    int selectedCount;

    private List<HashMap<String, R.string>> itemMaps = new ArrayList<HashMap<String, R.string>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.elvanor.R.layout.photo);
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Kept for showFolderPopup, which sizes the folder list to 70% of this height.
        screenHeight = outMetrics.heightPixels;
        // initViews must run first: it reads the intent extras the grid depends on and finds the
        // views that initListeners attaches to.
        initViews();
        loadImages();
        initListeners();
    }


    /**
     * 在后台线程中扫描手机中的图片
     */
    private void loadImages() {
        // Without mounted external storage the scan is skipped: a toast is shown, no dialog or
        // thread starts, and the grid stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "\u6682\u65e0\u5916\u90e8\u5b58\u50a8", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示进度条
        loadingDialog = ProgressDialog.show(this, null, "\u6b63\u5728\u52a0\u8f7d...");

        // The scan runs off the main thread so the progress dialog stays responsive; the runnable
        // holds this activity.
        new Thread(new PhotoLoadImagesRunnable(this)).start();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        gridView = (GridView) findViewById(com.elvanor.R.id.id_gridView);
        dirChooseText = (TextView) findViewById(com.elvanor.R.id.id_choose_dir);
        totalCountText = (TextView) findViewById(com.elvanor.R.id.id_total_count);

        bottomLayout = (RelativeLayout) findViewById(com.elvanor.R.id.id_bottom_ly);

        titleText = (TextView) findViewById(com.elvanor.R.id.tv_header_middle);
        backButton = (LinearLayout) findViewById(com.elvanor.R.id.ll_header_left);

        confirmLayout = (RelativeLayout) findViewById(com.elvanor.R.id.re_header_right);
        confirmText = (TextView) findViewById(com.elvanor.R.id.ll_tv_right);
        confirmText.setText("\u5b8c\u6210");
        titleText.setText("\u56fe\u7247\u9009\u62e9");

        selectedImages = getIntent().getStringArrayListExtra("images");
        maxCount = getIntent().getIntExtra("num", 4);

        AppConfig.logError(TAG, (selectedImages == null ? 0 : selectedImages.size()) + "=====num===num===num===" + maxCount);
        // The confirm button is made visible only when the caller passed a non-empty selection.
        if (selectedImages != null && selectedImages.size() > 0) {
            confirmLayout.setVisibility(View.VISIBLE);
        }

    }

    private void initListeners() {
        backButton.setOnClickListener(new PhotoCloseClickListener(this));
        confirmLayout.setOnClickListener(new PhotoConfirmClickListener(this));
        bottomLayout.setOnClickListener(new PhotoPopupShowClickListener(this));
        gridView.setOnItemClickListener(new PhotoItemClickListener2(this));
    }

    final void refreshImageGrid() {
        // A null imageDir means no folder is set yet; a toast is shown and no adapter is attached.
        if (imageDir == null) {
            Toast.makeText(getApplicationContext(), "\u64e6\uff0c\u4e00\u5f20\u56fe\u7247\u6ca1\u626b\u63cf\u5230", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Lists every entry of the folder with no filter, unlike onFolderSelected, which
            // applies ImageFileFilter.
            imageNames = Arrays.asList(imageDir.list());
            imageAdapter = new ImagePickerAdapter(getApplicationContext(),
                    imageNames, com.elvanor.R.layout.grid_item, imageDir.getAbsolutePath(), this);
            // Assigns the same list object, so selections made in the grid are seen through
            // selectedImages.
            imageAdapter.selectedPaths = selectedImages;
            imageAdapter.maxSelect = maxCount;
            gridView.setAdapter(imageAdapter);
            totalCountText.setText(imageCount + "\u5f20");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands the current selection to the caller: the adapter's list once a grid exists,
        // otherwise the list received at start, with result code 200.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("imags", imageAdapter != null ? imageAdapter.selectedPaths : selectedImages);
            setResult(200, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    final void showFolderPopup() {
        // The popup spans the full width and 70% of the screen height; for example, a 1920 px
        // screen gives 1344 px.
        folderPopup = new FolderListPop(LayoutParams.MATCH_PARENT,
                (int) (screenHeight * 0.7), folders,
                LayoutInflater.from(getApplicationContext()).inflate(
                        com.elvanor.R.layout.list_dir, null));
        folderPopup.setOnDismissListener(new PhotoPopupDismissListener(this));
        folderPopup.setOnFolderSelectListener(this);
    }

    @Override
    public void onSelectionEmpty() {
    }

    @Override
    public void onFolderSelected(ImageFloder folder) {
        imageDir = new File(folder.getDir());
        imageNames = Arrays.asList(imageDir.list(new ImageFileFilter(this)));
        // Takes the selection out of the old adapter before it is replaced, so choices made in the
        // previous folder carry into the new one.
        if (imageAdapter != null) {
            AppConfig.logError(TAG, "==============" + (selectedImages == null ? 0 : selectedImages.size()));
            selectedImages = imageAdapter.selectedPaths;
        }
        imageAdapter = new ImagePickerAdapter(getApplicationContext(), imageNames,
                com.elvanor.R.layout.grid_item, imageDir.getAbsolutePath(), this);
        imageAdapter.selectedPaths = selectedImages;
        imageAdapter.maxSelect = maxCount;
        gridView.setAdapter(imageAdapter);
        totalCountText.setText(folder.getCount() + "\u5f20");
        dirChooseText.setText(folder.getName());
        // Relies on showFolderPopup having created folderPopup before a folder can be chosen.
        folderPopup.dismiss();
    }

}
