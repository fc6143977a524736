/*
 * Shows one message passed in by the launching intent and lets the user reply to its sender.
 * onCreate reads the "flag" string and the serialized "model" message, and initView fills the
 * title bar and text fields only when both are present. The reply link calls selectShow, which
 * opens a dialog. Its confirm button passes the trimmed text to huifuData, which posts it as JSON
 * together with the saved token and shows a toast on the outcome.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.SiMessage;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.utils.StringUtils;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

public class MyMessageDetailActivity extends BaseActivity {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvMessageTitle)
    TextView tvMessageTitle;
    @Bind(R.id.tvMessageFang)
    TextView tvMessageFang;
    @Bind(R.id.tvMessageTime)
    TextView tvMessageTime;
    @Bind(R.id.tvMessageContent)
    TextView tvMessageContent;

    private String flag;
    private Context context;
    //回复弹框
    public Dialog dialog;
    public View viewDialog;

    private SiMessage messageResult;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_message_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        flag = getIntent().getStringExtra("flag");
        messageResult = (SiMessage) getIntent().getSerializableExtra("model");
        // initView calls flag.equals and reads messageResult, so both extras must be present.
        // Otherwise only the error toast is shown and the views keep their layout defaults.
        if (flag != null && messageResult != null) {
            initView();
        } else {
            ZhudiToastSingle.showToast(this, "数据出错", Toast.LENGTH_SHORT, -1);
        }
    }

    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("消息详情");
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setText("回复");
        // Only the exact string "System" picks this branch, which hides the reply link and shows
        // the message title. Any other flag is treated as a user message, which hides the title
        // row and shows the reply link.
        if (flag.equals("System")) {//系统消息
            tvRight.setVisibility(View.GONE);
            tvMessageTitle.setText(messageResult.getMessage_Title());
            tvMessageFang.setText("发送方:" + messageResult.getAlias());
            tvMessageTime.setText(StringUtils.changeTime(messageResult.getCreateDate()));
            tvMessageContent.setText(messageResult.getMessage_Content());
        } else {//用户消息
            tvMessageTitle.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvMessageFang.setText("发送方:" + messageResult.getAlias());
            tvMessageTime.setText(StringUtils.changeTime(messageResult.getCreateDate()));
            tvMessageContent.setText(messageResult.getMessage_Content());
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.rllyRight)
    public void huifuClick() {
        // The shown message's sender becomes the recipient: its user id and alias are passed on to
        // the reply dialog.
        selectShow(messageResult.getUserID(), messageResult.getAlias());
    }

    /**
     * 显示回复弹框
     */
    public void selectShow(final String userId, final String alias) {
        dialog = new Dialog(context, R.style.myDialog);
        viewDialog = LinearLayout.inflate(context, R.layout.dialog_comment, null);
        dialog.setContentView(viewDialog);
        Button btnSure = (Button) viewDialog.findViewById(R.id.btnSure);
        btnSure.setText("回复");
        TextView tvDialogTitle = (TextView) viewDialog.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText("回复");
        dialog.show();
        final EditText etContent = (EditText) viewDialog.findViewById(R.id.etContent);
        viewDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming runs first, so input made only of spaces reaches the emptiness check as
                // "". Empty input keeps the dialog open with a prompt; any other text closes it
                // and starts the send.
                String content = etContent.getText().toString().trim();
                if (ZhudiStrUtil.isEmpty(content)) {
                    ZhudiToastSingle.showToast(context, "请输入内容", Toast.LENGTH_SHORT, -1);
                } else {
                    dialog.dismiss();
                    huifuData(userId, alias, content);
                }
            }
        });

    }

    /**
     * Builds a type 0 message with an empty title for the given user and alias. Gson serializes it
     * into the Message form field, which is posted with the sendmessage action and the token read
     * from the "user" preferences.
     */
    private void huifuData(String id, String alias, String content) {
        SiMessage message = new SiMessage();
        message.setMessgae_UserID(id);
        message.setMessgae_Alias(alias);
        message.setMessage_Type(0);
        message.setMessage_Content(content);
        message.setMessage_Title("");
        String url = "https://api.service.example/User/MessageInfo.ashx";
        RequestParams params = new RequestParams();
        params.add("action", "sendmessage");
        params.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token"));
        params.add("Message", new Gson().toJson(message));
        final NetworkService<String> service = new NetworkService<>("", new NetworkService.NetworkListener<String>() {
            @Override
            public void onReceiveResult(String result) {
                // The parsed string must equal the literal "True" for the success toast. Any other
                // reply, including null, produces no toast, and only onFailure shows the server's
                // message.
                if (result != null && result.equals("True")) {
                    ZhudiToastSingle.showToast(context, "发送成功", Toast.LENGTH_SHORT, -1);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ZhudiToastSingle.showToast(context, msg, Toast.LENGTH_SHORT, -1);
            }
        });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, params);
    }
}
