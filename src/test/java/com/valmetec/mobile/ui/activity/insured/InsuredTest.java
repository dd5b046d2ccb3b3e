/*
 * Drives the insured-person screens end to end under Robolectric: adding a person field by field,
 * editing one, adding one from a service form's person picker, and stopping coverage. Each test
 * signs in its own member and builds backend records with Phone.call. It reaches the screens by
 * taps and waits with Phone.until for anything loaded asynchronously. It then checks both the
 * views and what the backend stored. The static helpers are shared steps: refused checks a
 * validation toast, pickCity drives the city dialog, and photo runs one gallery pick and waits for
 * its upload.
 */
package com.valmetec.mobile.ui.activity.insured;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.valmetec.mobile.R;
import com.valmetec.mobile.entity.InsuredEntity;
import com.valmetec.mobile.ui.adapter.InsuredAdapter;
import com.valmetec.mobile.ui.activity.service.SalaryInputActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.YearMonth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class InsuredTest {

    /**
     * Asserts that the toast Phone reports for the save view equals the given string resource,
     * which is how these tests observe a form refusing to save.
     */
    static void refused(Activity screen, int save, int message) {
        assertEquals(screen.getString(message), Phone.toast(screen.findViewById(save)));
    }

    /**
     * Same check for a view inside a dialog; the expected string is read through the dialog's
     * context, since Dialog has no getString of its own.
     */
    static void refused(Dialog sheet, int save, int message) {
        assertEquals(sheet.getContext().getString(message), Phone.toast(sheet.findViewById(save)));
    }

    /** Rolls the app's city wheels by the given rows (a tap below the centre rolls one row) and confirms. */
    static void pickCity(InsuredAddEditActivity form, int provinces, int cities) {
        // The wheels live in a dialog opened from fl_city, found by its wheel id after the tap.
        // Provinces roll before cities because the city wheel's rows follow the province. The edit
        // test shows the wheels start from the current choice: from Beijing, one province roll
        // gives Shanghai, and a second opening with one province and one city roll gives Guangdong
        // Shenzhen.
        Phone.tap(form.findViewById(R.id.fl_city));
        Dialog picker = Phone.dialog(R.id.cityWheel);
        roll(picker.findViewById(R.id.cityWheel), provinces);
        roll(picker.findViewById(R.id.subCityWheel), cities);
        Phone.tap(picker.findViewById(R.id.tv_confirm));
    }

    /**
     * A rows value of 0 sends no touch and leaves the wheel where it was.
     */
    static void roll(WheelView wheel, int rows) {
        for (int i = 0; i < rows; i++) {
            // Both coordinates are 0.75 of the wheel's height, a point below its centre row, so
            // each touch moves exactly one row.
            Phone.touch(wheel, wheel.getHeight() * 0.75f, wheel.getHeight() * 0.75f);
        }
    }

    /** The person picks a photo in the gallery the app opened; the gallery hands it back through the app's listener. */
    static File photo(Activity form, View side) throws Exception {
        // The tap must have started the gallery activity, which is checked before picking so that
        // a refusal such as a missing permission fails here instead of as a timeout.
        Phone.tap(side);
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        // The dialog count is taken before the pick so the wait below can tell the upload's dialog
        // from one shown earlier.
        int shown = ShadowDialog.getShownDialogs().size();
        File file = Phone.pick(1).get(0);
        // The upload counts as finished once a dialog beyond that count has appeared and the
        // latest dialog is no longer showing.
        Phone.until("the upload", () -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        return file;
    }

    @Test
    public void addChecksEachFieldThenSavesWithCityAndUploadedIdCardPhotos() throws Exception {
        Phone.signIn("13912000011");
        InsuredManagementActivity list = (InsuredManagementActivity) Phone.me("Insured persons");
        InsuredAddEditActivity form = Phone.tap(list.findViewById(R.id.tv_next), InsuredAddEditActivity.class);
        assertEquals("13912000011", form.etPhone.getText().toString());
        // Before permissions are granted, a tap on a photo side only shows the permission message;
        // after they are granted, later taps reach the gallery.
        Phone.tap(form.ivIdCardPositive);
        assertEquals(form.getString(R.string.need_photo_permission), Phone.message());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        // Each refusal names the first field still failing, in this order: name, ID card, empty
        // phone, a phone of ten digits (one short), city. Filling one field moves the refusal on
        // to the next.
        refused(form, R.id.tv_save, R.string.hint_input_insured_name);
        form.etName.setText("Li Na");
        refused(form, R.id.tv_save, R.string.hint_input_id_card);
        form.etIdCard.setText("440101199001011234");
        form.etPhone.setText("");
        refused(form, R.id.tv_save, R.string.hint_input_phone);
        form.etPhone.setText("1391200001");
        refused(form, R.id.tv_save, R.string.input_phone_error);
        form.etPhone.setText("13912000011");
        refused(form, R.id.tv_save, R.string.hint_input_city);

        // Two province rolls and no city roll give Guangdong Guangzhou. For that city the ID-card
        // mark becomes visible and a save without photos is refused.
        pickCity(form, 2, 0);
        assertEquals("Guangdong Guangzhou", form.tvCity.getText().toString());
        assertEquals(View.VISIBLE, form.tvMustIdCard.getVisibility());
        refused(form, R.id.tv_save, R.string.hint_upload_id_card);

        // One side alone still fails; only after both sides are uploaded can the save go through.
        photo(form, form.ivIdCardPositive);
        refused(form, R.id.tv_save, R.string.hint_upload_id_card);
        File back = photo(form, form.ivIdCardNegative);
        form.etBank.setText("Bank of Guangzhou");
        form.etBankCardNo.setText("6222000011112222");
        form.etBankName.setText("Li Na");
        Phone.tap(form.findViewById(R.id.tv_save));
        // The form finishes on a successful save, and the list then reloads with the new person as
        // its first adapter row.
        Phone.until("the save", form::isFinishing);

        Phone.until("the new row", () -> Phone.view(Phone.front(), "Li Na") != null);
        InsuredEntity row = ((InsuredAdapter) list.recyclerView.getAdapter()).getData().get(0);
        // Reads the stored record back: the picked city is stored as id 6, the bank flag is set,
        // and the back photo's bytes equal what the backend serves for idBackFace.
        JSONObject person = Phone.call("employee/info?id=" + row.getId(), null);
        assertEquals("6", person.getString("cityId"));
        assertTrue(person.getBooleanValue("hasBank"));
        assertEquals("Li Na", person.getString("bankAccount"));
        assertArrayEquals(Files.readAllBytes(back.toPath()), Phone.download(person.getString("idBackFace")));
    }

    @Test
    public void editShowsThePersonAndSavesAfterTheCityRules() throws Exception {
        Phone.signIn("13912000012");
        // The person is created directly through the backend with city 2 and bank details, so the
        // edit form has fields to show.
        String id = Phone.call("employee/saveNew", "{name:'Zhang Wei',identification:'110101199001011234',mobile:'13912000012',cityId:'2',"
                + "bankName:'Bank A',bankNo:'6222000000000001',bankAccount:'Zhang Wei'}").getJSONObject("employee").getString("id");
        InsuredManagementActivity list = (InsuredManagementActivity) Phone.me("Insured persons");
        Phone.until("the row", () -> list.recyclerView.getChildCount() > 0);
        // In this list row it is the iv_delete view that opens the edit form, carrying the person.
        InsuredAddEditActivity form = Phone.tap(list.recyclerView.getChildAt(0).findViewById(R.id.iv_delete), InsuredAddEditActivity.class);
        // The form loads the person asynchronously, so it waits for the name before checking city
        // and bank fields.
        Phone.until("the person", () -> form.etName.length() > 0);
        assertEquals("Beijing", form.tvCity.getText().toString());
        assertEquals("6222000000000001", form.etBankCardNo.getText().toString());
        assertEquals("Zhang Wei", form.etBankName.getText().toString());

        pickCity(form, 1, 0);
        assertEquals("Shanghai", form.tvCity.getText().toString());
        // Moving to Shanghai makes an address required. The typed address then survives the next
        // change to Guangdong Shenzhen and is stored with it.
        refused(form, R.id.tv_save, R.string.hint_input_address);
        form.etAddress.setText("1 Century Avenue");
        pickCity(form, 1, 1);
        assertEquals("Guangdong Shenzhen", form.tvCity.getText().toString());
        form.etName.setText("Zhang Wei Jr");
        Phone.tap(form.findViewById(R.id.tv_save));
        // With every field valid, the save first asks for confirmation. The negative button must
        // leave the stored city unchanged at 2.
        assertEquals(form.getString(R.string.address_sure_tips), Phone.message());
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("2", Phone.call("employee/info?id=" + id, null).getString("cityId"));

        Phone.tap(form.findViewById(R.id.tv_save));
        // Confirming stores city 7 and the address, and the list shows the new name after it
        // reloads.
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        Phone.until("the save", form::isFinishing);
        Phone.until("the list reload", () -> Phone.view(Phone.front(), "Zhang Wei Jr") != null);
        JSONObject person = Phone.call("employee/info?id=" + id, null);
        assertEquals("7", person.getString("cityId"));
        assertEquals("1 Century Avenue", person.getString("address"));
    }

    @Test
    public void aServiceFormPicksAPersonAddedFromAnEmptyPicker() throws Exception {
        Phone.signIn("13912000013");
        Phone.tap(Phone.home(), "Payroll");
        SalaryInputActivity salary = Phone.screen(SalaryInputActivity.class);
        // The salary screen opens the add form through a view found by raw id. After the save, the
        // app lands on the person picker, which then lists only the new person.
        InsuredAddEditActivity form = Phone.tap(salary.findViewById(2131296738), InsuredAddEditActivity.class);
        form.etName.setText("Chen Jie");
        form.etIdCard.setText("110101199202021234");
        // Zero rolls keep the first entry of both wheels. No phone is typed because the form
        // prefills the signed-in number, as the first test shows. The save passes without photos,
        // so this city does not require them.
        pickCity(form, 0, 0);
        Phone.tap(form.findViewById(R.id.tv_save));
        Phone.until("the save", form::isFinishing);

        SelectInsuredActivity select = Phone.screen(SelectInsuredActivity.class);
        Phone.until("the new person", () -> select.rvInsured.getChildCount() == 1);
        assertTrue(Phone.texts(select).contains("110101199202021234"));
        Phone.tap(select.rvInsured.getChildAt(0).findViewById(R.id.root));
        // Picking the row returns to the same salary screen instance, not a new one, with the
        // chosen name filled in.
        assertSame(salary, Phone.front());
        assertEquals("Chen Jie", Phone.text(salary.findViewById(2131297244)));
    }

    @Test
    public void stopCoverageShowsActiveItemsAndNeedsACause() throws Exception {
        Phone.signIn("13912000014");
        // Creates two people. The first has no order. The second gets a three-month quotation with
        // fee category fc2, with social and provident bases, turned into an order paid from the
        // balance.
        String idle = Phone.call("employee/saveNew", "{name:'An Qi',identification:'110101199303031234',mobile:'13912000014',cityId:'2'}")
                .getJSONObject("employee").getString("id");
        String id = Phone.call("employee/saveNew", "{name:'Sun Li',identification:'110101199101011234',mobile:'13912000014',cityId:'2'}")
                .getJSONObject("employee").getString("id");
        String qId = Phone.call("quotation/save", "{employeeId:'" + id + "',feeCategory:'fc2',payCategory:'pc0',startDate:'" + YearMonth.now()
                + "',city:{id:'2'},monthCount:'3',residenceType:{id:'11'},socialBase:'6326',providentBase:'2420'}").getString("id");
        Phone.call("order/createOrder", "{qId:'" + qId + "',useBalance:true}");

        InsuredManagementActivity list = (InsuredManagementActivity) Phone.me("Insured persons");
        Phone.until("the rows", () -> list.recyclerView.getChildCount() == 2);
        // Row 0 is the person without an order, as the intent's action_id confirms. Its stop
        // screen shows only the no-data block.
        InsuredDownActivity none = Phone.tap(list.recyclerView.getChildAt(0).findViewById(R.id.view_down), InsuredDownActivity.class);
        Phone.until("no coverage", () -> none.llNoData.getVisibility() == View.VISIBLE && none.llData.getVisibility() == View.GONE);
        assertEquals(idle, none.getIntent().getStringExtra("action_id"));
        Phone.back();

        // Row 1 holds the ordered person: two tabs load, rvShb is visible and rvGjj hidden.
        InsuredDownActivity down = Phone.tap(list.recyclerView.getChildAt(1).findViewById(R.id.view_down), InsuredDownActivity.class);
        Phone.until("the coverage", () -> down.rvTab.getChildCount() == 2);
        assertEquals("Beijing", down.tvCity.getText().toString());
        assertEquals(View.VISIBLE, down.rvShb.getVisibility());
        assertEquals(View.GONE, down.rvGjj.getVisibility());
        // A city is picked from the list dialog, then the second tab switches the visible list to
        // rvGjj and shows tvNext.
        Phone.tap(down.findViewById(R.id.ll_city));
        Phone.tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_data)).getChildAt(0));
        Phone.tap(down.rvTab.getChildAt(1));
        Phone.until("the housing fund", () -> down.rvGjj.getVisibility() == View.VISIBLE && down.rvShb.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, down.tvNext.getVisibility());

        Phone.tap(down.tvNext);
        // After the confirm alert, the cause sheet refuses a submit with no cause chosen. The last
        // cause is Other reason.
        Phone.tap(Phone.alert().getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog sheet = Phone.dialog(R.id.rv_cause);
        refused(sheet, R.id.tv_submit, 2131820924);
        RecyclerView causes = sheet.findViewById(R.id.rv_cause);
        Phone.tap(causes.getChildAt(causes.getChildCount() - 1));
        assertEquals("Other reason", Phone.text(sheet.findViewById(R.id.tv_city_info)));
        // Spaces around a short word are still refused, with a different message from the
        // empty-cause one, while the longer reason typed next is accepted.
        Phone.type(sheet.findViewById(R.id.edit), "  Abroad  ");
        refused(sheet, R.id.tv_submit, 2131820764);
        Phone.type(sheet.findViewById(R.id.edit), "Moved abroad for work");
        Phone.tap(sheet.findViewById(R.id.tv_submit));
        // The stop is complete once the success toast appears and the reload hides tvNext. The
        // backend then lists only fc0 for this person in city 2, so the stopped item is gone from
        // fcList.
        Phone.until("the stop", () -> down.getString(2131820973).equals(Phone.toast()));
        Phone.until("the reload", () -> down.tvNext.getVisibility() == View.GONE);
        JSONObject left = Phone.call("stop/info3?id=" + id + "&cityId=2", null);
        assertEquals("fc0", left.getJSONArray("fcList").getJSONObject(0).getString("code"));
        assertEquals(1, left.getJSONArray("fcList").size());
    }
}
