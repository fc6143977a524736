/*
 * Shows two paged message lists, system and personal, with tabs that switch which one is visible,
 * and lets the user open, reply to or delete messages. onCreate sets up the views and adapters,
 * then initData fetches page 1 of both lists. Pull-to-refresh and load-more listeners move a
 * per-list page counter and call that list's fetch, whose callback replaces or extends the list
 * backing the adapter. Tapping an item fetches its detail, opens the detail screen and marks the
 * row viewed. A long press on a personal message offers reply, which opens an input dialog and
 * posts a message, or delete. Every request goes to one endpoint, is chosen by an action
 * parameter, and returns through NetworkService listener callbacks.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.AlertDialogWrapper;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.adapter.MessageAdapter;
import com.jallaza.moonship.model.SiMessage;
import com.jallaza.moonship.model.parser.SiMessageDetailParser;
import com.jallaza.moonship.model.parser.SiMessageListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.network.NetworkService;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.util.ZhudiToastSingle;
import com.zhudi.develop.view.ZhudiOnListViewListener;
import com.zhudi.develop.view.ZhudiPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: PERSONAL mymessage
 * @FileName: MyMessageActivity.java
 */

public class MyMessageActivity extends BaseActivity {

    /**
     * Shared by all five requests on this screen; the action parameter selects page list, detail,
     * delete or send.
     */
    private static final String URL_MESSAGE = "https://api.service.example/User/MessageInfo.ashx";

    /**
     * 布局注解
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvSelectOne)
    TextView tvSelectOne;
    @Bind(R.id.tvSelectTwo)
    TextView tvSelectTwo;

    @Bind(R.id.ivSelectOne)
    ImageView ivSelectOne;
    @Bind(R.id.ivSelectTwo)
    ImageView ivSelectTwo;
    @Bind(R.id.lvOne)
    ZhudiPullListView lvOne;
    @Bind(R.id.lvTwo)
    ZhudiPullListView lvTwo;


    /**
     * 系统消息 相关数据
     */
    private List<SiMessage> systemListData = new ArrayList<SiMessage>();
    /**
     * The adapter wraps systemListData itself, so the callbacks change that list in place and then
     * call notifyDataSetChanged rather than passing new data to the adapter.
     */
    private MessageAdapter<SiMessage> systemAdapter;
    /**
     * 个人消息 相关数据
     */
    private List<SiMessage> personListData = new ArrayList<SiMessage>();
    private MessageAdapter<SiMessage> personAdapter;


    /**
     * 增加评论 布局
     */
    public Dialog dialog;
    /**
     * Both are replaced on every selectShow call, so they refer only to the most recently opened
     * reply dialog.
     */
    public View viewDialog;

    private Context context;
    /**
     * Index in personListData of the last long-pressed row. The long-click listener writes it, and
     * the delete response callback reads it later to remove that row locally.
     */
    private int deletePosition = 0;
    /**
     * Next page to request for each list, starting at 1. Refresh resets it to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    private int pageSystemNumber = 1;
    private int pagePersonNumber = 1;
    /**
     * A page shorter than this is treated as the last one and turns off load-more for that list.
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initData, because the fetches it starts read the token and
        // configure their requests with context right away.
        context = this;
        //初始化布局
        initView();
        //初始化数据
        initData();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.menu_message_title));
        tvTitle.setVisibility(View.VISIBLE);
        // The system tab starts selected. Only lvOne is made visible here; lvTwo keeps the
        // visibility it has in the layout until selectTwoClick shows it.
        tvSelectOne.setSelected(true);
        ivSelectOne.setSelected(true);
        lvOne.setVisibility(View.VISIBLE);

        lvOne.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //类型 1: 系统消息, 0: 个人消息
        systemAdapter = new MessageAdapter<SiMessage>(1, this, systemListData);
        lvOne.setAdapter(systemAdapter);
        lvOne.setPullRefreshEnable(true);
        lvOne.setPullLoadEnable(true);
        // Refresh restarts at page 1 and replaces the list (flag true). Load-more asks for the
        // following page and appends it (flag false).
        lvOne.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pageSystemNumber = 1;
                getSystemData(true);
            }

            @Override
            public void onLoadMore() {
                pageSystemNumber++;
                getSystemData(false);
            }
        });

        lvTwo.setOverScrollMode(View.OVER_SCROLL_NEVER);
        personAdapter = new MessageAdapter<SiMessage>(0, this, personListData);
        lvTwo.setAdapter(personAdapter);
        lvTwo.setPullRefreshEnable(true);
        lvTwo.setPullLoadEnable(true);
        lvTwo.setZhudiOnListViewListener(new ZhudiOnListViewListener() {
            @Override
            public void onRefresh() {
                pagePersonNumber = 1;
                getPersonData(true);
            }

            @Override
            public void onLoadMore() {
                pagePersonNumber++;
                getPersonData(false);
            }

        });
        lvTwo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter items, so position - 1 is the item
                // index; a long press at list position 3 stores 2 and reads item 2.
                deletePosition = position - 1;
                final SiMessage message = personAdapter.getItem(position - 1);

                // The chosen index follows the order of the menu_message_click array: 0 opens a
                // reply to the message's sender, 1 deletes the message, and any other index does
                // nothing.
                new AlertDialogWrapper.Builder(context)
                        .setItems(R.array.menu_message_click, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        //回复
                                        selectShow(message.getUserID(), message.getAlias());
                                        break;
                                    case 1:
                                        //删除
                                        deleteData(message.getMessage_ID());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the item click listener on lvTwo does
                // not also run and open the detail.
                return true;
            }
        });


        lvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same one-position shift as the long press: tapping list position 1 opens item 0.
                SiMessage message = systemAdapter.getItem(position - 1);
                // The System or Person tag chooses which list is marked viewed once the detail
                // arrives, and it is also passed on to the detail screen.
                getMessageDetail(position - 1, message.getMessage_ID(), "System");
            }
        });

        lvTwo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SiMessage message = personAdapter.getItem(position - 1);
                getMessageDetail(position - 1, message.getMessage_ID(), "Person");
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both lists load as refreshes, so each backing list is cleared and filled with its first
        // page.
        getSystemData(true);
        getPersonData(true);
    }


    /**
     * 返回事件
     */
    @OnClick(R.id.rllyLeft)
    public void backClick() {
        finish();
    }

    /**
     * 选择系统消息
     */
    @OnClick(R.id.tvSelectOne)
    public void selectOneClick() {
        // selectOneClick and selectTwoClick mirror each other: each marks its own tab text and
        // indicator selected, clears the other tab's, and shows only its own list.
        tvSelectOne.setSelected(true);
        ivSelectOne.setSelected(true);
        tvSelectTwo.setSelected(false);
        ivSelectTwo.setSelected(false);
        lvOne.setVisibility(View.VISIBLE);
        lvTwo.setVisibility(View.GONE);
    }


    /**
     * 选择个人消息
     */
    @OnClick(R.id.tvSelectTwo)
    public void selectTwoClick() {
        tvSelectOne.setSelected(false);
        ivSelectOne.setSelected(false);
        tvSelectTwo.setSelected(true);
        ivSelectTwo.setSelected(true);
        lvOne.setVisibility(View.GONE);
        lvTwo.setVisibility(View.VISIBLE);
    }

    /**
     * 系统消息
     *
     * @param flag
     */
    private void getSystemData(final boolean flag) {
        // The token is read from the user shared preferences on every call. Type=1 is the value
        // used for the system list, and PageIndex comes from the counter the listeners have
        // already moved.
        String url = URL_MESSAGE + "?action=getpagelist" +
                "&PageIndex=" + pageSystemNumber +
                "&PageSize=" + pageSize +
                "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                "&Type=1";

        NetworkService<ArrayList<SiMessage>> service =
                new NetworkService<ArrayList<SiMessage>>("", new NetworkService.NetworkListener<ArrayList<SiMessage>>() {
                    @Override
                    public void onReceiveResult(ArrayList<SiMessage> response) {
                        if (null != response) {
                            // flag true is a refresh: the list is cleared and then filled. flag
                            // false appends the new page after the rows already shown.
                            if (flag) {
                                systemListData.clear();
                                systemListData.addAll(response);
                            } else {
                                systemListData.addAll(response);
                            }
                            // With pageSize 10, a page of 7 items disables load-more. A full page
                            // of 10 keeps it on, so the next load-more may return an empty page
                            // and only then turn it off.
                            if (response.size() < pageSize) {
                                lvOne.setPullLoadEnable(false);
                            } else {
                                lvOne.setPullLoadEnable(true);
                            }
                            systemAdapter.notifyDataSetChanged();
                            // This one callback handles both refresh and load-more, so both
                            // indicators are stopped whichever one started the request.
                            lvOne.stopRefresh();
                            lvOne.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ZhudiToastSingle.showToast(context, responseString, Toast.LENGTH_SHORT, -1);
                        // Only a failed load-more rolls the counter back. For example, if page 3
                        // fails, pageSystemNumber returns to 2 and the next load-more asks for
                        // page 3 again. A failed refresh leaves it at 1.
                        if (!flag) {
                            pageSystemNumber--;
                        }
                        lvOne.stopRefresh();
                        lvOne.stopLoadMore();
                    }
                });

        service.configContext(context);
        service.configAnalyze(new SiMessageListParser());
        service.getSubmit(url);
    }


    /**
     * Same flow as getSystemData, but for the personal list: Type=0, with pagePersonNumber,
     * personListData, personAdapter and lvTwo in place of their system counterparts.
     */
    private void getPersonData(final boolean flag) {
        String url = URL_MESSAGE + "?action=getpagelist" +
                "&PageIndex=" + pagePersonNumber +
                "&PageSize=" + pageSize +
                "&Token=" + ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "token") +
                "&Type=0";
        NetworkService<ArrayList<SiMessage>> service =
                new NetworkService<ArrayList<SiMessage>>("", new NetworkService.NetworkListener<ArrayList<SiMessage>>() {
                    @Override
                    public void onReceiveResult(ArrayList<SiMessage> response) {
                        if (null != response) {
                            if (flag) {
                                personListData.clear();
                                personListData.addAll(response);
                            } else {
                                personListData.addAll(response);
                            }
                            if (response.size() < pageSize) {
                                lvTwo.setPullLoadEnable(false);
                            } else {
                                lvTwo.setPullLoadEnable(true);
                            }
                            personAdapter.notifyDataSetChanged();
                            lvTwo.stopRefresh();
                            lvTwo.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ZhudiToastSingle.showToast(context, responseString, Toast.LENGTH_SHORT, -1);
                        if (!flag) {
                            pagePersonNumber--;
                        }
                        lvTwo.stopRefresh();
                        lvTwo.stopLoadMore();
                    }
                });

        service.configContext(context);
        service.configAnalyze(new SiMessageListParser());
        service.getSubmit(url);
    }


    /**
     * delete item
     *
     * @param messageID
     */
    private void deleteData(String messageID) {
        // The message id is sent in the query string together with IsDelete=1; no token is added
        // to this request.
        String url = URL_MESSAGE + "?action=deletemessage&MessageID=" + messageID + "&IsDelete=1";

        NetworkService<String> service =
                new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
                    @Override
                    public void onReceiveResult(String response) {
                        // Only the exact string True counts as success. The row is then removed
                        // locally at deletePosition instead of reloading the list, and the size
                        // check skips the removal if the list has since shrunk to that index or
                        // below.
                        if (null != response && response.equals("True")) {
                            if (personListData.size() > deletePosition) {
                                personListData.remove(deletePosition);
                                if (null != personAdapter) {
                                    personAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ZhudiToastSingle.showToast(context, responseString, Toast.LENGTH_SHORT, -1);
                    }
                });
        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.getSubmit(url);
    }


    /**
     * show dialog
     *
     * @param alias  对方昵称
     * @param userId 对方ID
     */
    public void selectShow(final String userId, final String alias) {
        // A new dialog is built from dialog_comment on each call. Its title and confirm button are
        // both set to the reply label, and the confirm handler is attached after show.
        dialog = new Dialog(context, R.style.myDialog);
        viewDialog = LinearLayout.inflate(context, R.layout.dialog_comment, null);
        dialog.setContentView(viewDialog);
        Button btnSure = (Button) viewDialog.findViewById(R.id.btnSure);
        btnSure.setText("回复");
        TextView tvDialogTitle = (TextView) viewDialog.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText("回复");
        dialog.show();
        final EditText etContent = (EditText) viewDialog.findViewById(R.id.etContent);
        //确认
        viewDialog.findViewById(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // The input is trimmed first, so text made only of spaces counts as empty. In that
                // case the dialog stays open and a prompt toast is shown.
                if (ZhudiStrUtil.isEmpty(content)) {
                    ZhudiToastSingle.showToast(context, "请输入内容", Toast.LENGTH_SHORT, -1);
                } else {
                    dialog.dismiss();
                    // The dialog is dismissed before the send starts, so a failed send shows only
                    // a toast and the typed text is lost.
                    huifuData(userId, alias, content);
                }
            }
        });
    }


    /**
     * 回复内容
     *
     * @param userId
     * @param alias
     * @param content
     */
    private void huifuData(final String userId, final String alias, String content) {
        // The reply is a personal message (type 0) addressed to the original sender's id and
        // alias, with an empty title. Gson serializes it to JSON for the Message form field.
        SiMessage siMessage = new SiMessage();
        siMessage.setMessgae_UserID(userId);
        siMessage.setMessgae_Alias(alias);
        siMessage.setMessage_Type(0);
        siMessage.setMessage_Content(content);
        siMessage.setMessage_Title("");

        // Unlike the other requests, this one is a POST with form parameters on the bare endpoint,
        // not a GET with a query string.
        String url = URL_MESSAGE;

        RequestParams requestParams = new RequestParams();
        requestParams.add("action", "sendmessage");
        requestParams.add("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(this, "user", "token"));
        requestParams.add("Message", new Gson().toJson(siMessage));

        NetworkService<String> service =
                new NetworkService<String>("", new NetworkService.NetworkListener<String>() {
                    @Override
                    public void onReceiveResult(String response) {
                        if (null != response) {
                            // Only a response of exactly True shows the success toast. Other
                            // non-null responses show nothing.
                            if (response.equals("True")) {
                                ZhudiToastSingle.showToast(context, "发送成功", Toast.LENGTH_SHORT, -1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ZhudiToastSingle.showToast(context, responseString, Toast.LENGTH_SHORT, -1);
                    }
                });

        service.configContext(context);
        service.configAnalyze(new StringParser());
        service.postSubmit(url, requestParams);

    }

    /**
     * get detail
     *
     * @param position
     * @param messageId
     */
    private void getMessageDetail(final int position, String messageId, final String flag) {
        // Only the message id is sent, and the same action is used for both tabs; the tab is
        // remembered only in the flag captured by the callback.
        String url = URL_MESSAGE + "?action=getmessageinfo" +
                "&MessageID=" + messageId;

        NetworkService<SiMessage> service =
                new NetworkService<SiMessage>("", new NetworkService.NetworkListener<SiMessage>() {
                    @Override
                    public void onReceiveResult(SiMessage response) {
                        // On success the detail screen opens with the parsed message under model
                        // and the tab tag under flag. Then the tapped row is marked viewed
                        // (Is_View 1) in the list named by flag.
                        if (null != response) {
                            //带参数传递
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", response);
                            bundle.putString("flag", flag);
                            startSelfActivity(context, MyMessageDetailActivity.class, bundle);
                            if (flag.equals("System")) {
                                // The position was captured at tap time, so the bounds check skips
                                // marking if a refresh has since shrunk the list below that index.
                                if (position < systemListData.size()) {
                                    systemListData.get(position).setIs_View(1);
                                    systemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (position < personListData.size()) {
                                    personListData.get(position).setIs_View(1);
                                    personAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String responseString) {
                        ZhudiToastSingle.showToast(context, responseString, Toast.LENGTH_SHORT, -1);
                    }
                });

        service.configContext(context);
        service.configAnalyze(new SiMessageDetailParser());
        service.getSubmit(url);

    }
}
