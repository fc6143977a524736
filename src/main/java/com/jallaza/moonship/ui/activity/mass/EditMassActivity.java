/*
 * Edit screen for an existing club. It fills a form from the Mass passed in the "model" extra,
 * lets the user change fields, pick a province/city/school chain and choose images, and on confirm
 * submits a rebuilt record. Submission is a chain driven by the main-thread handler: a worker
 * thread compresses the chosen document images, then the logo is uploaded with the Qiniu upload
 * manager, then each compressed image is uploaded one at a time by index, and finally
 * uploadAllData posts the record as JSON. The upload token, the record being built, the file lists
 * and the progress dialog are fields shared by these steps.
 */
package com.jallaza.moonship.ui.activity.mass;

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
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.utils.FileUtil;
import com.jallaza.moonship.utils.ImageCaptureManager;
import com.jallaza.moonship.utils.StringUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社团
 */
public class EditMassActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.sv)
    ZhudiScrollView sv;
    @Bind(R.id.ivSelectPic)
    ImageView ivSelectPic;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.ivSelectLogo)
    ImageView ivSelectLogo;
    @Bind(R.id.etType)
    EditText etType;
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.etCampus)
    EditText etCampus;
    @Bind(R.id.etSir)
    EditText etSir;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etTeacher)
    EditText etTeacher;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.ivSelectFile)
    ImageView ivSelectFile;
    @Bind(R.id.btnSetUp)
    Button btnSetUp;
    @Bind({R.id.ivFilePicOne, R.id.ivFilePicTwo, R.id.ivFilePicThree})
    List<ImageView> ivSelectFiles;

    /**
     * Request codes for startActivityForResult. These and PROVINCE, CITY and SCHOOL below are all
     * distinct, so onActivityResult can tell which picker returned.
     */
    public static final int ONE_REQUEST_CODE = 1;
    public static final int MORE_REQUEST_CODE = 2;
    public static final int CUT_CODE = 3;
    /**
     * Creates the output file used by the crop step and remembers its path for the CUT_CODE
     * result.
     */
    private ImageCaptureManager captureManager;
    private Context context;
    /**
     * Upload token. It stays null if the token request fails, and both upload methods then show a
     * failure toast instead of uploading.
     */
    private String qiniuToken = null;
    private ProgressDialog pd = null;
    private File logoPicFile; // 社团头像
    /**
     * Document images picked by the user. The whole list is replaced on each multi-pick.
     */
    private List<File> filePics = new ArrayList<>(); // 文件资料
    /**
     * Filled by compressPics on the worker thread. The upload indexes refer to positions in this
     * list.
     */
    private List<File> compressFilePics = new ArrayList<>(); // 压缩后文件资料
    /**
     * Set to the size of compressFilePics just before uploads start. The handler treats index
     * picFileNumber - 1 as the last upload.
     */
    private int picFileNumber = 0; // 图片数
    private User user;
    private String zhengmingAllFileName = ""; // 认证文件
    private String idCode; // 社团所属学校id
    /**
     * Three-character segments of the school id. Their concatenation is sent as League_SchoolID,
     * and an empty segment means that level has not been chosen.
     */
    private String provinceCode = "", cityCode = "", schoolCode = "";
    private final int PROVINCE = 5, CITY = 6, SCHOOL = 7;
    /**
     * result is the record received from the caller and supplies League_ID. mass is the new record
     * built in setupClick and completed by the uploads.
     */
    private Mass result;
    private Mass mass;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setup_mass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView uses the bound views right after this call, so it relies on super.onCreate
        // having bound them.
        super.onCreate(savedInstanceState);

        context = this;
        captureManager = new ImageCaptureManager(context);
        // The caller must pass the record under "model", because setView reads it without a null
        // check.
        result = (Mass) getIntent().getSerializableExtra("model");

        initView();
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("社团资料");
        btnSetUp.setText("确定修改");
        tvTitle.setVisibility(View.VISIBLE);

        setView();
        // The token arrives asynchronously and is read only when an image upload starts.
        initDataQiniuKey(); // 获取七牛token
    }

    /**
     * 设置基本信息
     */
    private void setView() {
        String name = result.getLeague_Name();
        if (!ZhudiStrUtil.isEmpty(name)) {
            etName.setText(name);
        }
        // The logo comes from a remote URL. thumbnail(0.1f) shows a tenth-size preview first, and
        // the placeholder stands in while loading or if the load fails.
        Glide.with(this).load(result.getLeague_Logo()).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(ivSelectPic);
        String type = result.getLeague_TypeName();
        if (!ZhudiStrUtil.isEmpty(type)) {
            etType.setText(type);
        }
        String province = result.getProvinceName();
        if (!ZhudiStrUtil.isEmpty(province)) {
            tvProvince.setText(province);
        }
        String city = result.getCityName();
        if (!ZhudiStrUtil.isEmpty(city)) {
            tvCity.setText(city);
        }
        String school = result.getSchoolName();
        if (!ZhudiStrUtil.isEmpty(school)) {
            tvSchool.setText(school);
        }

        // The school id is the province, city and school codes at three characters each. For
        // example, "123456789" splits into "123", "456" and "789", while "123456" leaves the
        // school segment empty. Any other length keeps the current values, which are "" at start.
        idCode = result.getLeague_SchoolID();
        if (ZhudiStrUtil.isEmpty(idCode)) {
            provinceCode = "";
            cityCode = "";
            schoolCode = "";
        } else {
            if (idCode.length() == 3) {
                provinceCode = idCode;
                cityCode = "";
                schoolCode = "";
            } else if (idCode.length() == 6) {
                provinceCode = idCode.substring(0, 3);
                cityCode = idCode.substring(3, 6);
                schoolCode = "";
            } else if (idCode.length() == 9) {
                provinceCode = idCode.substring(0, 3);
                cityCode = idCode.substring(3, 6);
                schoolCode = idCode.substring(6, 9);
            }
        }

        etCampus.setText(result.getSchoolArea());
        etSir.setText(result.getLeague_PIC());
        etMobile.setText(result.getLeague_PICTel());
        etTeacher.setText(result.getTeacher());
        etContent.setText(result.getLeague_About());
        String certify = result.getLeague_Certify();
        if (!ZhudiStrUtil.isEmpty(certify)) {
            // The pipe is escaped because split takes a regex. Part i is loaded into preview i,
            // and the list holds three views.
            String[] photos = certify.split("\\|");
            for (int i = 0; i < photos.length; i++) {
                Glide.with(this).load(photos[i]).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(ivSelectFiles.get(i));
            }
        }

        // Unless the flag is 1, the form is read-only. setClickable(false) takes effect here
        // because it runs after ButterKnife's setOnClickListener, which would otherwise have made
        // these views clickable.
        if(result.getIsAdmin() == 1){
            etName.setEnabled(true);
            ivSelectLogo.setClickable(true);
            etType.setEnabled(true);
            tvProvince.setClickable(true);
            tvCity.setClickable(true);
            tvSchool.setClickable(true);
            etCampus.setEnabled(true);
            etSir.setEnabled(true);
            etMobile.setEnabled(true);
            etTeacher.setEnabled(true);
            etContent.setEnabled(true);
            ivSelectFile.setClickable(true);
            btnSetUp.setClickable(true);
        }
        else{
            etName.setEnabled(false);
            ivSelectLogo.setClickable(false);
            etType.setEnabled(false);
            tvProvince.setClickable(false);
            tvCity.setClickable(false);
            tvSchool.setClickable(false);
            etCampus.setEnabled(false);
            etSir.setEnabled(false);
            etMobile.setEnabled(false);
            etTeacher.setEnabled(false);
            etContent.setEnabled(false);
            ivSelectFile.setClickable(false);
            btnSetUp.setClickable(false);
        }
    }

    /**
     * 获取七牛token
     */
    private void initDataQiniuKey() {
        // A null result leaves the token unset, and a failure is ignored, so the uploads later
        // report the missing token.
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    qiniuToken = result;
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
        // The token request runs silently with no loading indicator, and its string body is taken
        // as the token.
        service.configShowLoading(false);
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit("https://api.campus-league.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tvProvince)
    public void provinceClick() {
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        // An empty id asks the selector for the top-level province list.
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.tvCity)
    public void cityClick() {
        // The city list needs the province code as its parent id, so nothing opens until a
        // province is known.
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", provinceCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, CITY);
        }
    }

    @OnClick(R.id.tvSchool)
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            // The school list is keyed by the province and city codes together, for example "123"
            // + "456" gives "123456".
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }

    @OnClick(R.id.btnSetUp)
    public void setupClick() {
        String massName = etName.getText().toString().trim();
        String massType = etType.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        // After a province or city change, the dependent labels are reset to the user_select text,
        // so that text counts here as "not chosen".
        if (ZhudiStrUtil.isEmpty(province) || province.equals(getString(R.string.user_select))) {
            province = "";
        }
        String city = tvCity.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(city) || city.equals(getString(R.string.user_select))) {
            city = "";
        }
        String school = tvSchool.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(school) || school.equals(getString(R.string.user_select))) {
            school = "";
        }
        String campus = etCampus.getText().toString().trim();
        String shezhang = etSir.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String teacher = etTeacher.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        // The checks run in this order and only the first failing one is reported. The campus
        // field may be left empty.
        if (ZhudiStrUtil.isEmpty(massName)) {
            ZhudiToastSingle.showToast(this, "请输入社团名称", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(massType)) {
            ZhudiToastSingle.showToast(this, "请输入社团类型", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(city)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(this, "请选择学校", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(shezhang)) {
            ZhudiToastSingle.showToast(this, "请输入社长", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(mobile)) {
            ZhudiToastSingle.showToast(this, "请输入电话", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(teacher)) {
            ZhudiToastSingle.showToast(this, "请输入指导老师", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(this, "请输入社团介绍", Toast.LENGTH_SHORT, -1);
        } else if (StringUtils.hasSpecialCharacter(massName)) {
            ZhudiToastSingle.showToast(this, "社团名称中含有特殊字符", Toast.LENGTH_SHORT, -1);
        } else {
            // The new record carries the edited fields plus the original League_ID. The logo and
            // certification URLs are added later, only when new images were chosen.
            mass = new Mass();
            mass.setLeague_ID(result.getLeague_ID());
            mass.setLeague_Name(massName);
            mass.setLeague_TypeName(massType);
            // The parts are joined back into one id, for example "123" + "456" + "789" gives
            // "123456789".
            mass.setLeague_SchoolID(provinceCode + cityCode + schoolCode);
            mass.setSchoolArea(campus);
            mass.setLeague_PIC(shezhang);
            mass.setLeague_PICTel(mobile);
            mass.setTeacher(teacher);
            mass.setLeague_About(content);

            // The handler dismisses this dialog once the worker's message arrives.
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            // Compression runs off the main thread, and the handler, created with the activity,
            // receives the result. arg1 = 2 means there are no documents. The default arg1 of 0
            // means the compressed list is ready.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    if (filePics == null || filePics.size() == 0) {
                        msg.arg1 = 2;
                    } else {
                        compressPics();
                    }
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    private void compressPics() { // 压缩文件图片
        // Clears any earlier attempt so upload indexes start at 0. The loop stops at the first
        // missing file, leaving only the files before it in the list.
        compressFilePics.clear();
        File zip = null;
        for (File pic : filePics) {
            if (!pic.exists()) {
                ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                break;
            }
            zip = FileUtil.getUploadFile(pic);
            // The size is logged in whole kilobytes by integer division, for example 2,560 bytes
            // logs 2KB.
            ZhudiDebugLog.d("上传图片大小" + (zip.length() / 1024) + "KB");
            compressFilePics.add(zip);
        }
    }

    private void uploadPic() { // 上传头像
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            // The file's absolute path is passed as the upload key.
            uploadManager.put(logoPicFile, logoPicFile.getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    pd.dismiss();
                    if (info.isOK()) {
                        try {
                            // The logo URL is a fixed prefix plus the key the server returned. The
                            // chain then continues to the documents if any were compressed, or
                            // otherwise submits directly.
                            mass.setLeague_Logo("http://cdn.campus-league.example/@" + response.getString("key"));
                            if (compressFilePics != null && compressFilePics.size() > 0) {
                                uploadPics(0);
                            } else {
                                uploadAllData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ZhudiToastSingle.showToast(context, getString(R.string.person_information_head_fail), Toast.LENGTH_SHORT, -1);
                    }
                }
            }, null);
        } else {
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * Uploads the compressed file at index number. On success it posts arg1 = 1 with what = number
     * so the handler starts the next upload or finishes. For example, with three files the uploads
     * run 0, 1, 2, and at 2 == 3 - 1 the record is submitted.
     */
    private void uploadPics(final int number) {
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        Message msg = new Message();
                        msg.arg1 = 1;
                        msg.what = number;
                        handler.sendMessage(msg);
                    } else {
                        // A failed upload ends the chain, so the record is not submitted.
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
     * Posts the edited record with four values: the action, the login token saved in shared
     * preferences, the club id, and mass serialized to JSON by Gson.
     */
    private void uploadAllData() {// 更新信息接口
        String url = "https://api.campus-league.example/League/BaseLeague.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "editinfo");
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("AboutID", result.getLeague_ID());
        params.add("League", new Gson().toJson(mass));

        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    // Only the exact reply "True" counts as success and closes the screen. Any
                    // other reply leaves the screen open without a message.
                    if (result.equals("True")) {
                        ZhudiToastSingle.showToast(context, "修改成功", Toast.LENGTH_SHORT, -1);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                ZhudiToastSingle.showToast(context, message, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, params);
    }

    /**
     * Dispatches on arg1: 2 means there are no documents, 1 means one document upload finished
     * with its index in what, and any other value means compression is done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 2) {
                pd.dismiss();
                // If a new logo was cropped it is uploaded first, and its completion submits the
                // record. A logo file missing from disk shows a toast and stops. With no new logo
                // the record is submitted directly.
                if (logoPicFile != null) {
                    if (logoPicFile.exists()) {
                        uploadPic();
                    } else {
                        ZhudiToastSingle.showToast(context, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                    }
                } else {
                    uploadAllData();
                }
            } else if (msg.arg1 == 1) {
                // Once the last index is reached, the URLs are joined. For example, files /a and
                // /b give "<prefix>/a|<prefix>/b" after the trailing pipe is dropped. Each URL
                // uses the absolute path because that is the key uploadPics passed to put.
                if (msg.what == picFileNumber - 1) {
                    String zhengming = "";
                    for (File file : compressFilePics) {
                        zhengming += "http://cdn.campus-league.example/@" + file.getAbsolutePath() + "|";
                    }
                    // The trailing pipe is removed only when something was appended.
                    if (zhengming.length() > 1) {
                        mass.setLeague_Certify(zhengming.substring(0, zhengming.length() - 1));
                    } else {
                        mass.setLeague_Certify(zhengming);
                    }

                    pd.dismiss();
                    uploadAllData();
                } else {
                    // Closes this upload's dialog before uploadPics opens a new one for the next
                    // index.
                    pd.dismiss();
                    uploadPics(msg.what + 1);
                }
            } else {
                pd.dismiss();
                // The count is fixed here, before any upload, so the last-index check in the arg1
                // == 1 branch matches the compressed list.
                picFileNumber = compressFilePics.size();
                // With a new logo, the logo goes first and its completion starts uploadPics(0).
                if (logoPicFile != null) {
                    if (logoPicFile.exists()) {
                        uploadPic();
                    } else {
                        ZhudiToastSingle.showToast(context, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                    }
                } else {
                    if (compressFilePics.size() > 0) {
                        uploadPics(0);
                    }
                }
            }
        }
    };

    @OnClick(R.id.ivSelectLogo)
    public void selectLogoClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        // Picks a single image, with the camera offered. The result is cropped by goCutPic before
        // it becomes the logo.
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        startActivityForResult(intent, ONE_REQUEST_CODE);
    }

    @OnClick(R.id.ivSelectFile)
    public void selectFileClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        // Allows up to three images, matching the three preview views.
        intent.putExtra("MAX_COUNT", 3);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> photos = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() > 0) {
                        // The picked image is not stored directly. Only the cropped file, received
                        // under CUT_CODE, becomes the logo.
                        goCutPic(photos.get(0));
                    }
                }
            } else if (requestCode == MORE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (photos != null && photos.size() > 0) {
                        // A new selection replaces the previous list. Preview views beyond the new
                        // count keep their earlier images.
                        filePics.clear();
                        for (int i = 0; i < photos.size(); i++) {
                            filePics.add(new File(photos.get(i)));
                            Uri uri = Uri.fromFile(new File(photos.get(i)));
                            Glide.with(this).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(ivSelectFiles.get(i));
                        }
                    }
                }
            } else if (requestCode == CUT_CODE) {
                // The path is that of the file created by dispatchTakePictureIntent in goCutPic,
                // which the crop wrote to.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                logoPicFile = new File(path);
                Uri uri = Uri.fromFile(logoPicFile);
                Glide.with(this).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(ivSelectPic);
            } else if (requestCode == PROVINCE) {
                if (data != null) {
                    String name = data.getStringExtra("name");
                    String code = data.getStringExtra("code");
                    tvProvince.setText(name);
                    // A different province invalidates the city and school: their codes are
                    // cleared, their labels go back to user_select, and the campus is emptied.
                    // Picking the same province again keeps them.
                    if (!provinceCode.equals(code)) {
                        provinceCode = code;
                        cityCode = "";
                        schoolCode = "";
                        tvCity.setText(getString(R.string.user_select));
                        tvSchool.setText(getString(R.string.user_select));
                        etCampus.setText("");
                    }
                }
            } else if (requestCode == CITY) {
                String name = data.getStringExtra("name");
                String code = data.getStringExtra("code");
                tvCity.setText(name);
                // The selector returns the full code, and characters 3 to 5 are the city part, for
                // example "123456" gives "456".
                code = code.substring(3, 6);
                if (!cityCode.equals(code)) {
                    cityCode = code;
                    schoolCode = "";
                    tvSchool.setText(getString(R.string.user_select));
                    etCampus.setText("");
                }
            } else if (requestCode == SCHOOL) {
                String name = data.getStringExtra("name");
                String code = data.getStringExtra("code");
                tvSchool.setText(name);
                // Keeps characters 6 to 8 of the nine-character code, for example "123456789"
                // gives "789".
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    etCampus.setText("");
                }
            }
        }
    }

    private void goCutPic(String picPath) {
        try {
            // The capture intent is reused because creating it makes the output file and records
            // the path read in the CUT_CODE branch. Its action is then replaced with crop.
            Intent intent = captureManager.dispatchTakePictureIntent();
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(picPath)), "image/*");
            intent.putExtra("crop", "true");
            // A square crop scaled to 300x300.
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            startActivityForResult(intent, CUT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
