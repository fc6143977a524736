/*
 * Lets a user post a dormitory message with an optional picture. The chosen photo comes back from
 * the picker in onActivityResult and is previewed. On finish, the title and content are checked
 * and packed into a BedroomSpeak. A picture is first passed through FileUtil on a worker thread
 * and then uploaded to Qiniu with a token fetched at start-up; only after that is the record
 * posted to the announcement endpoint. A Handler carries each step back to the main thread, and
 * the progress dialog field pd is shared by these steps.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.BedroomSpeak;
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

/**
 * Description:寝室说说界面
 */
public class FaBedroomSpeakActivity extends BaseActivity{
    public static final int MORE_REQUEST_CODE = 2;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.etSpeakName)
    EditText etSpeakName;
    @Bind(R.id.etSpeakContent)
    EditText etSpeakContent;

    @Bind({R.id.ivFilePicOne,R.id.ivFilePicTwo,R.id.ivFilePicThree})
    List<ImageView> ivSelectFile;

    private BedroomSpeak bedroomSpeak;
    private Context context;
    private String id;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_mass_speak;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        id=getIntent().getStringExtra("id");
        initView();
        // Started at creation so the upload token is normally present before the user finishes;
        // the request runs without a loading indicator.
        initDataQiniuKey();
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发寝室说说");
        tvTitle.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.ivSelectFile)
    public void selectFileClick(){
        //选择文件
        Intent intent = new Intent();
        intent.setClass(FaBedroomSpeakActivity.this, PhotoPickerActivity.class);
        // Asks the picker for at most one photo through the MAX_COUNT extra.
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @OnClick(R.id.btnFinish)
    public void finishClick(){
        String speakName=etSpeakName.getText().toString().trim();
        String speakContent=etSpeakContent.getText().toString().trim();
        // Title is checked before content, so with both empty only the title prompt is shown.
        if(ZhudiStrUtil.isEmpty(speakName)){
            ZhudiToastSingle.showToast(context,"请输入主题",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(speakContent)){
            ZhudiToastSingle.showToast(context,"请输入内容",Toast.LENGTH_SHORT,-1);
        }else{
            bedroomSpeak=new BedroomSpeak();
            bedroomSpeak.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(context,"user","uid"));//用户id
            bedroomSpeak.setDormitory_AdsContent(speakContent);
            bedroomSpeak.setDormitory_AdsTitle(speakName);
            bedroomSpeak.setDormitory_AdsSummary(speakContent);
            bedroomSpeak.setDormitory_ID(id);
            // compressFilePics is created with the object and never reassigned here, so this is
            // just the number of selected files; for example, one picked photo gives 1.
            picFileNumber=compressFilePics!=null?filePics.size():0;//记录上传的图片数量
            if(picFileNumber>0){
                pd=ProgressDialog.show(context, null, getString(R.string.wait));
                //一开始先执行图片压缩
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg=new Message();
                        compressPics();
                        msg.arg1=0;//压缩执行完
                        handler.sendMessage(msg);
                    }
                }).start();
            }else{
                uploadData();//上传数据
            }
        }

    }

    private List<File> filePics=new ArrayList<>();//选择的图片

    private List<File> compressFilePics=new ArrayList<>();//压缩后的图片

    /**
     * Expected upload count; the handler compares it both with the compressed count and with the
     * index of the last upload.
     */
    private int picFileNumber=0;//记录需要上传的图片数量
    /**
     * A single dialog reference is reused by compression and by each upload, and every show
     * replaces the stored reference.
     */
    private ProgressDialog pd=null;
    //查询七牛的key
    private void initDataQiniuKey() {
        NetworkService<String> networkService=new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // A failed or null response leaves qiniuToken null, which later makes uploadPics
                // show the failure toast instead of uploading.
                if(result!=null){
                    qiniuToken=result;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }
        });
        networkService.configShowLoading(false);
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        String keyUrl="https://api.app.example/Public/PublicAjax.ashx?action=getfilekey";
        networkService.getSubmit(keyUrl);
    }

    private void uploadPics(final int number){
        if(!ZhudiStrUtil.isEmpty(qiniuToken)){
            pd=ProgressDialog.show(context, null, getString(R.string.wait));

            UploadManager uploadManager = new UploadManager();
            // The file's absolute path is used as the storage key, and the index travels back in
            // msg.what so the handler knows which file finished.
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath(), qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info,
                                             JSONObject res) {
                            if (info.isOK()) {
                                Message msg=new Message();
                                msg.arg1=1;
                                msg.what=number;
                                handler.sendMessage(msg);
                            } else {
                                // On an upload error the chain stops here: the dialog is dismissed
                                // and no post is sent.
                                ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
                                pd.dismiss();
                            }
                        }
                    }, null);
        }else{
            ZhudiToastSingle.showToast(context,R.string.person_information_head_fail,false);
        }

    }

    private String qiniuToken=null;//七牛的token
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1==0){
                //压缩执行完
                pd.dismiss();
                // compressPics stops at the first missing file, so a shorter list means a picture
                // vanished; in that case nothing is uploaded and the post is not sent.
                if(compressFilePics.size()==picFileNumber){//有图片已不存在时不上传
                    uploadPics(0);//上传到七牛
                }
            }else if(msg.arg1==1){
                //上传文件执行成功
                if(msg.what==picFileNumber-1){
                    //所有图片执行完
                    if(compressFilePics!=null&&compressFilePics.size()>0){
                        // Only the first file's path is recorded, prefixed with the CDN base and
                        // "@"; it is the same path used as the key in uploadPics.
                        bedroomSpeak.setDormitory_AdsImgURL("http://cdn.app.example/@"+compressFilePics.get(0).getAbsolutePath());
                    }
                    pd.dismiss();
                    uploadData();
                }else{
                    uploadPics(msg.what+1);
                }
            }else{
                pd.dismiss();
                uploadPics(0);
            }
        }
    };

    private void uploadData() {
        String url="https://api.app.example/Announcement/Announcement.ashx";
        // Sends form fields: action, AreaType set to Dormitory, the saved user token, and the
        // BedroomSpeak serialized to JSON with Gson.
        RequestParams requestParams=new RequestParams();
        requestParams.add("action","pushannouncement");
        requestParams.add("AreaType","Dormitory");
        requestParams.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        requestParams.add("Announcement", new Gson().toJson(bedroomSpeak));
        NetworkService<String> networkService=new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if(result!=null){
                    // Only the exact text "True" counts as success and closes the screen; any
                    // other non-null reply is silently ignored.
                    if(result.equals("True")){
                        //发布成功
                        ZhudiToastSingle.showToast(context,"发布成功",Toast.LENGTH_SHORT,-1);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ZhudiToastSingle.showToast(context,errorMsg,Toast.LENGTH_SHORT,-1);
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new StringParser());
        networkService.postSubmit(url,requestParams);
    }



    /**
     * Rebuilds compressFilePics from filePics by passing each existing file through
     * FileUtil.getUploadFile and logging its size in KB; for example, 307200 bytes logs 300KB.
     */
    private void compressPics(){
        compressFilePics.clear();
        for(File base:filePics){
            if (base.exists()) {
                File file = FileUtil.getUploadFile(base);
                ZhudiDebugLog.d("上传图片大小" + file.length() / 1024 + "KB");
                compressFilePics.add(file);
            } else {
                ZhudiToastSingle.showToast(FaBedroomSpeakActivity.this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                // Stopping at the first missing file leaves the list shorter than picFileNumber,
                // which the handler checks.
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK && requestCode == MORE_REQUEST_CODE) {
            if (data != null) {
                // The picker returns the chosen paths under the SELECTED_PHOTOS extra; a cancelled
                // or empty result keeps the earlier selection.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if(photos!=null&&photos.size()>0){
                filePics.clear();
                for(int i=0;i<photos.size();i++){
                    filePics.add(new File(photos.get(i)));
                    Uri selectUri=Uri.fromFile(new File(photos.get(i)));
                    // Glide loads a tenth-size thumbnail first, center-crops the image into slot
                    // i, and shows the placeholder icon while loading or the error icon on
                    // failure.
                    Glide.with(this)
                            .load(selectUri)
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
