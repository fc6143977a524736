/*
 * Lets a signed-in user apply to create a club. The form is prefilled from the user's profile,
 * province, city and school are picked level by level in a list screen, a logo is picked and
 * cropped, and up to three proof images are picked. On submit, the fields are validated into a
 * Mass and the proof images are compressed on a worker thread. A Handler on the main thread then
 * chains uploads to Qiniu storage: the logo first if there is one, then each proof image in turn,
 * and finally the club JSON is posted to the server. The upload token fetched at start, the three
 * region codes and the file lists are shared state that these steps read in that order.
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
import com.jallaza.moonship.model.parser.UserLoginParser;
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
 * 创建社团
 */
public class SetupMassActivity extends BaseActivity {
    /**
     * Request codes 1 to 3 and PROVINCE, CITY and SCHOOL (5 to 7) are all distinct, so
     * onActivityResult can tell which screen returned.
     */
    public static final int ONE_REQUEST_CODE = 1;//logo图一张
    public static final int MORE_REQUEST_CODE = 2;//选取文件一张或多张
    public static final int CUT_CODE = 3;//裁剪logo图片
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    private ImageCaptureManager captureManager;
    @Bind(R.id.sv)
    ZhudiScrollView sv;
    @Bind(R.id.ivSelectPic)
    ImageView ivSelectPic;
    @Bind(R.id.etName)
    EditText etName;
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

    /**
     * Stays null until initDataQiniuKey succeeds; both upload methods refuse to run while it is
     * empty.
     */
    private String qiniuToken = null;//七牛key
    private ProgressDialog pd = null;
    /**
     * filePics holds the picked proof images and compressFilePics holds the files actually
     * uploaded, filled by compressPics in the same order; uploadPics indexes into the latter.
     */
    private List<File> filePics = new ArrayList<>();//图片文件
    private List<File> compressFilePics = new ArrayList<>();//压缩后图片
    /**
     * Set to compressFilePics.size() just before uploading starts; the handler treats index
     * picFileNumber - 1 as the last upload.
     */
    private int picFileNumber = 0;//选文件图片数
    private File logoPicFile;//logo文件
    private String zhengmingAllFileName = "";
    /**
     * Each region code is a three-character segment of the nine-character school id, so joining
     * them rebuilds the id sent with the club; an empty string means that level has not been
     * chosen.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    private Mass mass;
    private User user;
    private String idCode;
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;

    @Bind({R.id.ivFilePicOne, R.id.ivFilePicTwo, R.id.ivFilePicThree})
    List<ImageView> ivSelectFile;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setup_mass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // captureManager must exist before goCutPic and the CUT_CODE result run, because both use
        // it.
        captureManager = new ImageCaptureManager(context);
        initView();
        getDataUser();
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(this.getString(R.string.setup_mass_title));
        tvTitle.setVisibility(View.VISIBLE);
        initDataQiniuKey();
    }
    private void getDataUser() {
        // The session token saved under the "user" preferences is appended to the query string,
        // and UserLoginParser turns the reply into a User.
        String url = "https://api.club-app.example/User/UserInfo.ashx?action=getloginuserinfo&Token="
                + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<User> networkService = new NetworkService<User>("", new NetworkService.NetworkListener<User>() {
            @Override
            public void onReceiveResult(User resultData) {
                // A null result leaves the form as laid out, and so does a failure, because
                // onFailure does nothing.
                if (resultData != null) {
                    user = resultData;
                    setView();
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
            }
        });

        networkService.configContext(SetupMassActivity.this);
        networkService.configAnalyze(new UserLoginParser());
        networkService.getSubmit(url);
    }

    /**
     * Copies the profile into the form and derives the three region codes from the school id, so
     * the user can submit without picking a region again.
     */
    private void setView() {
        //设置省市校区
        String province = user.getProvinceName();
        if (!ZhudiStrUtil.isEmpty(province)) {
            tvProvince.setText(province);
        }
        String city = user.getCityName();
        if (!ZhudiStrUtil.isEmpty(city)) {
            tvCity.setText(city);
        }
        String school = user.getSchoolName();
        if (!ZhudiStrUtil.isEmpty(school)) {
            tvSchool.setText(school);
        }
        // The id is split into three-character segments. For example, "123456789" gives province
        // "123", city "456" and school "789", while "123456" gives only province and city. Any
        // other length leaves the codes as they were, which is "" on first load.
        idCode = user.getSchoolID();
        if (ZhudiStrUtil.isEmpty(idCode)) {
            provinceCode = "";
            cityCode = "";
            schoolCode = "";
        } else if (idCode.length() == 3) {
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
        etCampus.setText(user.getSchoolArea());
        etSir.setText(user.getRealName());
        etMobile.setText(user.getMobile());

    }
    /**
     * 从服务器获取七牛的key
     */
    private void initDataQiniuKey() {
        String url = "https://api.club-app.example/Public/PublicAjax.ashx?action=getfilekey";
        NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
                // A failure is ignored and the token stays null, so a later submit ends at the
                // failure toast in uploadPic or uploadPics.
                if (resultData != null) {
                    qiniuToken = resultData;
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {

            }
        });
        networkService.configShowLoading(false);
        networkService.configContext(SetupMassActivity.this);
        networkService.configAnalyze(new StringParser());
        networkService.getSubmit(url);
    }
    @OnClick({R.id.rllyLeft})
    public void backClick() {
        finish();
    }

    @OnClick({R.id.tvProvince})
    public void provinceClick() {
        // An empty id asks the list screen for the top level; the picked name and code come back
        // under "name" and "code" to the PROVINCE branch of onActivityResult.
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick({R.id.tvCity})
    public void cityClick() {
        // Cities are listed by province code, so the picker does not open until a province code
        // exists.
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

    @OnClick({R.id.tvSchool})
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            // Schools are listed under the six-character province and city prefix; for example,
            // "123" + "456" gives "123456".
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }
    @OnClick({R.id.btnSetUp})
    public void setupClick() {
        String massName = etName.getText().toString().trim();
        String massType = etType.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        // The placeholder text shown after a higher level changes counts as no selection, so a
        // stale city or school cannot pass validation.
        if(ZhudiStrUtil.isEmpty(province)||province.equals(this.getString(R.string.user_select))){
            province = "";
        }
        String city = tvCity.getText().toString().trim();
        if(ZhudiStrUtil.isEmpty(city)||city.equals(this.getString(R.string.user_select))){
            city = "";
        }
        String school = tvSchool.getText().toString().trim();
        if(ZhudiStrUtil.isEmpty(school)||school.equals(this.getString(R.string.user_select))){
            school = "";
        }
        String campus = etCampus.getText().toString().trim();
        String shezhang = etSir.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String teacher = etTeacher.getText().toString().trim();
        String content = etContent.getText().toString().trim();


        // Checks run in form order and only the first failure is shown as a toast; campus is the
        // one field allowed to stay empty. This step only checks that proof images were picked;
        // whether the files still exist is checked during compression.
        if(ZhudiStrUtil.isEmpty(massName)){
            ZhudiToastSingle.showToast(this,"请输入社团名称",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(massType)){
            ZhudiToastSingle.showToast(this,"请输入社团类型",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(province)){
            ZhudiToastSingle.showToast(this,"请选择省份",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(city)){
            ZhudiToastSingle.showToast(this,"请选择城市",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(school)){
            ZhudiToastSingle.showToast(this,"请选择学校",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(shezhang)){
            ZhudiToastSingle.showToast(this,"请输入社长",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(mobile)){
            ZhudiToastSingle.showToast(this,"请输入电话",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(teacher)){
            ZhudiToastSingle.showToast(this,"请输入指导老师",Toast.LENGTH_SHORT,-1);
        }else if(ZhudiStrUtil.isEmpty(content)){
            ZhudiToastSingle.showToast(this,"请输入社团介绍",Toast.LENGTH_SHORT,-1);
        }else if(filePics==null||filePics.size()==0){
            ZhudiToastSingle.showToast(this,"请选择证明文件",Toast.LENGTH_SHORT,-1);
        } else if (StringUtils.hasSpecialCharacter(massName)) {
            ZhudiToastSingle.showToast(this, "社团名称中含有特殊字符", Toast.LENGTH_SHORT, -1);
        }else{
            mass = new Mass();
            mass.setLeague_Name(massName);
            mass.setLeague_TypeName(massType);
            // The school id sent is the three codes joined together, so it is complete only when
            // all three were picked or prefilled.
            mass.setLeague_SchoolID(provinceCode+cityCode+schoolCode);
            mass.setLeague_SchoolArea(campus);
            mass.setLeague_PIC(shezhang);
            mass.setLeague_PICTel(mobile);

            mass.setTeacher(teacher);
            mass.setLeague_About(content);

            // The dialog stays up while the images are compressed and is dismissed by the
            // handler's compression-done branch.
            pd = ProgressDialog.show(this, null, context.getString(R.string.wait));
            // Compression runs off the main thread. The empty Message has arg1 0, which the
            // handler reads as "compression done, start uploading".
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Message msg = new Message();
                    compressPics();
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * 压缩文件图片
     */
    private void compressPics() {
        // Cleared first so that a second submit does not upload the previous batch again.
        compressFilePics.clear();
        for (File file : filePics) {
            // A missing file stops the loop, which leaves compressFilePics holding only the files
            // before it.
            if (!file.exists()) {
                ZhudiToastSingle.showToast(this, this.getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                return;
            } else {
                file = FileUtil.getUploadFile(file);
                // Integer division rounds the size down; for example, 1,536,000 bytes logs as
                // 1500KB.
                ZhudiDebugLog.d("上传图片大小" + file.length() / 1024 + "KB");
                compressFilePics.add(file);
            }
        }
    }

    @OnClick({R.id.ivSelectLogo})
    public void selectLogoClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        // One image is requested, and the chosen path goes to goCutPic rather than straight to the
        // logo.
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        startActivityForResult(intent, ONE_REQUEST_CODE);
    }

    @OnClick({R.id.ivSelectFile})
    public void selectFileClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        // At most three, matching the three thumbnails in ivSelectFile.
        intent.putExtra("MAX_COUNT", 3);
        startActivityForResult(intent, MORE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;

        // Cancelled or failed results change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                }
                if (photos != null && photos.size() > 0) {
                    goCutPic(photos.get(0));

                }
            } else if (requestCode == MORE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");

                }
                if (photos != null && photos.size() > 0) {
                    // A new selection replaces the old one instead of adding to it.
                    filePics.clear();
                    // Index i selects the thumbnail, so it must stay below three, the size of
                    // ivSelectFile.
                    for (int i = 0; i < photos.size(); i++) {
                        filePics.add(new File(photos.get(i)));
                        Uri photoUri = Uri.fromFile(new File(photos.get(i)));
                        Glide.with(this)//
                                .load(photoUri)//
                                .centerCrop()//
                                .thumbnail(0.1f)//
                                .placeholder(R.drawable.ic_photo_black_48dp)//
                                .error(R.drawable.ic_broken_image_black_48dp)//
                                .into(ivSelectFile.get(i));

                    }
                }
            } else if (requestCode == CUT_CODE) {
                // The cropped logo path comes from the capture manager, not from data; the logo is
                // uploaded only if this file still exists at submit time.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                logoPicFile = new File(path);

                Uri photoUri = Uri.fromFile(logoPicFile);
                Glide.with(this)//
                        .load(photoUri)//
                        .centerCrop()//
                        .thumbnail(0.1f)//
                        .placeholder(R.drawable.ic_photo_black_48dp)//
                        .error(R.drawable.ic_photo_black_48dp)//
                        .into(ivSelectPic);
            } else if (requestCode == PROVINCE) {
                if (data != null) {
                    tvProvince.setText(data.getStringExtra("name"));
                    String code = data.getStringExtra("code");
                    // Only a changed province resets the lower levels to the placeholder and
                    // clears the campus; picking the same province again keeps city and school.
                    if (!provinceCode.equals(code)) {
                        provinceCode = code;
                        cityCode = "";
                        schoolCode = "";
                        tvCity.setText(context.getString(R.string.user_select));
                        tvSchool.setText(context.getString(R.string.user_select));
                        etCampus.setText("");
                    }
                }

            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // The returned code is the full id, so only its city segment is kept: "123456"
                // becomes "456".
                code = code.substring(3, 6);
                if (!cityCode.equals(code)) {
                    cityCode = code;
                    schoolCode = "";
                    tvSchool.setText(context.getString(R.string.user_select));
                    etCampus.setText("");
                }

            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // Likewise, "123456789" keeps "789".
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    etCampus.setText("");
                }
            }


        }
    }


    /**
     * 切图片
     */
    private void goCutPic(final String picPath) {
        try {
            // The crop starts from the capture manager's intent instead of a new one, and the
            // CUT_CODE branch later reads the result path from that same manager. If an
            // IOException occurs here, no crop is started and the logo stays unset.
            Intent intent = captureManager.dispatchTakePictureIntent();
            intent.setAction("com.android.camera.action.CROP");

            intent.setDataAndType(Uri.fromFile(new File(picPath)), "image/*");
            intent.putExtra("crop", "true");
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            intent.putExtra("scale", true);//黑边

            intent.putExtra("scaleUpIfNeeded", true);//黑边
            startActivityForResult(intent, CUT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic() {
        // Without a token the logo is not uploaded and the chain stops at the toast.
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(this, null, context.getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            // The logo's absolute path serves as the upload key, and the stored logo URL is built
            // from the key returned in the response.
            uploadManager.put(logoPicFile, logoPicFile.getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    pd.dismiss();
                    if (info.isOK()) {
                        try {
                            mass.setLeague_Logo("http://cdn.club-app.example/@" + response.getString("key"));
                            // After the logo, the proof images follow if any were compressed;
                            // otherwise the club data is posted directly. A JSONException ends the
                            // chain without any message.
                            if(compressFilePics!=null&&compressFilePics.size()>0){
                                uploadPics(0);
                            }else{
                                uploadAllData();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ZhudiToastSingle.showToast(context, context.getString(R.string.person_information_head_fail), Toast.LENGTH_SHORT, -1);
                    }
                }
            }, null);
        } else {
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * 上传多张图片
     */
    private void uploadPics(final int number) {
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(this, null, context.getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();

            // Each call uploads one file, and the handler makes the next call, so uploads run one
            // after another and never in parallel.
            uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        //逐个上传图片
                        Message msg = new Message();
                        // arg1 set to 1 marks an upload result, and what carries the finished
                        // index so the handler knows which file comes next.
                        msg.arg1 = 1;
                        msg.what = number;//表示是第几个图片
                        handler.sendMessage(msg);
                    } else {
                        ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
                        // A failed upload dismisses the dialog and stops the chain; nothing later
                        // retries it.
                        pd.dismiss();
                    }
                }
            }, null);
        } else {
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * 上传所有数据
     */
    private void uploadAllData() {
        String url = "https://api.club-app.example/League/BaseLeague.ashx";
        //请求参数
        RequestParams params = new RequestParams();
        params.add("action", "Application");
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        Gson gson = new Gson();
        // The Mass built in setupClick is sent as one JSON form field, carrying whatever logo and
        // proof URLs the uploads set on it.
        String resultMass = gson.toJson(mass);
        params.add("League",resultMass);
        NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String resultData) {
                if (resultData != null) {
                    // Only the exact reply "True" counts as success and closes the screen; any
                    // other reply leaves the form open with no message.
                    if (resultData.equals("True")) {
                        //申请成功
                        ZhudiToastSingle.showToast(context,"申请成功,请等待审核",Toast.LENGTH_SHORT,-1);
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                ZhudiToastSingle.showToast(context,strMsg,Toast.LENGTH_SHORT,-1);
            }
        });

        networkService.configContext(SetupMassActivity.this);
        networkService.configAnalyze(new StringParser());
        networkService.postSubmit(url,params);
    }

    /**
     * handleMessage runs on the main thread, because the handler is built along with the activity,
     * and it advances the upload chain between steps.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 1) {
                // With three files, picFileNumber is 3: the results for index 0 and 1 start
                // uploads 1 and 2, and the result for index 2 finishes the chain.
                if (msg.what == (picFileNumber - 1)) {

                    //组合所有文件路径
                    String       zhengming = "";

                    // Each proof URL uses the file's absolute path, the same string given as its
                    // upload key, and entries are joined by '|'. For example, /a.jpg and /b.jpg
                    // give "prefix/a.jpg|prefix/b.jpg|" before the trailing bar is cut off.
                    for (File file : compressFilePics) {
                        zhengming +=("http://cdn.club-app.example/@"+file.getAbsolutePath()+"|");
                    }
                    // An empty list leaves zhengming empty, and the else branch stores it
                    // unchanged.
                    if(zhengming.length()>1){
                        mass.setLeague_Certify(zhengming.substring(0,zhengming.length()-1));
                    }else{
                        mass.setLeague_Certify(zhengming);
                    }
                    pd.dismiss();
                    uploadAllData();

                } else {
                    // Each uploadPics call opens a new dialog, so the current one is dismissed
                    // first.
                    pd.dismiss();
                    uploadPics(msg.what + 1);
                }


            } else {
                pd.dismiss();
                // picFileNumber must be set here, before any upload result arrives, because the
                // branch above compares against it.
                picFileNumber = compressFilePics.size();
                // The logo goes first when one was cropped, and uploadPic then starts the proof
                // uploads itself. Without a logo, the proof uploads start at index 0; with neither
                // a logo nor proof files, nothing is sent.
                if (logoPicFile != null) {
                    if (!logoPicFile.exists()) {
                        ZhudiToastSingle.showToast(context, context.getString(R.string.no_img), Toast.LENGTH_SHORT, -1);

                    } else {
                        uploadPic();
                    }
                }else{
                    if(compressFilePics.size()>0 ){
                        uploadPics(0);
                    }
                }
            }
        }
    };
}
