/* Stand-in server for the app's API (no published source of any product consulted):
   the "share" area: the member's share link and QR image path (UploadApi draws it) and the
   people registered through that link. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareApi implements Area {

    public static class Registration {
        /** The member whose link was used. */
        public int member_id;
        public String name;
        public String mobile;
        public String add_time;
    }

    private static List<Registration> registrations;

    private static List<Registration> of(int memberId) {
        List<Registration> out = new ArrayList<>();
        for (Registration g : registrations) {
            if (g.member_id == memberId) {
                out.add(g);
            }
        }
        return out;
    }

    /** The member's share link, which his QR code holds. */
    static String url(int memberId) {
        return StubServer.link("{host}/register?invite=" + memberId);
    }

    @Override
    public void reset() {
        registrations = Seed.load("share.json", new TypeToken<ArrayList<Registration>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Share/detail", req -> {
            int id = req.member().id;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("count", of(id).size());
            out.put("pic", "/uploads/qr/member_" + id + ".png");
            out.put("url", url(id));
            return out;
        });
        r.get("Share/index", req -> req.page(of(req.member().id)));
    }
}
