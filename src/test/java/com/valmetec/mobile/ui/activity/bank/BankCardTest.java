/*
 * Adds a bank card through the form and then edits it from the card list, checking each validation
 * message on the way and the saved values through the backend's bank/info call.
 */
package com.valmetec.mobile.ui.activity.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.valmetec.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * The message id becomes text through getString and is compared with the toast Phone.toast
     * gives for the save view.
     */
    static void refused(Activity screen, int message) {
        assertEquals(screen.getString(message), Phone.toast(screen.findViewById(R.id.v_save)));
    }

    /** Fills the card form field by field, checking each refusal the form gives on the way. */
    static void fillCheckingEachField(BankCardAddEditActivity form, String mobile) {
        refused(form, 2131820885);
        form.etName.setText("Liu Yang");
        refused(form, 2131820890);
        form.etIdCardNo.setText("110101198808081234");
        refused(form, 2131820880);
        // A 16-digit number starting with 0 gets its own refusal; the 17-digit one after it gets
        // past the card check.
        form.etCardNo.setText("0622202000001234");
        refused(form, 2131820906);
        form.etCardNo.setText("62222020000012345");
        refused(form, 2131820881);
        form.etBankOfDeposit.setText("Bank of Beijing");
        refused(form, 2131820907);
        form.etSubBankName.setText("Haidian branch");
        // Emptied first so the empty-phone refusal is checked whatever the field held; a number
        // starting with 2 is then refused before the real mobile.
        form.etPhoneNumber.setText("");
        refused(form, 2131820897);
        form.etPhoneNumber.setText("2" + mobile.substring(1));
        refused(form, 2131820903);
        form.etPhoneNumber.setText(mobile);
    }

    @Test
    public void addThenEditACardFromTheCardList() throws Exception {
        Phone.signIn("13912000021");
        BankCardManagementActivity list = (BankCardManagementActivity) Phone.me("Bank cards");
        Phone.tap(list, list.getString(2131820598));
        BankCardAddEditActivity form = Phone.screen(BankCardAddEditActivity.class);
        assertEquals(form.getString(2131821036), form.tvTitle.getText().toString());
        fillCheckingEachField(form, "13912000021");
        // Toggles default, later seen as drawable 2131230912 and isDefault.
        Phone.tap(form.findViewById(R.id.rl_default_card));
        Phone.tap(form.findViewById(R.id.v_save));
        Phone.until("the save", form::isFinishing);
        assertEquals(form.getString(2131820982), Phone.toast());

        Phone.until("the new card", () -> Phone.view(list, "62222020000012345") != null);
        // The new card is the list's first row; tapping it opens the same form in edit mode.
        BankCardAddEditActivity edit = Phone.tap(list.recyclerView.getChildAt(0), BankCardAddEditActivity.class);
        // The form fills after it opens, so the test waits for the name before reading fields.
        Phone.until("the card", () -> edit.etName.length() > 0);
        assertEquals(edit.getString(2131821050), edit.tvTitle.getText().toString());
        assertEquals("Haidian branch", edit.etSubBankName.getText().toString());
        assertEquals("110101198808081234", edit.etIdCardNo.getText().toString());
        assertEquals(2131230912, shadowOf(edit.ivDefaultCard.getDrawable()).getCreatedFromResId());
        // The delete icon empties the bank field so a new name can be typed.
        Phone.tap(edit.ivBankOfDepositDelete);
        assertEquals("", edit.etBankOfDeposit.getText().toString());
        edit.etBankOfDeposit.setText("Bank of Communications");
        Phone.tap(edit.findViewById(R.id.v_save));
        Phone.until("the save", edit::isFinishing);

        Phone.until("the changed card", () -> Phone.view(list, "Bank of Communications") != null);
        // The edit screen's action_id extra is the card id used to fetch the saved card.
        JSONObject card = Phone.call("bank/info?id=" + edit.getIntent().getStringExtra("action_id"), null);
        assertEquals("Bank of Communications", card.getString("bankName"));
        assertEquals("Liu Yang", card.getString("name"));
        assertTrue(card.getBooleanValue("isDefault"));
    }
}
