/* Stand-in server for the app's API (no published source of any product consulted):
   the "Collect" area: what each member follows (type 3 positions, type 4 stores), newest first. */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectApi implements Area {

    private static final Map<Integer, List<Integer>> jobs = new HashMap<>();
    private static final Map<Integer, List<Integer>> stores = new HashMap<>();

    /** Ids of the positions the member follows, newest first (change it in place). */
    public static List<Integer> jobs(int memberId) {
        return jobs.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    /** Ids of the stores the member follows, newest first (change it in place). */
    public static List<Integer> stores(int memberId) {
        return stores.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    @Override
    public void reset() {
        jobs.clear();
        stores.clear();
    }

    @Override
    public void register(Router r) {
        r.get("Collect/index", req -> {
            int memberId = req.member().id;
            int type = req.intParam("type", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            if (type == 4) {
                for (Integer id : req.page(stores(memberId))) {
                    out.add(StoreApi.view(StoreApi.store(id), req.param("location")));
                }
                return out;
            }
            if (type != 3) {
                throw ApiError.bad("参数错误：type");
            }
            for (Integer id : req.page(jobs(memberId))) {
                out.add(JobApi.view(JobApi.position(id), req.param("location")));
            }
            return out;
        });
    }
}
