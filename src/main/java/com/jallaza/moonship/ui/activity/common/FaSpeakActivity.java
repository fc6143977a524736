/*
 * Lets the user write a text post with up to three photos and submit it. At creation it fetches an
 * upload token. Picking photos opens a picker, and the results appear in the three image slots. On
 * finish the text is checked and put into a TalkMain. With photos, they are compressed on a worker
 * thread, then the handler uploads them one by one, each success starting the next. After the last
 * upload the file paths are written into the talk and it is posted. Without photos the talk is
 * posted at once.
 */
package com.jallaza.moonship.ui.activity.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.TalkMain;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.utils.FileUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发表言论activity
 */
public class FaSpeakActivity extends BaseActivity {

	@Bind(R.id.ivBack)
	ImageView ivBack;

	@Bind(R.id.tvTitle)
	TextView tvTitle;

	@Bind(R.id.etContent)
	EditText etContent;

	/**
	 * Preview slots, filled by index from the picker result.
	 */
	@Bind({R.id.ivFilePicOne, R.id.ivFilePicTwo, R.id.ivFilePicThree})
	List<ImageView> ivSelectFile;
	/**
	 * Built anew on each submit; the handler adds file path and type before posting.
	 */
	private TalkMain talk;
	private Context context;
	/**
	 * Stays null until the token request answers; uploadPics refuses to upload while it is empty.
	 */
	private String qiniuToken = null;
	/** 上传照片时的progressdilog */
	private ProgressDialog pd = null;
	/** 选中的输入照片 */
	private List<File> filePics = new ArrayList<>();
	/**
	 * Compressed copies written by compressPics on the worker thread; upload order follows this
	 * list.
	 */
	private List<File> compressFilePics = new ArrayList<>();
	/**
	 * Set to the compressed count once compression ends; the handler treats index picFileNumber -
	 * 1 as the last upload.
	 */
	private int picFileNumber = 0;

	public static final int MORE_REQUEST_CODE = 2;

	/**
	 * Two kinds of message arrive here: arg1 == 1 means photo number msg.what has uploaded, and
	 * the default arg1 of 0 means compression has ended.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//在其中获取是否上传成功
			if (msg.arg1 == 1) {
				//第msg.what张上传成功
				if (msg.what == picFileNumber - 1) {//这个是最后一个上传成功了 开始上传别的
					pd.dismiss();
					String filePath = "";
					for (File file : compressFilePics) {
						// Each entry is the fixed prefix plus the file's absolute path, followed
						// by '|'.
						filePath += "http://files.service.example/@" + file.getAbsolutePath() + "|";
					}
					// Strips the trailing '|', so two files give "entryA|entryB".
					if (filePath.length() > 1) {
						talk.setFilePath(filePath.substring(0, filePath.length() - 1));
					} else {
						talk.setFilePath(filePath);
					}
					talk.setFileType("Image");
					uploadAllData();
				} else {
					pd.dismiss();
					uploadPics(msg.what + 1); //上传下一张
				}
			} else {
				pd.dismiss();
				//图片压缩完成 从第一张开始上传
				picFileNumber = compressFilePics.size();
				if (compressFilePics.size() > 0) {
					uploadPics(0);
				}
			}
		}
	};

	@Override
	protected int getLayoutView() {
		return R.layout.activity_fa_speak;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initView();
		// Asked for early so the token is usually there by the time the user submits.
		initDataQiniuKey();
	}

	private void initView() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.fa_speak_title));
		tvTitle.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.rllyLeft)
	public void backClick() {
		finish();
	}

	@OnClick(R.id.ivSelectLogo)
	public void selectClick() {
		Intent intent = new Intent();
		//这里声明的类是本地的 相片选择类
		intent.setClass(FaSpeakActivity.this, PhotoPickerActivity.class);
		//选择相片的张数
		intent.putExtra("MAX_COUNT", 3);
		startActivityForResult(intent, MORE_REQUEST_CODE);
	}

	@OnClick(R.id.btnFinish)
	public void finishClick() {
		// Trimmed, so whitespace-only input counts as empty.
		String content = etContent.getText().toString().trim();
		if (ZhudiStrUtil.isEmpty(content)) {
			ZhudiToastSingle.showToast(this, "请输入内容", Toast.LENGTH_SHORT, -1);
		} else {
			talk = new TalkMain();
			talk.setCreateUserId(ZhudiSharedPreferenceUtil.getSharedPreferences(this,
					"user", "uid"));
			talk.setTalk_Content(content);

			if (filePics != null && filePics.size() > 0) {
				pd = ProgressDialog.show(context, null, getString(R.string.wait));
				//先更新图片  然后再把数据插入保存
				new Thread(new Runnable() {
					@Override
					public void run() {
						// A fresh Message keeps arg1 at 0, which the handler reads as "compression
						// done".
						Message msg = new Message();
						compressPics();
						handler.sendMessage(msg);
					}
				}).start();
			} else {
				//没图片 直接提交
				uploadAllData();
			}
		}
	}

	/**
	 * A silent GET whose failure is ignored; the token is only kept when the result is non-null.
	 */
	private void initDataQiniuKey() {
		NetworkService<String> service = new NetworkService<>("", new NetworkService
				.NetworkListener<String>() {

			@Override
			public void onReceiveResult(String result) {
				if (result != null) {
					qiniuToken = result;
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
			}
		});
		service.configShowLoading(false);
		service.configContext(FaSpeakActivity.this);
		service.configAnalyze(new StringParser());
		service.getSubmit("https://api.service.example/Public/PublicAjax.ashx?action=getfilekey");
	}

	/**
	 * 上传第number张图片
	 */
	private void uploadPics(final int number) {
		if (!ZhudiStrUtil.isEmpty(qiniuToken)) {
			pd = ProgressDialog.show(context, null, getString(R.string.wait));

			UploadManager uploadManager = new UploadManager();
			// The upload key is the file's absolute path, the same path the handler writes into
			// the talk's file path.
			uploadManager.put(compressFilePics.get(number), compressFilePics.get(number).getAbsolutePath()
					, qiniuToken, new UpCompletionHandler() {
						@Override
						public void complete(String key, ResponseInfo info, JSONObject response) {
							if (info.isOK()) {
								Message msg = new Message();
								msg.arg1 = 1;
								// Carries the index so the handler knows which photo comes next.
								msg.what = number;
								handler.sendMessage(msg);
							} else//上传不成功提示
							{
								// A failed upload sends no message, so the chain stops here and
								// the talk is not posted.
								ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
								pd.dismiss();
							}
						}
					}, null);
		} else {
			ZhudiToastSingle.showToast(context, R.string.person_information_head_fail, false);
		}
	}

	/**
	 * 上传所有文本及选项数据
	 */
	private void uploadAllData() {
		String url = "https://api.service.example/User/UserInfo.ashx";
		RequestParams params = new RequestParams();
		params.add("action", "pushtalk");
		params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context,
				"user", "token"));
		Gson gson = new Gson();
		// The whole talk goes as one JSON field next to the user's stored token.
		params.add("Talk", gson.toJson(talk));

		NetworkService<String> service = new NetworkService<>("", new NetworkService
				.NetworkListener<String>() {

			@Override
			public void onReceiveResult(String result) {
				// Only the exact reply "True" closes the screen with RESULT_OK; any other reply
				// leaves it open with no message.
				if (result != null && result.equals("True")) {
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(int errorCode, String message) {
				ZhudiToastSingle.showToast(context, message, Toast.LENGTH_SHORT, -1);
			}
		});
		service.configContext(context);
		service.configAnalyze(new StringParser());
		service.postSubmit(url, params);
	}

	private void compressPics() {
		// Cleared so a second submit does not repeat earlier copies.
		compressFilePics.clear();
		for (File pic : filePics) {
			// The first missing file stops the loop; files before it are still uploaded.
			if (!pic.exists()) {
				ZhudiToastSingle.showToast(this, getString(R.string.no_img), Toast.LENGTH_SHORT, -1);
				break;
			} else {
				pic = FileUtil.getUploadFile(pic);
				// Logs the size in KB, e.g. 2048000 bytes / 1024 = 2000 KB.
				ZhudiDebugLog.d("上传图片大小" + (pic.length() / 1024) + "KB");
				compressFilePics.add(pic);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		List<String> photos = null;
		if (resultCode == Activity.RESULT_OK && requestCode == MORE_REQUEST_CODE) {
			if (data != null) {
				photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
			}
			if (photos != null && photos.size() > 0) {
				// A new selection replaces the previous one rather than adding to it.
				filePics.clear();
				for (int i = 0; i < photos.size(); i++) {
					filePics.add(new File(photos.get(i)));
					Uri uri = Uri.fromFile(new File(photos.get(i)));
					// thumbnail(0.1f) shows a tenth-size preview first, and the placeholder and
					// error images cover loading and failure.
					Glide.with(FaSpeakActivity.this)
							.load(uri)
							.centerCrop()
							.thumbnail(0.1f)
							.placeholder(R.drawable.ic_photo_black_48dp)
							.error(R.drawable.ic_broken_image_black_48dp)
							.into(ivSelectFile.get(i));
				}
			}
		}
	}


}
