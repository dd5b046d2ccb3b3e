/*
 * Robolectric tests of the value-added service form, whose text inputs are RecyclerView rows and
 * whose choices and photos are separate views. form opens a catalogue row's details, waits for the
 * fee and the Next button, and taps through. fill types values into rows by position, skipping
 * nulls, upload works through the required photos, and orderOf reads the saved order. The tests
 * cover an unpaid tax declaration order, registration change and flexible employment orders with
 * their photos, and the check made on each text row.
 */
package com.valmetec.mobile.ui.activity.service;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.pay.PayOrderActivity;
import com.valmetec.mobile.ui.activity.pay.PayOrderResultActivity;
import com.valmetec.mobile.ui.activity.submit.SubmitOrderVasActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class VasInputTest {

    private static VasInputActivity form(int listPosition) {
        Activity details = Steps.item(Steps.catalogue(), listPosition);
        // Next is tapped only once it is visible and the fee has loaded.
        Phone.until("the details", () -> details.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE
                && ((ServiceDetailsActivity) details).tvFee.getText().length() > 0);
        return Phone.tap(details.findViewById(R.id.tv_next), VasInputActivity.class);
    }

    private static void fill(VasInputActivity form, String... values) {
        // values[i] goes into row i, and a null leaves that row as it is; for example, fill(form,
        // "Li Lei", null, ...) keeps the prefilled mobile number in row 1.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                Phone.type(Phone.row(form.recyclerView, i).findViewById(R.id.et_content), values[i]);
            }
        }
    }

    private static String orderOf(Activity screen) throws Exception {
        // Turns the backend order's orderInfo into JSON text, so tests can check several fields
        // with contains.
        return Steps.order(screen).getJSONObject("orderInfo").toJSONString();
    }

    @Test
    public void taxDeclarationFormIsSavedAndOrdered() throws Exception {
        Phone.signIn("13900084001");
        VasInputActivity form = form(2);
        assertEquals("Individual tax declaration", form.tvTitle.getText().toString());
        // Row 1 is prefilled with the signed-in number.
        assertEquals("13900084001", Phone.text(Phone.row(form.recyclerView, 1).findViewById(R.id.et_content)));

        // The rows hold the name, the kept mobile number, the e-mail and the first month of work
        // as yyyyMM; the third option of the month dialog is then chosen.
        fill(form, "Li Lei", null, "li@example.com", "202401");
        Phone.tap(form.llDdgsMonthClick);
        Dialog months = Phone.dialog(R.id.rv_select_list);
        Phone.tap(Phone.row(months.findViewById(R.id.rv_select_list), 2));
        Activity confirm = Phone.tap(form.findViewById(R.id.tv_next), SubmitOrderVasActivity.class);
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Service|Individual tax declaration"));

        // With the balance switched off, the balance line reads Use 0.00, so Next goes to
        // PayOrderActivity and the order stays To pay, of type vas, for 30.00.
        Phone.tap(confirm.findViewById(R.id.switch_total));
        Phone.until("the amount without balance", () -> Steps.screenText(confirm).contains("Use 0.00"));
        String order = orderOf(Phone.tap(confirm.findViewById(R.id.tv_next), PayOrderActivity.class));
        assertTrue(order, order.contains("\"statusDesc\":\"To pay\"") && order.contains("\"type\":\"vas\"") && order.contains("¥30.00"));
    }

    @Test
    public void registrationChangeNeedsItsPhotosUploaded() throws Exception {
        Phone.signIn("13900084002");
        VasInputActivity form = form(4);
        assertEquals("Household registration change", form.tvTitle.getText().toString());
        fill(form, "Li Lei");
        Phone.tap(form.findViewById(R.id.ll_hjbg_type_click));
        Dialog types = Phone.dialog(R.id.rv_select_list);
        Phone.tap(Phone.row(types.findViewById(R.id.rv_select_list), 1));
        // The second registration type option must read Rural.
        assertEquals("Rural", form.tvHjbgType.getText().toString());

        // Each pair holds a photo view id and the toast Next gives while that photo is missing,
        // listed in the order the form checks them.
        int[][] photos = {{R.id.iv_id_card_positive, R.string.toast_upload_id_face}, {R.id.iv_id_card_negative, R.string.toast_upload_id_back_face},
                {R.id.iv_hukou_index, R.string.toast_upload_hukou_index}, {R.id.iv_hukou_person, R.string.toast_upload_hukou_person}};
        upload(form, photos);

        Activity confirm = Phone.tap(form.findViewById(R.id.tv_next), SubmitOrderVasActivity.class);
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Service|Household registration change"));
        // With every photo uploaded, Next on the confirmation pays in full and the order is Paid.
        assertTrue(orderOf(Phone.tap(confirm.findViewById(R.id.tv_next), PayOrderResultActivity.class)).contains("\"statusDesc\":\"Paid\""));
    }

    @Test
    public void formRowsAreCheckedBeforeSaving() {
        Phone.signIn("13900084003");
        Steps.link(Phone.home(), "actionType=7&code=ddgs");
        VasInputActivity form = Phone.screen(VasInputActivity.class);
        // Each case breaks one row, for example a 7-digit mobile number or month 13 in 202413, and
        // its last column is the toast Next must give; the form must still be in front after all
        // the cases.
        String[][] cases = {
                {"", "13900084003", "li@example.com", "202401", "Please enter the name"},
                {"Li Lei", "1390008", "li@example.com", "202401", "Please enter a valid mobile number"},
                {"Li Lei", "13900084003", "li.example.com", "202401", "Please enter a valid e-mail address"},
                {"Li Lei", "13900084003", "li@example.com", "202413", "Please enter the month as yyyyMM"},
                {"Li Lei", "13900084003", "li@example.com", "", "Please enter the first month of work"}};
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2], c[3]);
            assertEquals(c[4], Phone.toast(form.findViewById(R.id.tv_next)));
        }
        assertTrue(Phone.front() instanceof VasInputActivity);
    }

    @Test
    public void flexibleEmploymentSendsTheMonthCountAsDigits() throws Exception {
        Phone.signIn("13900084004");
        ServiceDetailsActivity details = Steps.details(Phone.home(), "107");
        VasInputActivity form = Phone.tap(details.findViewById(R.id.tv_next), VasInputActivity.class);
        assertEquals("Flexible employment contributions", form.tvTitle.getText().toString());
        fill(form, "Li Lei");
        Phone.tap(form.findViewById(R.id.ll_gzjzzgk_month_count_click));
        Phone.tap(Phone.row(Phone.dialog(R.id.rv_select_list).findViewById(R.id.rv_select_list), 2));
        // The third option of the month count dialog must read 6 months.
        assertEquals("6 months", form.tvGzjzzgkMonthCount.getText().toString());

        int[][] photos = {{R.id.iv_id_card_positive, R.string.toast_upload_id_face}, {R.id.iv_id_card_negative, R.string.toast_upload_id_back_face},
                {R.id.iv_hukou_index, R.string.toast_upload_hukou_index}, {R.id.iv_hukou_person, R.string.toast_upload_hukou_person},
                {R.id.iv_edu, R.string.toast_upload_edu}, {R.id.iv_diploma, R.string.toast_upload_diploma},
                {R.id.iv_gzjzzgk_quit_prove, R.string.toast_upload_quit_prove}};
        upload(form, photos);

        Activity confirm = Phone.tap(form.findViewById(R.id.tv_next), SubmitOrderVasActivity.class);
        Phone.until("the calculation", () -> Steps.screenText(confirm).contains("Service|Flexible employment contributions"));
        // Takes the last quotation the backend stored with code gzjzzgk, with get() failing if
        // there is none; its form must hold monthCount as the digits 6, not the label, and
        // startMonth as shown on the form.
        JSONObject sent = Phone.backend().rows("quotation").stream().filter(q -> "gzjzzgk".equals(q.getString("code"))).reduce((a, b) -> b).get().getJSONObject("form");
        assertEquals("6", sent.getString("monthCount"));
        assertEquals(form.tvGzjzzgkStartMonth.getText().toString(), sent.getString("startMonth"));
    }

    /** Next refuses each missing photo in turn with its message; each is then picked and uploaded. */
    private static void upload(VasInputActivity form, int[][] photos) throws Exception {
        // Grants the storage and camera permissions before any photo view is tapped.
        shadowOf(form.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        String uploaded = form.getString(R.string.uploaded_state);
        for (int i = 0; i < photos.length; i++) {
            // Before photo i is picked, Next must name it as the missing one, so the array order
            // must match the order the form checks.
            assertEquals(form.getString(photos[i][1]), Phone.toast(form.findViewById(R.id.tv_next)));
            Phone.tap(form.findViewById(photos[i][0]));
            Phone.pick(1);
            // done is a long to match the type of count(), and it is a fresh effectively final
            // value for the lambda; after the second photo the wait needs exactly 2 views showing
            // the uploaded text.
            long done = i + 1;
            Phone.until("the upload", () -> Phone.texts(form).stream().filter(uploaded::equals).count() == done);
        }
    }
}
