/*
 * Lets the user write a comment on an activity, attach up to three pictures and post it. onCreate
 * reads the activity id and fetches an upload token in the background. selectClick opens a photo
 * picker whose result fills filePics and the three preview slots. finishClick builds an
 * ActivityReview and either posts it at once or, with pictures, compresses them on a worker thread
 * and hands off to handler. handler then uploads the compressed files one at a time, each
 * completion starting the next, and after the last stores their joined paths on the review and
 * posts it through uploadAllData.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.ActivityReview;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.RequestParams;
import com.jallaza.moonship.utils.FileUtil;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：活动评论时发布评论
 */
public class ExerciseFaSpeakActivity extends BaseActivity {
    private Context context;
    private String id;
    /**
     * Created anew on each finishClick and filled further by handler before uploadAllData
     * serializes it.
     */
    private ActivityReview review;

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnFinish)
    Button btnFinish;

    @Bind({R.id.ivFilePicOne, R.id.ivFilePicTwo, R.id.ivFilePicThree})
    List<ImageView> ivSelectFile;

    /**
     * Filled asynchronously by initDataQiniuKey; it stays null if that request fails or returns
     * null, and uploadPics then refuses to upload.
     */
    private String qiniuToken = null;
    /**
     * Reassigned for each step (compression, then each upload), so each dismiss closes the dialog
     * shown for the step that just ended.
     */
    private ProgressDialog pd = null;

    private List<File> filePics = new ArrayList<>();
    /**
     * Output of compressPics, rebuilt on each run; upload indices point into this list.
     */
    private List<File> compressFilePics = new ArrayList<>();

    /**
     * Count of compressed files, set when compression finishes; the upload with index
     * picFileNumber - 1 is the last.
     */
    private int picFileNumber = 0;
    public static final int MORE_REQUEST_CODE = 2;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 == 1: one picture uploaded (what = its index); otherwise compression finished
            if (msg.arg1 == 1) {
                // Traced for two files: picFileNumber is 2, the upload of index 0 reports what 0
                // and starts index 1, and that upload's report of what 1 matches here and finishes
                // the chain.
                if (msg.what == picFileNumber - 1) {
                    pd.dismiss();
                    String filePath = "";
                    // Each entry is a fixed prefix, then "@", then the file's absolute path (also
                    // the key it was uploaded under), then "|". For files a and b this gives
                    // prefix@a|prefix@b| before the trailing bar is cut.
                    for (File file : compressFilePics) {
                        filePath += "http://files.campus.example/@" + file.getAbsolutePath() + "|";
                    }
                    if (filePath.length() > 1) {
                        review.setFilePath(filePath.substring(0, filePath.length() - 1));
                    } else {
                        review.setFilePath(filePath);
                    }
                    review.setFileType("Image");
                    uploadAllData();
                } else {
                    // The dialog is closed before uploadPics opens a fresh one for the next file.
                    pd.dismiss();
                    uploadPics(msg.what + 1);
                }
            } else {
                pd.dismiss();
                // The message sent after compression has the default arg1 of 0 and lands here;
                // uploading starts only when at least one file was compressed.
                picFileNumber = compressFilePics.size();
                if (compressFilePics.size() > 0) {
                    uploadPics(0);
                }
            }
        }
    };

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_speak;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        id = getIntent().getStringExtra("id");
        initView();
        initDataQiniuKey();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发评论");
        tvTitle.setVisibility(View.VISIBLE);
        etContent.setHint("");
        btnFinish.setText("评论");
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.ivSelectLogo)
    public void selectClick() {
        Intent intent = new Intent();
        intent.setClass(ExerciseFaSpeakActivity.this, PhotoPickerActivity.class);
        // Three matches the three preview slots filled in onActivityResult.
        intent.putExtra("MAX_COUNT", 3);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @OnClick(R.id.btnFinish)
    public void finishClick() {
        String content = etContent.getText().toString().trim();

        if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(ExerciseFaSpeakActivity.this, "请输入内容", Toast.LENGTH_SHORT, -1);
        } else {
            review = new ActivityReview();
            review.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(ExerciseFaSpeakActivity.this, "user", "uid"));
            review.setActivity_ID(id);
            review.setActivity_ReviewContent(content);
            if (filePics != null && filePics.size() > 0) {
                pd = ProgressDialog.show(context, null, getString(R.string.wait));
                // Compression runs off the main thread. The Message it sends afterwards has arg1
                // 0, which handler treats as compression finished. handler runs on the main thread
                // because it was created with the activity.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        compressPics();
                        handler.sendMessage(message);
                    }
                }).start();
            } else {
                uploadAllData();
            }
        }
    }

    private void initDataQiniuKey() {
        NetworkService<String> networkService = new NetworkService<>("",
                new NetworkService.NetworkListener<String>() {
                    @Override
                    public void onReceiveResult(String data) {
                        if (data != null) {
                            qiniuToken = data;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        // Fetched without a loading indicator; failures are ignored and only leave qiniuToken
        // null.
        networkService.configShowLoading(false);
        networkService.configContext(this);
        networkService.configAnalyze(new StringParser());
        networkService.getSubmit("https://api.campus.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    /**
     * number indexes compressFilePics. With no token, this only shows a failure toast, so no later
     * upload or post follows. On success, the completion sends arg1 1 and what number so handler
     * can decide whether to chain the next file; on failure the chain stops after a toast.
     */
    private void uploadPics(final int number) {
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        Message message = new Message();
                        message.arg1 = 1;
                        message.what = number;
                        handler.sendMessage(message);
                    } else {
                        ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
                        pd.dismiss();
                    }
                }
            }, null);
        } else {
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * Sends the whole review as JSON in the Review form field, with the stored user token in the
     * query string. Only the exact reply True counts as success: it sets RESULT_OK and closes the
     * screen. Any other reply shows a toast, and a null reply does nothing.
     */
    private void uploadAllData() {
        String url = "https://api.campus.example/Review/Review.ashx?action=pushreview&AreaType=Activity&Token=" +
                ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        RequestParams params = new RequestParams();
        params.add("Review", new Gson().toJson(review));

        final NetworkService<String> networkService = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    if (result.equals("True")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ZhudiToastSingle.showToast(context, "评论失败", Toast.LENGTH_SHORT, -1);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                ZhudiToastSingle.showToast(context, error, Toast.LENGTH_SHORT, -1);
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        networkService.postSubmit(url, params);
    }

    /**
     * Runs on the worker thread started by finishClick. FileUtil.getUploadFile supplies the file
     * to upload for each pick. A missing file ends the loop, so only the picks before it are kept.
     * The logged size uses integer division; for example, 1536 bytes logs as 1KB.
     */
    private void compressPics() {
        compressFilePics.clear();
        for (File pic : filePics) {
            if (!pic.exists()) {
                ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                break;
            }
            pic = FileUtil.getUploadFile(pic);
            ZhudiDebugLog.d("上传图片大小" + pic.length() / 1024 + "KB");
            compressFilePics.add(pic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> photos = null;
        // Other request codes and cancelled picks leave the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == MORE_REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0) {
                // A non-empty selection replaces the previous files; an empty or absent list keeps
                // them.
                filePics.clear();
                for (int i = 0; i < photos.size(); i++) {
                    filePics.add(new File(photos.get(i)));

                    Uri i_select_photo = Uri.fromFile(new File(photos.get(i)));
                    // Photo i is previewed in slot i, which relies on the picker returning no more
                    // than the three slots; thumbnail(0.1f) shows a tenth-size version first.
                    Glide.with(this)
                            .load(i_select_photo)
                            .centerCrop()
                            .thumbnail(0.1f)
                            .placeholder(R.drawable.ic_photo_black_48dp)
                            .error(R.drawable.ic_broken_image_black_48dp)
                            .into(ivSelectFile.get(i));
                }
            }
        }
    }
}
