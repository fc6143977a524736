package com.jallaza.moonship;

import com.jallaza.moonship.model.OrganizeHasPower;
import com.jallaza.moonship.model.User;
import com.jallaza.moonship.model.parser.OrganizeParser;
import com.jallaza.moonship.model.parser.PersonListParser;
import com.jallaza.moonship.model.parser.UserLoginParser;
import com.jallaza.moonship.network.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** 响应体经 NetworkService 的解析路径 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceParseTest {

    private Integer code;
    private String message;
    private Object result;

    private void parse(JsonObjectParser parser, String body) {
        code = null;
        result = null;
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
        service.configAnalyze(parser);
        service.getObjectFromString(body);
    }

    @Test
    public void hasPowerGivesWholeBodyToParser() {
        parse(new OrganizeParser(), "{\"error\":1000,\"Message\":\"\",\"HasPower\":\"True\",\"UserInfo\":{},"
                + "\"infos\":[{\"RoleId\":\"2\",\"FullName\":\"社长\"}]}");
        OrganizeHasPower power = (OrganizeHasPower) result;
        assertEquals("True", power.getHasPower());
        assertEquals("2", power.getInfos().get(0).getRoleId());
        assertEquals("社长", power.getInfos().get(0).getFullName());
    }

    @Test
    public void userInfoNodeIsParsedElseInfos() {
        parse(new UserLoginParser(), "{\"error\":1000,\"infos\":\"True\",\"UserInfo\":{\"UserId\":\"7\",\"Alias\":\"小明\"}}");
        assertEquals("7", ((User) result).getUserId());
        assertEquals("小明", ((User) result).getAlias());

        parse(new UserLoginParser(), "{\"error\":1000,\"infos\":{\"UserId\":\"8\",\"IsAttention\":1}}");
        assertEquals("8", ((User) result).getUserId());
        assertEquals(1, ((User) result).getIsAttention());
    }

    @Test
    public void brokenJsonOrBadNodeGivesParseError() {
        parse(new UserLoginParser(), "<html>500</html>");
        assertEquals(Integer.valueOf(NetworkService.ERRORJSON_CODO), code);
        assertEquals("数据解析错误", message);

        parse(new PersonListParser(), "{\"error\":1000,\"infos\":{\"UserId\":\"8\"}}");
        assertEquals(Integer.valueOf(NetworkService.ERRORJSON_CODO), code);
        assertNull(result);
    }

    @Test
    public void listParserYieldsModelObjects() {
        parse(new PersonListParser(), "{\"error\":1000,\"infos\":[{\"UserId\":\"1\"},{\"UserId\":\"2\"}]}");
        assertSame(ArrayList.class, result.getClass());
        List<?> list = (List<?>) result;
        assertEquals(2, list.size());
        assertSame(User.class, list.get(1).getClass());
        assertEquals("2", ((User) list.get(1)).getUserId());
    }
}
