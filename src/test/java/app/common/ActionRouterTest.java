/*
 * Runs ActionRouter under Robolectric and reads back each intent it starts from the test
 * activity's shadow: codes open their screen with params as extras, login-gated codes divert to
 * LoginActivity without a saved user, links and pushes route the same way, and an unknown code
 * starts nothing.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.entity.HomeEntity;
import com.valmetec.mobile.entity.UserInfoEntity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.activity.order.OrderManagementActivity;
import com.valmetec.mobile.ui.activity.service.ServiceDetailsActivity;
import com.valmetec.mobile.ui.activity.tool.ToolQueryCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {

    private Activity activity;

    /**
     * MMKV has to be initialized before UserSession reads or writes it; clearing the user makes
     * every test start logged out unless it saves one itself.
     */
    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        UserSession.clearUser();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes the next queued started intent and removes it, so consecutive calls see successive
     * launches; null once none remain.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void codeOpensItsScreenWithItsParams() {
        HomeEntity.ParamsBean params = new HomeEntity.ParamsBean();
        params.setId("7");
        ActionRouter.route(activity, ActionRouter.SERVICE_DETAILS, params);

        Intent intent = next();
        assertEquals(ServiceDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("action_id"));
    }

    @Test
    public void loginGatedCodeSendsLoggedOutUserToLogin() {
        ActionRouter.route(activity, ActionRouter.ORDER_MANAGEMENT, (HomeEntity.ParamsBean) null);
        // Both codes need a session; each route call queues its own LoginActivity intent, so the
        // second next() checks the second call.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        ActionRouter.route(activity, ActionRouter.OPEN_MY, (HomeEntity.ParamsBean) null);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loginGatedCodeOpensItsScreenWhenLoggedIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId("m1");
        user.setToken("t1");
        // A saved user with id and token is enough for the gate to let the code through.
        UserSession.saveUser(user);

        ActionRouter.route(activity, ActionRouter.ORDER_MANAGEMENT, (HomeEntity.ParamsBean) null);

        assertEquals(OrderManagementActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void linkAndPushCarryCodeAndParams() {
        // actionType in the query picks the code, and fc is passed on as the action_type_service
        // extra.
        ActionRouter.handleSchemeUri(activity, Uri.parse("valmetec://platformapi/startapp?actionType=40&fc=fc1"));
        Intent intent = next();
        assertEquals(ToolQueryCityActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fc1", intent.getStringExtra("action_type_service"));

        // The push payload is a JSON string whose id lands in action_id, as for a direct route.
        ActionRouter.handlePushAction(activity, ActionRouter.SERVICE_DETAILS, "{\"id\":\"9\"}");
        assertEquals("9", next().getStringExtra("action_id"));
    }

    @Test
    public void unknownCodeOpensNothing() {
        ActionRouter.route(activity, "999", (HomeEntity.ParamsBean) null);

        assertNull(next());
    }
}
