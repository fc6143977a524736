/*
 * Runs a profile form that loads the signed-in user, edits it and sends it back. When an `id`
 * extra is present, `initData` fetches the user and `setView` fills the widgets and splits the
 * stored ids into 3-character province, city, school and specialty codes. The pickers form a
 * cascade: each level opens `SelectListActivity` with the codes chosen so far. `onActivityResult`
 * stores the new segment and resets every level below it. `finishClick` validates the form, copies
 * it into `webUser` and posts it as JSON; on success it saves key fields to shared preferences and
 * closes with `RESULT_OK`. A new avatar travels picker → crop → upload-key request → upload → a
 * profile post that leaves the screen open.
 */
package com.jallaza.moonship.ui.activity.user;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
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
import com.zhudi.develop.view.ZhudiCircularImage;
import com.zhudi.develop.view.ZhudiScrollView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEditUserActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.sv)
    ZhudiScrollView sv;
    @Bind(R.id.ivUserHead)
    ZhudiCircularImage ivUserHead;
    @Bind(R.id.etNikeName)
    EditText etNikeName;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.tvProvince)
    TextView tvProvince;
    @Bind(R.id.tvCity)
    TextView tvCity;
    @Bind(R.id.tvSchool)
    TextView tvSchool;
    @Bind(R.id.etCampus)
    EditText etCampus;
    @Bind(R.id.tvZhuanye)
    TextView tvZhuanye;
    @Bind(R.id.tvBirthday)
    TextView tvBirthday;
    @Bind(R.id.etClass)
    EditText etClass;
    @Bind(R.id.etNumber)
    EditText etNumber;
    @Bind(R.id.etWeixin)
    EditText etWeixin;
    @Bind(R.id.etQq)
    EditText etQq;
    @Bind(R.id.etMail)
    EditText etMail;
    @Bind(R.id.etContent)
    EditText etContent;
    @Bind(R.id.btnFinish)
    Button btnFinish;

    /**
     * Request codes for the photo picker and the crop step. `onActivityResult` tells results apart
     * only by these values and the four picker codes, so all six must stay distinct.
     */
    public static final int ONE_REQUEST_CODE = 1;
    public static final int CUT_CODE = 2;

    private Context context;
    private String userId;
    /**
     * Holds the server profile, or a new `User` created lazily in `finishClick` or after an avatar
     * upload. `updateUserMessage` serializes the whole object, so fields the form never touches
     * keep their server values.
     */
    private User webUser;
    /**
     * The raw school id from the server, split by `setView` into the 3-character codes below.
     */
    private String idCode;
    /**
     * The three location codes are 3-character segments of the school id. An empty string means
     * "not chosen", and the city, school and specialty pickers test exactly that emptiness to
     * decide what may be opened.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    /**
     * The raw specialty id from the server. Only a 12-character value contributes its last segment
     * to `zhuanyeCode`.
     */
    private String zhuanyeIdCode;
    private String zhuanyeCode = "";
    private ImageCaptureManager captureManager;
    /**
     * The cropped avatar file, set in the crop branch of `onActivityResult` and read by
     * `getFileKey`'s upload callback.
     */
    private File file;
    /**
     * Request codes for the four cascade pickers, dispatched in `onActivityResult`.
     */
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;
    private final int ZHUANYE = 8;
    /**
     * Progress dialog shown only while an avatar upload is running.
     */
    private ProgressDialog pd = null;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_edit_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous network and dialog callbacks can reach the activity.
        context = this;
        // `userId` may be null or empty. In that case nothing is fetched, the form starts from the
        // layout defaults, and `finishClick` builds a new `User` carrying this id.
        userId = getIntent().getStringExtra("id");
        captureManager = new ImageCaptureManager(context);
        initView();
        if (!ZhudiStrUtil.isEmpty(userId)) {
            initData();
        }
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("完善个人信息");
        tvTitle.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The token comes from the `last_token` key in the `user` preferences.
        String url = "https://api.app.example/User/UserInfo.ashx?action=getloginuserinfo&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "last_token");
        NetworkService<User> service = new NetworkService<User>("loginEdit", new NetworkService.NetworkListener<User>() {
            @Override
            public void onReceiveResult(User result) {
                // A null result is ignored without any message, so the form keeps its layout
                // defaults.
                if (result != null) {
                    webUser = result;
                    setView();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new UserLoginParser());
        service.getSubmit(url);
    }

    private void setView() {
        if (webUser != null) {
            String picUrl = webUser.getLogo();
            // An empty logo loads the local person drawable instead of a URL. `thumbnail(0.1f)`
            // first shows a tenth-size preview while the full image loads.
            Glide.with(this).load(ZhudiStrUtil.isEmpty(picUrl) ? R.drawable.ic_person : ("" + picUrl)).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(ivUserHead);
            etNikeName.setText(webUser.getAlias());
            etName.setText(webUser.getRealName());
            String gender = webUser.getGender();
            // An empty gender shows the "man" string, so the sex check in `finishClick` never
            // fails for a loaded profile.
            tvSex.setText(ZhudiStrUtil.isEmpty(gender) ? getString(R.string.user_sex_man) : gender);
            String province = webUser.getProvinceName();
            if (!ZhudiStrUtil.isEmpty(province)) {
                tvProvince.setText(province);
            }
            String city = webUser.getCityName();
            if (!ZhudiStrUtil.isEmpty(city)) {
                tvCity.setText(city);
            }
            String school = webUser.getSchoolName();
            if (!ZhudiStrUtil.isEmpty(school)) {
                tvSchool.setText(school);
            }
            idCode = webUser.getSchoolID();
            // The code is split by length into 3-character segments. For example, "123" sets only
            // the province, "123456" sets province "123" and city "456", and "123456789" also sets
            // school "789". Any other non-empty length leaves the three codes as they were, which
            // on first load is "".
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
            etCampus.setText(webUser.getSchoolArea());
            String zhuanye = webUser.getSpecialtyName();
            if (!ZhudiStrUtil.isEmpty(zhuanye)) {
                tvZhuanye.setText(zhuanye);
            }
            zhuanyeIdCode = webUser.getSpecialtyID();
            // Only the last segment of a 12-character specialty id is kept. For example,
            // "123456789012" gives `zhuanyeCode` "012". The first nine characters are not compared
            // with the school codes.
            if (!ZhudiStrUtil.isEmpty(zhuanyeIdCode) && zhuanyeIdCode.length() == 12) {
                zhuanyeCode = zhuanyeIdCode.substring(9, 12);
            }
            String birthday = webUser.getBirthday();
            // Only a birthday longer than 10 characters is reformatted and shown. A shorter one
            // leaves the label's layout text, which `finishClick` then treats as empty if it is
            // the select placeholder.
            if (!ZhudiStrUtil.isEmpty(birthday) && birthday.length() > 10) {
                birthday = StringUtils.changeTime(birthday);
                tvBirthday.setText(birthday);
            }
            etClass.setText(webUser.getClassName());
            etNumber.setText(webUser.getStudentNum());
            etWeixin.setText(webUser.getWeiXin());
            etQq.setText(webUser.getOICQ());
            etMail.setText(webUser.getEmail());
            etContent.setText(webUser.getDescription());
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.ivUserHead)
    public void userHeadClick() {
        Intent intent = new Intent();
        intent.setClass(this, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("SHOW_CAMERA", true);
        startActivityForResult(intent, ONE_REQUEST_CODE);
    }

    @OnClick(R.id.tvSex)
    public void selectSexClick() {
        // Sets the label from string resources, not from the array entries. Index 0 maps to "man"
        // and 1 to "woman", so this depends on the order of `user_sex_array`. Any other index
        // leaves the label unchanged.
        new AlertDialogWrapper.Builder(this).setItems(R.array.user_sex_array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        tvSex.setText(getString(R.string.user_sex_man));
                        break;
                    case 1:
                        tvSex.setText(getString(R.string.user_sex_woman));
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.tvProvince)
    public void provinceClick() {
        // An empty id asks `SelectListActivity` for the top level of the cascade. The reply is
        // handled under `PROVINCE`.
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    @OnClick(R.id.tvCity)
    public void cityClick() {
        // The city list needs a chosen province code, which is passed as the parent id.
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
            // The parent id for the school list is six characters, for example "123" + "456".
            bundle.putString("id", provinceCode + cityCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, SCHOOL);
        }
    }

    @OnClick(R.id.tvZhuanye)
    public void zhanyeClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(schoolCode)) {
            ZhudiToastSingle.showToast(this, "请选择学校", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            // The specialty list's parent id is the full nine-character school path.
            bundle.putString("id", provinceCode + cityCode + schoolCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, ZHUANYE);
        }
    }

    @OnClick(R.id.tvBirthday)
    public void birthdayClick() {
        // Birthday selection goes through `dateandtimeHandler`, which calls `showDialog(1)` on the
        // main thread. The first call builds the dialog in `onCreateDialog`, and every call
        // refreshes it in `onPrepareDialog`.
        Message msg = new Message();
        msg.what = 0;
        dateandtimeHandler.sendMessage(msg);
    }

    /**
     * Created with the thread that constructs the activity, which is the main thread. Only `what
     * == 0` does anything.
     */
    public Handler dateandtimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showDialog(1);
                    break;
            }
        }
    };

    @OnClick(R.id.btnFinish)
    public void finishClick() {
        String nickName = etNikeName.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        // The picker placeholder counts as no choice, so the validation below rejects a province
        // that was never picked.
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
        String zhuanye = tvZhuanye.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(zhuanye) || zhuanye.equals(getString(R.string.user_select))) {
            zhuanye = "";
        }
        String birthday = tvBirthday.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(birthday) || birthday.equals(getString(R.string.user_select))) {
            birthday = "";
        }
        if (ZhudiStrUtil.isEmpty(nickName)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_nickname), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(name)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_name), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(sex)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_sex), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_province), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(city)) {
                ZhudiToastSingle.showToast(this, getString(R.string.user_input_city), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_school), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(zhuanye)) {
            ZhudiToastSingle.showToast(this, getString(R.string.user_input_zhuanye), Toast.LENGTH_SHORT, -1);
        } else if (StringUtils.hasSpecialCharacter(nickName)) {
            ZhudiToastSingle.showToast(this, "昵称中含有特殊字符", Toast.LENGTH_SHORT, -1);
        } else if (StringUtils.hasSpecialCharacter(name)) {
                ZhudiToastSingle.showToast(this, "真实姓名中含有特殊字符", Toast.LENGTH_SHORT, -1);
        } else {
            // `webUser` is null when there was no `id` extra or the load returned nothing. The new
            // object starts with only the user id and is then filled from the form.
            if (webUser == null) {
                webUser = new User();
                webUser.setUserId(userId);
            }
            webUser.setAlias(nickName);
            webUser.setRealName(name);
            webUser.setGender(sex);
            webUser.setProvinceName(province);
            webUser.setCityName(city);
            webUser.setSchoolName(school);
            webUser.setSchoolArea(etCampus.getText().toString().trim());
            webUser.setSpecialtyName(zhuanye);
            webUser.setBirthday(birthday);
            webUser.setClassName(etClass.getText().toString().trim());
            webUser.setStudentNum(etNumber.getText().toString().trim());
            webUser.setWeiXin(etWeixin.getText().toString().trim());
            webUser.setOICQ(etQq.getText().toString().trim());
            webUser.setEmail(etMail.getText().toString().trim());
            // The ids are rebuilt by concatenating the segments. For example, "123" + "456" +
            // "789" + "012" gives SchoolID "123456789" and SpecialtyID "123456789012", which
            // `setView` splits back into the same segments.
            webUser.setSchoolID(provinceCode + cityCode + schoolCode);
            webUser.setSpecialtyID(provinceCode + cityCode + schoolCode + zhuanyeCode);
            webUser.setDescription(etContent.getText().toString().trim());
            // Passing true makes a successful reply save the profile to preferences and close the
            // screen.
            updateUserMessage(true);
        }
    }

    /**
     * 得到文件key
     */
    private void getFileKey() {
        // First requests an upload key string, then uploads `file` with it. If the result or
        // `file` is null, nothing happens and no dialog appears.
        NetworkService<String> service = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null && file != null) {
                    pd = ProgressDialog.show(context, null, getString(R.string.wait));
                    UploadManager uploadManager = new UploadManager();
                    // The file's absolute path is passed as the upload key. The null last argument
                    // uploads without extra options.
                    uploadManager.put(file, file.getAbsolutePath(), result, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo responseInfo, JSONObject jsonResponse) {
                            // The dialog is dismissed before the outcome is checked, so it closes
                            // on both success and failure.
                            pd.dismiss();
                            if (responseInfo.isOK()) {
                                try {
                                    if (webUser == null) {
                                        webUser = new User();
                                        webUser.setUserId(userId);
                                    }
                                    // The logo becomes a fixed prefix plus the key from the upload
                                    // response. If that key is missing, the `JSONException` is
                                    // only printed and no profile update is sent.
                                    webUser.setLogo("http://cdn.app.example/@" + jsonResponse.getString("key"));
                                    // Passing false sends `webUser` as it stands now: server
                                    // values or the last `finishClick` copy, not unsaved form
                                    // edits. A successful reply neither writes preferences nor
                                    // closes the screen.
                                    updateUserMessage(false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
                            }
                        }
                    }, null);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit("https://api.app.example/Public/PublicAjax.ashx?action=getfilekey");
    }

    /**
     * 修改用户信息
     */
    private void updateUserMessage(final boolean flag) {
        // Posts the `Additional` action with the whole `webUser` as Gson JSON. The reply is parsed
        // as a `User`. A null reply or `flag == false` does nothing visible, and a failure shows
        // the server message.
        String url = "https://api.app.example/User/UserInfo.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "Additional");
        params.add("User", new Gson().toJson(webUser));
        NetworkService<User> service = new NetworkService<User>("loginEdit", new NetworkService.NetworkListener<User>() {
            @Override
            public void onReceiveResult(User result) {
                if (result != null && flag) {
                    // Seven fields from the reply are written to the `user` preferences, including
                    // the token under the `token` key.
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "token", result.getLastToken());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "uid", result.getUserId());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "username", result.getAccount());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "fans", result.getFans());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "logo", result.getLogo());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "rank", result.getCharisma());
                    ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "alias", result.getAlias());
                    // `RESULT_OK` tells the caller that the profile was saved before the activity
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new UserLoginParser());
        service.postSubmit(url, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        if (resultCode == RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) { // 选择图片
                if (data != null) {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                if (photos != null && photos.size() > 0) {
                    // Only the first selected photo is cropped.
                    goCutPic(photos.get(0));
                }
            } else if (requestCode == CUT_CODE) { // 裁剪后的图片，上传头像
                // The crop's `data` intent is not used. The image is read from `captureManager`'s
                // current photo path, previewed immediately, and then uploaded through
                // `getFileKey`.
                captureManager.galleryAddPic();
                String path = captureManager.getCurrentPhotoPath();
                file = new File(path);
                Uri uri = Uri.fromFile(file);
                Glide.with(this).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(ivUserHead);
                getFileKey();
            } else if (requestCode == PROVINCE) {
                if (data != null) {
                    tvProvince.setText(data.getStringExtra("name"));
                    String code = data.getStringExtra("code");
                    // Picking a different province clears the city, school and specialty codes,
                    // the campus and their labels. Picking the same code keeps them.
                    if (!provinceCode.equals(code)) {
                        provinceCode = code;
                        cityCode = "";
                        schoolCode = "";
                        zhuanyeCode = "";
                        tvCity.setText(getString(R.string.user_select));
                        tvSchool.setText(getString(R.string.user_select));
                        etCampus.setText("");
                        tvZhuanye.setText(getString(R.string.user_select));
                    }
                }
            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                // The picker returns the full code, and the city segment is its characters 3–5.
                // For example, "123456" gives "456". Lower levels are reset only when that segment
                // changes.
                String code = data.getStringExtra("code").substring(3, 6);
                if (!cityCode.equals(code)) {
                    cityCode = code;
                    schoolCode = "";
                    zhuanyeCode = "";
                    tvSchool.setText(getString(R.string.user_select));
                    etCampus.setText("");
                    tvZhuanye.setText(getString(R.string.user_select));
                }
            } else if (requestCode == SCHOOL) {
                tvSchool.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // Takes the school segment from the full code. For example, "123456789" gives
                // "789", and only a change clears the specialty and campus.
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    zhuanyeCode = "";
                    etCampus.setText("");
                    tvZhuanye.setText(getString(R.string.user_select));
                }
            } else if (requestCode == ZHUANYE) {
                tvZhuanye.setText(data.getStringExtra("name"));
                // Takes the specialty segment. For example, "123456789012" gives "012".
                String code = data.getStringExtra("code").substring(9, 12);
                if (!zhuanyeCode.equals(code)) {
                    zhuanyeCode = code;
                }
            }
        }
    }

    private void goCutPic(String path) {
        // Reuses the intent from `captureManager.dispatchTakePictureIntent`, whose current photo
        // path is read back in the `CUT_CODE` branch, and turns it into a crop request. The
        // request asks for a square crop scaled to 300×300. If an `IOException` occurs it is only
        // printed and no crop starts.
        try {
            Intent intent = captureManager.dispatchTakePictureIntent();
            intent.setAction("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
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

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 1:
                String startTime = tvBirthday.getText().toString().trim();
                dialog = createDialog(startTime, 1);
                break;
            default:
                break;
        }
        return dialog;
    }

    private DatePickerDialog createDialog(String dateString, int id) {
        DatePickerDialog dialog = null;
        // The placeholder opens the picker on today's date. Any other text is split on '-' as
        // year, month and day. One is subtracted from the month because `DatePickerDialog` months
        // are zero-based, so a month part of "03" becomes 2.
        if (dateString.equals(getString(R.string.user_select))) {
            final Calendar c = Calendar.getInstance();
            dialog = new DatePickerDialog(this, mDateSetListenerStart, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } else {
            String[] dateTime = dateString.split("-");
            dialog = new DatePickerDialog(this, mDateSetListenerStart, Integer.parseInt(dateTime[0]), Integer.parseInt(dateTime[1]) - 1, Integer.parseInt(dateTime[2]));
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1:
                String startTime = tvBirthday.getText().toString().trim();
                prepareDialog(dialog, startTime);
                break;
            default:
                break;
        }
    }

    private void prepareDialog(Dialog dialog, String dateString) {
        // Uses the same parsing as `createDialog`, but updates the existing dialog instead of
        // building a new one.
        if (dateString.equals(getString(R.string.user_select))) {
            final Calendar c = Calendar.getInstance();
            ((DatePickerDialog) dialog).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } else {
            String[] dateTime = dateString.split("-");
            ((DatePickerDialog) dialog).updateDate(Integer.parseInt(dateTime[0]), Integer.parseInt(dateTime[1]) - 1, Integer.parseInt(dateTime[2]));
        }
    }

    private DatePickerDialog.OnDateSetListener mDateSetListenerStart = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int monthDay) {
            // Formats the date as year-MM-dd with zero padding, adding 1 to the zero-based month.
            // For example, month 2 and day 7 give "-03-07". The result is exactly the form that
            // `createDialog` and `prepareDialog` parse back.
            String timeString = new StringBuilder().append(year).append("-").append((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)).append("-").append((monthDay < 10) ? ("0" + monthDay) : monthDay).toString();
            tvBirthday.setText(timeString);
        }
    };
}
