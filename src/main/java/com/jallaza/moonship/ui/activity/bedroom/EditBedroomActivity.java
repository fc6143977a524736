/*
 * Shows an existing dormitory record passed in the launching intent, lets an admin edit it, and
 * posts the changes. onCreate reads the record, and initView fills the form through setView, then
 * fetches an upload token in the background. Province, city and school are picked in
 * SelectListActivity and kept as three three-character code parts whose concatenation is the
 * school id. A logo goes from the photo picker through a crop step into logoPicFile. On submit,
 * setupClick validates the form and builds a new Bedroom; if a logo was chosen, uploadPic uploads
 * it and then calls uploadAllData, otherwise uploadAllData is called directly.
 */
package com.jallaza.moonship.ui.activity.bedroom;

import android.app.Activity;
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
import com.jallaza.moonship.model.parser.StringParser;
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

public class EditBedroomActivity extends BaseActivity {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Set to this activity in onCreate and used for intents, toasts and network calls, including
     * from the asynchronous callbacks.
     */
    private Context context;
    // 拍照
    private ImageCaptureManager captureManager;
    /**
     * onActivityResult dispatches on requestCode alone, so these codes must stay distinct from
     * PROVINCE, CITY and SCHOOL (5, 6, 7).
     */
    public static final int ONE_REQUEST_CODE = 1;// 单选照片
    public static final int CUT_CODE = 3;// 剪切照片
    /**
     * Record from the intent; it fills the form and supplies the Dormitory_ID on save. The
     * listener parameters named result in the network callbacks shadow this field.
     */
    private Bedroom result;
    /**
     * Stays null until the token request returns a non-null body; uploadPic refuses to upload
     * while it is empty.
     */
    private String qiniuToken = null;
    /**
     * Shown only while a logo upload is in progress and dismissed in its completion handler.
     */
    private ProgressDialog pd = null;

    @Bind(R.id.sv)
    ZhudiScrollView sv;
    // 返回按钮
    @Bind(R.id.ivBack)
    ImageView ivBack;
    // logo
    @Bind(R.id.ivSelectPic)
    ImageView ivSelectPic;
    @Bind(R.id.ivSelectLogo)
    ImageView ivSelectLogo;
    // 类型
    @Bind(R.id.tvType)
    TextView tvType;
    // 省份
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    // 城市
    @Bind(R.id.tvCity)
    TextView tvCity;
    // 学校
    @Bind(R.id.tvSchool)
    TextView tvSchool;

    @Bind(R.id.etName)
    EditText etName;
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
    // 按钮
    @Bind(R.id.btnSetUp)
    Button btnSetUp;
    // logo对象
    private File logoPicFile;
    /**
     * Built fresh by setupClick, then shared by uploadPic, which adds the logo URL, and
     * uploadAllData, which serializes it.
     */
    private Bedroom bedroom;

    /**
     * Raw school id from the record, read once in setView to seed the three code parts below.
     */
    private String idCode;
    /**
     * Each part is either three characters or empty, never null, so the equals calls in
     * onActivityResult can run on them.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";

    // 选择省
    private final int PROVINCE = 5;
    // 选择市
    private final int CITY = 6;
    // 选择校区
    private final int SCHOOL = 7;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_setup_bedroom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = EditBedroomActivity.this;
        captureManager = new ImageCaptureManager(context);
        // setView reads this record without a null check, so the launching intent must carry a
        // Bedroom under "model".
        result = (Bedroom) getIntent().getSerializableExtra("model");
        // Runs only after result and captureManager are set, since setView reads result.
        initView();
    }

    private void initView() {
        // Turns off the overscroll effect on the form's scroll view.
        sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("寝室资料");
        btnSetUp.setText("确定修改");
        tvTitle.setVisibility(View.VISIBLE);
        setView();
        // The token is fetched when the screen opens so that it is ready by the time a logo is
        // submitted; if it has not arrived yet, uploadPic shows the failure toast instead.
        initDataQiniuKey();
    }

    /**
     * Copies the record into the form and locks the form for non-admins. The text views keep their
     * layout text when a value is empty, while the edit texts are set directly.
     */
    private void setView() {
        // 名字
        String bedroomName = result.getDormitory_Name();
        if (!ZhudiStrUtil.isEmpty(bedroomName)) {
            etName.setText(bedroomName);
        }
        // logo
        Glide.with(this).load(result.getDormitory_Logo()).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(ivSelectPic);
        // 类型
        String bedroomType = result.getDormitory_Type();
        if (!ZhudiStrUtil.isEmpty(bedroomType)) {
            tvType.setText(bedroomType);
        }
        // 省份
        String province = result.getProvinceName();
        if (!ZhudiStrUtil.isEmpty(province)) {
            tvProvince.setText(province);
        }
        // 城市
        String city = result.getCityName();
        if (!ZhudiStrUtil.isEmpty(city)) {
            tvCity.setText(city);
        }
        // 学校
        String school = result.getSchoolName();
        if (!ZhudiStrUtil.isEmpty(school)) {
            tvSchool.setText(school);
        }
        // Splits the school id into three-character parts: "011022033" gives province "011", city
        // "022", school "033"; "011022" leaves school empty. Any length other than 3, 6 or 9
        // leaves all three parts at their initial empty value.
        idCode = result.getDormitory_SchoolID();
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

        // 校区
        String campus = result.getDormitory_SchoolArea();
        etCampus.setText(campus);
        // 楼号
        String build = result.getDormitory_BuldingNum();
        etBuild.setText(build);
        // 房间号
        String door = result.getDormitory_RoomNum();
        etDoor.setText(door);
        // 成员数
        String number = result.getDormitory_Memeber();
        etNumber.setText(number);
        // 寝室长
        String zhang = result.getDormitory_PIC();
        etZhang.setText(zhang);
        // 联系电话
        String mobile = result.getDormitory_PICTel();
        etMobile.setText(mobile);
        // 简介
        String content = result.getDormitory_About();
        etContent.setText(content);

        // Only an isAdmin value of 1 enables editing; any other value disables every input and
        // makes the logo, pickers and save button unclickable.
        int isAdmin = result.getIsAdmin();
        // 只有管理员可以修改
        if (isAdmin == 1) {
            etName.setEnabled(true);
            ivSelectLogo.setClickable(true);
            tvType.setClickable(true);
            tvProvince.setClickable(true);
            tvCity.setClickable(true);
            tvSchool.setClickable(true);
            etCampus.setEnabled(true);
            etBuild.setEnabled(true);
            etDoor.setEnabled(true);
            etNumber.setEnabled(true);
            etZhang.setEnabled(true);
            etMobile.setEnabled(true);
            etContent.setEnabled(true);
            btnSetUp.setClickable(true);
        } else {
            etName.setEnabled(false);
            ivSelectLogo.setClickable(false);
            tvType.setClickable(false);
            tvProvince.setClickable(false);
            tvCity.setClickable(false);
            tvSchool.setClickable(false);
            etCampus.setEnabled(false);
            etBuild.setEnabled(false);
            etDoor.setEnabled(false);
            etNumber.setEnabled(false);
            etZhang.setEnabled(false);
            etMobile.setEnabled(false);
            etContent.setEnabled(false);
            btnSetUp.setClickable(false);
        }

    }

    /**
     * Fetches the upload token with a GET request that shows no loading indicator; StringParser
     * hands the body back as a plain string.
     */
    private void initDataQiniuKey() {
        NetworkService<String> taskSubmit = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            public void onReceiveResult(String result) {
                if (result != null) {
                    qiniuToken = result;
                }
            }

            // A failure is silent and leaves qiniuToken null, so a later logo upload ends in the
            // failure toast.
            public void onFailure(int errorNo, String strMsg) {
            }
        });
        taskSubmit.configShowLoading(false);
        taskSubmit.configContext(context);
        taskSubmit.configAnalyze(new StringParser());
        taskSubmit.getSubmit("https://api.dorm-app.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    // 返回
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        // Closes the screen without saving any edits.
        this.finish();
    }

    @OnClick(R.id.tvType)
    public void selectSexClick() {
        // Shows the entries of bedroom_sex_array; index 0 and 1 map to the two type strings, and
        // any other index leaves tvType unchanged. The shown text is what setupClick later sends
        // as Dormitory_Type.
        new AlertDialogWrapper.Builder(this).setItems(R.array.bedroom_sex_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        tvType.setText(getString(R.string.bedroom_sex_man));
                        break;
                    case 1:
                        tvType.setText(getString(R.string.bedroom_sex_woman));
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.tvProvince)
    public void provinceClick() {
        // The province list is opened with an empty "id"; the city and school lists get the code
        // prefix built so far.
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.tvCity)
    public void cityClick() {
        // A city can only be picked once a province code is known.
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
            // Passes the six-character province and city prefix, for example "011" + "022" gives
            // "011022".
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }

    // 选择logo
    @OnClick(R.id.ivSelectLogo)
    public void selectLogoClick() {
        // Allows one photo and offers the camera; the picked paths come back under
        // "SELECTED_PHOTOS".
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
        // Non-OK results, such as a cancelled picker, are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) {
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Only the first picked path is cropped.
                if (photos != null && photos.size() > 0) {
                    goCutPic(photos.get(0));
                }
            } else if (requestCode == CUT_CODE) {

                // The cropped image is read from captureManager's current photo path rather than
                // from data; that path was set when goCutPic built the crop intent.
                captureManager.galleryAddPic();
                String picPath = captureManager.getCurrentPhotoPath();
                // A non-null logoPicFile is what tells setupClick to upload a new logo.
                logoPicFile = new File(picPath);
                Uri uri = Uri.fromFile(logoPicFile);
                Glide.with(this).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_photo_black_48dp).error(R.drawable.ic_photo_black_48dp).into(ivSelectPic);

            } else if (requestCode == PROVINCE) {
                if (data != null) {
                    tvProvince.setText(data.getStringExtra("name"));
                    String id = data.getStringExtra("code");
                    // A different province clears the city and school codes, resets their labels
                    // to the user_select placeholder (which setupClick treats as unset) and clears
                    // the campus.
                    if (!provinceCode.equals(id)) {
                        provinceCode = id;
                        cityCode = "";
                        schoolCode = "";
                        tvCity.setText(getString(R.string.user_select));
                        tvSchool.setText(getString(R.string.user_select));
                        etCampus.setText("");
                    }
                }
            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                String cityId = data.getStringExtra("code");
                // Characters 3 to 6 of the returned code are the city part, for example "011022"
                // gives "022".
                String id = cityId.substring(3, 6);
                if (!cityCode.equals(id)) {
                    cityCode = id;
                    schoolCode = "";
                    tvSchool.setText(getString(R.string.user_select));
                    etCampus.setText("");
                }
            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                String sId = data.getStringExtra("code");
                // Characters 6 to 9 of the returned code are the school part, for example
                // "011022033" gives "033"; picking the same school again keeps the campus text.
                String id = sId.substring(6, 9);
                if (!schoolCode.equals(id)) {
                    schoolCode = id;
                    etCampus.setText("");
                }
            }
        }
    }

    /**
     * Turns the capture intent from captureManager, whose output path the manager records, into a
     * crop request for a 1:1 image scaled to 300 by 300 pixels. If building that intent throws
     * IOException, no crop starts and the logo stays unchanged.
     */
    private void goCutPic(String picPath) {
        try {

            Intent intent = captureManager.dispatchTakePictureIntent();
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
            startActivityForResult(intent, CUT_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 确定
    @OnClick(R.id.btnSetUp)
    public void setupClick() {
        // Reads and trims every field; a picker still showing the user_select placeholder counts
        // as empty.
        String bedroomName = etName.getText().toString().trim();
        String bedroomType = tvType.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(province) || province.equals(getString(R.string.user_select))) {
            province = "";
        }
        // 城市
        String city = tvCity.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(city) || city.equals(getString(R.string.user_select))) {
            city = "";
        }
        // 学校
        String school = tvSchool.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(school) || school.equals(getString(R.string.user_select))) {
            school = "";
        }
        // 校区
        String campus = etCampus.getText().toString().trim();
        // 楼号
        String build = etBuild.getText().toString().trim();
        // 房间号
        String door = etDoor.getText().toString().trim();
        // 成员数
        String number = etNumber.getText().toString().trim();
        // 寝室长
        String zhang = etZhang.getText().toString().trim();
        // 联系电话
        String mobile = etMobile.getText().toString().trim();
        // 简介
        String content = etContent.getText().toString().trim();
        // 名字
        if (ZhudiStrUtil.isEmpty(bedroomName)) {
            // The first failing check shows one toast and nothing is submitted; campus is the only
            // field that is not required.
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入寝室名称", Toast.LENGTH_SHORT, -1);
        }
        // 类型
        else if (ZhudiStrUtil.isEmpty(bedroomType)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请选择寝室类型", Toast.LENGTH_SHORT, -1);

        }
        // 省份
        else if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        }
        // 城市
        else if (ZhudiStrUtil.isEmpty(city)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
        }
        // 学校
        else if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请选择学校", Toast.LENGTH_SHORT, -1);
        }
        // 楼号
        else if (ZhudiStrUtil.isEmpty(build)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入楼号", Toast.LENGTH_SHORT, -1);

        }
        // 房间号
        else if (ZhudiStrUtil.isEmpty(door)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入房间号", Toast.LENGTH_SHORT, -1);

        }
        // 成员数
        else if (ZhudiStrUtil.isEmpty(number)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入成员数", Toast.LENGTH_SHORT, -1);
        }
        // 寝室长
        else if (ZhudiStrUtil.isEmpty(zhang)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入寝室长", Toast.LENGTH_SHORT, -1);
        }
        // 联系电话
        else if (ZhudiStrUtil.isEmpty(mobile)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入联系电话", Toast.LENGTH_SHORT, -1);
        }
        // 简介
        else if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "请输入寝室介绍", Toast.LENGTH_SHORT, -1);
        } else if (StringUtils.hasSpecialCharacter(bedroomName)) {
            // The name is checked for special characters only after every required field is
            // present.
            ZhudiToastSingle.showToast(EditBedroomActivity.this, "寝室名称中含有特殊字符", Toast.LENGTH_SHORT, -1);
        } else {
            // Only Dormitory_ID is carried over from result. Dormitory_Logo is left unset unless
            // uploadPic fills it, and every other value comes from the form.
            bedroom = new Bedroom();

            bedroom.setDormitory_ID(result.getDormitory_ID());
            bedroom.setDormitory_Name(bedroomName);
            bedroom.setDormitory_Type(bedroomType);
            // The school id is rebuilt from the current parts, so a record with only a province
            // yields three characters.
            bedroom.setDormitory_SchoolID(provinceCode + cityCode + schoolCode);
            bedroom.setDormitory_SchoolArea(campus);
            bedroom.setDormitory_BuldingNum(build);
            bedroom.setDormitory_RoomNum(door);
            // The member count is written to both Dormitory_Memeber and Dormitory_Members.
            bedroom.setDormitory_Memeber(number);
            bedroom.setDormitory_Members(number);
            bedroom.setDormitory_PIC(zhang);
            bedroom.setDormitory_PICTel(mobile);
            bedroom.setDormitory_About(content);
            if (logoPicFile != null) {
                // A logo file that no longer exists stops the submit with a toast.
                if (!logoPicFile.exists()) {
                    ZhudiToastSingle.showToast(context, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
                } else {
                    uploadPic();
                }
            } else {
                // With no new logo, the record is posted straight away.
                uploadAllData();
            }
        }
    }

    private void uploadPic() {
        // Without a token, the upload is not attempted and the failure toast is shown.
        if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
            pd = ProgressDialog.show(context, null, getString(R.string.wait));
            UploadManager uploadManager = new UploadManager();
            // The upload key is the file's absolute path; the handler runs once the upload
            // finishes.
            uploadManager.put(logoPicFile, logoPicFile.getAbsolutePath(), qiniuToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // The dialog is dismissed before the result is checked, so it closes on
                    // success and failure alike.
                    pd.dismiss();
                    if (info.isOK()) {
                        try {
                            // The logo URL is built from the "key" in the response; if the
                            // response lacks it, the JSONException is only logged and the record
                            // is not posted.
                            bedroom.setDormitory_Logo("http://files.dorm-app.example/@" + response.getString("key"));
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
            ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
        }
    }

    /**
     * Posts the record as a form with action "editinfo", the saved user token, the dormitory id as
     * AboutID, and the Gson JSON of bedroom under "Dormitory".
     */
    private void uploadAllData() {
        String url = "https://api.dorm-app.example/Dormitory/BaseDormitory.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "editinfo");
        // The token is read from the "user" shared preferences under "token".
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("AboutID", bedroom.getDormitory_ID());
        // Gson writes the Bedroom fields by their field names, so the server sees the Dormitory_*
        // names as they are in the model.
        params.add("Dormitory", new Gson().toJson(bedroom));
        NetworkService<String> taskSubmit = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            public void onReceiveResult(String result) {
                // Only a body that is exactly "True" counts as success and closes the screen; any
                // other body is ignored and the form stays open.
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "修改成功", Toast.LENGTH_SHORT, -1);
                    finish();
                }
            }

            public void onFailure(int errorNo, String strMsg) {
                // The failure message is shown to the user as it was received.
                ZhudiToastSingle.showToast(context, strMsg, Toast.LENGTH_SHORT, -1);
            }
        });
        taskSubmit.configContext(context);
        taskSubmit.configAnalyze(new StringParser());
        taskSubmit.postSubmit(url, params);
    }
}
