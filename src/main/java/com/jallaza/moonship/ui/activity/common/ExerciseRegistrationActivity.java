/*
 * Shows a sign-up form for one activity entry, prefilled from the logged-in user's profile, and
 * posts the edited profile to register. onCreate reads the entry id from the launching intent,
 * then initData fetches the profile with the saved token. setView fills the form and splits the
 * stored school and specialty ids into 3-character province, city, school and zhuanye codes. The
 * picker taps open SelectListActivity keyed by the codes chosen so far and must go in the order
 * province, city, school, zhuanye. onActivityResult stores each returned code and resets the lower
 * levels when it changes, and submitClick writes the form back into webUser before submitData
 * posts it.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.widget.MyScrollView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

public class ExerciseRegistrationActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    //标题文字
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.sv)
    MyScrollView sv;
    @Bind(R.id.tvExerciseName)
    TextView tvExerciseName;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.etMobile)
    EditText etMobile;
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
    @Bind(R.id.etClass)
    EditText etClass;
    @Bind(R.id.etNumber)
    EditText etNumber;
    /**
     * Used as the Context for the network services, shared preferences and several toasts, so it
     * must be set before initData runs.
     */
    private Context context;
    /**
     * Stays null until the profile request returns a non-null User; submitClick submits nothing
     * while it is null.
     */
    private User webUser;
    /**
     * Each of these four codes holds a 3-character segment or is empty. Province, city and school
     * joined form the school id, and adding zhuanyeCode gives the 12-character specialty id.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    private String zhuanyeCode = "";
    /**
     * Request codes passed to startActivityForResult, so onActivityResult can tell which picker
     * returned.
     */
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;
    private final int ZHUANYE = 8;
    /**
     * Entry id taken from the launching intent and sent as the ID parameter on submit.
     */
    private String id;
    /**
     * Raw school id and specialty id from the profile, from which setView cuts the level codes.
     */
    private String idCode;
    private String zhuanyeIdCode;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_exercise_registration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because initData and the toasts use context.
        context = ExerciseRegistrationActivity.this;
        id = getIntent().getStringExtra("id");
        // Views are configured before the profile request starts, so the title shows while the
        // data loads.
        initView();
        initData();
    }

    private void initView() {
        sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.mass_exercise_register_title));
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a GET with the stored token appended to the query string, and UserLoginParser turns
     * the reply into a User. A null result is ignored, which leaves the form unfilled and webUser
     * null.
     */
    private void initData() {
        String url = "https://api.example/User/UserInfo.ashx?action=getloginuserinfo&Token="
                + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
        NetworkService<User> networkService = new NetworkService<User>("", new NetworkService.NetworkListener<User>() {
            @Override
            public void onReceiveResult(User result) {
                if (result != null) {
                    webUser = result;
                    // setView reads webUser, so it runs only after the field has been assigned.
                    setView();
                }
            }

            @Override
            public void onFailure(int status_code, String responseDes) {
                // On failure the service's own description is shown as the toast text.
                ZhudiToastSingle.showToast(context, responseDes, Toast.LENGTH_SHORT, -1);
            }
        });
        networkService.configContext(context);
        networkService.configAnalyze(new UserLoginParser());
        networkService.getSubmit(url);
    }

    private void setView() {
        // The entry name comes from the intent extra "name", not from the profile.
        tvExerciseName.setText(getIntent().getStringExtra("name"));
        etName.setText(webUser.getRealName());
        String gender = webUser.getGender();
        // An empty gender falls back to the man string, so the sex check in submitClick passes by
        // default.
        tvSex.setText(ZhudiStrUtil.isEmpty(gender) ? getString(R.string.user_sex_man) : gender);
        etMobile.setText(webUser.getMobile());
        String province = webUser.getProvinceName();
        // Empty profile values leave whatever text the layout already shows in these labels.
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
        // 学校编码每3位依次为省、市、学校
        if (ZhudiStrUtil.isEmpty(idCode)) {
            provinceCode = "";
            cityCode = "";
            schoolCode = "";
        } else {
            // Lengths 3, 6 and 9 fill one, two or three levels. For example, 123456789 gives
            // province 123, city 456 and school 789, while 123456 leaves schoolCode empty. Any
            // other non-empty length leaves all three codes unchanged.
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
        // Only a 12-character specialty id sets zhuanyeCode, taking its last three characters; for
        // example, 123456789012 gives 012.
        if (!ZhudiStrUtil.isEmpty(zhuanyeIdCode) && zhuanyeIdCode.length() == 12) {
            zhuanyeCode = zhuanyeIdCode.substring(9, 12);
        }
        etClass.setText(webUser.getClassName());
        etNumber.setText(webUser.getStudentNum());
    }

    /**
     * Index 0 maps to the man string and index 1 to the woman string; any other index leaves tvSex
     * unchanged.
     */
    @OnClick(R.id.tvSex)
    public void selectSexClick() {
        AlertDialogWrapper.Builder builder = new AlertDialogWrapper.Builder(ExerciseRegistrationActivity.this);
        builder.setItems(R.array.user_sex_array, new DialogInterface.OnClickListener() {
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

    /**
     * The province list is requested with an empty id as the top level, and it replies under
     * request code PROVINCE.
     */
    @OnClick(R.id.tvProvince)
    public void provinceClick() {
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, PROVINCE);
    }

    /**
     * The city list is keyed by the province code, so a province must be chosen first or a toast
     * asks for one.
     */
    @OnClick(R.id.tvCity)
    public void cityClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else {
            Intent intent = new Intent(context, SelectListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", provinceCode);
            intent.putExtras(bundle);
            startActivityForResult(intent, CITY);
        }
    }

    /**
     * The school list is keyed by the 6-character province plus city prefix, for example 123456;
     * each missing level is reported in order.
     */
    @OnClick(R.id.tvSchool)
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else {
            if (ZhudiStrUtil.isEmpty(cityCode)) {
                ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
            } else {
                Intent intent = new Intent(context, SelectListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", provinceCode + cityCode);
                intent.putExtras(bundle);
                startActivityForResult(intent, SCHOOL);
            }
        }
    }

    /**
     * The zhuanye list is keyed by the full 9-character school prefix, so all three earlier levels
     * must be set.
     */
    @OnClick(R.id.tvZhuanye)
    public void zhanyeClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
        } else {
            if (ZhudiStrUtil.isEmpty(cityCode)) {
                ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
            } else {
                if (ZhudiStrUtil.isEmpty(schoolCode)) {
                    ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "请选择学校", Toast.LENGTH_SHORT, -1);
                } else {
                    Intent intent = new Intent(context, SelectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", provinceCode + cityCode + schoolCode);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, ZHUANYE);
                }
            }
        }
    }

    /**
     * A label still showing the user_select placeholder counts as empty. Checks run in the order
     * name, sex, province, city, school, zhuanye and stop at the first empty one with its prompt.
     * Mobile, campus, class and number are not required.
     */
    @OnClick(R.id.btnSubmit)
    public void submitClick() {
        String name = etName.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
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
        if (ZhudiStrUtil.isEmpty(name)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_name), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(sex)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_sex), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_province), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(city)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_city), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_school), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(zhuanye)) {
            ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, getString(R.string.user_input_zhuanye), Toast.LENGTH_SHORT, -1);
        } else if (webUser != null) {
            webUser.setRealName(name);
            webUser.setMobile(etMobile.getText().toString().trim());
            webUser.setGender(sex);
            webUser.setProvinceName(province);
            webUser.setCityName(city);
            webUser.setSchoolName(school);
            webUser.setSchoolArea(etCampus.getText().toString().trim());
            webUser.setSpecialtyName(zhuanye);
            webUser.setClassName(etClass.getText().toString().trim());
            webUser.setStudentNum(etNumber.getText().toString().trim());
            // The ids are rebuilt from the current codes. For example, 123 + 456 + 789 gives
            // school id 123456789, and appending zhuanyeCode 012 gives specialty id 123456789012.
            webUser.setSchoolID(provinceCode + cityCode + schoolCode);
            webUser.setSpecialtyID(provinceCode + cityCode + schoolCode + zhuanyeCode);

            submitData();
        }
    }

    /**
     * Posts action sign, the entry ID, the token, IsUpdate 0, and the whole webUser serialized to
     * JSON by Gson.
     */
    private void submitData() {
        String url = "https://api.example/Activity/Activity.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "sign");
        params.add("ID", id);
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        params.add("IsUpdate", "0");
        params.add("User", new Gson().toJson(webUser));
        NetworkService<String> stringNetworkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                if (result != null) {
                    // Only the exact text True counts as success, which sets RESULT_OK for the
                    // caller and closes the screen; any other reply leaves the form open.
                    if (result.equals("True")) {
                        ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, "报名成功", Toast.LENGTH_SHORT, -1);
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int status_code, String responseDes) {
                ZhudiToastSingle.showToast(ExerciseRegistrationActivity.this, responseDes, Toast.LENGTH_SHORT, -1);
            }
        });
        stringNetworkService.configContext(context);
        stringNetworkService.configAnalyze(new StringParser());
        stringNetworkService.postSubmit(url, params);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        // Closes without setting a result.
        finish();
    }

    /**
     * Only RESULT_OK replies are handled. Each level compares its returned code with the stored
     * one, and only a change clears the lower codes, resets their labels to the placeholder and
     * empties the campus field. Picking the same item again therefore keeps the later choices.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PROVINCE && data != null) {
                tvProvince.setText(data.getStringExtra("name"));
                // The province code is stored as returned, without cutting it.
                String code = data.getStringExtra("code");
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
            } else if (requestCode == CITY) {
                tvCity.setText(data.getStringExtra("name"));
                // The city picker returns the full prefix, and characters 3 to 6 are the city
                // part; for example, 123456 gives 456.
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
                // Characters 6 to 9 of the returned school code are the school part; for example,
                // 123456789 gives 789.
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    zhuanyeCode = "";
                    etCampus.setText("");
                    tvZhuanye.setText(getString(R.string.user_select));
                }
            } else if (requestCode == ZHUANYE) {
                tvZhuanye.setText(data.getStringExtra("name"));
                // Characters 9 to 12 of the returned code are the zhuanye part. No lower level
                // depends on this one, so nothing else is cleared.
                String code = data.getStringExtra("code").substring(9, 12);
                if (!zhuanyeCode.equals(code)) {
                    zhuanyeCode = code;
                }
            }
        }
    }
}
