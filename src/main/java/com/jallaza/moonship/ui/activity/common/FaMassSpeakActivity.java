/*
 * Lets a user publish an announcement for one mass, given by the "id" extra, with a title, content
 * and an optional picture. onCreate fetches a Qiniu upload token in the background, and
 * selectFileClick opens a photo picker whose result fills filePics and the preview images.
 * finishClick validates the text and builds a MassSpeak. With no pictures it posts at once.
 * Otherwise a worker thread compresses the files and the main-thread handler uploads them one
 * index at a time, each upload success posting the next step, and after the last one it fills in
 * the image URL and posts the announcement through uploadData. The shared fields massSpeak,
 * compressFilePics, picFileNumber, pd and qiniuToken carry state between these steps.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.MassSpeak;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.utils.FileUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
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

/***
 * 发布社团公告
 */
public class FaMassSpeakActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.etSpeakName)
    EditText etSpeakName;
    @Bind(R.id.etSpeakContent)
    EditText etSpeakContent;
    @Bind({R.id.ivFilePicOne, R.id.ivFilePicTwo, R.id.ivFilePicThree})
    List<ImageView> ivSelectFile;
    private Context context;
    /**
     * Request code that ties the picker launched by selectFileClick to the result checked in
     * onActivityResult.
     */
    public static final int MORE_REQUEST_CODE = 2;
    /**
     * Mass id from the launching intent; it stays null if the extra is missing and is sent as the
     * announcement's League_ID.
     */
    private String massId;
    private MassSpeak massSpeak;//提交的数据对象
    private List<File> filePics = new ArrayList();//选择的图片
    private List<File> compressFilePics = new ArrayList<>();//压缩之后的图片
    /**
     * Number of pictures to upload; the handler compares the uploaded index with picFileNumber - 1
     * to find the last one.
     */
    private int picFileNumber = 0;
    /**
     * One progress dialog reference shared by compression and uploads; each show replaces it, and
     * dismiss acts on whichever was shown last.
     */
    private ProgressDialog pd = null;
    /**
     * Stays null until the token request succeeds; uploadPics refuses to upload while it is empty.
     */
    private String qiniuToken = null;//七牛token

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_mass_speak;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Read before initView and the token request so it is ready when finishClick builds the
        // MassSpeak.
        massId = getIntent().getStringExtra("id");//社团id

        initView();
        // Started at creation so the token has usually arrived before the user taps publish; if it
        // has not, the upload fails with a toast.
        initDataQiniuKey();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.mass_detail_fa_take));
        tvTitle.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 选择文件
     */
    @OnClick(R.id.ivSelectFile)
    public void selectFileClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        // The chosen paths come back in onActivityResult under this request code.
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    /**
     * 发布
     */
    @OnClick(R.id.btnFinish)
    public void finishClick() {
        // Both fields are trimmed, so leading and trailing spaces are not sent; the title is
        // checked before the content, so only one toast shows at a time.
        String speakName = etSpeakName.getText().toString().trim();
        String speakContent = etSpeakContent.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(speakName)) {
            ZhudiToastSingle.showToast(context, "请输入主题", Toast.LENGTH_SHORT, Color.WHITE);
        } else if (ZhudiStrUtil.isEmpty(speakContent)) {
            ZhudiToastSingle.showToast(context, "请输入内容", Toast.LENGTH_SHORT, Color.WHITE);
        } else {
            massSpeak = new MassSpeak();
            massSpeak.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid"));
            massSpeak.setLeague_AdsContent(speakContent);
            massSpeak.setLeague_AdsTitle(speakName);
            // The summary is filled with the full content text rather than a shortened form.
            massSpeak.setLeague_AdsSummary(speakContent);
            massSpeak.setLeague_ID(massId);

            // When this count is zero no dialog or thread is used and the announcement is posted
            // directly.
            picFileNumber = compressFilePics != null ? filePics.size() : 0;
            if (picFileNumber > 0) {//压缩
                //显示进度框
                pd = ProgressDialog.show(context, null, getString(R.string.wait));
                //开启线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        compressPics();//压缩图片
                        // arg1 0 tells the handler that compression finished, as opposed to 1 for
                        // a finished upload.
                        msg.arg1 = 0;//压缩完成
                        handler.sendMessage(msg);
                    }
                }).start();
            } else {
                //上传数据
                uploadData();
            }
        }
    }

    /**
     * 获取七牛token
     */
    private void initDataQiniuKey() {
        // The result is the parsed body; on failure nothing is shown and qiniuToken keeps its
        // previous value.
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    qiniuToken = result;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        // Loading is hidden because the request runs silently while the user fills in the form.
        service.configShowLoading(false);
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit("https://api.portal.example/Public/PublicAjax.ashx?action=getfilekey");
    }


    /**
     * 上传至七牛
     */
    private void uploadPics(final int number) {
        // Precondition: number must be a valid index into compressFilePics; the file's absolute
        // path is used as its upload key.
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));

            UploadManager uploadManager = new UploadManager();
            uploadManager.put(compressFilePics.get(number),
                    compressFilePics.get(number).getAbsolutePath(),
                    qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            // On success the uploaded index travels in msg.what so the handler
                            // knows which file just finished.
                            if (info.isOK()) {
                                Message msg = new Message();
                                msg.arg1 = 1;
                                msg.what = number;
                                handler.sendMessage(msg);
                            } else {
                                // A failed upload shows a toast and closes the dialog, and no
                                // further files or announcement are sent.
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
     * 处理图片压缩和上传的结果
     */
    private Handler handler = new Handler() {
        // Handler created as a field initializer while the activity is constructed on the main
        // thread, so its messages are handled on the main looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {//返回成功
                // Example with picFileNumber 2: arg1 0 starts uploadPics(0); success with what 0
                // is not the last, so uploadPics(1) runs; success with what 1 equals 2 - 1, so the
                // URL is set and uploadData posts.
                if (msg.what == picFileNumber - 1) {//最后一个
                    if (compressFilePics != null && compressFilePics.size() > 0) {
                        // The image URL is a fixed CDN prefix plus the first file's absolute path,
                        // the same string used as its upload key, so only the first picture is
                        // linked to the announcement.
                        massSpeak.setLeague_AdsImgURL("http://cdn.portal.example/@" + compressFilePics.get(0).getAbsolutePath());
                    }

                    pd.dismiss();

                    //提交数据
                    uploadData();
                } else {
                    uploadPics(msg.what + 1);
                }

            } else {
                // Compression finished: its dialog is closed, and uploading starts at index 0 only
                // if at least one file was compressed; with none, nothing is posted.
                pd.dismiss();
                if (compressFilePics.size() > 0) {
                    uploadPics(0);
                }
            }
        }
    };

    /**
     * 上传数据
     */
    private void uploadData() {
        //url
        String url = "https://api.portal.example/Announcement/Announcement.ashx";

        // The announcement is posted as form fields: an action name, an area type, the saved user
        // token and the MassSpeak serialized to JSON by Gson.
        RequestParams paramsAnnouncement = new RequestParams();
        paramsAnnouncement.add("action", "pushannouncement");
        paramsAnnouncement.add("AreaType", "League");
        paramsAnnouncement.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        paramsAnnouncement.add("Announcement", new Gson().toJson(massSpeak));

        NetworkService<String> service = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // Only an exact "True" body counts as success; any other non-null result leaves
                // the screen open without a message.
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "发布成功", Toast.LENGTH_SHORT, Color.WHITE);
                    // RESULT_OK tells the activity that launched this screen that an announcement
                    // was published.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, Color.WHITE);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, paramsAnnouncement);
    }

    /**
     * 压缩图片
     */
    private void compressPics() {
        // Cleared first so a repeated publish does not append to files compressed earlier.
        compressFilePics.clear();

        for (File file : filePics) {
            if (file.exists()) {
                file = FileUtil.getUploadFile(file);//压缩

                // Size is logged in whole kilobytes by integer division, for example 250000 bytes
                // gives 244 KB.
                ZhudiDebugLog.d("上传图片大小" + (file.length() / 1024) + "KB");

                compressFilePics.add(file);
            } else {
                ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, Color.WHITE);
                // The loop stops at the first missing file, so compressFilePics can end up shorter
                // than filePics.
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored, so an earlier selection stays in
        // place.
        if (resultCode == RESULT_OK && requestCode == MORE_REQUEST_CODE) {
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                if (photos != null && photos.size() > 0) {
                    // A new selection replaces the previous one instead of adding to it.
                    filePics.clear();
                    for (int i = 0; i < photos.size(); i++) {
                        // Photo i is previewed in the i-th of the three bound image views, so a
                        // selection is expected to hold at most three paths.
                        filePics.add(new File(photos.get(i)));

                        Uri uriTwo = Uri.fromFile(new File(photos.get(i)));
                        // Glide first shows a tenth-size thumbnail, uses the placeholder while
                        // loading and the broken-image drawable if the file cannot be decoded.
                        Glide.with(this)
                                .load(uriTwo)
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
}
