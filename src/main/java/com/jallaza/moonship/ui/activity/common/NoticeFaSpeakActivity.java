/*
 * Lets the user write a comment with up to three photos and send it to the server. Selected photos
 * come back through onActivityResult and are previewed; on send they are compressed on a worker
 * thread. The handler then uploads them one at a time with the token fetched in onCreate, and each
 * success starts the next index. After the last upload the handler joins their paths into the
 * review's file path and calls uploadAllData, which posts the review as JSON; without photos the
 * post happens at once. The review, token, file lists and dialog are shared between these steps.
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
import com.jallaza.moonship.model.ReviewSystem;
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

public class NoticeFaSpeakActivity extends BaseActivity {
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
    public static final int MORE_REQUEST_CODE = 2;
    private Context context;
    /**
     * Ad id from the launching intent's "id" extra, stored on each new review.
     */
    private String id;
    /**
     * Built fresh on each send in finishClick, filled in further by the handler, then posted by
     * uploadAllData.
     */
    private ReviewSystem review;
    //七牛上传图片用
    private String qiniuToken = null;
    //上传的Dialog
    private ProgressDialog pd = null;
    //上传的图片文件
    private List<java.io.File> filePics = new ArrayList<File>();
    //上传的图片文件压缩后
    private List<java.io.File> compressFilePics = new ArrayList<File>();
    //图片的数量
    private int picFileNumber = 0;
    /**
     * 图片上传完成。发送消息
     * msg.arg1 1代表是图片文件上传完成
     * msg.what 代表上传success图片的角标
     */
    private Handler handler = new Handler() {
        // Two kinds of message arrive here. arg1 == 1 means the photo at index what uploaded
        // successfully; anything else means compression is done, since the bare Message from the
        // compression thread has arg1 0.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // With three photos picFileNumber is 3, so what == 2 ends the chain, while what 0
                // or 1 starts uploadPics(1) or uploadPics(2).
                if (msg.what == picFileNumber - 1) {
                    //七牛返回最后一张图片
                    pd.dismiss();
                    String filePath = "";
                    for (File file : compressFilePics){
                        // Each entry is a fixed host prefix, then the local absolute path (also
                        // the key the file was uploaded under), then "|"; for /a.jpg and /b.jpg
                        // this yields prefix@/a.jpg|prefix@/b.jpg| before the final "|" is cut
                        // below.
                        filePath += "http://files.review-app.example/@" + file.getAbsolutePath()+"|";
                    }
                    if (filePath.length()>1){
                        review.setFilePath(filePath.substring(0,filePath.length()-1));
                    }else {
                        review.setFilePath(filePath);
                    }
                    review.setFileType("Image");
                    //最后一张图片上传成功，就开始传递Data到页面的请求
                    uploadAllData();
                } else {
                    pd.dismiss();
                    // Each upload shows its own dialog, so it is closed before the next index is
                    // started.
                    uploadPics(msg.what + 1);
                }
            } else {
                //图片压缩完成，开始上传第一张
                pd.dismiss();
                // Counted from the compressed list, since compressPics may stop early and leave
                // fewer files than were picked.
                picFileNumber = compressFilePics.size();
                if (compressFilePics.size() > 0) {
                    uploadPics(0);
                }
            }
        };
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
        intent.setClass(NoticeFaSpeakActivity.this, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 3);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @OnClick(R.id.btnFinish)
    public void finishClick() {
        // Whitespace is trimmed first, so input of only spaces counts as empty and nothing is
        // sent.
        String content = etContent.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(content))
            ZhudiToastSingle.showToast(this, "请输入内容", Toast.LENGTH_SHORT, -1);
        else {
            review = new ReviewSystem();
            // The author id is read from the saved "user" preferences under "uid".
            review.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "uid"));
            review.setSystem_AdsID(id);
            review.setSystem_ReviewContent(content);
            //有图片
            if (filePics != null && filePics.size() > 0) {
                // Compression runs off the main thread. The empty Message it then sends reaches
                // the handler's compression-done branch on the main thread, where the handler was
                // created.
                pd = ProgressDialog.show(context, null, getString(R.string.wait));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        compressPics();
                        handler.sendMessage(msg);
                    }
                }).start();
            } else {
                //没有图片
                uploadAllData();
            }
        }
    }

    /**
     * 从服务器获取七牛上传图片的key
     */
    private void initDataQiniuKey() {
        // Fetches the upload token once at start-up. A null result or a failure leaves qiniuToken
        // null, and uploadPics then shows the failure toast instead of uploading.
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    qiniuToken = result;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
        service.configShowLoading(false);
        service.configContext(this);
        service.configAnalyze(new StringParser());
        service.getSubmit("https://api.review-app.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    /**
     * 上传图片文件到七牛
     */
    private void uploadPics(final int number) {
        // Needs the token from initDataQiniuKey. Without it no upload starts, the handler gets no
        // message and the review is not posted.
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            // The file's absolute path serves as its storage key, which the handler later writes
            // into the review's file path.
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath()
                    , qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {

                    // On success the index goes back to the handler with arg1 1, so it can upload
                    // the next file or finish; on failure the chain stops here.
                    if (info.isOK()) {
                        Message msg = new Message();
                        msg.arg1 = 1;
                        msg.what = number;
                        handler.sendMessage(msg);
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
     * 上传Data到页面
     */
    private void uploadAllData() {
        // The user's saved token is sent as a query parameter, and the whole review travels as one
        // JSON form field named "Review".
        String url = "https://api.review-app.example/Review/Review.ashx?action=pushreview&AreaType=System&Token="
                + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        RequestParams params = new RequestParams();
        params.add("Review", new Gson().toJson(review));
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
                if (resultData != null) {
                    // Only the exact text "True" counts as success; the caller then receives
                    // RESULT_OK and this screen closes. A null result does nothing.
                    if (resultData.equals("True")) {
                        setResult(RESULT_OK);
                        finish();
                    } else
                        ZhudiToastSingle.showToast(context, "评论失败", Toast.LENGTH_SHORT, -1);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ZhudiToastSingle.showToast(context, errorMsg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, params);
    }

    /**
     * 压缩图片
     */
    private void compressPics() {
        // Cleared first so a repeated send does not upload files from an earlier attempt.
        compressFilePics.clear();
        for (File pic : filePics) {
            // Stops at the first missing file, so only the files before it are compressed and
            // uploaded.
            if (!pic.exists()) {
                ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                break;
            }
            // The loop variable is replaced by the file FileUtil returns, and that file is the one
            // listed and uploaded.
            pic = FileUtil.getUploadFile(pic);
            ZhudiDebugLog.d("上传图片大小" + pic.length() / 1024 + "KB");
            compressFilePics.add(pic);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // A picker result replaces the whole selection; an empty or missing list keeps the
        // previous photos.
        if (resultCode == RESULT_OK && requestCode == MORE_REQUEST_CODE) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null && photos.size() > 0) {
                filePics.clear();
                // Index i addresses the three preview views in ivSelectFile, the same count passed
                // as MAX_COUNT in selectClick.
                for (int i = 0; i < photos.size(); i++) {
                    filePics.add(new File(photos.get(i)));
                    Uri uri = Uri.fromFile(new File(photos.get(i)));
                    Glide.with(this).load(uri).centerCrop()
                            .thumbnail( 0.1f )
                            .placeholder( R.drawable.ic_photo_black_48dp )
                            .error( R.drawable.ic_broken_image_black_48dp )
                            .into( ivSelectFile.get(i) );
                }
            }
        }
    }
}
