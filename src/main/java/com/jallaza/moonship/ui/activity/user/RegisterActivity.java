/*
 * Runs the registration screen: the user requests a verification code, then submits phone, code
 * and password. Both click handlers validate input, set requestType, show a progress dialog and
 * start an async HTTP call. handleBaseResult reads requestType to choose between starting the code
 * countdown and calling login. On a login result the token is stored in shared preferences and the
 * activity finishes with the user id. Pressing back on the dialog cancels tracked requests, and
 * TimeCount keeps the get-code view disabled for sixty seconds after a code is sent.
 */
package com.jallaza.moonship.ui.activity.user;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.MainApplication;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiSystemInfoUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册 页面
 *
 */
public class RegisterActivity extends BaseActivity {
	
	/**
	 * Milliseconds, used for both the connect and the response timeout of the client.
	 */
	public static final int TIMEOUT = 10000;
	@Bind(R.id.etPhone)
	EditText etPhone;
	@Bind(R.id.etCode)
	EditText etCode;
	@Bind(R.id.tvGetCode)
	TextView tvGetCode;
	@Bind(R.id.etPassword)
	EditText etPassword;
	@Bind(R.id.etPasswordSure)
	EditText etPasswordSure;
	
	private AsyncHttpClient client;
	private Context context;
	/**
	 * Every request handle is kept here so the back key on the loading dialog can cancel those
	 * still running.
	 */
	private List<RequestHandle> requestHandles = new ArrayList<RequestHandle>();
	/**
	 * Null whenever no loading dialog is showing; dismissPd relies on this.
	 */
	private ProgressDialog pd = null;
	private TimeCount time;
	/**
	 * Held in fields because login() sends the same phone and password again after registration
	 * succeeds.
	 */
	private String phone,password;
	// 0: 获取验证码, 1: 注册
	private int requestType;

	@Override
	protected int getLayoutView() {
		return R.layout.activity_register;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// 验证码等待时间
		time = new TimeCount(60000, 1000);
		client = new AsyncHttpClient();
		client.setTimeout(TIMEOUT);
		client.setResponseTimeout(TIMEOUT);
		initView();
	}

	/**
	 * 初始化布局文件
	 */
	private void initView() {
	}

	/**
	 * 注册
	 */
	@OnClick(R.id.btnRegister)
	public void registerClick(){
		phone = etPhone.getText().toString().trim();
		String code = etCode.getText().toString().trim();
		password = etPassword.getText().toString().trim();
		String passwordSure = etPasswordSure.getText().toString().trim();
		//验证校验
		if(ZhudiStrUtil.isEmpty(phone)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone), Toast.LENGTH_SHORT, -1);
		}else if(ZhudiStrUtil.isEmpty(code)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_code), Toast.LENGTH_SHORT, -1);
		}else if(ZhudiStrUtil.isEmpty(password)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password), Toast.LENGTH_SHORT, -1);
		}else if(ZhudiStrUtil.isEmpty(passwordSure)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password), Toast.LENGTH_SHORT, -1);
		}else if(!ZhudiStrUtil.checkStringType(phone, "^1\\d{10}$")){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone_error), Toast.LENGTH_SHORT, -1);
		}else if(!password.equals(passwordSure)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_password_no_same), Toast.LENGTH_SHORT, -1);
		}else{
			//请求网络注册
			String url = "https://api.host.example/User/Login.ashx?action=regist&DeviceType=android";
			RequestParams params = new RequestParams();
			params.add("Account", phone);
			params.add("Pwd", password);
			params.add("varCode", code);
			// Set before the request so handleBaseResult sends a successful reply on to login().
			requestType = 1;
			showLoadingDialog();
			RequestHandle rh = client.post(context,url,params,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						byte[] responseBody) {
					ZhudiDebugLog.d(new String(responseBody));
					handleBaseResult(new String(responseBody));
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers,
						byte[] responseBody, Throwable exception) {
					failureResult(statusCode, exception);
				}
				
				@Override
				public void onFinish() {
					// onFinish runs after either success or failure, so the dialog closes in both
					// cases.
					dismissPd();
				}
			});
			requestHandles.add(rh);
		}
	}

	/**
	 * 获取验证吗
	 */
	@OnClick(R.id.tvGetCode)
	public void getCodeClick(){
		// A local variable that shadows the field, so asking for a code leaves the stored phone
		// unchanged.
		String phone = etPhone.getText().toString().trim();
		//验证校验
		if(ZhudiStrUtil.isEmpty(phone)){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone), Toast.LENGTH_SHORT, -1);
		}else if(!ZhudiStrUtil.checkStringType(phone, "^1\\d{10}$")){
			ZhudiToastSingle.showToast(MainApplication.getInstance(), getString(R.string.input_register_phone_error), Toast.LENGTH_SHORT, -1);
		}else{
			//请求网络获取验证码
			String url = "https://api.host.example/User/Login.ashx?action=SendCode&Mobile="+phone+"&IsRegist=1";
			// Marks the reply as a code request, which makes handleBaseResult start the countdown.
			requestType = 0;
			showLoadingDialog();
			RequestHandle rh = client.get(context,url,new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  byte[] responseBody) {
					ZhudiDebugLog.d(new String(responseBody));
					handleBaseResult(new String(responseBody));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers,
									  byte[] responseBody, Throwable exception) {
					failureResult(statusCode, exception);
				}

				@Override
				public void onFinish() {
					dismissPd();
				}
			});
			requestHandles.add(rh);
		}
	}

	/**
	 * 点击返回事件
	 */
	@OnClick(R.id.tvBack)
	public void backClick(){
		finish();
	}

	/**
	 * 请求失败处理
	 */
	private void failureResult(int statusCode, Throwable exception){
		// Cause types are tested before status codes, so a timeout is reported as a timeout
		// whatever the status. A null cause fails every instanceof test; for example, status 404
		// with no cause gives the not-found message.
		String msg = null;
		Throwable cause = exception.getCause();
		if (cause instanceof ConnectTimeoutException) {
			msg = "服务器请求超时!";
		} else if (cause instanceof HttpHostConnectException) {
			msg = "服务器连接失败!";
		} else if (statusCode == 500) {
			msg = "服务器内部错误!";
		} else if (statusCode == 404) {
			msg = "连接地址未找到，请联系管理员检查服务是否启动!";
		} else if(cause instanceof IOException){
			msg = "IO异常,请检查主机IP是否正确!";
		} else {
			msg = "未知错误";
		}
		ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
	}

	/**
	 * 处理基本的网咯请求数据
	 * @param result
	 */
	private void handleBaseResult(String result){
		ZhudiDebugLog.d(result);
		JSONObject rootObject;
		try {
			rootObject = new JSONObject(result);
			// 1000 in "error" is the success code; any other value shows the server's "Message"
			// text.
			if(rootObject.getInt("error") == 1000){
				// A success reply without "infos" does nothing: no countdown, no login.
				if(rootObject.has("infos")){
					try {
						String resultData = rootObject.getString("infos");
						if(requestType == 0 && resultData !=null){
							time.start();
							ZhudiToastSingle.showToast(context, getString(R.string.send_code_success), Toast.LENGTH_SHORT, -1);
						}else if(requestType == 1 && resultData !=null){
							login();
						}
					} catch (Exception e) {
						e.printStackTrace();
						ZhudiToastSingle.showToast(context, "数据解析错误", Toast.LENGTH_SHORT, -1);
					}
				}
			}else{
				// If "Message" is absent, getString throws and the catch below shows the
				// parse-error toast.
				ZhudiToastSingle.showToast(context, rootObject.getString("Message"), Toast.LENGTH_SHORT, -1);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ZhudiToastSingle.showToast(context, "数据解析错误", Toast.LENGTH_SHORT, -1);
		}
	}
	
	/**
	 * 请求网络登陆
	 */
	private void login(){
		String url = "https://api.host.example/User/Login.ashx?action=Login&DeviceType=android";
		RequestParams params = new RequestParams();
		params.add("Account", phone);
		params.add("Pwd", password);
		// The device IMEI is sent as the device id.
		params.add("DeviceId", ZhudiSystemInfoUtil.getDeviceImei(context));
		NetworkService<User> service = new NetworkService<User>("",new NetworkService.NetworkListener<User>() {
			@Override
			public void onReceiveResult(User result) {
				// A null parsed user is ignored, and the screen stays open.
				if(result != null){
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "last_token", result.getLastToken());
					// The caller receives RESULT_OK with the user id under "id".
					setResult(RESULT_OK, new Intent().putExtra("id", result.getUserId()));
					finish();
				}
			}
			@Override
			public void onFailure(int code, String msg) {
				ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
			}
		});
		// The context and a UserLoginParser are set on the service before postSubmit sends the
		// request.
		service.configContext(context);
		service.configAnalyze(new UserLoginParser());
		service.postSubmit(url, params);
	}
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() { // 计时完毕时触发
			tvGetCode.setText(getString(R.string.register_code_get));
			tvGetCode.setClickable(true);
		}
		@Override
		public void onTick(long millisUntilFinished) { // 计时过程显示
			// Disabled again on every tick; text is whole seconds left, e.g. 45300 ms shows "45s".
			tvGetCode.setClickable(false);
			tvGetCode.setText(millisUntilFinished / 1000 + "s");
		}
	}
	

	/**
	 * 弹出加载提示框loading
	 */
	private void showLoadingDialog() {
		// Each request opens a new dialog and replaces the previous reference in pd.
		pd = ProgressDialog.show(context, null, "请稍等...");
		pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// The back key closes the dialog and cancels requests; returning false still lets
				// the dialog handle the key itself.
				if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回事件
					dismissPd();
					cancelRequestAll();
				}
				return false;
			}
		});
	}

	/**
	 * 取消加载提示框loading
	 */
	private void dismissPd() {
		// The null check makes a second call harmless, such as onFinish arriving after the back
		// key already dismissed the dialog.
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	/**
	 * 取消所有未完成的请求
	 */
	private void cancelRequestAll() {
		for (RequestHandle rh : requestHandles) {
			// Handles that are already cancelled or finished are skipped.
			if (!rh.isCancelled() && !rh.isFinished()) {
				rh.cancel(true);
			}
		}
	}
}
