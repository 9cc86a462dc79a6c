/*
 * Robolectric tests of the admin CV review screen against the MemberApi stub. The first test logs
 * in with an SMS code read back from the stub and checks the admin-only Mine entry. It then pages
 * the list from ten to twelve rows, filters by a position returned through an activity result, and
 * opens a CV. The second test gives several members avatars and filters by a company picked in a
 * search popup. It then checks that a row with no avatar shows the default image rather than a
 * picture left over from a reused view.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.MemberApi;

/** J40: an admin reviews the received CVs. */
public class CheckCVTest extends AppTestBase {

    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static void clickRow(RecyclerView rv, int i) {
        // Idling first lets the RecyclerView lay out, so the holder at index i exists.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void adminListsFiltersAndOpensCV() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.tv_code).performClick();
        // The wait lasts until the stub has recorded a code for the number, which happens only
        // after the code button is clicked.
        waitFor(() -> MemberApi.smsCode("13800138000") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(MemberApi.smsCode("13800138000"));
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishing marks a completed login, after which the started MainActivity
        // can be followed.
        waitFor(login::isFinishing);
        MainActivity main = follow(login, MainActivity.class).get();
        main.findViewById(R.id.ll_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_see_cv).getVisibility());
        main.findViewById(R.id.tv_see_tv).performClick();
        CheckCVActivity cv = follow(main, CheckCVActivity.class).get();
        RecyclerView rv = cv.findViewById(R.id.rv_list);
        // The first page has ten rows; load-more brings two more, so twelve means the second page
        // was appended rather than replacing the first.
        waitFor(() -> rows(rv) == 10);
        ((SmartRefreshLayout) cv.findViewById(R.id.sr_fresh)).autoLoadMore();
        waitFor(() -> rows(rv) == 12);

        cv.findViewById(R.id.ll_position).performClick();
        Intent result = new Intent().putExtra("name", "IT/互联网").putExtra("id", 4);
        // The picker screen is never run; a RESULT_OK carrying a name and an id is delivered as
        // its answer, which must refilter the list to four rows and set the label.
        shadowOf(cv).receiveResult(shadowOf(cv).getNextStartedActivity(), Activity.RESULT_OK, result);
        waitFor(() -> rows(rv) == 4);
        assertEquals("IT/互联网", ((TextView) cv.findViewById(R.id.tv_position)).getText().toString());

        clickRow(rv, 0);
        PersonCVActivity person = follow(cv, PersonCVActivity.class).get();
        TextView name = person.findViewById(R.id.tv_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("陈晓明", name.getText().toString());
        assertEquals(1, rows(person.findViewById(R.id.rv_education)));
        assertEquals(1, rows(person.findViewById(R.id.rv_show)));
    }

    @Test
    public void companyFilterNarrowsList() {
        // Members 3 to 6 get avatar paths, so the first page has pictures loaded into its headers
        // before the filter is applied.
        for (int id = 3; id <= 6; id++) {
            MemberApi.find(id).avatar = "/uploads/avatar/member_" + id + ".png";
        }
        CheckCVActivity cv = Robolectric.buildActivity(CheckCVActivity.class).setup().get();
        RecyclerView rv = cv.findViewById(R.id.rv_list);
        waitFor(() -> rows(rv) == 10);
        for (int i = 0; i < rv.getChildCount(); i++) {
            waitForPicture(rv.getChildAt(i).findViewById(R.id.iv_header));
        }
        // Clearing member 4's avatar after those pictures load sets up the reused-view case
        // checked at the end.
        MemberApi.find(4).avatar = null;
        cv.findViewById(R.id.ll_company).performClick();
        waitFor(() -> shadowOf(cv.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(cv.getApplication()).getLatestPopupWindow();
        EditText search = popup.getContentView().findViewById(R.id.et_search);
        search.setText("云帆");
        // The search fires on the IME search action, so the action is sent explicitly after the
        // text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView companies = popup.getContentView().findViewById(R.id.rv_list);
        waitFor(() -> rows(companies) == 1);
        clickRow(companies, 0);
        // Waits for both the filtered count and a bound first holder before its header is read.
        waitFor(() -> rows(rv) == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("上海云帆科技有限公司", ((TextView) cv.findViewById(R.id.tv_company)).getText().toString());
        // the first row (member 4, no avatar) shows the default image, not a recycled picture
        ImageView header = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_header);
        assertEquals(R.mipmap.position_header, shadowOf(((BitmapDrawable) header.getDrawable()).getBitmap()).getCreatedFromResId());
    }
}
