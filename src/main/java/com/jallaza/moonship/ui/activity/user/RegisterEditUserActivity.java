/*
 * Profile-completion screen: the user fills text fields, picks a sex, a birthday and a chained
 * province, city, school and major, and may set an avatar. The location chain is built in
 * onActivityResult from SelectListActivity results, keeping one code per level. Each level's click
 * handler refuses to open until its parents are chosen, and choosing a new parent resets the
 * levels below it. The avatar runs userHeadClick, goCutPic, the CUT_CODE result, getFileKey, then
 * updateUserMessage(false). finishClick validates the form, fills the shared webUser and calls
 * updateUserMessage(true), which closes the screen on success.
 */
package com.jallaza.moonship.ui.activity.user;

import android.app.Activity;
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

public class RegisterEditUserActivity extends BaseActivity {
	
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
	
	private String idCode;
	/**
	 * Set from the launching intent's "id" extra, or null if absent. It is copied into webUser
	 * only when webUser is first created.
	 */
	private String userId;
	private Context context;
	private ImageCaptureManager captureManager;

	public static final int ONE_REQUEST_CODE = 1;// to select a picture
	public static final int CUT_CODE = 2;// to crop the selected picture

	/**
	 * The codes start empty, not null. The click handlers test them with isEmpty to enforce the
	 * province, city, school, major order, and onActivityResult calls equals on them, which needs
	 * a non-null receiver.
	 */
	private String cityCode = "";
	private String provinceCode = "";
	private String schoolCode = "";
	private String zhuanyeCode = "";
	/**
	 * These request codes (5 to 8) must stay distinct from ONE_REQUEST_CODE and CUT_CODE, because
	 * onActivityResult dispatches on requestCode alone.
	 */
	private final int PROVINCE = 5;
	private final int CITY = 6;
	private final int SCHOOL = 7;
	private final int ZHUANYE = 8;
	private String zhuanyeIdCode;
	/**
	 * Created lazily by whichever of finishClick or the avatar upload runs first, then reused by
	 * the other. A logo set by an upload is therefore sent again with a later form submission.
	 */
	private User webUser;
	/**
	 * The cropped avatar. It is set in the CUT_CODE branch of onActivityResult and read by
	 * getFileKey's callback, which skips the upload while it is null.
	 */
	private File file;
	private ProgressDialog pd = null;
	
	@Override
	protected int getLayoutView() {
		return R.layout.activity_edit_user;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        userId = getIntent().getStringExtra("id");
        // Created before any click can happen, since goCutPic and the CUT_CODE result must use
        // this same instance.
        captureManager = new ImageCaptureManager(context);
        initView();
    }

    private void initView() {
    	sv.setOverScrollMode(ZhudiScrollView.OVER_SCROLL_NEVER);
    	ivBack.setVisibility(View.VISIBLE);
    	tvTitle.setText("完善个人信息");
    	tvTitle.setVisibility(View.VISIBLE);
    }
    
    @OnClick(R.id.rllyLeft)
    public void backClick(){
    	finish();
    }
    
    @OnClick(R.id.ivUserHead)
    public void userHeadClick(){
    	Intent it = new Intent();
		it.setClass(this, PhotoPickerActivity.class);
		// MAX_COUNT 1 limits the picker to one photo, and onActivityResult only uses the first
		// entry of SELECTED_PHOTOS.
		it.putExtra("MAX_COUNT", 1);
		it.putExtra("SHOW_CAMERA", true);
		startActivityForResult(it, ONE_REQUEST_CODE);
    }
    
    @OnClick(R.id.tvSex)
    public void selectSexClick(){
		// Item positions follow R.array.user_sex_array: 0 writes the man string, 1 writes the
		// woman string, and any other index leaves tvSex unchanged. finishClick sends this label
		// text, not an index, as the gender.
		new AlertDialogWrapper.Builder(RegisterEditUserActivity.this)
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
						default:
							break;
						}
					}
				})
				.show();
    }
    
    @OnClick(R.id.tvProvince)
    public void provinceClick(){
    	Intent it = new Intent(context, SelectListActivity.class);
		Bundle b = new Bundle();
		// The first level is requested with an empty id, while deeper levels pass their parents'
		// codes joined together.
		b.putString("id", "");
		it.putExtras(b);
		startActivityForResult(it, PROVINCE);
    }
    
    @OnClick(R.id.tvCity)
    public void cityClick(){
    	// A city list needs a province first, because it is requested with provinceCode.
    	if (ZhudiStrUtil.isEmpty(provinceCode)) {
			ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
		} else {
			Intent it = new Intent(context, SelectListActivity.class);
			Bundle b = new Bundle();
			b.putString("id", provinceCode);
			it.putExtras(b);
			startActivityForResult(it, CITY);
		}
    }
    
    @OnClick(R.id.tvSchool)
    public void schoolClick(){
    	if (ZhudiStrUtil.isEmpty(provinceCode)) {
			ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(cityCode)) {
			ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
		} else {
			Intent it = new Intent(context, SelectListActivity.class);
			Bundle b = new Bundle();
			// The id is the parent codes joined in order: province "123" and city "456" give
			// "123456".
			b.putString("id", provinceCode + cityCode);
			it.putExtras(b);
			startActivityForResult(it, SCHOOL);
		}
    }
    
    @OnClick(R.id.tvZhuanye)
    public void zhanyeClick(){
    	if (ZhudiStrUtil.isEmpty(provinceCode)) {
			ZhudiToastSingle.showToast(this, "请选择省份", Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(cityCode)) {
			ZhudiToastSingle.showToast(this, "请选择城市", Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(schoolCode)) {
			ZhudiToastSingle.showToast(this, "请选择学校", Toast.LENGTH_SHORT, -1);
		} else {
			Intent it = new Intent(context, SelectListActivity.class);
			Bundle b = new Bundle();
			// A major needs all three parents. The code returned for it is later read from
			// characters 9 to 11.
			b.putString("id", provinceCode + cityCode + schoolCode);
			it.putExtras(b);
			startActivityForResult(it, ZHUANYE);
		}
    }
    
    @OnClick(R.id.tvBirthday)
    public void birthdayClick(){
    	// The click only posts a message. dateandtimeHandler then calls showDialog(1), so the
    	// picker opens on a later turn of the main loop.
    	Message msg = new Message();  
        msg.what = 0;  
        dateandtimeHandler.sendMessage(msg);
    }
    
    /**
     * Built with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread. Message 0 is the only one it acts on.
     */
    public Handler dateandtimeHandler = new Handler() {  
        public void handleMessage(Message msg) {
            switch (msg.what) {  
            	case 0:
            		// showDialog builds dialog 1 once through onCreateDialog, then calls
            		// onPrepareDialog before each showing.
            		showDialog(1);
                	break;
            	default:
            		break;  
             }
           }  
    	};
    
    private DatePickerDialog.OnDateSetListener mDateSetListenerStart = new DatePickerDialog.OnDateSetListener() {
        // Formats the date as year-MM-dd with a two-digit month and day: monthOfYear 2 and
        // dayOfMonth 5 become "03" and "05". createDialog and prepareDialog parse this exact form
        // back, subtracting 1 from the month.
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
          // Month is 0 based so add 1  
        	String timeString = new StringBuilder().append(year).append("-")  
            .append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-")
            .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();  
        	
        	tvBirthday.setText(timeString);
        }
      };
    
    @OnClick(R.id.btnFinish)
    public void finishClick(){
    	// All form values are read first. Picker fields still showing the user_select placeholder
    	// become empty strings, so they fail the same checks as blank input.
    	String nickName = etNikeName.getText().toString().trim();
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
    	String birthday = tvBirthday.getText().toString().trim();
    	if (ZhudiStrUtil.isEmpty(birthday) || birthday.equals(getString(R.string.user_select))) {
    		birthday = "";
		}
    	
    	// The checks run in a fixed order, and only the first failure shows a toast. Birthday,
    	// campus, class, number and the contact fields are optional and never block submission.
    	if (ZhudiStrUtil.isEmpty(nickName)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_nickname), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(name)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_name), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(sex)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_sex), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(province)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_province), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(city)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_city), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(school)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_school), Toast.LENGTH_SHORT, -1);
		} else if (ZhudiStrUtil.isEmpty(zhuanye)) {
			ZhudiToastSingle.showToast(this,  getString(R.string.user_input_zhuanye), Toast.LENGTH_SHORT, -1);
		} else if (StringUtils.hasSpecialCharacter(nickName)) {
			ZhudiToastSingle.showToast(this,  "昵称中含有特殊字符", Toast.LENGTH_SHORT, -1);
		} else if (StringUtils.hasSpecialCharacter(name)) {
			ZhudiToastSingle.showToast(this,  "真实姓名中含有特殊字符", Toast.LENGTH_SHORT, -1);
		} else {
			// A webUser already created by an avatar upload is reused so its logo is kept.
			// Otherwise a new one is given userId.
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
			// SchoolID joins the province, city and school codes, and SpecialtyID appends
			// zhuanyeCode to that same string.
			webUser.setSchoolID(provinceCode + cityCode + schoolCode);
			webUser.setSpecialtyID(provinceCode + cityCode + schoolCode + zhuanyeCode);
			webUser.setDescription(etContent.getText().toString().trim());
			
			// true makes the success callback close the screen.
			updateUserMessage(true);
		}
    }
    
    /**
     * Fetches an upload token with a GET, then uploads file using its absolute path as the key. On
     * success, the key the upload returns builds the avatar URL stored in webUser, and the profile
     * is posted without closing the screen.
     */
    private void getFileKey(){
    	NetworkService<String> networkService = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
			@Override
			public void onReceiveResult(String response) {
				// If no token came back or no cropped file is set, nothing happens, and no wait
				// dialog is shown.
				if (response != null && file != null) {
					pd = ProgressDialog.show(context, null, getString(R.string.wait));
					UploadManager uploadManager = new UploadManager();
					uploadManager.put(file, file.getAbsolutePath(), response, new UpCompletionHandler() {

				        @Override
				        public void complete(String key, ResponseInfo info, JSONObject response) {
				        	// The dialog is dismissed before the result is checked, so a failed
				        	// upload also closes it.
				        	pd.dismiss();
				            if (info.isOK()) {
				                try {
				                    if (webUser == null) {
				                    	webUser = new User();
				                    	webUser.setUserId(userId);
				                    }
				                    // The response here is the upload's JSON result, which shadows
				                    // the outer token string. Its "key" field names the stored
				                    // object.
				                    webUser.setLogo("http://cdn.app.example/@" + response.getString("key"));
				                    updateUserMessage(false);
				                } catch (JSONException e) {
				                    // A result without "key" is only logged, and no profile update
				                    // is sent.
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
			public void onFailure(int error_code, String msg) {
				ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
			}
		});
		networkService.configContext(context);
		networkService.configAnalyze(new StringParser());
		String requestUrl = "https://api.app.example/Public/PublicAjax.ashx?action=getfilekey";

		networkService.getSubmit(requestUrl);
    }
    
	/**
	 * Serialises the whole webUser with Gson into the "User" parameter, alongside action
	 * "Additional". Both callers set webUser before calling this.
	 */
	private void updateUserMessage(final boolean isBack) {
		String requestUrl = "https://api.app.example/User/UserInfo.ashx";

		final RequestParams p = new RequestParams();
		p.add("action", "Additional");
		Gson json = new Gson();
		p.add("User", json.toJson(webUser));

		NetworkService<User> networkService = new NetworkService<User>("registerEdit", new NetworkService.NetworkListener<User>() {
			@Override
			public void onReceiveResult(User response) {
				if (response != null) {
					// 保存用户信息
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "token", response.getLastToken());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "uid", response.getUserId());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "username", response.getAccount());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "fans", response.getFans());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "logo", response.getLogo());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "rank", response.getCharisma());
					ZhudiSharedPreferenceUtil.setSharedPreferences(context, "user", "alias", response.getAlias());
					
					// Only the form submission leaves the screen. The avatar path passes false so
					// the user can keep editing.
					if (isBack) {
						finish();
					}
				}
			}
			@Override
			public void onFailure(int error_code, String msg) {
				// A failure only shows a toast. The screen stays open and webUser keeps the edited
				// values for another attempt.
				ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
			}
		});
		networkService.configContext(context);
		networkService.configAnalyze(new UserLoginParser());
		networkService.postSubmit(requestUrl, p);
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> photos = null;
        // Cancelled results are ignored, so every earlier selection is kept.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ONE_REQUEST_CODE) {
            	if (data != null) {
            		photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            	}
                // A missing or empty photo list does nothing; otherwise only the first photo is
                // cropped.
                if (photos != null && photos.size() > 0){
                	goCutPic(photos.get(0));
                }
            } else if (requestCode == CUT_CODE) {
            	// The crop output is read from the path captureManager recorded when goCutPic
            	// built the intent, not from data.
            	captureManager.galleryAddPic();
    		    String path = captureManager.getCurrentPhotoPath();
                file = new File(path);
                
                Uri uri = Uri.fromFile(file);
        		Glide.with(this).load(uri).centerCrop()
        		.thumbnail(0.1f)
        		.placeholder(R.drawable.ic_person)
        		.error(R.drawable.ic_person)
        		.into(ivUserHead);
    		    
    		    // The upload starts as soon as the preview is loaded, before the form is
    		    // submitted.
    		    getFileKey();
            } else if (requestCode == PROVINCE && data != null) {
			    	String name = data.getStringExtra("name");
			    	tvProvince.setText(name);
			    	String code = data.getStringExtra("code");
			    	// Picking the same province again keeps the levels below it. A different
			    	// province clears the city, school and major codes, resets their labels to the
			    	// placeholder and empties the campus text, so no code from the old province
			    	// can be sent.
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
			    	String name = data.getStringExtra("name");
			    	tvCity.setText(name);
			    	String code = data.getStringExtra("code");
			    	// Only characters 3 to 5 of the returned code are kept, so "123456" gives
			    	// "456". The code needs at least six characters, or substring throws.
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
					String name = data.getStringExtra("name");
					tvSchool.setText(name);
					String code = data.getStringExtra("code");
					// Characters 6 to 8 are kept, so the returned code needs at least nine
					// characters. A new school clears the major and the campus text.
					code = code.substring(6, 9);
					if (!schoolCode.equals(code)) {
				    		schoolCode = code;
				    		zhuanyeCode = "";
				    		etCampus.setText("");
				    		tvZhuanye.setText(getString(R.string.user_select));
					}
				} else if (requestCode == ZHUANYE) {
			    	String name = data.getStringExtra("name");
			    	tvZhuanye.setText(name);
			    	String code = data.getStringExtra("code");
			    	// Characters 9 to 11 are kept. The major is the last level, so nothing below
			    	// it needs resetting.
			    	code = code.substring(9, 12);
			    	if (!zhuanyeCode.equals(code)) {
			    		zhuanyeCode = code;
					}
			    }
        }
    }
    
    private void goCutPic(String photo) {
        try {
			// The intent comes from captureManager so that its recorded path is the one read back
			// under CUT_CODE. It is then changed into a 1:1 crop request for the chosen photo.
			Intent intent = captureManager.dispatchTakePictureIntent();
			
			intent.setAction("com.android.camera.action.CROP");
			// Set data to the picture we're about to crop
			intent.setDataAndType(Uri.fromFile(new File(photo)), "image/*");
			intent.putExtra("crop", "true");
			// Initialize aspect ratio to 1/1 for a squared image
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);

			// Set the image size to be 300x300
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);

			// Return the cut data in the onActivityResult
			intent.putExtra("return-data", true);
			// Apply scale
			intent.putExtra("scale", true);

			// Tell our Intent that we can scale the image to fill the "window"
			intent.putExtra("scaleUpIfNeeded", true);
			// And start the cutting process!
			startActivityForResult(intent, CUT_CODE);
		} catch (IOException e) {
			// If the intent cannot be prepared, the error is only logged and no crop starts.
			e.printStackTrace();
		}
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
	    Dialog dialog = null;
	    String startTime = "";
	    switch (id) {
	    // Dialog 1 is the birthday picker, seeded from the current tvBirthday text. Any other id
	    // returns null.
	    case 1:
			startTime = tvBirthday.getText().toString().trim();
			dialog = createDialog(startTime, 1);
	    	break;
	    default:
	        break;
	    }
	    return dialog;
	}
	
	private Dialog createDialog(String startTime, int i) {
		Dialog result;
		// The placeholder means no date has been picked yet, so today is used. Any other text must
		// be three integers joined by "-". Its month is turned back to 0-based, so a label ending
		// "-03-05" opens at month index 2 on day 5.
		if (startTime.equals(getString(R.string.user_select))) {
			Calendar c = Calendar.getInstance();
			result = new DatePickerDialog(this, 
										  mDateSetListenerStart, 
										  c.get(Calendar.YEAR), 
										  c.get(Calendar.MONTH), 
										  c.get(Calendar.DAY_OF_MONTH));
		} else {
			String s[] = startTime.split("-");
			result = new DatePickerDialog(this, 
										  mDateSetListenerStart, 
										  Integer.parseInt(s[0]), 
										  Integer.parseInt(s[1])-1, 
										  Integer.parseInt(s[2]));
		}
		return result;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		String startTime = "";
		switch (id) {
	    case 1:
			startTime = tvBirthday.getText().toString().trim();
			prepareDialog(dialog, startTime);
	    	break;
	    default:
	        break;
		}
	}
	
	private void prepareDialog(Dialog dialog, String startTime) {
			// Parses with the same rules as createDialog. The cast holds because dialog 1 is
			// always built as a DatePickerDialog.
			if (startTime.equals(getString(R.string.user_select))) {
				Calendar c = Calendar.getInstance();
				((DatePickerDialog) dialog).updateDate(c.get(Calendar.YEAR), 
										  c.get(Calendar.MONTH), 
										  c.get(Calendar.DAY_OF_MONTH));
			} else {
				String s[] = startTime.split("-");
				((DatePickerDialog) dialog).updateDate(Integer.parseInt(s[0]), 
										  Integer.parseInt(s[1])-1, 
										  Integer.parseInt(s[2]));
			}
	}
}
