/*
 * Drives the customer-manager binding from the Mine tab through CustomerAddActivity and
 * CustomerActivity against the stub server, for a logged-in user. One test binds a known mobile
 * and checks that the bound name and number show both right after submitting and when Mine is
 * tapped again. The other submits an unknown mobile and expects a refusal toast while the form
 * stays open.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J39: binding a customer manager from Mine. */
public class CustomerManagerTest extends AppTestBase {

    /**
     * Joins the name and phone labels with one space, so a bound manager reads as the name, a
     * space, then the number.
     */
    private static String text(CustomerActivity a) {
        return ((TextView) a.findViewById(R.id.tv_name)).getText() + " " + ((TextView) a.findViewById(R.id.tv_phone)).getText();
    }

    @Test
    public void mineBindsManagerThenShowsIt() {
        loginAs("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // Runs pending main-looper work so the Mine fragment is in place before its tv_customer
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_customer).performClick();
        CustomerAddActivity add = follow(main, CustomerAddActivity.class).get();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700137001");
        add.findViewById(R.id.btn_submit).performClick();
        // Submitting is asynchronous; the form finishing marks the server's acceptance, and only
        // after that is CustomerActivity expected to have been started from it.
        waitFor(add::isFinishing);
        assertEquals("王经理 13700137001", text(follow(add, CustomerActivity.class).get()));
        // With a binding already saved, a second tap from Mine opens CustomerActivity directly
        // with the same data instead of the add form.
        main.findViewById(R.id.tv_customer).performClick();
        assertEquals("王经理 13700137001", text(follow(main, CustomerActivity.class).get()));
    }

    @Test
    public void unknownMobileIsRefused() {
        loginAs("13800138000");
        // The add screen is built directly, without Mine, since only the refusal path is under
        // test.
        CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13700137999");
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "该手机号不是客户经理".equals(ShadowToast.getTextOfLatestToast()));
        // A refused mobile keeps the form open.
        assertFalse(add.isFinishing());
    }
}
