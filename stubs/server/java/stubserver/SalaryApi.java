/* Stand-in server for the app's API (no published source of any product consulted):
   the "salary" area: the member's payslips (the list and one payslip with all its fields). */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SalaryApi implements Area {

    /** Each payslip as seeded: id, member_id and the payslip's fields (strings). */
    private static List<JsonObject> slips;

    @Override
    public void reset() {
        slips = Seed.load("salaries.json", new TypeToken<ArrayList<JsonObject>>() {
        }.getType());
    }

    @Override
    public void register(Router r) {
        r.get("Salary/my", req -> {
            int member = req.member().id;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : slips) {
                if (s.get("member_id").getAsInt() == member) {
                    out.add(s);
                }
            }
            return req.page(out);
        });
        r.get("Salary/detail", req -> {
            int member = req.member().id;
            int id = req.intParam("id", 0);
            for (JsonObject s : slips) {
                if (s.get("id").getAsInt() == id && s.get("member_id").getAsInt() == member) {
                    return s;
                }
            }
            throw ApiError.bad("工资条不存在");
        });
    }
}
