/* Stand-in server for the app's API (no published source of any product consulted):
   the "Feedback" area: each member's questions and the answers given to them. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class FeedbackApi implements Area {

    public static class Feedback {
        public int id;
        public int member_id;
        public String title;
        public String info;
        public String add_time;
        /** "" until answered. */
        public String answer;
    }

    private static List<Feedback> feedbacks;

    private static Feedback find(int memberId, int id) {
        for (Feedback f : feedbacks) {
            if (f.member_id == memberId && f.id == id) {
                return f;
            }
        }
        throw ApiError.bad("反馈不存在");
    }

    @Override
    public void reset() {
        feedbacks = Seed.load("feedback.json", new TypeToken<ArrayList<Feedback>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Feedback/my", req -> {
            int memberId = req.member().id;
            List<Feedback> out = new ArrayList<>();
            for (Feedback f : feedbacks) {
                if (f.member_id == memberId) {
                    out.add(0, f);
                }
            }
            return req.page(out);
        });
        r.get("Feedback/detail", req -> find(req.member().id, req.intParam("id", 0)));
        r.post("Feedback/add", req -> {
            Feedback f = new Feedback();
            f.member_id = req.member().id;
            f.title = req.require("title", "请输入反馈标题");
            f.info = req.require("info", "请输入反馈内容");
            f.add_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            f.answer = "";
            f.id = feedbacks.isEmpty() ? 1 : feedbacks.get(feedbacks.size() - 1).id + 1;
            feedbacks.add(f);
            return Reply.of("反馈成功", null);
        });
    }
}
