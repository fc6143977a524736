/*
 * Feeds raw response bodies through NetworkService with different parsers and checks what reaches
 * the callback. parse() makes a new TestSupport.Answer and a new service for each call, sets the
 * parser, passes the body to getObjectFromString and returns answer.result. answer is kept in a
 * field so that a test can then read code and message. One test sends a real request to a closed
 * local port instead, to check the connection error text.
 */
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** 响应体经 NetworkService 的解析路径 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceParseTest {

    /**
     * Replaced on every parse() or request; it holds the last result, code and message.
     */
    private TestSupport.Answer answer;

    private Object parse(JsonObjectParser parser, String body) {
        answer = new TestSupport.Answer();
        NetworkService<Object> service = new NetworkService<>("", answer);
        service.configAnalyze(parser);
        service.getObjectFromString(body);
        return answer.result;
    }

    @Test
    public void hasPowerGivesWholeBodyToParser() {
        // OrganizeParser receives the whole body, so the top-level HasPower and the infos array
        // both end up in one OrganizeHasPower.
        OrganizeHasPower power = (OrganizeHasPower) parse(new OrganizeParser(), "{\"error\":1000,\"Message\":\"\","
                + "\"HasPower\":\"True\",\"UserInfo\":{},\"infos\":[{\"RoleId\":\"2\",\"FullName\":\"社长\"}]}");
        assertEquals("True", power.getHasPower());
        assertEquals("2", power.getInfos().get(0).getRoleId());
        assertEquals("社长", power.getInfos().get(0).getFullName());
    }

    @Test
    public void userInfoNodeIsParsedElseInfos() {
        // When a UserInfo node exists it is parsed, even though infos is just the string "True".
        // The second body has no UserInfo, so infos is parsed instead.
        User user = (User) parse(new UserLoginParser(), "{\"error\":1000,\"infos\":\"True\",\"UserInfo\":{\"UserId\":\"7\",\"Alias\":\"小明\"}}");
        assertEquals("7", user.getUserId());
        assertEquals("小明", user.getAlias());

        user = (User) parse(new UserLoginParser(), "{\"error\":1000,\"infos\":{\"UserId\":\"8\",\"IsAttention\":1}}");
        assertEquals("8", user.getUserId());
        assertEquals(1, user.getIsAttention());
    }

    @Test
    public void brokenJsonOrBadNodeGivesParseError() {
        // A body that is not JSON must report ERRORJSON_CODO with the message 数据解析错误.
        parse(new UserLoginParser(), "<html>500</html>");
        assertEquals(Integer.valueOf(NetworkService.ERRORJSON_CODO), answer.code);
        assertEquals("数据解析错误", answer.message);

        // A list parser given an object where it expects an array fails the same way, and the
        // result stays null.
        assertNull(parse(new PersonListParser(), "{\"error\":1000,\"infos\":{\"UserId\":\"8\"}}"));
        assertEquals(Integer.valueOf(NetworkService.ERRORJSON_CODO), answer.code);
    }

    @Test
    public void refusedConnectionGivesConnectMessage() {
        answer = new TestSupport.Answer();
        NetworkService<Object> service = new NetworkService<>("", answer);
        // A real request runs here, so a context is set and the loading display is turned off;
        // nothing listens on localhost port 1.
        service.configContext(RuntimeEnvironment.getApplication());
        service.configShowLoading(false);
        service.getSubmit("http://localhost:1/");
        // The failure arrives asynchronously, so waitFor polls until a message is set.
        TestSupport.waitFor(() -> answer.message != null);
        assertEquals("服务器连接失败!", answer.message);
    }

    @Test
    public void listParserYieldsModelObjects() {
        Object result = parse(new PersonListParser(), "{\"error\":1000,\"infos\":[{\"UserId\":\"1\"},{\"UserId\":\"2\"}]}");
        // assertSame on the classes requires exactly ArrayList and User, not subclasses.
        assertSame(ArrayList.class, result.getClass());
        List<?> list = (List<?>) result;
        assertEquals(2, list.size());
        assertSame(User.class, list.get(1).getClass());
        assertEquals("2", ((User) list.get(1)).getUserId());
    }
}
