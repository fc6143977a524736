package com.jallaza.moonship;

import com.google.gson.Gson;
import com.jallaza.moonship.model.Bedroom;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.model.parser.BedroomListParser;
import com.jallaza.moonship.model.parser.StringParser;
import com.loopj.android.http.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 替身服务器经 NetworkService 的宿舍/社团接口: 派生计数与无权限的写操作 */
@RunWith(RobolectricTestRunner.class)
public class StandInEntityTest {

    @Before
    public void setUp() {
        TestSupport.logIn(TestSupport.USER4);
    }

    private Object send(String url, RequestParams params, JsonObjectParser parser) {
        return TestSupport.request(url, params, parser).result;
    }

    private RequestParams form(String action) {
        RequestParams params = new RequestParams();
        params.add("action", action);
        params.add("Token", TestSupport.pref("token"));
        return params;
    }

    @SuppressWarnings("unchecked")
    private Bedroom findDorm(String name) {
        List<Bedroom> list = (List<Bedroom>) send("http://api.dorm-app.example/Dormitory/Dormitory.ashx?action=getpageList"
                + "&PageIndex=1&PageSize=100&st=-1&orderBy=rec&AreaCode=001001", null, new BedroomListParser());
        for (Bedroom b : list) {
            if (name.equals(b.getDormitory_Name())) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void createdDormIsListedWithCountsDerivedFromFollows() {
        String name = "测试宿舍" + System.nanoTime();
        Bedroom dorm = new Bedroom();
        dorm.setDormitory_Name(name);
        dorm.setDormitory_SchoolID("001001002");
        dorm.setDormitory_Memeber("6");
        RequestParams params = form("Application");
        params.add("Dormitory", new Gson().toJson(dorm));
        assertEquals("True", send("http://api.campus.example/Dormitory/BaseDormitory.ashx", params, new StringParser()));

        Bedroom listed = findDorm(name);
        assertNotNull(listed);
        assertEquals(0, listed.getDormitory_Fans());
        assertEquals("6", listed.getDormitory_Members());
        assertEquals("东南大学", listed.getSchoolName());
        assertEquals(1, listed.getDormitory_Status());

        assertEquals("True", send("http://api.sample-host.example/Attention/Attention.ashx?action=pushattention&AreaType=Dormitory"
                + "&Type=0&Token=" + TestSupport.pref("token")
                + "&AboutID=" + listed.getDormitory_ID(), null, new StringParser()));

        listed = findDorm(name);
        assertEquals(1, listed.getDormitory_Fans());
        // 魅力值 = 粉丝 + 成员(创建者) + 访客
        assertEquals(2, listed.getDormitory_Charisma());
    }

    @Test
    public void leagueEditByNonAdminReachesOnFailure() {
        Mass mass = new Mass();
        mass.setLeague_ID("1");
        mass.setLeague_Name("改名");
        RequestParams params = form("editinfo");
        params.add("AboutID", "1");
        params.add("League", new Gson().toJson(mass));

        TestSupport.Answer answer = TestSupport.request("http://api.campus-league.example/League/BaseLeague.ashx",
                params, new StringParser());

        assertEquals(Integer.valueOf(1003), answer.code);
        assertEquals("没有修改权限", answer.message);
    }
}
