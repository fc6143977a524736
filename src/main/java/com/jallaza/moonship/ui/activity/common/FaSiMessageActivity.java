/*
 * Sends a private message to one user, whose id and alias come in as intent extras. onCreate reads
 * them and shows the alias as the recipient name. finishClick checks that the content is not
 * empty, builds a SiMessage and posts it as JSON together with the saved user token. The screen
 * closes when the server answers "True", and on a request failure its message is shown as a toast.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.SiMessage;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

/***
 * 发布私信
 */
public class FaSiMessageActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.etContent)
    EditText etContent;
    /**
     * Held so the anonymous network listener can show toasts against this activity.
     */
    private Context context;
    private String id;
    private String alias;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fa_si_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        id = getIntent().getStringExtra("id");
        alias = getIntent().getStringExtra("alias");
        // Missing extras become empty strings, so the name view and the message fields never
        // receive null.
        id = id != null ? id : "";
        alias = alias != null ? alias : "";

        initView();
    }


    private void initView() {
        ivBack.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.fa_si_message));
        tvTitle.setVisibility(View.VISIBLE);

        tvName.setText(alias);
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 发布
     */
    @OnClick(R.id.btnFinish)
    public void finishClick() {
        // The content is trimmed before the check, so surrounding spaces are not sent.
        String content = etContent.getText().toString().trim();
        if (ZhudiStrUtil.isEmpty(content)) {
            ZhudiToastSingle.showToast(this, "请输入内容", Toast.LENGTH_SHORT, Color.WHITE);
        } else {
            SiMessage siMessage = new SiMessage();
            siMessage.setMessgae_UserID(id);
            siMessage.setMessgae_Alias(alias);
            siMessage.setMessage_Type(0);
            siMessage.setMessage_Content(content);
            // The title is sent as an empty string, and the recipient alias is copied from the
            // intent extra.
            siMessage.setMessage_Title("");

            //url
            String url = "https://api.portal.example/User/MessageInfo.ashx";

            RequestParams params = new RequestParams();
            params.add("action", "sendmessage");
            params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token"));
            // The message goes as one form field holding the SiMessage serialized by Gson, next to
            // the action name and the token.
            params.add("Message", new Gson().toJson(siMessage));

            NetworkService<String> service = new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
                @Override
                public void onReceiveResult(String result) {
                    // Only an exact "True" body closes the screen; any other result leaves it open
                    // with no message, so the user can retry.
                    if (result != null && result.equals("True")) {
                        ZhudiToastSingle.showToast(context, "发送成功", Toast.LENGTH_SHORT, Color.WHITE);
                        finish();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, Color.WHITE);
                }
            });
            service.configContext(context);
            service.configAnalyze(new StringParser());
            service.postSubmit(url, params);
        }
    }
}
