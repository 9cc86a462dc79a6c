/*
 * Walks a logged-in member through sending feedback: Mine tab, feedback page, title and text
 * filled in and submitted, then a wait until the list holds three items with the new title in its
 * first row. Tapping the third row must open MyAnswerDetailActivity and show the expected answer.
 * Each waitFor covers a view that fills only after an asynchronous reply.
 */
package net.nordazo.shenbo.messages;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.FeedbackActivity;
import net.nordazo.shenbo.activity.MainActivity;
import net.nordazo.shenbo.activity.MyAnswerDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackTest extends AppTestBase {

    // J34: sent feedback joins the member's list; a row opens its answer.
    @Test
    public void feedbackIsSentListedAndAnswered() {
        loginAs("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // The Mine views are not there right after the tab click, and performClick on a null view
        // would throw.
        waitFor(() -> main.findViewById(R.id.tv_feedback) != null);
        main.findViewById(R.id.tv_feedback).performClick();
        FeedbackActivity feedback = follow(main, FeedbackActivity.class).get();
        ((EditText) feedback.findViewById(R.id.et_title)).setText("收不到验证码");
        ((EditText) feedback.findViewById(R.id.et_info)).setText("登录时验证码短信一直没有收到。");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Three items plus the new title in the first visible row means the new feedback is listed
        // at the top.
        waitFor(() -> {
            RecyclerView rv = feedback.findViewById(R.id.rv_list);
            return rv != null && rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0
                    && "收不到验证码".contentEquals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText());
        });
        RecyclerView rv = feedback.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition gives null for a row with no bound view, so row 2 is
        // scrolled to and awaited first.
        rv.scrollToPosition(2);
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        MyAnswerDetailActivity detail = follow(feedback, MyAnswerDetailActivity.class).get();
        TextView answer = detail.findViewById(R.id.tv_answer);
        // The answer text arrives after the detail page starts, so it stays empty for a while.
        waitFor(() -> answer.getText().length() > 0);
        assertEquals("已修复，请更新到最新版本后重试。", answer.getText().toString());
    }
}
