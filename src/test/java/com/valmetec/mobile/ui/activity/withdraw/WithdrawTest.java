/*
 * Robolectric test of withdrawing the share balance from the balance screen. It opens a withdrawal
 * request and adds a bank card through the card form. It then checks each refused input by its
 * toast, submits, and checks the list tabs, the detail screen and that a second request has
 * nothing left. The helpers read tab pages by fragment index and count rows from adapter data, not
 * from laid-out children.
 */
package com.valmetec.mobile.ui.activity.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valmetec.mobile.R;
import com.valmetec.mobile.ui.activity.bank.BankCardAddEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Taps submit and compares the toast with the string resource of that id.
     */
    static void refused(WithdrawRequestActivity request, int message) {
        assertEquals(request.getString(message), Phone.toast(request.findViewById(R.id.tvSubmit)));
    }

    /**
     * Takes the fragment at the tab index in the fragment manager's list; its view must already
     * exist, or getView returns null.
     */
    static RecyclerView page(WithdrawManagementActivity list, int tab) {
        Fragment fragment = list.getSupportFragmentManager().getFragments().get(tab);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Counts the adapter's data list, so rows not laid out on screen still count; the adapter must
     * be a BaseQuickAdapter.
     */
    static int rows(WithdrawManagementActivity list, int tab) {
        return ((BaseQuickAdapter<?, ?>) page(list, tab).getAdapter()).getData().size();
    }

    /**
     * Opens the request screen by its button text and waits for the balance text, which arrives
     * after the screen loads.
     */
    static WithdrawRequestActivity request(WithdrawManagementActivity list) {
        Phone.tap(list, list.getString(R.string.withdraw_request));
        WithdrawRequestActivity request = Phone.screen(WithdrawRequestActivity.class);
        Phone.until("the balance", () -> request.tvWithdrawAmount.length() > 0);
        return request;
    }

    @Test
    public void withdrawTheShareBalanceToANewCardThenFindItByStateAndInDetail() throws Exception {
        Phone.signIn("13912000031");
        Activity home = Phone.me();
        Phone.tap(home, "Balance");
        WithdrawManagementActivity list = Phone.screen(WithdrawManagementActivity.class);

        WithdrawRequestActivity request = request(list);
        assertEquals("36.00", request.tvWithdrawAmount.getText().toString());
        assertEquals("13912000031", request.etPhoneNumber.getText().toString());
        assertEquals(View.GONE, request.rlSelectBank.getVisibility());
        // With no card yet, submit is refused before anything else is checked.
        refused(request, 2131820915);

        BankCardAddEditActivity card = Phone.tap(request.llAddBank, BankCardAddEditActivity.class);
        Phone.type(card.findViewById(R.id.et_name), "Wang Fang");
        Phone.type(card.findViewById(R.id.et_id_card_no), "110101198512121234");
        Phone.type(card.findViewById(R.id.et_card_no), "6222000099998888");
        Phone.type(card.findViewById(R.id.et_bank_of_deposit), "Bank of Beijing");
        Phone.type(card.findViewById(R.id.et_sub_bank_name), "Xicheng branch");
        Phone.type(card.findViewById(R.id.et_phone_number), "13912000031");
        Phone.tap(card.findViewById(R.id.v_save));
        // bank/save makes the first card the default because no other card is default. cash/init
        // then returns it as the default and takes identification from its idCard, which is why
        // the ID field fills in.
        Phone.until("the new card", () -> request.rlSelectBank.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, request.llAddBank.getVisibility());
        assertEquals("6222000099998888", request.tvBankCardNo.getText().toString());
        assertEquals("110101198512121234", request.etIdCardNo.getText().toString());
        Phone.tap(request.rlSelectBank);
        // The card picker is the latest dialog, and its list holds the single saved card; picking
        // it closes the dialog.
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.rvOptions);
        assertEquals(1, cards.getChildCount());
        Phone.tap(cards.getChildAt(0));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Each refusal breaks one field while the rest stay valid: an empty phone, a phone
        // starting with 2, then an empty ID number.
        request.etPhoneNumber.setText("");
        refused(request, 2131820897);
        request.etPhoneNumber.setText("23912000031");
        refused(request, 2131820903);
        request.etPhoneNumber.setText("13912000031");
        request.etIdCardNo.setText("");
        refused(request, 2131820890);
        request.etIdCardNo.setText("110101198512121234");
        Phone.tap(request.findViewById(R.id.tvSubmit));
        Phone.until("the request", request::isFinishing);
        assertEquals(request.getString(2131820974), Phone.toast());

        Phone.back();
        Phone.tap(home, "Balance");
        WithdrawManagementActivity again = Phone.screen(WithdrawManagementActivity.class);
        // After the withdrawal, the first two tabs each hold one row. Tapping the third tab's
        // title moves the pager to index 2, and that page holds none.
        Phone.until("the lists", () -> rows(again, 0) == 1 && rows(again, 1) == 1);
        Phone.tap(again, again.getString(2131820725));
        assertEquals(2, again.vpOrder.getCurrentItem());
        assertEquals(0, rows(again, 2));

        // Row 0 of the first page is the new withdrawal; its tv_repeal view opens the details.
        WithdrawDetailsActivity details = Phone.tap(page(again, 0).getChildAt(0).findViewById(R.id.tv_repeal), WithdrawDetailsActivity.class);
        Phone.until("the details", () -> details.tvAmount.length() > 0);
        // The details come from cash/info: the amount is money() of 36, the status text is
        // Applying, and the branch and card number are copied from the chosen card.
        assertEquals(details.getString(2131821121) + "36.00", details.tvAmount.getText().toString());
        assertEquals("Applying", details.tvCashStatusDesc.getText().toString());
        assertEquals("Xicheng branch", details.tvSubBankName.getText().toString());
        assertEquals("6222000099998888", details.tvBankNo.getText().toString());
        Phone.back();

        // cash/apply records a share withdrawal as a share row with a negative shareMoney instead
        // of changing the stored balance. The next request then shows 0.00 and refuses to submit.
        WithdrawRequestActivity nothingLeft = request(again);
        assertEquals("0.00", nothingLeft.tvWithdrawAmount.getText().toString());
        refused(nothingLeft, 2131820773);
    }
}
