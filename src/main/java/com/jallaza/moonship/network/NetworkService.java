/*
 * Sends one GET or POST through an asynchronous HTTP client, turns the JSON reply into a typed
 * object with a configurable parser, and reports either that object or an error code and message
 * to a single listener. Call the config methods before a submit. The context is used for the
 * connectivity check, the toast text and the progress dialog, and without a parser or listener a
 * successful result is dropped. A reply goes from the anonymous response handler into
 * handleBaseResult, and a transport failure into failureResult; both end at the listener. The
 * progress dialog and the list of request handles are shared state, so the back key can close the
 * dialog and cancel every request still running.
 */
package com.jallaza.moonship.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.jallaza.moonship.JsonObjectParser;
import com.jallaza.moonship.MainApplication;
import com.jallaza.moonship.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.zhudi.develop.util.ZhudiDebugLog;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiSystemInfoUtil;
import com.zhudi.develop.util.ZhudiToastSingle;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类(获取JSONObject)
 */
public class NetworkService<T> {
  /**连接超时*/
  public static final int TIMEOUT = 10000 ;// 连接超时默认10秒
  /**javabean包路径*/
  private static final String BEAN_PACKAGE_PATH = "com.vastrek.geelyhelper.databean.";
  /**上下文*/
  private Context mContext;
  /**网络状态监听*/
  private NetworkListener<T> listener;
  /**解析器类*/
  private JsonObjectParser jsonParser = null;
  /**加载中的对话框*/
  private ProgressDialog pd = null;
  /**是否显示加载对话框*/
  private boolean showLoading = true;
  /**
   * Compared in send to choose which stored token goes into the header, so it must not be null
   * when a request is sent.
   */
  private String mActionId;
  /**客户端json解析异常*/
  public static final int ERRORJSON_CODO = 0x3fff;
  /**
   * Message paired with ERRORJSON_CODO whenever the reply cannot be read as the expected JSON or
   * the parser throws.
   */
  private static final String ERRORJSON_MSG = "\u6570\u636e\u89e3\u6790\u9519\u8bef";
  private Handler handler;
  /**
   * Every request this instance starts is added here and never removed; cancelRequestAll skips
   * entries that have already finished or been cancelled.
   */
  private List<RequestHandle> requestHandles = new ArrayList<RequestHandle>();

  public static interface NetworkListener<T> {

    public void onFailure(int errorCode, String e);

    public void onReceiveResult(T resultObj);
  }

  /**
   * The Handler binds to the calling thread's looper, so the service must be built on a thread
   * that has one, such as the main thread.
   */
  public NetworkService(String actionId, NetworkListener<T> listener) {
    this.mActionId = actionId;
    this.listener = listener;
    this.handler = new Handler();
  }

  /**
   * 是否显示加载对话框
   * 
   * @param showLoading
   *          默认显示
   */
  public void configShowLoading(boolean showLoading) {
    this.showLoading = showLoading;
  }

  // 控制解析器
  public void configAnalyze(JsonObjectParser jsonParser) {
    this.jsonParser = jsonParser;
  }

  // 控制上下文
  public void configContext(Context context) {
    this.mContext = context;
  }

  /**
   * POST提交
   * 
   * @param url
   * @param params
   */
  public void postSubmit(String url, RequestParams params) {
    // Passing null params makes send issue a GET instead of a POST.
    this.send(url, params);
  }

  /**
   * GET提交
   * 
   * @param url
   */
  public void getSubmit(String url) {
    this.send(url, null);
  }

  /**
   * Runs a JSON string already in hand through the same success and error handling as a network
   * reply, with no connectivity check and no dialog.
   */
  public void getObjectFromString(String jsonresult) {
    this.handleBaseResult(jsonresult);
  }

  // 发送请求
  private void send(final String url, RequestParams params) {
    // When offline, only a toast is shown: the listener gets no callback and no request is
    // recorded.
    if(!ZhudiSystemInfoUtil.checkNetWorkStatus(mContext)){
      ZhudiToastSingle.showToast(MainApplication.getInstance(),
          mContext.getString(R.string.data_load_fail), Toast.LENGTH_SHORT, -1);
    }else{
      // A null url is ignored, again with no callback.
      if (url != null) {
        if (showLoading) {
          this.showLoadingDialog();
        }
        // A new client is made for each call, and TIMEOUT milliseconds applies both to connecting
        // and to waiting for the response.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(TIMEOUT);
        client.setResponseTimeout(TIMEOUT);
        //登陆和注册添加上一个token
        if (this.mActionId.equals("loginEdit") || this.mActionId.equals
          ("registerEdit")) {
          // Login and registration send the token saved under last_token; every other action sends
          // the one saved under token, both from the user preferences.
          client.addHeader("Token", ZhudiSharedPreferenceUtil.getSharedPreferences(this.mContext,
              "user", "last_token"));
        } else {
          client.addHeader("Token",
              ZhudiSharedPreferenceUtil.getSharedPreferences(this.mContext, "user", "token"));
        }
        ZhudiDebugLog.d(url);
        RequestHandle rh;
        // Only the presence of params decides the method: null means GET, anything else means
        // POST.
        if (params == null) {
          rh = client.get(mContext, url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
              // The body bytes are decoded with the platform default charset before JSON parsing.
              handleBaseResult(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
              failureResult(statusCode, error);
            }

            @Override
            public void onFinish() {
              // onFinish follows both success and failure, so the dialog closes either way.
              dismissPd();
            }
          });

        } else {
          rh = client.post(mContext, url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
              handleBaseResult(new String(responseBody));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                Throwable error) {
              failureResult(statusCode, error);
            }

            @Override
            public void onFinish() {
              dismissPd();
            }

          });
        }
        // Kept so that the back-key handler on the dialog can cancel it.
        this.requestHandles.add(rh);
      }
    }
  }

  /**
   * The order of checks matters. SocketTimeoutException and HttpHostConnectException are both
   * IOException subclasses, so they are tested before the general IOException branch. The 500 and
   * 404 checks also come before it, so those statuses keep their own message even when the
   * throwable is an IOException. The status code is passed on unchanged in every branch; only the
   * message varies.
   */
  private void failureResult(int statusCode, Throwable error) {

    String errorLog = "\u672a\u77e5\u9519\u8bef";
    int errorCode = statusCode;

    // The client passes the exception itself: a timeout or refused connection has no cause.
    Throwable throwable = error;
    // 自定义错误消息
    if (throwable instanceof SocketTimeoutException) {
      errorCode = statusCode;
      errorLog = "\u670d\u52a1\u5668\u8bf7\u6c42\u8d85\u65f6!";
    } else if (throwable instanceof HttpHostConnectException) {
      errorCode = statusCode;
      errorLog = "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25!";
    } else if (statusCode == 500) {
      errorCode = statusCode;
      errorLog = "\u670d\u52a1\u5668\u5185\u90e8\u9519\u8bef!";
    } else if (statusCode == 404) {
      errorCode = statusCode;
      errorLog = "\u8fde\u63a5\u5730\u5740\u672a\u627e\u5230\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u68c0\u67e5\u670d\u52a1\u662f\u5426\u542f\u52a8!";
    } else if (throwable instanceof IOException) {
      errorCode = statusCode;
      errorLog = "IO\u5f02\u5e38,\u8bf7\u68c0\u67e5\u4e3b\u673aIP\u662f\u5426\u6b63\u786e!";
    } else {
      errorCode = statusCode;
      errorLog = "\u672a\u77e5\u9519\u8bef";
    }
    handleErrorResult(errorCode, errorLog);
  }

  // 处理返回的数据体
  private void handleBaseResult(String result) {
    ZhudiDebugLog.d(result);
    try {
      JSONObject object = new JSONObject(result);
      // A reply counts as success only when its error field is 1000. For example,
      // {"error":1001,"Message":"x"} reaches onFailure(1001, "x"), while a missing error or
      // Message field throws JSONException and is reported as ERRORJSON_CODO.
      if (object.getInt("error") == 1000) {
        // json固定节点不变动(infos为全局结果结点)
        if (object.has("infos")) {
          try {
            // The keys present decide what the parser receives. With HasPower it gets the whole
            // reply string; otherwise, with UserInfo, it gets that node's text; otherwise it gets
            // the infos node's text.
            if (object.has("HasPower")) {// 检查各个模块权限
              handleResultBody(result);
            } else if (object.has("UserInfo")) {
              handleResultBody(object.getString("UserInfo"));
            } else {
              handleResultBody(object.getString("infos"));
            }
          } catch (Exception e) {
            // This inner catch also covers exceptions from the parser and from the listener's
            // onReceiveResult, and reports them all as ERRORJSON_CODO.
            e.printStackTrace();
            handleErrorResult(ERRORJSON_CODO, ERRORJSON_MSG);
          }
        }
      } else {
        handleErrorResult(object.getInt("error"),
            object.getString("Message"));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      handleErrorResult(ERRORJSON_CODO, ERRORJSON_MSG);
    }
  }

  // 解析数据体并回调
  private void handleResultBody(String result) throws Exception {
    // With no listener or no parser, the result is silently dropped. The cast to T is unchecked,
    // so a parser returning another type fails only when the listener receives the value.
    if (listener != null && jsonParser != null) {
      listener.onReceiveResult((T) this.jsonParser.parse(result));
    }
  }

  // 失败返回的错误信息
  private void handleErrorResult(int code, String msg) {
    if (listener != null) {
      listener.onFailure(code, msg);
    }
  }

  private void showLoadingDialog() {
    pd = ProgressDialog.show(mContext, null, "\u8bf7\u7a0d\u7b49...");
    pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the dialog and cancels all running requests; returning false leaves the key
        // event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          dismissPd();
          cancelRequestAll();
        }
        return false;
      }
    });
  }

  /**
   * Setting pd to null makes repeat calls harmless, since both onFinish and the back key may reach
   * this.
   */
  private void dismissPd(){
    if (pd != null) {
      pd.dismiss();
      pd = null;
    }
  }

  /**
   * 取消所有req
   */
  private void cancelRequestAll() {
    for (RequestHandle handle : this.requestHandles) {
      // cancel(true) allows a request that is already running to be interrupted.
      if (!handle.isCancelled() && !handle.isFinished()) {
        handle.cancel(true);
      }
    }
  }
}
