/* Stand-in server for the app's API (no published source of any product consulted):
   the "timer" area: the member's bonus countdowns (Timer/my type 2 = ended, any other = running),
   one countdown's detail and its delete. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TimerApi implements Area {

    public static class Timer {
        public int id;
        public int member_id;
        public String shop_name;
        public String corp_name;
        public String start_date;
        public String salary;
        /** Seconds. */
        public long end_time;
    }

    private static List<Timer> timers;

    @Override
    public void reset() {
        timers = Seed.load("timers.json", new TypeToken<ArrayList<Timer>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Timer/my", req -> {
            int member = req.member().id;
            boolean ended = req.intParam("type", 1) == 2;
            long now = System.currentTimeMillis() / 1000;
            List<Timer> out = new ArrayList<>();
            for (Timer t : timers) {
                if (t.member_id == member && (t.end_time <= now) == ended) {
                    out.add(t);
                }
            }
            // Running: the soonest end first; ended: the latest end first.
            out.sort(Comparator.comparingLong(t -> ended ? -t.end_time : t.end_time));
            return req.page(out);
        });
        r.get("Timer/detail", TimerApi::own);
        r.delete("Timer/delete", req -> {
            timers.remove(own(req));
            return Reply.of("删除成功", null);
        });
    }

    /** The token's member's timer `id`; another's or none gives code 400. */
    private static Timer own(Req req) {
        int member = req.member().id;
        int id = req.intParam("id", 0);
        for (Timer t : timers) {
            if (t.id == id && t.member_id == member) {
                return t;
            }
        }
        throw ApiError.bad("倒计时不存在");
    }
}
