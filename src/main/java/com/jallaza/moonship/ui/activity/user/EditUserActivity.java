/*
 * Lets the user edit a profile and save it to the app server. onCreate reads an optional "id"
 * extra; when it is absent, the logged-in user's record is fetched into webUser and setView copies
 * it into the form. Province, city, school and zhuanye are chosen one level at a time in
 * SelectListActivity. Each choice keeps a three-character segment in provinceCode, cityCode,
 * schoolCode or zhuanyeCode; these join into the school and zhuanye ids, and changing a higher
 * level clears every level below it. The avatar passes through picker, crop, token fetch, Qiniu
 * upload and then updateUserMessage(false). The finish button validates the form, copies it into
 * webUser and calls updateUserMessage(true), which stores the returned user in shared preferences
 * and closes the page.
 */
package com.jallaza.moonship.ui.activity.user;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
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
import com.jallaza.moonship.network.NetworkService.NetworkListener;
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

/**
 * 修改用户信息页面
 */
public class EditUserActivity extends BaseActivity {
	
	@Bind(R.id.ivBack) ImageView ivBack;
	@Bind(R.id.tvTitle) TextView tvTitle;
	@Bind(R.id.sv) ZhudiScrollView sv;
	@Bind(R.id.ivUserHead) ZhudiCircularImage ivUserHead;		// 用户头像
	@Bind(R.id.etNikeName) EditText etNikeName;					// 用户的昵称
	@Bind(R.id.etName) EditText etName;							// 用户的真实姓名
	@Bind(R.id.tvSex) TextView tvSex;							// 用户的性别
	@Bind(R.id.tvProvince) TextView tvProvince;					// 用户的省份
	@Bind(R.id.tvCity) TextView tvCity;							// 用户的城市
	@Bind(R.id.tvSchool) TextView tvSchool;						// 用户的学校
	@Bind(R.id.etCampus) EditText etCampus;						// 用户的校区
	@Bind(R.id.tvZhuanye) TextView tvZhuanye;					// 用户的专业
	@Bind(R.id.tvBirthday) TextView tvBirthday;					// 用户的生日
	@Bind(R.id.etClass) EditText etClass;						// 用户的班级
	@Bind(R.id.etNumber) EditText etNumber;						// 用户的学号
	@Bind(R.id.etWeixin) EditText etWeixin;						// 用户的微信号码
	@Bind(R.id.etQq) EditText etQq;								// 用户的Qq号码
	@Bind(R.id.etMail) EditText etMail;							// 用户的邮箱
	@Bind(R.id.etContent) EditText etContent;					// 用户的个性签名
	@Bind(R.id.btnFinish) Button btnFinish;						// 完成按钮
	
	/**
	 * Holds the activity itself, so the anonymous callbacks below can pass it where a Context is
	 * needed.
	 */
	private Context context;
	/**
	 * goCutPic gets the crop intent from this manager, and the CUT_CODE result later reads
	 * getCurrentPhotoPath from it, so both steps rely on this one instance.
	 */
	private ImageCaptureManager captureManager;
	/**
	 * Set to the cropped avatar in onActivityResult; getFileKey's callback skips the upload while
	 * it is still null.
	 */
	private File file;
	/**
	 * The profile that gets sent to the server. It comes from initData, or is created in
	 * finishClick or after the upload when it is null. Because Gson serialises the whole object,
	 * fields not shown on the form are sent back exactly as they were fetched.
	 */
	private User webUser;
	
	/**
	 * These request codes share onActivityResult with PROVINCE through ZHUANYE, so all six values
	 * must stay distinct.
	 */
	public static final int ONE_REQUEST_CODE = 1;				// 头像选择结果
	public static final int CUT_CODE = 2;						// 裁剪照片结果
	
	/**
	 * When this extra is present, the initial fetch is skipped. It is only used as the id of a new
	 * User created while webUser is null.
	 */
	private String userId;										// 被修改者的ID
	
	/**
	 * Raw school id from the server; setView splits it into the three-character codes below.
	 */
	private String idCode;										// 用来记录当前的学校ID
	private String zhuanyeIdCode;								// 用来记录当前的专业ID
	/**
	 * These start as "" rather than null because onActivityResult calls equals on them and the
	 * click handlers test them with isEmpty.
	 */
	private String provinceCode = "";
	private String cityCode = "";
	private String schoolCode = "";
	private String zhuanyeCode = "";
	
	/**
	 * Request codes for the four list pickers; each result is routed by these values in
	 * onActivityResult.
	 */
	private final int PROVINCE = 5;							// 选择省份
	private final int CITY = 6;								// 选择城市
	private final int SCHOOL = 7;							// 选择学校
	private final int ZHUANYE = 8;							// 选择专业
	
	// 上传头像文件到七牛时的进度条
	private ProgressDialog pd = null;
	
	@Override
	protected int getLayoutView() {
		return R.layout.activity_edit_user;
	}
	
	/**
	 * context is assigned before captureManager is built from it. The fetch runs only without an
	 * "id" extra; otherwise the form keeps the layout's defaults and webUser stays null until it
	 * is first needed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		userId = getIntent().getStringExtra("id");
		captureManager = new ImageCaptureManager(context);
		initView();
		if(userId == null) {
			initData();
		}
	}
	
	private void initView() {
		sv.setOverScrollMode(View.OVER_SCROLL_NEVER);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText("完善个人信息");
		tvTitle.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sends a GET request carrying the token stored under "user"/"token", and UserLoginParser
	 * turns the reply into a User. Only a non-null result is kept and shown; a failure just toasts
	 * the server message and leaves the form at its defaults.
	 */
	private void initData() {
		String url = "https://api.appserver.example/User/UserInfo.ashx?action=getloginuserinfo&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token");
		NetworkService<User> service = new NetworkService<User>("", new NetworkListener<User>() {
			@Override
			public void onReceiveResult(User result) {
				if(result != null) {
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
		if(webUser != null) {
			// 设置头像
			String picUrl = webUser.getLogo();
			// An empty logo loads the default person drawable, which also serves as the
			// placeholder and the error image.
			Glide.with(this).load(ZhudiStrUtil.isEmpty(picUrl) ? R.drawable.ic_person : "" + picUrl).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(ivUserHead);
			
			// 设置昵称
			etNikeName.setText(webUser.getAlias());
			
			// 设置真实姓名
			etName.setText(webUser.getRealName());
			
			// 设置性别
			String gender = webUser.getGender();
			// An empty gender is shown as user_sex_man, so after a load the sex check in
			// finishClick always passes.
			tvSex.setText(ZhudiStrUtil.isEmpty(gender) ? getString(R.string.user_sex_man) : gender);
			
			// 设置省份
			String province = webUser.getProvinceName();
			// Empty names leave the layout text in place; finishClick treats that text as unset
			// when it equals user_select.
			if(!ZhudiStrUtil.isEmpty(province)) tvProvince.setText(province);
			
			// 设置城市
			String city = webUser.getCityName();
			if(!ZhudiStrUtil.isEmpty(city)) tvCity.setText(city);
			
			// 设置学校
			String school = webUser.getSchoolName();
			if(!ZhudiStrUtil.isEmpty(school)) tvSchool.setText(school);
			
			// The school id is read as one to three three-character segments. For example,
			// "AAABBBCCC" gives province "AAA", city "BBB" and school "CCC", while "AAABBB" gives
			// only province and city. Lengths other than 3, 6 or 9 leave the codes as they were.
			idCode = webUser.getSchoolID();
			if(ZhudiStrUtil.isEmpty(idCode)) {
				provinceCode = "";
				cityCode = "";
				schoolCode = "";
			} else if(idCode.length() == 3) {
				provinceCode = idCode;
				cityCode = "";
				schoolCode = "";
			} else if(idCode.length() == 6) {
				provinceCode = idCode.substring(0, 3);
				cityCode = idCode.substring(3, 6);
				schoolCode = "";
			} else if(idCode.length() == 9) {
				provinceCode = idCode.substring(0, 3);
				cityCode = idCode.substring(3, 6);
				schoolCode = idCode.substring(6, 9);
			}
			
			// 设置校区
			etCampus.setText(webUser.getSchoolArea());
			
			// 设置专业
			String zhuanye = webUser.getSpecialtyName();
			if(!ZhudiStrUtil.isEmpty(zhuanye)) tvZhuanye.setText(zhuanye);
			
			zhuanyeIdCode = webUser.getSpecialtyID();
			// Only a twelve-character id is used, and only its last three characters:
			// "AAABBBCCCDDD" gives zhuanyeCode "DDD". The first nine characters are rebuilt from
			// the school codes when the form is saved.
			if(!ZhudiStrUtil.isEmpty(zhuanyeIdCode) && zhuanyeIdCode.length() == 12) {
				zhuanyeCode = zhuanyeIdCode.substring(9, 12);
			}
			
			// 设置生日
			String birthday = webUser.getBirthday();
			// Only values longer than ten characters are converted and shown. createDialog and
			// prepareDialog later split this text on "-" into year, month and day.
			if(!ZhudiStrUtil.isEmpty(birthday) && birthday.length() > 10) {
				birthday = StringUtils.changeTime(birthday);
				tvBirthday.setText(birthday);
			}
			
			// 设置班级
			etClass.setText(webUser.getClassName());
			
			// 设置学号
			etNumber.setText(webUser.getStudentNum());
			
			// 设置微信号码
			etWeixin.setText(webUser.getWeiXin());
			
			// 设置Qq号码
			etQq.setText(webUser.getOICQ());
			
			// 设置邮箱
			etMail.setText(webUser.getEmail());
			
			// 设置个性签名
			etContent.setText(webUser.getDescription());
		}
	}
	
	/**
	 * Bound to rllyLeft, so tapping anywhere in that header area closes the page without saving.
	 */
	@OnClick(R.id.rllyLeft)
	public void backClick() {
		finish();
	}
	
	@OnClick(R.id.ivUserHead)
	public void userHeadClick() {
		// Asks the picker for at most one photo and offers the camera; the result comes back under
		// ONE_REQUEST_CODE and goes on to cropping.
		Intent intent = new Intent();
		intent.setClass(this, PhotoPickerActivity.class);
		intent.putExtra("MAX_COUNT", 1);
		intent.putExtra("SHOW_CAMERA", true);
		startActivityForResult(intent, ONE_REQUEST_CODE);
	}
	
	@OnClick(R.id.tvSex)
	public void selectSexClick() {
		// Item positions map to strings: 0 gives user_sex_man and 1 gives user_sex_woman, so the
		// order in user_sex_array must match.
		new AlertDialogWrapper.Builder(this).setItems(R.array.user_sex_array, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch(which) {
					case 0:		// 男
						tvSex.setText(getString(R.string.user_sex_man));
						break;
					case 1:		// 女
						tvSex.setText(getString(R.string.user_sex_woman));
						break;
					default:
						break;
				}
			}
		}).show();
	}
	
	@OnClick(R.id.tvProvince)
	public void provinceClick() {
		Intent intent = new Intent(context, SelectListActivity.class);
		Bundle bundle = new Bundle();
		// The province level is opened with an empty id; the lower levels are opened with the code
		// prefix chosen so far.
		bundle.putString("id", "");
		intent.putExtras(bundle);
		startActivityForResult(intent, PROVINCE);
	}
	
	@OnClick(R.id.tvCity)
	public void cityClick() {
		// The city list needs a province code; without one the user is told to pick a province
		// first.
		if(ZhudiStrUtil.isEmpty(provinceCode)) {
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
		if(ZhudiStrUtil.isEmpty(provinceCode)) {
			ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(cityCode)) {
			ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
		} else {
			Intent intent = new Intent(context, SelectListActivity.class);
			Bundle bundle = new Bundle();
			// The school list is opened with the six-character province and city prefix, so both
			// codes must be set.
			bundle.putString("id", (provinceCode + cityCode));
			intent.putExtras(bundle);
			startActivityForResult(intent, SCHOOL);
		}
	}
	
	@OnClick(R.id.tvZhuanye)
	public void zhanyeClick() {
		if(ZhudiStrUtil.isEmpty(provinceCode)) {
			ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(cityCode)) {
			ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(schoolCode)) {
			ZhudiToastSingle.showToast(this, "请选择学校", Toast.LENGTH_SHORT, -1);
		} else {
			Intent intent = new Intent(context, SelectListActivity.class);
			Bundle bundle = new Bundle();
			// The zhuanye list is opened with the full nine-character school prefix, so all three
			// codes must be set.
			bundle.putString("id", (provinceCode + cityCode + schoolCode));
			intent.putExtras(bundle);
			startActivityForResult(intent, ZHUANYE);
		}
	}
	
	@OnClick(R.id.tvBirthday)
	public void birthdayClick() {
		// The birthday picker opens by posting message 0 to dateandtimeHandler, which calls
		// showDialog(1).
		Message msg = new Message();
		msg.what = 0;
		dateandtimeHandler.sendMessage(msg);
	}
	
	@OnClick(R.id.btnFinish)
	public void finishClick() {
		// Location, school, zhuanye and birthday texts that still read user_select count as empty.
		// Checks run in order: nickname, real name, sex, province, city, school, zhuanye, then
		// special characters in the nickname and real name. The first failure shows a toast and
		// stops. Campus, birthday and the contact fields are optional.
		String nickName = etNikeName.getText().toString().trim();
		String username = etName.getText().toString().trim();
		
		String sex = tvSex.getText().toString().trim();
		String province = tvProvince.getText().toString().trim();
		// For example, a province text equal to user_select becomes "", and the province check
		// then shows user_input_province.
		province = ZhudiStrUtil.isEmpty(province) || province.equals(getString(R.string.user_select)) ? "" : province;
		String city = tvCity.getText().toString().trim();
		city = ZhudiStrUtil.isEmpty(city) || city.equals(getString(R.string.user_select)) ? "" : city;
		String school = tvSchool.getText().toString().trim();
		school = ZhudiStrUtil.isEmpty(school) || school.equals(getString(R.string.user_select)) ? "" : school;
		String zhuanye = tvZhuanye.getText().toString().trim();
		zhuanye = ZhudiStrUtil.isEmpty(zhuanye) || zhuanye.equals(getString(R.string.user_select)) ? "" : zhuanye;
		String birthday = tvBirthday.getText().toString().trim();
		birthday = ZhudiStrUtil.isEmpty(birthday) || birthday.equals(getString(R.string.user_select)) ? "" : birthday;
		
		if(ZhudiStrUtil.isEmpty(nickName)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_nickname), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(username)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_name), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(sex)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_sex), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(province)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_province), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(city)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_city), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(school)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_school), Toast.LENGTH_SHORT, -1);
		} else if(ZhudiStrUtil.isEmpty(zhuanye)) {
			ZhudiToastSingle.showToast(this, getString(R.string.user_input_zhuanye), Toast.LENGTH_SHORT, -1);
		} else if(StringUtils.hasSpecialCharacter(nickName)) {
			ZhudiToastSingle.showToast(this, "昵称中含有特殊字符", Toast.LENGTH_SHORT, -1);
		} else if(StringUtils.hasSpecialCharacter(username)) {
			ZhudiToastSingle.showToast(this, "真实姓名中含有特殊字符", Toast.LENGTH_SHORT, -1);
		} else {
			// webUser is null here when an "id" was passed or the initial load failed; the new
			// User then carries only userId plus the form values.
			if(webUser == null) {
				webUser = new User();
				webUser.setUserId(userId);
			}
			
			webUser.setAlias(nickName);
			webUser.setRealName(username);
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
			// The ids are rebuilt by joining the codes, so codes "AAA", "BBB", "CCC" and "DDD"
			// give school id "AAABBBCCC" and zhuanye id "AAABBBCCCDDD".
			webUser.setSchoolID(provinceCode + cityCode + schoolCode);
			webUser.setSpecialtyID(provinceCode + cityCode + schoolCode + zhuanyeCode);
			webUser.setDescription(etContent.getText().toString().trim());
			// Passing true makes a successful save show a toast and close the page.
			updateUserMessage(true);
		}
	}
	
	// -----------------------------------------------用户头像设置
	// -----------------------------------------------
	private void getFileKey() {
		// The upload token is fetched as a string with StringParser before anything is uploaded.
		// Qiniu's put then sends file, using its absolute path as the key and result as the token.
		NetworkService<String> service = new NetworkService<String>("", new NetworkListener<String>() {
			@Override
			public void onReceiveResult(String result) {
				if(result != null && file != null) {
					// The progress dialog appears only after the token arrives and a file exists.
					// complete dismisses it before checking the result, so it closes on success
					// and on failure alike.
					pd = ProgressDialog.show(context, null, getString(R.string.wait));
					UploadManager uploadManager = new UploadManager();
					uploadManager.put(file, file.getAbsolutePath(), result, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							pd.dismiss();
							if(info.isOK()) {
								try {
									if(webUser == null) {
										webUser = new User();
										webUser.setUserId(userId);
									}
									// The logo becomes the fixed CDN prefix, then "@", then the
									// key from the upload response. If "key" is missing, the
									// JSONException is printed and the profile is not saved.
									webUser.setLogo("http://cdn.appserver.example/" + "@" + response.getString("key"));
									// Passing false stores the new avatar without a toast or
									// closing, so the user can keep editing.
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
		service.getSubmit("https://api.appserver.example/Public/PublicAjax.ashx" + "?action=getfilekey");
	}
	
	private void updateUserMessage(final boolean flag) {
		// Posts webUser as Gson JSON under "User" with action "Additional", and UserLoginParser
		// reads the reply as a User.
		String url = "https://api.appserver.example/User/UserInfo.ashx";
		RequestParams params = new RequestParams();
		params.add("action", "Additional");
		params.add("User", new Gson().toJson(webUser));
		NetworkService<User> service = new NetworkService<User>("", new NetworkListener<User>() {
			@Override
			public void onReceiveResult(User result) {
				if(result != null) {
					// A non-null reply overwrites the cached login data under "user", including
					// the token, which is replaced by getLastToken; rank is taken from
					// getCharisma.
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "token", result.getLastToken());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "uid", result.getUserId());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "username", result.getAccount());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "fans", result.getFans());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "logo", result.getLogo());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "rank", result.getCharisma());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "alias", result.getAlias());
					// Only the finish path closes the page; the avatar path leaves it open.
					if(flag) {
						ZhudiToastSingle.showToast(context, "编辑信息成功", Toast.LENGTH_SHORT, -1);
						finish();
					}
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
		// Only RESULT_OK results are handled, so cancelling any picker leaves the form and the
		// codes unchanged.
		if(resultCode == RESULT_OK) {
			if(requestCode == ONE_REQUEST_CODE) {
				// Only the first selected photo is passed on to the crop step.
				if(data != null) photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
				if(photos != null && photos.size() > 0) {
					goCutPic(photos.get(0));
				}
			} else if(requestCode == CUT_CODE) {
				// 将图片添加到android内容提供器里面，这样就可以在相册里面看到这张图片
				captureManager.galleryAddPic();
				// The path is the crop output file that captureManager prepared in goCutPic. The
				// preview is shown right away, before getFileKey starts the upload.
				String path = captureManager.getCurrentPhotoPath();
				file = new File(path);
				Uri uri = Uri.fromFile(file);
				Glide.with(this).load(uri).centerCrop().thumbnail(0.1f).placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(ivUserHead);
				getFileKey();
			} else if(requestCode == PROVINCE && data != null) {
				tvProvince.setText(data.getStringExtra("name"));
				String code = data.getStringExtra("code");
				// Picking the same province again keeps the lower choices. A different province
				// clears the city, school and zhuanye codes, puts their texts back to user_select
				// and empties the campus field.
				if(!provinceCode.equals(code)) {
					provinceCode = code;
					cityCode = "";
					schoolCode = "";
					zhuanyeCode = "";
					tvCity.setText(getString(R.string.user_select));
					tvSchool.setText(getString(R.string.user_select));
					etCampus.setText("");
					tvZhuanye.setText(getString(R.string.user_select));
				}
			} else if(requestCode == CITY) {
				tvCity.setText(data.getStringExtra("name"));
				// The returned code is the six-character prefix, and only characters 3 to 5 are
				// kept: "AAABBB" gives "BBB". A change clears the school and zhuanye levels.
				String code = data.getStringExtra("code").substring(3, 6);
				if(!cityCode.equals(code)) {
					cityCode = code;
					schoolCode = "";
					zhuanyeCode = "";
					tvSchool.setText(getString(R.string.user_select));
					etCampus.setText("");
					tvZhuanye.setText(getString(R.string.user_select));
				}
			} else if(requestCode == SCHOOL) {
				tvSchool.setText(data.getStringExtra("name"));
				String code = data.getStringExtra("code");
				// Keeps the school segment of the nine-character code: "AAABBBCCC" gives "CCC". A
				// change clears the zhuanye choice and the campus field.
				code = code.substring(6, 9);
				if(!schoolCode.equals(code)) {
					schoolCode = code;
					zhuanyeCode = "";
					etCampus.setText("");
					tvZhuanye.setText(getString(R.string.user_select));
				}
			} else if(requestCode == ZHUANYE) {
				tvZhuanye.setText(data.getStringExtra("name"));
				String code = data.getStringExtra("code");
				// Keeps the last segment: "AAABBBCCCDDD" gives "DDD". No level lies below it, so
				// nothing is reset.
				code = code.substring(9, 12);
				if(!zhuanyeCode.equals(code)) {
					zhuanyeCode = code;
				}
			}
		}
	}
	
	private void goCutPic(String picPath) {
		try {
			// Reuses the intent from captureManager, whose output target is read back under
			// CUT_CODE. It switches the action to crop the chosen photo into a square of 300 by
			// 300. An IOException from preparing the intent is printed, and no crop starts.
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
	
	// -----------------------------------------------日期设置
	// -----------------------------------------------
	public Handler dateandtimeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message 0 is handled. showDialog(1) builds the dialog through onCreateDialog
			// the first time and refreshes it through onPrepareDialog each time it is shown.
			switch(msg.what) {
				case 0:
					EditUserActivity.this.showDialog(1);
					break;
			}
		}
	};
	private OnDateSetListener mDateSetListenerStart = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// monthOfYear counts from zero, hence the +1; month and day are padded to two digits.
			// For example, year Y, monthOfYear 0 and day 5 become "Y-01-05", the same shape
			// createDialog parses.
			String str = new StringBuilder().append(year).append("-").append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
			tvBirthday.setText(str);
		}
	};

	// 弹出日期选择器
	@Override
	protected Dialog onCreateDialog(int id) {
		// Android calls this only once for id 1; later showings reuse that dialog after
		// onPrepareDialog.
		Dialog dialog = null;
		switch(id) {
			case 1:				// 出生日期
				String startTime = tvBirthday.getText().toString().trim();
				dialog = createDialog(startTime, 1);
				break;
			default:
				break;
		}
		return dialog;
	}

	private Dialog createDialog(String date, int dialogId) {
		Dialog dialog = null;
		// Text equal to user_select opens the picker on today's date. Any other text must split on
		// "-" into three numbers: "Y-03-09" gives month index 2 and day 9.
		if(date.equals(getString(R.string.user_select))) {
			Calendar calendar = Calendar.getInstance();
			dialog = new DatePickerDialog(this, mDateSetListenerStart, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		} else {
			String[] dateArray = date.split("-");
			dialog = new DatePickerDialog(this, mDateSetListenerStart, Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs before every showing, so the reused picker matches the current birthday text, even
		// after a new date was chosen.
		switch(id) {
			case 1:					// 出生日期
				String startTime = tvBirthday.getText().toString().trim();
				prepareDialog(dialog, startTime);
				break;
			default:
				break;
		}
	}

	private void prepareDialog(Dialog dialog, String date) {
		// Parses the text the same way as createDialog. The cast holds because the only id 1
		// dialog is the DatePickerDialog built there.
		if(date.equals(getString(R.string.user_select))) {
			Calendar calendar = Calendar.getInstance();
			((DatePickerDialog) dialog).updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		} else {
			String[] dateArray = date.split("-");
			((DatePickerDialog) dialog).updateDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
		}
	}
	
}
