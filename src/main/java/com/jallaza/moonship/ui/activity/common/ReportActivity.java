/*
 * Lets a signed-in user send a report about an item to the server. onCreate reads the id, AdsID
 * and type extras and wires the back and finish buttons. submit checks the text and the stored
 * login token, then builds an Inappropriate record. It posts that record as JSON with the token to
 * URLs.REPORT and closes the screen when the server answers True.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Inappropriate;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.network.URLs;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

/**
 * 举报: extras "id"、"AdsID"、"type"(个位 1 社团 2 宿舍 3 说说 4 活动; 两位以上为评论)
 */
public class ReportActivity extends BaseActivity {

    /**
     * Indexed by the last digit of type minus one: 1 League, 2 Dormitory, 3 Person, 4 Activity.
     */
    private static final String[] AREAS = {"League", "Dormitory", "Person", "Activity"};

    private Context context;
    private EditText etContent;
    private String id;
    private String adsId;
    /**
     * Read from the type extra, 0 when absent.
     */
    private int type;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_si_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        id = getIntent().getStringExtra("id");
        adsId = getIntent().getStringExtra("AdsID");
        type = getIntent().getIntExtra("type", 0);

        findViewById(R.id.ivBack).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("举报");
        tvTitle.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tvName)).setText("管理员");
        etContent = (EditText) findViewById(R.id.etContent);

        findViewById(R.id.rllyLeft).setOnClickListener(v -> finish());
        findViewById(R.id.btnFinish).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // The text is trimmed before this check, so surrounding spaces are never sent.
        if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(context, "请输入内容", Toast.LENGTH_SHORT, -1);
            return;
        }
        // With no stored token the login screen opens and nothing is sent.
        if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
            return;
        }
        Inappropriate inappropriate = new Inappropriate();
        inappropriate.setAboutID(id);
        inappropriate.setAbout_AdsID(adsId);
        // Type 3 gives AREAS[2], Person, and 13 gives Person as well, since 13 % 10 = 3.
        inappropriate.setIna_Area(AREAS[type % 10 - 1]);
        // Types above 10 report a comment (Review); single-digit types report the item itself
        // (News).
        inappropriate.setIna_Model(type > 10 ? "Review" : "News");
        inappropriate.setIna_Content(content);
        inappropriate.setUserID(ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid"));

        RequestParams params = new RequestParams();
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token"));
        // The whole record travels as one JSON string field next to the token.
        params.add("Inappropriate", new Gson().toJson(inappropriate));

        NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // Only the exact text True counts as success; any other answer leaves the screen
                // open with no message.
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "举报成功", Toast.LENGTH_SHORT, -1);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(URLs.REPORT, params);
    }
}
