/*
 * Screen for changing the logged-in user's password. It reads the old, new and confirm fields,
 * checks them locally, and posts the change to the user endpoint. The account name is read from
 * the "user" preferences under "username", a key that LoginActivity writes on a complete login.
 * onCreate stores the activity as context and shows the back icon and title. On success the screen
 * shows a toast and closes; on failure it shows the server's error message.
 */
package com.jallaza.moonship.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.MainApplication;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

public class AlterPasswordActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    //标题
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    //密码
    @Bind(R.id.etPassword)
    EditText etPassword;
    //新密码
    @Bind(R.id.etNewPassword)
    EditText etNewPassword;
    //确认密码
    @Bind(R.id.etSurePassword)
    EditText etSurePassword;

    /**
     * Set in onCreate and used by configContext and by the network callbacks for their toasts.
     */
    private Context context;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_alter_password;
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
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.setting_password));
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 返回按钮点击
     */
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.btnAlter)
    public void alterClick() {
        // Each field is trimmed, so input made only of spaces counts as empty, and leading or
        // trailing spaces are never part of a password that is sent.
        String str_old_password = etPassword.getText().toString().trim();
        String str_new_password = etNewPassword.getText().toString().trim();
        String str_sure_password = etSurePassword.getText().toString().trim();
        //判断是否为空
        if (ZhudiStrUtil.isEmpty(str_old_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_new_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_sure_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password), Toast.LENGTH_SHORT, -1);
        } else if (!str_new_password.equals(str_sure_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password_no_same), Toast.LENGTH_SHORT, -1);
        } else {

            //定义请求地址
            String url = "https://api.backend-service.example/User/Login.ashx" +
                    "?action=UpDatePassWord" +
                    "&isForget=" + 0;
            // The query names the UpDatePassWord action with isForget set to 0. The three values
            // travel as POST form fields: Account from the stored username, Pwd as the new
            // password and OldPws as the current one.
            RequestParams params = new RequestParams();
            params.add("Account", ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "username"));
            params.add("Pwd", str_new_password);
            params.add("OldPws", str_old_password);

            // The listener runs once the request completes. A null result leaves the screen open
            // without any toast.
            final NetworkService<String> netWorkService = new NetworkService<>("",
                    new NetworkService.NetworkListener<String>() {
                @Override
                public void onReceiveResult(String result) {
                    if (result != null) {
                        ZhudiToastSingle.showToast(context, getString(R.string.forget_password_success), Toast.LENGTH_SHORT, -1);
                        finish();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ZhudiToastSingle.showToast(context, errorMessage, Toast.LENGTH_SHORT, -1);
                }
            });

            // The context and the string parser are set on the service before postSubmit starts
            // the request.
            netWorkService.configContext(context);
            netWorkService.configAnalyze(new StringParser());
            netWorkService.postSubmit(url, params);
        }
    }
}
