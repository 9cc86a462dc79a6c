/* Stand-in server for the app's API (no published source of any product consulted):
   the "Home" area: splash ad, banners, recommended companies by city, the city list. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi implements Area {

    public static class Ad {
        public String pic_path;
        /** May hold "{host}", replaced with the server's address when served. */
        public String url;
    }

    public static class Banner {
        public int id;
        public String name;
        public String pic_path;
        public String url;
    }

    static class Seeded {
        List<Ad> loading;
        List<Banner> banners;
    }

    private static List<Ad> loading;
    private static List<Banner> banners;

    /** The splash ads (Home/loading serves them in order; the app shows the first). */
    public static List<Ad> loading() {
        return loading;
    }

    public static List<Banner> banners() {
        return banners;
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("home.json", Seeded.class);
        loading = s.loading;
        banners = s.banners;
    }

    @Override
    public void register(Router r) {
        r.get("Home/loading", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Ad ad : loading) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("pic_path", ad.pic_path);
                m.put("url", StubServer.link(ad.url));
                out.add(m);
            }
            return out;
        });
        r.get("Home/banner", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Banner b : req.page(banners)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.id);
                m.put("name", b.name);
                m.put("pic_path", b.pic_path);
                m.put("url", StubServer.link(b.url));
                out.add(m);
            }
            return out;
        });
        // area: a city or district code; "-1" or none means the whole country.
        r.get("Home/corp", req -> {
            String area = req.param("area");
            List<JobApi.Company> list = new ArrayList<>();
            for (JobApi.Company c : JobApi.companies()) {
                if (area == null || area.isEmpty() || area.equals("-1") || JobApi.inArea(area, c.city, c.district)) {
                    list.add(c);
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (JobApi.Company c : req.page(list)) {
                out.add(companyView(c));
            }
            return out;
        });
        r.get("Home/area", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JobApi.City c : JobApi.cities()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", c.name);
                m.put("code", c.code);
                out.add(m);
            }
            return out;
        });
    }

    /** A company as the app's GeneralInfo reads it (id is a String there). */
    public static Map<String, Object> companyView(JobApi.Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.id));
        m.put("name", c.name);
        m.put("logo", c.logo);
        return m;
    }
}
