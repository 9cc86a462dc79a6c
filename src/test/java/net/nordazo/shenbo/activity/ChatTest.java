/*
 * Robolectric test of the chat path: a logged-in member opens a position, starts an online chat
 * with its recruiter and sends a message, then finds that conversation in the Mine tab's consult
 * list and reopens it. The backend seeds three messages, so counts of 3 before sending, 4 after,
 * and 4 again on reopening show that the sent message was stored and not only shown locally.
 */
package net.nordazo.shenbo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import net.nordazo.shenbo.AppTestBase;
import net.nordazo.shenbo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatTest extends AppTestBase {

    /**
     * The row must already be laid out, or the holder is null and this throws.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void j20ChatFromRecruiterThenConsult() {
        loginAs("13800138000");
        PositionDetailActivity detail = Robolectric.buildActivity(PositionDetailActivity.class,
                new Intent(app(), PositionDetailActivity.class).putExtra("id", 1)).setup().get();
        TextView name = detail.findViewById(R.id.tv_position);
        // The position title fills only after the detail loads, and the chat button is clicked
        // after that.
        waitFor(() -> name.getText().length() > 0);
        detail.findViewById(R.id.tv_online).performClick();
        CommunicationDetailActivity chat = follow(detail, CommunicationDetailActivity.class).get();
        RecyclerView messages = chat.findViewById(R.id.rv_list);
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("包住宿，四人间，有空调", text(messages, 2, R.id.tv_content));
        ((EditText) chat.findViewById(R.id.et_content)).setText("几点上班？");
        chat.findViewById(R.id.tv_send).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("几点上班？", text(messages, 3, R.id.tv_content));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_mine).performClick();
        // The consult entry exists only once the Mine tab is shown, so its lookup is polled.
        waitFor(() -> main.findViewById(R.id.tv_consult) != null);
        main.findViewById(R.id.tv_consult).performClick();
        ConsultActivity consult = follow(main, ConsultActivity.class).get();
        RecyclerView rows = consult.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("王经理", text(rows, 0, R.id.tv_name));
        // The consult row previews the latest message, which is the one just sent.
        assertEquals("几点上班？", text(rows, 0, R.id.tv_content));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommunicationDetailActivity again = follow(consult, CommunicationDetailActivity.class).get();
        RecyclerView history = again.findViewById(R.id.rv_list);
        waitFor(() -> history.getAdapter().getItemCount() == 4);
    }
}
