package com.jallaza.moonship;

import android.content.Context;

import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;
import com.jallaza.moonship.network.URLs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 替身服务器经 NetworkService 的登录与 https 请求 */
@RunWith(RobolectricTestRunner.class)
public class StandInAccountTest {

    private Context context;
    private Integer code;
    private String message;
    private Object result;

    @Before
    public void setUp() {
        TestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    private void get(String url, JsonObjectParser parser) {
        NetworkService<Object> service = new NetworkService<>("", new NetworkService.NetworkListener<Object>() {
            @Override
            public void onFailure(int errorCode, String e) {
                code = errorCode;
                message = e;
            }

            @Override
            public void onReceiveResult(Object resultObj) {
                result = resultObj;
            }
        });
        service.configContext(context);
        service.configNeedValidate(false);
        service.configAnalyze(parser);
        service.getSubmit(url);
        TestSupport.waitFor(() -> code != null || result != null);
    }

    @Test
    public void loginReturnsTheUserWithItsToken() {
        get("http://api.backend-service.example/User/Login.ashx?action=Login&DeviceType=android&Account="
                + TestSupport.USER2 + "&Pwd=" + TestSupport.PWD + "&DeviceId=x", new UserLoginParser());

        User user = (User) result;
        assertEquals(32, user.getLastToken().length());
        assertEquals("小红", user.getAlias());
        assertEquals("南京大学", user.getSchoolName());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        get("http://api.backend-service.example/User/Login.ashx?action=Login&DeviceType=android&Account="
                + TestSupport.USER + "&Pwd=wrong&DeviceId=x", new UserLoginParser());

        assertEquals(Integer.valueOf(1001), code);
        assertEquals("账号或密码错误", message);
    }

    @Test
    public void httpsRequestReachesTheStandIn() {
        get(URLs.GET_PROVINCE, new StringParser());

        assertTrue(((String) result).contains("\"Code\":\"001\""));
    }
}
