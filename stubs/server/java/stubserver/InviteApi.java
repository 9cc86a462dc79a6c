/* Stand-in server for the app's API (no published source of any product consulted):
   the "invite" area: the people the member recommended to companies. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InviteApi implements Area {

    public static class Invite {
        public int member_id;
        public String corp_name;
        public String name;
        public String mobile;
        public String work_year;
    }

    private static List<Invite> invites;

    @Override
    public void reset() {
        invites = Seed.load("invites.json", new TypeToken<ArrayList<Invite>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Invite/my", req -> {
            int member = req.member().id;
            List<Invite> out = new ArrayList<>();
            for (Invite i : invites) {
                if (i.member_id == member) {
                    out.add(i);
                }
            }
            return req.page(out);
        });
    }
}
