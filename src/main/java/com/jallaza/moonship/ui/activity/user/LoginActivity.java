/*
 * Login screen that checks the account and password fields, posts them with a device id, and
 * handles the parsed User in one of two ways. A user with an empty alias has the token stored as
 * last_token and is sent to LoginEditUserActivity with request code 2. Otherwise the token, id,
 * account, fans, logo, charisma and alias go into the "user" preferences and the screen closes.
 * Registration runs through RegisterActivity with request code 1, and onActivityResult chains a
 * successful registration into RegisterEditUserActivity.
 */
package com.jallaza.moonship.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.MainApplication;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiSystemInfoUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

public class LoginActivity extends BaseActivity {

    /**
     * Kept so the anonymous network listener and onActivityResult can pass this activity as a
     * Context.
     */
    private Context context;

    //用户名编辑框
    @Bind(R.id.etUserName)
    EditText etUserName;
    //密码编辑框
    @Bind(R.id.etUserPassword)
    EditText etUserPassword;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
    }


    /**
     * 登入按钮点击
     */
    @OnClick(R.id.btnLogin)
    public void loginClick() {
        // Both fields are trimmed. An empty name is reported before an empty password, and nothing
        // is sent until both are filled.
        String str_user_name = etUserName.getText().toString().trim();
        String str_user_password = etUserPassword.getText().toString().trim();
        //先判断是否为空
        if (ZhudiStrUtil.isEmpty(str_user_name)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_login_username), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_user_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_login_password), Toast.LENGTH_SHORT, -1);
        } else {

            //定义请求地址
            String url = "https://api.backend-service.example/User/Login.ashx" +
                    "?action=Login" +
                    "&DeviceType=android";
            // Account and password travel as form fields, and DeviceId comes from getDeviceImei.
            // The device type is fixed to android in the query string.
            RequestParams params = new RequestParams();
            params.add("Account", str_user_name);
            params.add("Pwd", str_user_password);
            params.add("DeviceId", ZhudiSystemInfoUtil.getDeviceImei(context));

            final NetworkService<User> netWorkService = new NetworkService<>("",
                    new NetworkService.NetworkListener<User>() {
                @Override
                public void onReceiveResult(User result) {
                    if (result != null) {
                        // With an empty alias, only last_token is written here, not token or any
                        // other key. LoginEditUserActivity receives the user id as the extra "id",
                        // and this screen stays open until that activity returns RESULT_OK for
                        // request code 2.
                        if(ZhudiStrUtil.isEmpty(result.getAlias())){
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","last_token",result.getLastToken());
                            Intent intent = new Intent(context,LoginEditUserActivity.class);
                            intent.putExtra("id",result.getUserId());
                            startActivityForResult(intent,2);
                        }else{
                            // A complete login writes seven keys into the "user" preferences.
                            // username is what AlterPasswordActivity later sends as Account, and
                            // charisma is stored under the key rank.
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","token",result.getLastToken());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","uid",result.getUserId());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","username",result.getAccount());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","fans",result.getFans());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","logo",result.getLogo());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","rank",result.getCharisma());
                            ZhudiSharedPreferenceUtil.setSharedPreferences(context,"user","alias",result.getAlias());
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ZhudiToastSingle.showToast(context,errorMessage,Toast.LENGTH_SHORT, -1);
                }
            });

            netWorkService.configContext(context);
            netWorkService.configAnalyze(new UserLoginParser());
            netWorkService.postSubmit(url, params);
        }
    }

    /**
     * 注册按钮点击
     */
    @OnClick(R.id.btnRegister)
    public void registerClick() {
        // Request code 1 ties this result back to onActivityResult, which continues to the profile
        // step on success.
        startActivityForResult(new Intent(LoginActivity.this,RegisterActivity.class),1);
    }

    /**
     * 忘记密码点击
     */
    @OnClick(R.id.tvForgetPassword)
    public void forgetPasswordClick() {
        startSelfActivity(LoginActivity.this,ForgetPasswordActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // For request 1, the extras from RegisterActivity's result are handed on to
        // RegisterEditUserActivity before this screen closes. Any result code other than RESULT_OK
        // leaves the login screen showing.
        if(resultCode == RESULT_OK && requestCode == 1){//表示注册成功
            //首先进入设置用户名称昵称的页面
            startSelfActivity(context,RegisterEditUserActivity.class,data.getExtras());
            finish();
        }else if(resultCode == RESULT_OK && requestCode == 2){//表示登入成功
            // Request 2 comes back as RESULT_OK once LoginEditUserActivity accepts the profile,
            // and the login screen then closes.
            finish();
        }
    }
}
