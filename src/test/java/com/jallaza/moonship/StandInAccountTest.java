package com.jallaza.moonship;

import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.StringParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.URLs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 替身服务器经 NetworkService 的登录与 https 请求 */
@RunWith(RobolectricTestRunner.class)
public class StandInAccountTest {

    @Test
    public void loginReturnsTheUserWithItsToken() {
        User user = (User) TestSupport.request("http://api.backend-service.example/User/Login.ashx?action=Login"
                + "&DeviceType=android&Account=" + TestSupport.USER2 + "&Pwd=" + TestSupport.PWD + "&DeviceId=x",
                null, new UserLoginParser()).result;

        assertEquals(32, user.getLastToken().length());
        assertEquals("小红", user.getAlias());
        assertEquals("南京大学", user.getSchoolName());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        TestSupport.Answer answer = TestSupport.request("http://api.backend-service.example/User/Login.ashx"
                + "?action=Login&DeviceType=android&Account=" + TestSupport.USER + "&Pwd=wrong&DeviceId=x",
                null, new UserLoginParser());

        assertEquals(Integer.valueOf(1001), answer.code);
        assertEquals("账号或密码错误", answer.message);
    }

    @Test
    public void httpsRequestReachesTheStandIn() {
        String infos = (String) TestSupport.request(URLs.GET_PROVINCE, null, new StringParser()).result;

        assertTrue(infos.contains("\"Code\":\"001\""));
    }
}
