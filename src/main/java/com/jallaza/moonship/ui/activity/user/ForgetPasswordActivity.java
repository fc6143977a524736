/*
 * Password-reset screen opened from the login screen's forget-password link. A phone number first
 * gets a verification code by GET request. The number, code and new password are then posted to
 * the same user endpoint with isForget set to 1. Once a code is sent, a TimeCount created in
 * onCreate runs a 60-second countdown on the code button and disables it until the count ends.
 * Both handlers validate trimmed input in a fixed order and stop at the first problem with a
 * toast. A successful reset shows a toast and closes the screen.
 */
package com.jallaza.moonship.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Holds this activity for configContext and for the toasts in the network callbacks.
     */
    private Context context;

    //返回上一级
    @Bind(R.id.ivBack)
    ImageView ivBack;
    //标题
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    //手机号码编辑框
    @Bind(R.id.etMoble)
    EditText etMoble;
    //验证码编辑框
    @Bind(R.id.etCode)
    EditText etCode;
    //新密码编辑框
    @Bind(R.id.etNewPassword)
    EditText etNewPassword;
    //确认密码编辑框
    @Bind(R.id.etSurePassword)
    EditText etSurePassword;
    //获取验证码
    @Bind(R.id.tvGetCode)
    TextView tvGetCode;

    //倒计时
    private TimeCount time;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // 60000 ms in total with 1000 ms ticks gives about sixty per-second updates. The timer is
        // created once per activity and reused by every successful send.
        time = new TimeCount(60000, 1000); //构造CountDownTimer对象
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.forget_password_title));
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
     * 获取验证码按钮
     */
    @OnClick(R.id.tvGetCode)
    public void getCodeClick() {

        // The number is trimmed, so one typed with surrounding spaces still passes the format
        // check and is sent without them.
        String str_phone_number = etMoble.getText().toString().trim();
        //首先检查手机号码是否为空
        if (ZhudiStrUtil.isEmpty(str_phone_number)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone), Toast.LENGTH_SHORT, -1);
        } else {
            //判断手机号码格式是否正确
            if (!ZhudiStrUtil.checkStringType(str_phone_number, "^1\\d{10}$")) {
                ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone_error), Toast.LENGTH_SHORT, -1);
            } else {

                //定义请求地址
                String url = "https://api.backend-service.example/User/Login.ashx" +
                        "?action=SendCode" +
                        "&Mobile=" + str_phone_number +
                        "&IsRegist=" + 0;

                // The number goes straight into the GET query as Mobile, with IsRegist set to 0.
                // The countdown starts only when a non-null result arrives, so a failed send
                // leaves the button usable and shows the server's message instead.
                final NetworkService<String> netWorkService = new NetworkService<>("",
                        new NetworkService.NetworkListener<String>() {
                            @Override
                            public void onReceiveResult(String result) {
                                if (result != null) {
                                    time.start();//开始计时
                                    ZhudiToastSingle.showToast(context, getString(R.string.send_code_success), Toast.LENGTH_SHORT, -1);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                ZhudiToastSingle.showToast(context, errorMessage, Toast.LENGTH_SHORT, -1);
                            }
                        });

                netWorkService.configContext(context);
                netWorkService.configAnalyze(new StringParser());
                // getSubmit sends this request with everything in the query and no form
                // parameters, unlike the POST in finishClick.
                netWorkService.getSubmit(url);

            }
        }
    }

    /**
     * 完成点击按钮
     */
    @OnClick(R.id.btnFinish)
    public void finishClick() {

        // All four fields are read and trimmed up front. The checks then go empties first, then
        // phone format, then password match, so an empty code is reported before a badly formed
        // number.
        String str_phone_number = etMoble.getText().toString().trim();
        String str_verify_code = etCode.getText().toString().trim();
        String str_new_password = etNewPassword.getText().toString().trim();
        String str_sure_password = etSurePassword.getText().toString().trim();
        //判断是否为空
        if (ZhudiStrUtil.isEmpty(str_phone_number)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_verify_code)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_code), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_new_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_login_password), Toast.LENGTH_SHORT, -1);
        } else if (ZhudiStrUtil.isEmpty(str_sure_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_login_password), Toast.LENGTH_SHORT, -1);
        } else if (!ZhudiStrUtil.checkStringType(str_phone_number, "^1\\d{10}$")) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone_error), Toast.LENGTH_SHORT, -1);
        } else if (!str_new_password.equals(str_sure_password)) {
            ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password_no_same), Toast.LENGTH_SHORT, -1);
        } else {
            //定义请求地址
            String url = "https://api.backend-service.example/User/Login.ashx" +
                    "?action=UpDatePassWord" +
                    "&isForget=" + 1;
            // The phone number is sent as Account and the code as varCode. The change-password
            // screen sends OldPws in that place instead, and its query carries isForget=0 where
            // this one carries 1.
            RequestParams params = new RequestParams();
            params.add("Account", str_phone_number);
            params.add("Pwd", str_new_password);
            params.add("varCode", str_verify_code);

            // A non-null result shows the success toast and closes the screen. A null result
            // leaves it open with no message.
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

            netWorkService.configContext(context);
            netWorkService.configAnalyze(new StringParser());
            netWorkService.postSubmit(url, params);
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * The arguments are the total length and the tick interval in milliseconds, passed
         * unchanged to CountDownTimer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvGetCode.setText(getString(R.string.register_code_get));
            tvGetCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is cleared on every tick, so the button is disabled from the first tick
            // after start. Integer division floors the remaining time; for example, 59400 ms shows
            // as 59s.
            tvGetCode.setClickable(false);
            tvGetCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
