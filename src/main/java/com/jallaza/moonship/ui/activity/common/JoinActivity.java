/*
 * Shows a form for applying to join either a league or a dormitory and posts the filled-in user
 * profile to the server. onCreate reads the "type" and "name" extras, fills the title, then
 * requests the logged-in user's profile and copies it into the form. Province, city, school and
 * zhuanye are picked one level at a time through SelectListActivity, and each level needs the ones
 * above it. Their three-character codes are kept in fields that onActivityResult updates, and
 * changing a level resets every level below it. addMassClick checks the fields in a fixed order,
 * writes them back into the User and joins the codes into the IDs that getAddMassPerson sends.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiScrollView;

public class JoinActivity extends BaseActivity {
    /**
     * Holds the activity itself so the network callbacks and toasts can use it as their context.
     */
    private Context context;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.sv)
    ZhudiScrollView sv;

    @Bind(R.id.tvMassName)
    TextView tvMassName;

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
     * Either "League" or "Dormitory". It picks both the title text and the endpoint that the join
     * request is posted to.
     */
    private String type;
    /**
     * The four codes are consecutive three-character segments. Joined in order they form the
     * school ID (province+city+school, nine characters) and the zhuanye ID (twelve characters).
     * They start empty so the concatenations and the empty checks never see null.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String schoolCode = "";
    private String zhuanyeCode = "";
    /**
     * These request codes let onActivityResult tell which picker replied, so they must stay
     * distinct.
     */
    private final int PROVINCE = 5;
    private final int CITY = 6;
    private final int SCHOOL = 7;
    private final int ZHUANYE = 8;
    private String idCode;
    private User user;
    private String zhuanyeIdCode;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_join_mass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = JoinActivity.this;
        type = getIntent().getStringExtra("type");
        // A missing extra falls back to "League", so the equals checks below never run on null.
        type = (type == null) ? "League" : type;

        initView();

        // This runs after initView because setView writes into the bound views once the profile
        // arrives.
        getDataUser();
    }

    private void initView() {
        sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ivBack.setVisibility(View.VISIBLE);
        // Any other type leaves the title text as the layout set it, but the title is still made
        // visible.
        if (type.equals("League")) {
            tvTitle.setText(getString(R.string.mass_detail_add));
        } else if (type.equals("Dormitory")) {
            tvTitle.setText("加入寝室");
        }
        tvTitle.setVisibility(View.VISIBLE);

        String massName = getIntent().getStringExtra("name");
        tvMassName.setText(ZhudiStrUtil.isEmpty(massName) ? "" : massName);
    }

    /**
     * Requests the current user's profile with the token saved in the "user" preferences. A
     * non-null result is stored in user and copied into the form. A null result or a failure does
     * nothing, leaving the form blank for manual entry.
     */
    private void getDataUser() {
        String url = "https://api.campus-app.example/User/UserInfo.ashx?action=getloginuserinfo&Token=" + ZhudiSharedPreferenceUtil
                .getSharedPreferences(context, "user", "token");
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
        etName.setText(user.getRealName());

        String gender = user.getGender();
        // An empty gender shows the male string, so the sex check in addMassClick passes unless
        // the user clears it.
        tvSex.setText(ZhudiStrUtil.isEmpty(gender) ? getString(R.string.user_sex_man) : gender);

        etMobile.setText(user.getMobile());

        String province = user.getProvinceName();
        // An empty province leaves the view's current text, which addMassClick treats as no
        // selection if it is the user_select string.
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
        // The saved school ID is split into three-character codes by its length. For example,
        // "123456789" gives province "123", city "456" and school "789", while "123456" gives only
        // province and city. Any other non-empty length leaves the codes as they already were.
        idCode = user.getSchoolID();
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

        etCampus.setText(user.getSchoolArea());

        String zhuanye = user.getSpecialtyName();
        if (!ZhudiStrUtil.isEmpty(zhuanye)) {
            tvZhuanye.setText(zhuanye);
        }
        zhuanyeIdCode = user.getSpecialtyID();
        // Only a twelve-character ID is used. Its first nine characters repeat the school ID, so
        // only characters 9 to 12 are kept; for "123456789012" that is "012".
        if (!ZhudiStrUtil.isEmpty(zhuanyeIdCode) && zhuanyeIdCode.length() == 12) {
            zhuanyeCode = zhuanyeIdCode.substring(9, 12);
        }

        etClass.setText(user.getClassName());
        etNumber.setText(user.getStudentNum());
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * Index 0 sets the male string and 1 the female string. Any other index leaves the text
     * unchanged.
     */
    @OnClick(R.id.tvSex)
    public void selectSexClick() {
        new AlertDialogWrapper.Builder(JoinActivity.this)
                .setItems(R.array.user_sex_array, new DialogInterface.OnClickListener() {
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
                })
                .show();
    }

    /**
     * An empty "id" asks the picker for the top level. The reply reaches onActivityResult under
     * PROVINCE.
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
     * The province code is sent as the parent, so a city cannot be picked until a province is
     * known.
     */
    @OnClick(R.id.tvCity)
    public void cityClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        }
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", provinceCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, CITY);
    }

    /**
     * The parent passed is the six-character province+city code, so both levels above must already
     * be set.
     */
    @OnClick(R.id.tvSchool)
    public void schoolClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
            return;
        }
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", provinceCode + cityCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, SCHOOL);
    }

    /**
     * The nine-character school code is the parent, which requires all three levels above;
     * otherwise a toast asks for the first missing one.
     */
    @OnClick(R.id.tvZhuanye)
    public void zhanyeClick() {
        if (ZhudiStrUtil.isEmpty(provinceCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择省份", Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(cityCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择城市", Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(schoolCode)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请选择学校", Toast.LENGTH_SHORT, -1);
            return;
        }
        Intent intent = new Intent(context, SelectListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", provinceCode + cityCode + schoolCode);
        intent.putExtras(bundle);
        startActivityForResult(intent, ZHUANYE);
    }

    /**
     * Reads every field, treats the user_select text as an empty choice, and validates in screen
     * order. The first empty required field shows a toast and stops the method. Campus is the only
     * field that may be empty.
     */
    @OnClick(R.id.btnSetUp)
    public void addMassClick() {
        String name = etName.getText().toString().trim();
        String sex = tvSex.getText().toString().trim();
        String province = tvProvince.getText().toString().trim();
        // A view still showing the user_select text counts as unselected, so the later empty check
        // rejects it.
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
        String phone = etMobile.getText().toString().trim();
        String classs = etClass.getText().toString().trim();
        String number = etNumber.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(name)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string.user_input_name), Toast
                    .LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(sex)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string.user_input_sex), Toast
                    .LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(phone)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请输入手机号", Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(province)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string
                    .user_input_province), Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(city)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string.user_input_city),
                    Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(school)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string
                    .user_input_school), Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(zhuanye)) {
            ZhudiToastSingle.showToast(JoinActivity.this, getString(R.string
                            .user_input_zhuanye),
                    Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(classs)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请输入班级", Toast.LENGTH_SHORT, -1);
            return;
        } else if (ZhudiStrUtil.isEmpty(number)) {
            ZhudiToastSingle.showToast(JoinActivity.this, "请输入学号", Toast.LENGTH_SHORT, -1);
            return;
        }

        // If the profile request has not answered yet, a fresh User is sent carrying only the
        // fields set here.
        if (user == null) {
            // A new User has only the fields set below, so it lacks any profile fields this method
            // does not write.
            user = new User();
        }
        user.setRealName(name);
        user.setMobile(phone);
        user.setGender(sex);
        user.setProvinceName(province);
        user.setCityName(city);
        user.setSchoolName(school);
        user.setSchoolArea(etCampus.getText().toString().trim());
        user.setSpecialtyName(zhuanye);
        user.setClassName(classs);
        user.setStudentNum(number);

        // The IDs are rebuilt from the current codes rather than read from the form. For example,
        // province "123", city "456" and an empty school code give "123456".
        user.setSchoolID(provinceCode + cityCode + schoolCode);
        user.setSpecialtyID(provinceCode + cityCode + schoolCode + zhuanyeCode);

        // 加入当前社团或寝室申请成员
        getAddMassPerson();
    }

    /**
     * Posts the join request for the league or dormitory named by the "id" extra; a missing id is
     * sent as "". The whole User is serialized to JSON with Gson and sent in the "User" parameter
     * next to the token and IsUpdate "1".
     */
    private void getAddMassPerson() {
        String id = getIntent().getStringExtra("id");
        id = (ZhudiStrUtil.isEmpty(id)) ? "" : id;

        String serviceUrl = "";
        RequestParams params = new RequestParams();
        if (type.equals("League")) {
            serviceUrl = "https://api.campus-app.example/League/BaseLeague.ashx";
            params.add("League_id", id);
        } else if (type.equals("Dormitory")) {
            serviceUrl = "https://api.campus-app.example/Dormitory/BaseDormitory.ashx";
            params.add("Dormitory_id", id);
        }
        params.add("action", "add");
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token"));
        params.add("IsUpdate", "1");
        String userStr = new Gson().toJson(user);
        params.add("User", userStr);
        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // Only the exact text "True" counts as success. It shows the pending-review toast
                // and closes the screen; any other result leaves the form open with no message.
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "申请成功,请等待审核", Toast.LENGTH_SHORT, -1);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure message from the service is shown as is, and the form stays filled
                // so the user can submit again.
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(JoinActivity.this);
        service.configAnalyze(new StringParser());
        service.postSubmit(serviceUrl, params);
    }

    /**
     * Only RESULT_OK replies are handled; a cancelled picker changes nothing. Each reply carries a
     * display "name" and a cumulative "code" that the matching branch cuts down to its own three
     * characters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PROVINCE) {
                if (data != null) {
                    tvProvince.setText(data.getStringExtra("name"));
                    String code = data.getStringExtra("code");
                    // Picking the same province again keeps the lower choices. A different
                    // province clears the city, school and zhuanye codes and the campus text, and
                    // resets the pickers to user_select so stale codes cannot be submitted.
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
                String code = data.getStringExtra("code");
                // The city reply holds the province+city code, so "123456" becomes "456" here.
                code = code.substring(3, 6);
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
                // The school reply holds the nine-character code; "123456789" becomes "789". A new
                // school clears the zhuanye choice and the campus text.
                code = code.substring(6, 9);
                if (!schoolCode.equals(code)) {
                    schoolCode = code;
                    zhuanyeCode = "";
                    etCampus.setText("");

                    tvZhuanye.setText(getString(R.string.user_select));
                }
            } else if (requestCode == ZHUANYE) {
                tvZhuanye.setText(data.getStringExtra("name"));
                String code = data.getStringExtra("code");
                // The zhuanye reply holds the twelve-character code. Only characters 9 to 12 are
                // kept, and nothing below this level needs resetting.
                code = code.substring(9, 12);
                if (!zhuanyeCode.equals(code)) {
                    zhuanyeCode = code;
                }
            }
        }
    }
}
