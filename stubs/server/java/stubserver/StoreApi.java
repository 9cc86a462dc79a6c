/* Stand-in server for the app's API (no published source of any product consulted):
   the stores: list and detail (distance from the "lng,lat" location sent), follow
   (state in CollectApi), and the store tab's page (app/store: a path on this host). */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.LinkedHashMap;

public class StoreApi implements Area {

    public static class Store {
        public int id;
        public String name;
        public String address;
        public String cover;
        public String lng;
        public String lat;
        public int apply_count;
        /** The positions recruited through this store. */
        public List<Integer> job_ids;
    }

    static class Seeded {
        List<Store> stores;
    }

    private static List<Store> stores;

    public static Store store(int id) {
        for (Store s : stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    /** A store as the app's StoreInfo reads it; `distance` (km, one decimal) only with a location. */
    public static Map<String, Object> view(Store s, String location) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("name", s.name);
        m.put("apply_count", s.apply_count);
        m.put("address", s.address);
        m.put("cover", s.cover);
        if (location != null && !location.isEmpty()) {
            double[] h = JobApi.lngLat(location);
            double lat1 = Math.toRadians(h[1]), lat2 = Math.toRadians(Double.parseDouble(s.lat));
            double dLng = Math.toRadians(Double.parseDouble(s.lng) - h[0]);
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            m.put("distance", String.format(Locale.ROOT, "%.1f", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))));
        }
        return m;
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("stores.json", Seeded.class);
        stores = s.stores;
    }

    @Override
    public void register(Router r) {
        r.get("app/store", req -> StubServer.link("/h5/page?name=门店"));
        r.get("Store/index", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store s : req.page(stores)) {
                out.add(view(s, req.param("location")));
            }
            return out;
        });
        r.get("Store/detail", req -> {
            Store s = found(req.intParam("id", 0));
            MemberApi.Member m = req.memberOrNull();
            Map<String, Object> v = view(s, req.param("location"));
            v.put("is_collected", m != null && CollectApi.stores(m.id).contains(s.id) ? 1 : 0);
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Integer id : s.job_ids) {
                jobs.add(JobApi.view(JobApi.position(id), null));
            }
            v.put("jobs", jobs);
            return v;
        });
        r.post("Store/collect", req -> {
            List<Integer> list = CollectApi.stores(req.member().id);
            Integer id = found(req.intParam("store_id", 0)).id;
            list.remove(id);
            if (req.intParam("status", 1) == 1) {
                list.add(0, id);
                return Reply.of("关注成功", null);
            }
            return Reply.of("已取消关注", null);
        });
    }

    private static Store found(int id) {
        Store s = store(id);
        if (s == null) {
            throw ApiError.bad("门店不存在");
        }
        return s;
    }
}
