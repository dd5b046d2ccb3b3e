/*
 * Drives DouHttp against a local HttpServer that answers with the canned JSON in reply and records
 * each request's path, query and Authorization header. Each test sends one request through
 * callback() and await(), then checks data, the recorded request, EventBus events and the toast:
 * success delivers the entity, login-expired clears the session and posts logout events, and other
 * codes or unfitting data show the server's msg.
 */
package com.valmetec.mobile.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpHeaders;
import com.sun.net.httpserver.HttpServer;
import com.valmetec.mobile.entity.AccountTypeEntity;
import com.valmetec.mobile.entity.UserInfoEntity;
import com.valmetec.mobile.http.base.DouJsonCallback;
import com.valmetec.mobile.http.base.DouResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.common.UserSession;
import event.EventBusHelper;
import manager.ActivityStack;
import network.HttpResult;
import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class DouHttpTest {
    private HttpServer server;
    private String origin;
    /**
     * Volatile because the server thread reads reply and writes seen while the test thread does
     * the opposite.
     */
    private volatile String reply;
    private volatile String seen;
    private final List<String> events = new ArrayList<>();
    private AccountTypeEntity data;
    private boolean finished;

    @Before
    public void setUp() throws Exception {
        // Nulls EventBus's cached default instance by reflection, so the bus obtained afterwards
        // carries no subscribers or sticky events from an earlier test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing header concatenates as the text null, which is what the success test
            // expects.
            seen = exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization");
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // setProperty returns the previous value, kept so tearDown can restore it; the property
        // points requests at this server, as seen confirms.
        origin = System.setProperty(ActivityStack.ORIGIN_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        EventBusHelper.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.getDefault().unregister(this);
        // Cleared rather than set when there was no earlier value, since setProperty rejects null.
        if (origin == null) {
            System.clearProperty(ActivityStack.ORIGIN_PROPERTY);
        } else {
            System.setProperty(ActivityStack.ORIGIN_PROPERTY, origin);
        }
        server.stop(0);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Test
    public void successReachesOnSuccessWithTheEntity() throws Exception {
        reply = "{\"result\":\"00000000\",\"msg\":\"ok\",\"data\":{\"id\":\"7\",\"name\":\"Local\"}}";
        Map<String, String> params = DouHttp.signMap();
        params.put("cityId", "12");
        // Only cityId shows up in the recorded query, and with no saved token the Authorization
        // header is absent.
        DouHttp.get(DouUrl.GET_ACCOUNT_TYPE_BY_CITY, this, params, callback(false));
        await();
        assertEquals("Local", data.getName());
        assertEquals("/api/v1/app/residenceType/listByCityId?cityId=12 null", seen);
    }

    @Test
    public void loginExpiredClearsTheUserAndPostsLogout() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("t1");
        UserSession.saveUser(user);
        ActivityStack.getInstance().addHeaders(new HttpHeaders("Authorization", "t1"));
        // Result 10000013 is the login-expired case: the session and the Authorization header go,
        // and three events arrive in this order.
        reply = "{\"result\":\"10000013\",\"msg\":\"Please log in again\"}";
        DouHttp.post(DouUrl.GET_USER_INFO, this, new JSONObject(), callback(false));
        await();
        assertEquals("/api/v1/app/member/infoV3 t1", seen);
        assertFalse(UserSession.isLoggedIn());
        // remove returning null shows the handler had already dropped the header.
        assertNull(ActivityStack.getInstance().getHeaders().remove("Authorization"));
        assertEquals(Arrays.asList("event_logout_success", "event_open_login_again", "event_back_home"), events);
        assertEquals("Please log in again", Phone.toast());
    }

    @Test
    public void otherCodeShowsTheServerMessageUnlessFiltered() throws Exception {
        reply = "{\"result\":\"20000001\",\"msg\":\"Order closed\"}";
        // With filterToast true no toast is shown; the same reply with false shows msg and skips
        // onSuccess.
        DouHttp.post(DouUrl.GET_USER_INFO, this, DouHttp.signMap(), callback(true));
        await();
        assertEquals(0, ShadowToast.shownToastCount());
        DouHttp.post(DouUrl.GET_USER_INFO, this, DouHttp.signMap(), callback(false));
        await();
        assertNull(data);
        assertEquals("Order closed", Phone.toast());
    }

    @Test
    public void dataThatDoesNotFitStillShowsTheServerMessage() throws Exception {
        reply = "{\"result\":\"00000000\",\"msg\":\"Data changed\",\"data\":[1,2]}";
        // An array cannot become AccountTypeEntity, so onSuccess never runs yet msg is still
        // toasted; null params are accepted.
        DouHttp.get(DouUrl.GET_ACCOUNT_TYPE_BY_CITY, this, null, callback(false));
        await();
        assertNull(data);
        assertEquals("Data changed", Phone.toast());
    }

    private DouJsonCallback<DouResponse<AccountTypeEntity>> callback(boolean filterToast) {
        // Reset per request so await waits for this callback, not one finished earlier.
        finished = false;
        return new DouJsonCallback<DouResponse<AccountTypeEntity>>(filterToast) {
            @Override
            public void onSuccess(HttpResult<DouResponse<AccountTypeEntity>> result) {
                data = result.body().data;
            }

            @Override
            public void onFinish() {
                // finished is set only after the base onFinish, so await cannot return before the
                // base callback's own finish work.
                super.onFinish();
                finished = true;
            }
        };
    }

    private void await() {
        Phone.until("the answer", () -> finished);
        Phone.run(0);
    }
}
