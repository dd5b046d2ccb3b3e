/*
 * Checks the first screens end to end through the Phone helpers: guide on first open, start ad on
 * later opens, home data, code login from the My tab, the member bar a member flag switches on,
 * and an expired token sending the user back to login. Every test starts logged out, with no saved
 * user and no Authorization header.
 */
package com.valmetec.mobile.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.UserSession;

import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mmkv.MMKV;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.UserInfoEntity;
import com.valmetec.mobile.ui.activity.dou.AdActivity;
import com.valmetec.mobile.ui.activity.dou.GuideActivity;
import com.valmetec.mobile.ui.activity.dou.LoginActivity;
import com.valmetec.mobile.ui.fragment.MyFragment;
import com.youth.banner.Banner;

import java.time.Duration;

import manager.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void loggedOut() {
        // Both are cleared because the header lives in the shared ActivityStack headers, separate
        // from the saved user.
        UserSession.clearUser();
        ActivityStack.getInstance().getHeaders().remove("Authorization");
    }

    @Test
    public void firstOpenShowsTheGuideWhoseLastPageLeadsToMain() {
        Activity guide = Phone.launch();
        assertTrue(guide instanceof GuideActivity);
        View go = guide.findViewById(R.id.tv_go);
        // The go button stays hidden until the last banner page.
        assertEquals(View.GONE, go.getVisibility());
        Banner<?, ?> banner = guide.findViewById(R.id.banner);
        banner.setCurrentItem(banner.getItemCount() - 1);
        Phone.run(500);
        assertEquals(View.VISIBLE, go.getVisibility());
        Phone.tap(go);
        assertTrue(Phone.front() instanceof MainActivity);
        // Leaving the guide sets the first-open flag, which later launches read to show the ad
        // instead.
        assertTrue(MMKV.defaultMMKV().decodeBool("sp_key_first_open", false));
    }

    @Test
    public void laterOpenShowsTheStartAdWhichSkipOrItsCountdownLeaveForMain() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        Activity ad = Phone.launch();
        assertTrue(ad instanceof AdActivity);
        Phone.tap(ad.findViewById(R.id.tv_skip));
        assertTrue(Phone.front() instanceof MainActivity);

        assertTrue(Phone.launch() instanceof AdActivity);
        // Idling the main looper for six seconds lets the ad's countdown run out and open
        // MainActivity without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(Phone.front() instanceof MainActivity);
    }

    @Test
    public void homeTabShowsTheBackendsHomeData() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        Activity main = Phone.home();
        Phone.until("home services", () -> Phone.texts(main).contains("Social insurance"));
        assertTrue(Phone.texts(main).contains("Orders placed before the 15th are processed in the same month."));
    }

    @Test
    public void loginWithThePrintedCodeShowsTheMemberOnMyTab() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        Activity main = Phone.home();
        // Logged out, the My tab opens LoginActivity while the bottom bar stays on home.
        LoginActivity login = Phone.tap(shown(main, R.id.navigation_my), LoginActivity.class);
        assertEquals(R.id.navigation_home, ((MainActivity) main).mainBtv.getSelectedItemId());
        Phone.type(login.findViewById(2131296477), "13900000701");
        // Before view 2131296588 is tapped, view 2131297222 gives the agreement hint instead of
        // requesting a code.
        assertEquals(login.getString(R.string.login_agreement_hint), Phone.toast(login.findViewById(2131297222)));
        Phone.tap(login.findViewById(2131296588));
        Phone.tap(login.findViewById(2131297222));
        // The code comes from the test backend, which records what it sent to this number.
        Phone.until("the code", () -> Phone.backend().codeFor("13900000701") != null);
        Phone.type(login.findViewById(2131296467), Phone.backend().codeFor("13900000701"));
        Phone.until("login", login::isFinishing);
        assertTrue(Phone.front() == main);
        assertTrue(UserSession.isLoggedIn());
        // A non-member login hides navigation_my and shows tab_my_container, whose tap opens the
        // My page with the masked number.
        assertFalse(main.findViewById(R.id.navigation_my).isShown());
        Phone.tap(shown(main, R.id.tab_my_container));
        assertTrue(onMyPage(main));
        Phone.until("the member", () -> Phone.texts(main).contains("User 0701"));
        assertTrue(Phone.texts(main).contains("139****0701"));
    }

    @Test
    public void signedInMemberSeesTheMemberBarWhoseMeOpensMyPage() {
        Phone.signIn("13900000703");
        // The flag is edited on the backend record, and signing in again makes the saved user
        // carry it.
        Phone.edit("member", UserSession.getMemberId(), "newFlag", true);
        Phone.signIn("13900000703");
        Activity main = Phone.me();
        // For a member the bar swaps: tab_my_container is hidden, navigation_my shown, and
        // Phone.me lands on the My page.
        assertFalse(main.findViewById(R.id.tab_my_container).isShown());
        assertTrue(main.findViewById(R.id.navigation_my).isShown());
        assertTrue(onMyPage(main));
        Phone.until("the member", () -> Phone.texts(main).contains("139****0703"));
    }

    @Test
    public void becomingAMemberWhileOpenLeavesMeOnMyPageUnderTheMemberBar() {
        Phone.signIn("13900000704");
        Activity main = Phone.home();
        assertTrue(main.findViewById(R.id.tab_my_container).isShown());
        Phone.edit("member", UserSession.getMemberId(), "newFlag", true);
        Phone.away();
        // Phone.away runs on both sides of the wait for the member flag to reach MMKV; only then
        // is navigation_my shown and tapped.
        Phone.until("the flag", () -> MMKV.defaultMMKV().decodeBool("sp_key_member_flag", false));
        Phone.away();
        Phone.tap(shown(main, R.id.navigation_my));
        assertTrue(onMyPage(main));
    }

    static View shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Asserting visibility first keeps a test from tapping a hidden view.
        assertTrue(view.isShown());
        return view;
    }

    static boolean onMyPage(Activity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Checks what the pager's adapter gives for the current position, so it holds for any tab
        // order.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof MyFragment;
    }

    @Test
    public void wrongCodeIsRefusedWithTheBackendsMessage() {
        Phone.backend();
        LoginActivity login = Phone.open(LoginActivity.class, new Intent());
        Phone.type(login.findViewById(2131296477), "13900000702");
        Phone.tap(login.findViewById(2131296588));
        Phone.tap(login.findViewById(2131297222));
        Phone.until("the code", () -> Phone.backend().codeFor("13900000702") != null);
        // Picks whichever of two codes differs from the real one, so the typed code can never be
        // right.
        String wrong = Phone.backend().codeFor("13900000702").equals("000000") ? "111111" : "000000";
        Phone.type(login.findViewById(2131296467), wrong);
        Phone.until("the refusal", () -> "The code is wrong or has expired".equals(Phone.toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() {
        MMKV.defaultMMKV().encode("sp_key_first_open", true);
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("expired");
        UserSession.saveUser(user);
        ActivityStack.getInstance().addHeaders(new HttpHeaders("Authorization", "expired"));
        // With the expired token saved and sent, opening home must end on LoginActivity with the
        // session cleared.
        Phone.home();
        Phone.screen(LoginActivity.class);
        assertFalse(UserSession.isLoggedIn());
    }
}
