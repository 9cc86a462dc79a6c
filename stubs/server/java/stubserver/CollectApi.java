/* Stand-in server for the app's API (no published source of any product consulted):
   the "Collect" area: what each member follows (type 3 positions), newest first. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectApi implements Area {

    private static final Map<Integer, List<Integer>> jobs = new HashMap<>();

    /** Ids of the positions the member follows, newest first (change it in place). */
    public static List<Integer> jobs(int memberId) {
        return jobs.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    @Override
    public void reset() {
        jobs.clear();
    }

    @Override
    public void register(Router r) {
        r.get("Collect/index", req -> {
            int memberId = req.member().id;
            if (req.intParam("type", 0) != 3) {
                throw ApiError.bad("参数错误：type");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Integer id : req.page(jobs(memberId))) {
                out.add(JobApi.view(JobApi.position(id), req.param("location")));
            }
            return out;
        });
    }
}
