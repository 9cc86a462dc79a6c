/* Stand-in server for the app's API (no published source of any product consulted):
   the "Chat" area: a member's conversations with recruiter accounts (account id = company id). */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi implements Area {

    public static class Message {
        public int id;
        public int member_id;
        public int account_id;
        /** 1 sent by the member, 2 by the account. */
        public int type;
        public String info;
        public String add_time;
        public boolean is_read;
    }

    private static List<Message> messages;

    @Override
    public void reset() {
        messages = Seed.load("chats.json", new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Chat/index", req -> {
            int memberId = req.member().id;
            Map<Integer, Map<String, Object>> rows = new LinkedHashMap<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.member_id != memberId) continue;
                Map<String, Object> row = rows.get(m.account_id);
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("id", m.account_id);
                    row.put("account_id", m.account_id);
                    row.put("last_info", m.info);
                    row.put("add_time", m.add_time);
                    row.put("unread_count", 0);
                    row.put("corp", PositionApi.account(JobApi.company(m.account_id)));
                    rows.put(m.account_id, row);
                }
                if (m.type == 2 && !m.is_read) {
                    row.put("unread_count", (int) row.get("unread_count") + 1);
                }
            }
            return req.page(new ArrayList<>(rows.values()));
        });
        r.get("Chat/detail", req -> {
            int memberId = req.member().id;
            int account = account(req);
            List<Message> list = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                Message m = messages.get(i);
                if (m.member_id == memberId && m.account_id == account) {
                    list.add(m);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : req.page(list)) {
                if (m.type == 2) {
                    m.is_read = true;
                }
                out.add(view(m));
            }
            return out;
        });
        r.post("Chat/send", req -> {
            Message m = new Message();
            m.member_id = req.member().id;
            m.account_id = account(req);
            m.info = req.require("info", "请输入内容");
            m.type = 1;
            m.id = messages.size() + 1;
            m.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            messages.add(m);
            return Reply.of("发送成功", view(m));
        });
    }

    private static int account(Req req) {
        JobApi.Company c = JobApi.company(req.intParam("account_id", 0));
        if (c == null || c.account == null) {
            throw ApiError.bad("账号不存在");
        }
        return c.id;
    }

    /** A message as the app's ChatInfo reads it, newest first in Chat/detail's pages. */
    private static Map<String, Object> view(Message m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m.id);
        out.put("type", m.type);
        out.put("info", m.info);
        out.put("add_time", m.add_time);
        return out;
    }
}
