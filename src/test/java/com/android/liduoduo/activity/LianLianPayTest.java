/*
 * Fills the LianLian quick-pay form of LddAuthActivity, launched with an empty intent, and presses
 * submit. It then waits up to 5000 for an alert dialog, which must be showing and have a positive
 * button.
 */
package com.android.liduoduo.activity;

import static com.android.liduoduo.activity.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.android.liduoduo.AppDriver;
import com.android.liduoduo.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** D9 LianLian quick-pay demo: the pay service stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class LianLianPayTest {
    @Rule
    public final TestRule newStart = AppDriver.newStart();

    @Test
    public void cardPaymentIsAnsweredUnpaid() { // D9
        LddAuthActivity pay = AppDriver.launch(LddAuthActivity.class, new Intent());
        assertTrue(AppDriver.texts(pay).contains("支付"));
        // type, imported from RegisterTest, enters text into the field with the given id. All five
        // fields are filled before submitting.
        type(pay, R.id.activity_pay_userid, "1");
        type(pay, R.id.activity_pay_idcard, "110101199001011234");
        type(pay, R.id.activity_pay_name, "张三");
        type(pay, R.id.activity_pay_money, "100");
        type(pay, R.id.activity_pay_bankno, "6222021234567890123");
        pay.findViewById(R.id.activity_pay_jump_btn).performClick();
        // The dialog is awaited rather than read at once, because the payment answer does not
        // arrive during the click.
        assertTrue(AppDriver.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(View.GONE, pay.findViewById(R.id.activity_pay_tv_agree_no).getVisibility()); // no agreement made
    }
}
