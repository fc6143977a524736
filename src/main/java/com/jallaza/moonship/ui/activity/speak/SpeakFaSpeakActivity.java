/*
 * Lets the user write a comment on a talk and optionally attach up to three photos before posting
 * it. On create it reads the talk ID and starts fetching an upload token. On submit with photos, a
 * background thread compresses the files, then the Handler chains one upload per file, each
 * upload's callback starting the next. After the last upload it joins the CDN paths into the
 * review, and uploadAllData posts the review as JSON. The activity fields filePics,
 * compressFilePics, picFileNumber and review carry state between these steps, so the chain expects
 * compression to finish before the first upload.
 */
package com.jallaza.moonship.ui.activity.speak;

import android.app.Activity;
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
import com.jallaza.moonship.model.TalkReview;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.RequestParams;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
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

//发表评论
public class SpeakFaSpeakActivity extends BaseActivity {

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
     * Passed to the photo picker and matched again in onActivityResult to recognise the picker's
     * reply.
     */
    public static final int MORE_REQUEST_CODE = 2;

    private Context context;

    /**
     * The talk being commented on, taken from the "id" extra. It stays null if the extra is
     * absent.
     */
    private String id = null;

    /**
     * Stays null until the token request in initDataQiniuKey answers. uploadPics refuses to upload
     * while it is empty.
     */
    private String qiniuToken = null;

    private ProgressDialog pd = null;
    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_speak;
    }

    /**
     * Files chosen in the picker. compressFilePics holds what FileUtil.getUploadFile returned for
     * each, in the same order, and those are the files actually uploaded.
     */
    private List<File> filePics = new ArrayList<>();

    private List<File> compressFilePics = new ArrayList<>();

    private TalkReview review;

    /**
     * Set to the compressed-file count when compression finishes. The Handler compares each
     * finished upload index against picFileNumber - 1 to spot the last one.
     */
    private int picFileNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = this.getIntent().getStringExtra("id");
        initView();
        // The token request runs asynchronously, so a submit made before it answers finds
        // qiniuToken still null.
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
        Intent intent =new Intent();
        intent.setClass(this,PhotoPickerActivity.class);
        // The picker is capped at three, which matches the three thumbnail views filled by index
        // in onActivityResult.
        intent.putExtra("MAX_COUNT", 3);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @OnClick(R.id.btnFinish)
    public void finishClick() {
        String content = etContent.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(this, "请输入内容", Toast.LENGTH_SHORT, -1);
        } else {
            review = new TalkReview();
            review.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "uid"));
            review.setTalk_ID(id);
            review.setTalk_ReviewContent(content);
            // With photos attached, the review is not posted here. It is posted from the Handler
            // once every upload has completed.
            if (filePics != null && filePics.size() > 0){
                pd=ProgressDialog.show(context,null,getString(R.string.wait));
                // Compression touches files, so it runs off the UI thread. The empty message it
                // sends afterwards has arg1 0, which the Handler reads as "compression done".
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        compressPics();
                        handler.sendMessage(msg);
                    }
                }).start();
            }else{
                uploadAllData();
            }
        }
    }

    /**
     * Sends a GET for the upload key and parses the reply as a plain string. A failure is ignored
     * and a null result is skipped, so in both cases qiniuToken keeps its old value.
     */
    private void initDataQiniuKey(){
        NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {

            }

            @Override
            public void onReceiveResult(String result) {
                if(result != null) {
                    qiniuToken = result;
                }
            }
        });
        networkService.configShowLoading(false);
        networkService.configContext(this);
        networkService.configAnalyze(new StringParser());
        networkService.getSubmit("https://api.app-server.example/Public/PublicAjax.ashx?action=getfilekey");
    }


    //上传图片
    private void uploadPics(final int number) {
        // Without a token nothing is uploaded. The user sees the failure toast, and the chain
        // stops here.
        if(!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd=ProgressDialog.show(context,null,getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            // The compressed file's absolute path doubles as the upload key, and the Handler later
            // builds the CDN URL from that same path.
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath(), qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On success, msg.what carries the index just uploaded and arg1 = 1
                            // marks it as an upload message. On failure the chain stops and the
                            // review is not posted.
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
        }   else {
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    //上传所有数据
    private void uploadAllData() {
        // The user's token from shared preferences goes in the query string. The review itself is
        // sent as a form field holding its Gson JSON.
        final String url = "https://api.app-server.example/Review/Review.ashx?action=pushreview&AreaType=" +
                "Person" + "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context,
                "user", "token");
        RequestParams params = new RequestParams();
        params.add("Review", new Gson().toJson(review));
        NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                ZhudiToastSingle.showToast(context, strMsg, Toast.LENGTH_SHORT, -1);
            }

            @Override
            public void onReceiveResult(String resultData) {
                if (resultData != null) {
                    // Only the exact reply "True" counts as success. The screen then returns
                    // RESULT_OK to its caller and closes, and any other non-null reply shows a
                    // failure toast.
                    if (resultData.equals("True")) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ZhudiToastSingle.showToast(context, "评论失败", Toast.LENGTH_SHORT, -1);
                    }
                }
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        networkService.postSubmit(url, params);
    }

    //压缩图片
    private void compressPics() {
        // Cleared first so that a second submit does not append to files from an earlier attempt.
        compressFilePics.clear();
        for(File pic : filePics) {
            if (!pic.exists()) {
                ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                // The loop stops at the first missing file, so compressFilePics can end up shorter
                // than filePics, and only the files before the gap are uploaded.
                break;
            }
            pic = FileUtil.getUploadFile(pic);
            // Integer division rounds the size down. For example, 1,536,000 bytes is logged as
            // 1500 KB.
            ZhudiDebugLog.d("上传图片大小" + pic.length() / 1024 + "KB");
            compressFilePics.add(pic);
        }
    }

    // arg1 == 1: picture number "what" was uploaded; otherwise compression has finished
    private Handler handler = new Handler() {
        // This Handler is created on the thread that builds the activity, so its messages,
        // including those sent from the compression thread, are handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // Example with three files: uploads 0 and 1 each trigger the next index, and when
                // upload 2 completes, 2 == 3 - 1, so the review is finished and posted.
                if (msg.what == picFileNumber - 1) {
                    pd.dismiss();
                    String filePath = "";
                    // Each entry is the CDN prefix plus "@" plus the local absolute path, followed
                    // by "|". With files /a.jpg and /b.jpg this gives "...@/a.jpg|...@/b.jpg|"
                    // before the trailing "|" is trimmed.
                    for (File aFile : compressFilePics) {
                        filePath = filePath + "http://cdn.app-server.example/@" + aFile.getAbsolutePath() + "|";
                    }
                    if (filePath.length() > 1) {
                        review.setFilePath(filePath.substring(0, filePath.length() - 1));
                    } else {
                        review.setFilePath(filePath);
                    }
                    review.setFileType("Image");
                    uploadAllData();
                } else {
                    pd.dismiss();
                    // Each finished upload starts the next one, so files upload one at a time in
                    // list order.
                    uploadPics(msg.what + 1);
                }
            } else {
                pd.dismiss();
                // If compression kept no files, the count is 0 and no upload begins.
                picFileNumber = compressFilePics.size();
                if (compressFilePics.size() > 0) {
                    uploadPics(0);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // A cancelled picker or a different request code leaves the current selection unchanged,
        // as does an empty result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MORE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                if (photos != null && photos.size() > 0){
                    filePics.clear();
                    for(int i = 0; i < photos.size(); i++){
                        filePics.add(new File(photos.get(i)));
                        Uri uri = Uri.fromFile(new File(photos.get(i)));
                        // Photo i is shown in ivSelectFile.get(i). This relies on the picker's
                        // three-photo cap, since there are only three views.
                        Glide.with(this).load(uri).centerCrop()
                                .thumbnail( 0.1f )
                                .placeholder(R.drawable.ic_photo_black_48dp)
                                .error(R.drawable.ic_broken_image_black_48dp)
                                .into(ivSelectFile.get(i));
                    }
                }
            }
        }
    }
}
