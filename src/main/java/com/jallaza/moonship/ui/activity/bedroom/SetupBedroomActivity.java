/*
 * Drives a form that creates a bedroom record, prefilled from the logged-in user's profile, which
 * is fetched at start alongside an upload token. Province, city and school are chosen one level at
 * a time through SelectListActivity, each level keeping a three-character code, and a change at
 * one level clears the levels below it. A picked logo is cropped and kept as a file. setupClick
 * validates the form, fills a Bedroom, uploads the logo first if there is one, then posts the
 * Bedroom as JSON and closes on success.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.utils.ImageCaptureManager;
import com.jallaza.moonship.utils.StringUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiScrollView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupBedroomActivity extends BaseActivity {

    /**
     * These fields are package-private because the view binder assigns them directly; they are
     * null until bound.
     */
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
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.etCampus)
    EditText etCampus;
    @Bind(R.id.etBuild)
    EditText etBuild;
    @Bind(R.id.etDoor)
    EditText etDoor;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.etZhang)
    EditText etZhang;
    @Bind(R.id.etMobile)
    EditText etMobile;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnSetUp)
    Button btnSetUp;


    /**
     * Together with PROVINCE, CITY and SCHOOL, these are five distinct request codes, which is
     * what lets onActivityResult tell the picker, crop and list results apart.
     */
    public static final int ONE_REQUEST_CODE = 1;
    public static final int CUT_CODE = 3;


    private Context context;


    private ImageCaptureManager captureManager;
    /**
     * Set only after a successful crop. If it is non-null at submit time, the logo must be
     * uploaded before the form data is posted.
     */
    private File logoPicFile;

    /**
     * Filled asynchronously by initDataQiniuKey. It stays null if that request fails or has not
     * returned yet, and uploadPic then reports failure instead of uploading.
     */
    private String qiniuToken = null;
    private ProgressDialog pd = null;

    /**
     * An empty code means the level is unchosen; cityClick and schoolClick test for this to
     * enforce the order province, then city, then school. Once set, each code holds three
     * characters, and their concatenation is the school id sent with the bedroom.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;


    private String idCode;
    private User user;

    /**
     * Built by setupClick before any upload, so the upload callback can add the logo URL to this
     * same object.
     */
    private Bedroom bedroom;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setup_bedroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        captureManager = new ImageCaptureManager(context);


        // initView also starts the token request, so the token and the user profile are fetched
        // concurrently and neither waits for the other.
        initView();

        getDataUser();
    }

    private void initView() {
        sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.setup_bedroom_title));

        btnSetUp.setText(getString(R.string.setup_mass_finish));

        tvTitle.setVisibility(View.VISIBLE);

        initDataQiniuKey();
    }

    /**
     * Requests the logged-in user's info using the stored token. A non-null parsed User is kept
     * and shown through setView; on failure nothing happens, and the form keeps its layout
     * defaults.
     */
    private void getDataUser() {

        String url = "https://api.campus.example/User/UserInfo.ashx?action=getloginuserinfo&Token="
                + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<User> service = new NetworkService<>("", new NetworkService.NetworkListener<User>() {
            @Override
            public void onReceiveResult(User resultData) {
                if (resultData != null) {
                    user = resultData;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        service.configContext(context);
        service.configAnalyze(new UserLoginParser());
        service.getSubmit(url);
    }

    private void setView() {
        String sex = user.getGender();
        // Only the exact gender value compared here selects the woman label; null or any other
        // value falls back to the man label.
        if (sex != null && sex.equals("女")) {
            tvType.setText(getString(R.string.bedroom_sex_woman));
        } else {
            tvType.setText(getString(R.string.bedroom_sex_man));
        }

        String province = user.getProvinceName();
        // An empty profile name leaves the layout's existing text in place rather than blanking
        // it.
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

        // The school ID is made of three-digit province, city and school codes
        idCode = user.getSchoolID();
        // For example, an id of "123456789" gives the codes "123", "456" and "789", while "123456"
        // leaves schoolCode empty. Any length other than 0, 3, 6 or 9 leaves all three codes as
        // they were.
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

        // Unlike the names above, these three are copied without an emptiness check, so they
        // overwrite whatever the fields held.
        etCampus.setText(user.getSchoolArea());
        etZhang.setText(user.getRealName());
        etMobile.setText(user.getMobile());
    }


    /**
     * Fetches the upload token without a loading indicator. The result is only stored here and is
     * read later by uploadPic.
     */
    private void initDataQiniuKey() {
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
        service.configShowLoading(false);
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit("https://api.campus.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.tvType)
    public void selectSexClick() {
        new AlertDialogWrapper.Builder(this)
                .setItems(R.array.bedroom_sex_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items 0 and 1 of the array map to the man and woman labels; any other
                        // index leaves tvType unchanged.
                        switch (which) {
                            case 0:
                                tvType.setText(getString(R.string.bedroom_sex_man));
                                break;
                            case 1:
                                tvType.setText(getString(R.string.bedroom_sex_woman));
                                break;
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.tvProvince)
    public void provinceClick() {
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        // Passes an empty id, whereas cityClick and schoolClick pass the parent codes; the chosen
        // item comes back under PROVINCE.
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.tvCity)
    public void cityClick() {
        // The city list is keyed by the province code, so it cannot open until a province code
        // exists.
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        }
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", provinceCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, CITY);
    }

    @OnClick(R.id.tvSchool)
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
            return;
        }
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        // Keyed by the six-character province and city prefix; for example, "123" and "456" give
        // "123456".
        bundle.putString("id", provinceCode + cityCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, SCHOOL);
    }

    @OnClick(R.id.btnSetUp)
    public void setupClick() {
        String bedroomName = etName.getText().toString().trim();
        // The type is taken from the label text itself, so the value sent is the displayed label
        // string.
        String bedroomType = tvType.getText().toString().trim();

        String province = tvProvince.getText().toString().trim();
        // A region label that still shows the placeholder text counts as unchosen, the same as an
        // empty label.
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
        String build = etBuild.getText().toString().trim();
        String door = etDoor.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        String zhang = etZhang.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String content = etContent.getText().toString().trim();


        if (ZhudiStrUtil.isEmpty(bedroomName)) {
            ZhudiToastSingle.showToast(this, "请输入寝室名称", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(bedroomType)) {
            ZhudiToastSingle.showToast(this, "请选择寝室类型", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(city)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(this, "请选择学校", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(build)) {
            ZhudiToastSingle.showToast(this, "请输入楼号", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(door)) {
            ZhudiToastSingle.showToast(this, "请输入房间号", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(number)) {
            ZhudiToastSingle.showToast(this, "请输入成员数", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(zhang)) {
            ZhudiToastSingle.showToast(this, "请输入寝室长", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(mobile)) {
            ZhudiToastSingle.showToast(this, "请输入联系电话", Toast.LENGTH_SHORT, -1);
            return;
        }
        if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(this, "请输入寝室介绍", Toast.LENGTH_SHORT, -1);
            return;
        }

        // The special-character check runs only after all emptiness checks pass, and it applies to
        // the name alone.
        if (StringUtils.hasSpecialCharacter(bedroomName)) {
            ZhudiToastSingle.showToast(this, "寝室名称中含有特殊字符", Toast.LENGTH_SHORT, -1);
            return;
        }

        // The Bedroom is filled before any upload because uploadPic's callback adds the logo URL
        // to this object before uploadAllData serializes it.
        bedroom = new Bedroom();
        bedroom.setDormitory_Name(bedroomName);
        bedroom.setDormitory_Type(bedroomType);
        // The school id is rebuilt from the three codes, so it follows the picker choices rather
        // than the label text; for example, "123", "456" and "789" give "123456789".
        bedroom.setDormitory_SchoolID(provinceCode + cityCode + schoolCode);
        bedroom.setDormitory_SchoolArea(campus);
        bedroom.setDormitory_BuldingNum(build);
        bedroom.setDormitory_RoomNum(door);
        // The member count goes into two properties with the same value.
        bedroom.setDormitory_Memeber(number);
        bedroom.setDormitory_Members(number);
        bedroom.setDormitory_PIC(zhang);
        bedroom.setDormitory_PICTel(mobile);
        bedroom.setDormitory_About(content);

        // A chosen logo file must still exist on disk, and submission then continues only through
        // the upload callback. Without a logo, the data is posted directly and no logo URL is set.
        if (logoPicFile != null) {
            if (!logoPicFile.exists()) {
                ZhudiToastSingle.showToast(context, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                return;
            }
            uploadPic();
        } else {
            uploadAllData();
        }
    }

    /**
     * Uploads the logo under a key equal to its absolute path, using the token fetched at start.
     * The progress dialog is dismissed in the completion handler whatever the outcome.
     */
    private void uploadPic() {
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            uploadManager.put(logoPicFile, logoPicFile.getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    pd.dismiss();
                    if (info.isOK()) {
                        try {
                            // The stored logo URL is built from the key returned in the upload
                            // response, not from the key passed in. The form is posted only after
                            // that URL is set.
                            bedroom.setDormitory_Logo("http://files.campus.example/@" + response.getString("key"));
                            uploadAllData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ZhudiToastSingle.showToast(context, getString(R.string.person_information_head_fail), Toast.LENGTH_SHORT, -1);
                    }
                }
            }, null);
        } else {
            // Reached when the token is still missing, for example because its request failed or
            // has not yet returned.
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * Posts the Bedroom as JSON together with the stored token and user id. Only a result exactly
     * equal to "True" shows the success toast and closes the screen; any other result leaves the
     * form open without a message, and a failure shows the service's message.
     */
    private void uploadAllData() {
        String url = "https://api.campus.example/Dormitory/BaseDormitory.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "Application");
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("UserID", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid"));
        params.add("Dormitory", new Gson().toJson(bedroom));

        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "创建成功", Toast.LENGTH_SHORT, -1);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, params);
    }

    @OnClick(R.id.ivSelectLogo)
    public void selectLogoClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        startActivityForResult(intent, ONE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Only the first selected path is sent to cropping.
                if (photos != null && photos.size() > 0) {
                    goCutPic(photos.get(0));
                }
            } else if (requestCode == CUT_CODE) {
                // The cropped image is read from the capture manager's current photo path rather
                // than from the returned data, and is then previewed with Glide. The same
                // placeholder shows while loading and on error.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                logoPicFile = new File(path);
                Uri uri = Uri.fromFile(logoPicFile);
                Glide.with(this).load(uri).centerCrop().thumbnail(0.1f)
                        .placeholder(R.drawable.ic_no_select_pic)
                        .error(R.drawable.ic_no_select_pic)
                        .into(ivSelectPic);
            } else if (requestCode == PROVINCE) {
                if (data != null) {
                    tvProvince.setText(data.getStringExtra("name"));
                    String code = data.getStringExtra("code");
                    // A different province resets the city and school codes and labels and clears
                    // the campus, since all of them depend on the province. Picking the same
                    // province again keeps them.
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
                tvCity.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // The returned code includes the province prefix, so characters 3 to 5 form the
                // city part; for example, "123456" gives "456".
                code = code.substring(3, 6);
                if (!cityCode.equals(code)) {
                    cityCode = code;
                    schoolCode = "";
                    tvSchool.setText(getString(R.string.user_select));
                    etCampus.setText("");
                }
            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // In the same way, this takes the school part of a nine-character code; for
                // example, "123456789" gives "789". A new school clears only the campus.
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    etCampus.setText("");
                }
            }
        }

    }

    private void goCutPic(String picPath) {
        // Starts from the capture manager's intent, so the path read later in the CUT_CODE branch
        // belongs to this same manager. It then turns the intent into a square 300 by 300 crop
        // request on the chosen file. If preparing the intent throws IOException, no crop starts
        // and the logo stays unchanged.
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            //set crop prop
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(picPath)), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", true);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            //start activity
            startActivityForResult(intent, CUT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
