/*
 * Tests the company information screen reached from settings. A save with no company name is
 * refused locally, and a logo and a licence photo are picked and uploaded. A submit aimed at a
 * closed port fails with the network error and leaves the button usable. A second submit saves the
 * details, which load back into the screen and reach the server. open and pick are the steps the
 * test repeats.
 */
package com.valmetec.mobile.ui.activity.enterprise;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import manager.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseInformationTest {
    private static EnterpriseInformationActivity open(Activity settings) {
        Phone.tap(settings, "Company information");
        return Phone.screen(EnterpriseInformationActivity.class);
    }

    /**
     * Taps the given image view, supplies one picked file and waits until the latest dialog
     * closes, returning the file for byte comparison.
     */
    private static File pick(EnterpriseInformationActivity company, int view) throws Exception {
        Phone.tap(company.findViewById(view));
        File photo = Phone.pick(1).get(0);
        Phone.until("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        return photo;
    }

    @Test
    public void emptyNameIsRefusedThenDetailsLogoAndLicenceAreSubmittedAndLoadedBack() throws Exception {
        Phone.signIn("13900013201");
        Phone.tap(Phone.me().findViewById(R.id.iv_setting));
        EnterpriseInformationActivity company = open(Phone.front());
        company.etEnterpriseMum.setText("91110000MA00000001");
        // Only the registration number is filled in, so the missing name is refused with a toast.
        assertEquals("Enter the company name", Phone.toast(company.btnNext));
        Phone.run(300);
        assertFalse(company.isFinishing());
        assertTrue(company.btnNext.isEnabled());
        // After the refusal the member's backend row still has no company.
        assertNull(Phone.backend().rows("member").stream().filter(m -> "13900013201".equals(m.getString("mobile"))).findFirst().get().get("company"));
        shadowOf(company.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        File logo = pick(company, R.id.iv_logo);
        File licence = pick(company, R.id.iv_enterprise_photo);
        company.etEnterpriseName.setText("Acme Ltd");
        company.etEnterpriseMum.setText("91110000MA00000001");
        company.etEnterpriseUser.setText("Li Lei");
        company.etEnterprisePhone.setText("01012345678");
        int closed;
        // Binding a loopback server socket to port 0 takes a free port; closing it at once leaves
        // a port number nothing listens on.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        // Replaces the backend's port in the app's origin with the closed one, so the next submit
        // can't connect.
        System.setProperty(ActivityStack.ORIGIN_PROPERTY, Phone.backend().origin().replace(":" + Phone.backend().port(), ":" + closed));
        try {
            Phone.tap(company.btnNext);
            Phone.until("the failure", () -> company.getString(R.string.net_work_error).equals(Phone.toast()));
        } finally {
            // Called in finally after the failed submit; the second submit below reaches the
            // backend again.
            Phone.backend();
        }
        // After the failure the button is enabled again, so the user can retry.
        assertTrue(company.btnNext.isEnabled());
        Phone.tap(company.btnNext);
        Phone.until("submitted", company::isFinishing);
        assertEquals("Saved", Phone.toast());

        EnterpriseInformationActivity again = open(Phone.front());
        Phone.until("the saved details", () -> "Acme Ltd".equals(again.etEnterpriseName.getText().toString()));
        assertEquals("91110000MA00000001", again.etEnterpriseMum.getText().toString());
        assertEquals("Li Lei", again.etEnterpriseUser.getText().toString());
        assertEquals("01012345678", again.etEnterprisePhone.getText().toString());
        JSONObject info = Phone.call("company/json/info", null);
        assertArrayEquals(Files.readAllBytes(logo.toPath()), Phone.download(info.getString("logo")));
        assertArrayEquals(Files.readAllBytes(licence.toPath()),
                Phone.download(info.getJSONArray("list").getJSONObject(4).getString("value")));
        // The saved name also shows in the member's companyInfo.
        assertEquals("Acme Ltd", Phone.call("member/infoV3", null).getJSONObject("companyInfo").getString("name"));
    }
}
