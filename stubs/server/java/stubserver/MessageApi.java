/* Stand-in server for the app's API (no published source of any product consulted):
   the "message" area: the unread count; holds every member's messages for the areas
   that list and mark them. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MessageApi implements Area {

    public static class Message {
        public int id;
        public int member_id;
        /** Which list holds it (message/index `type`): 1 résumé/application, 2 system. */
        public int category;
        /** What a tap opens (NewsInfo.getType()): 1 the position foreign_id, 2 the page url. */
        public int type;
        public String title;
        public String content;
        public String add_time;
        public boolean is_read;
        /** Push table: "resume", "job" or "info". */
        public String table;
        public int foreign_id;
        /** May hold "{host}", replaced with the server's address when served. */
        public String url;
    }

    private static List<Message> messages;

    public static List<Message> all() {
        return messages;
    }

    /** The member's messages, newest first (by add_time, then id). */
    public static List<Message> of(int memberId) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.member_id == memberId) {
                out.add(m);
            }
        }
        out.sort((a, b) -> a.add_time.equals(b.add_time) ? b.id - a.id : b.add_time.compareTo(a.add_time));
        return out;
    }

    public static int unread(int memberId) {
        int n = 0;
        for (Message m : messages) {
            if (m.member_id == memberId && !m.is_read) {
                n++;
            }
        }
        return n;
    }

    public static Message find(int id) {
        for (Message m : messages) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** Adds a message (id assigned) and returns it. */
    public static Message add(Message m) {
        int max = 0;
        for (Message x : messages) {
            max = Math.max(max, x.id);
        }
        m.id = max + 1;
        messages.add(m);
        return m;
    }

    /** A message as the app's NewsInfo / PushExtra read it (is_read is "true"/"false"). */
    public static Map<String, Object> view(Message m) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", m.id);
        out.put("type", m.type);
        out.put("title", m.title);
        out.put("content", m.content);
        out.put("add_time", m.add_time);
        out.put("is_read", String.valueOf(m.is_read));
        out.put("table", m.table);
        out.put("foreign_id", m.foreign_id);
        out.put("url", StubServer.link(m.url));
        return out;
    }

    @Override
    public void reset() {
        messages = Seed.load("messages.json", new TypeToken<ArrayList<Message>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("message/unreadCount", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("count", unread(req.member().id));
            return out;
        });
        r.get("message/index", req -> {
            int category = req.intParam("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : of(req.member().id)) {
                if (m.category == category) {
                    out.add(view(m));
                }
            }
            return req.page(out);
        });
        // By id (the list) or by table and foreign_id (a tapped push).
        r.put("message/read", req -> {
            int memberId = req.member().id;
            int id = req.intParam("id", 0);
            int foreignId = req.intParam("foreign_id", 0);
            int n = 0;
            for (Message m : of(memberId)) {
                if (id != 0 ? m.id == id : foreignId != 0 && m.foreign_id == foreignId && m.table.equals(req.param("table"))) {
                    m.is_read = true;
                    n++;
                }
            }
            if (n == 0) {
                throw ApiError.bad("消息不存在");
            }
            return Reply.of("已读", null);
        });
    }
}
