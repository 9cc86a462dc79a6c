/* Stand-in server for the app's API (no published source of any product consulted):
   customer managers: a member binds one by mobile (member/bindManager) and reads it back. */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ManagerApi implements Area {

    public static class Manager {
        public int id;
        public String name;
        public String mobile;
        public String avatar;
    }

    private static List<Manager> managers;

    @Override
    public void reset() {
        managers = Seed.load("managers.json", new TypeToken<ArrayList<Manager>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.put("member/bindManager", req -> {
            MemberApi.Member member = req.member();
            String mobile = req.require("mobile", "请输入手机号").trim();
            for (Manager m : managers) {
                if (m.mobile.equals(mobile)) {
                    member.user_id = m.id;
                    member.bind_time_text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                    return Reply.of("绑定成功", m);
                }
            }
            throw ApiError.bad("该手机号不是客户经理");
        });
        r.get("member/manager", req -> {
            int id = req.member().user_id;
            for (Manager m : managers) {
                if (m.id == id) {
                    return m;
                }
            }
            throw ApiError.bad("尚未绑定客户经理");
        });
    }
}
