/* Stand-in server for the app's API (no published source of any product consulted):
   the "Job" area: positions list with the app's filters and sorts, districts of a city, tags.
   Also holds the cities, categories, tags, companies and positions other areas read. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class JobApi implements Area {

    public static class City {
        public String code;
        public String name;
        public List<District> districts;
    }

    public static class District {
        public String code;
        public String name;
    }

    /** A node of the 3-level position category tree. */
    public static class Category {
        public int id;
        public String name;
        public List<Category> children;
    }

    public static class Tag {
        public int id;
        public String name;
    }

    /** A recruiter (the detail's "account"). */
    public static class Account {
        public String name;
        public String mobile;
        public String avatar;
    }

    public static class Album {
        public String album_category;
        public List<String> album;
    }

    public static class Company {
        public int id;
        public String name;
        public String logo;
        public String city;
        public String district;
        public String address;
        public String lng;
        public String lat;
        public String info;
        public Account account;
        public List<Album> album;
    }

    public static class Position {
        public int id;
        public int corp_id;
        public String name;
        /** 1 online, 2 offline or deleted (left out of lists). */
        public int status;
        public String city;
        public String district;
        public String address;
        public String lng;
        public String lat;
        /** A leaf of the category tree; its parents match too. */
        public int category_id;
        public List<Integer> tag_ids;
        public int is_famous;
        public int is_hourly;
        public int is_bonus;
        public int is_snap;
        public int is_urgent;
        /** 1 全职, 2 兼职, 3 实习. */
        public int mode;
        public int minsalary;
        public int maxsalary;
        public String salary_remark;
        /** 返费 as the app shows it, "0" for none. */
        public String bonus;
        public String bonus_remark;
        /** 在职奖金 per month, 0 for none (what the sort "有在职奖金" selects). */
        public int job_bonus;
        public boolean is_deformity;
        public String work_time_text;
        public String degree_text;
        public String update_time;
        public int apply_count;
        public String description;
    }

    static class Seeded {
        List<City> cities;
        List<Category> categories;
        List<Tag> tags;
        List<Company> companies;
        List<Position> positions;
    }

    private static List<City> cities;
    private static List<Category> categories;
    private static List<Tag> tags;
    private static List<Company> companies;
    private static List<Position> positions;

    public static List<City> cities() {
        return cities;
    }

    public static City city(String code) {
        for (City c : cities) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** The district with this code in any city, or null. */
    public static District district(String code) {
        for (City c : cities) {
            for (District d : c.districts) {
                if (d.code.equals(code)) {
                    return d;
                }
            }
        }
        return null;
    }

    /** The category tree (served by an endpoint a later area names). */
    public static List<Category> categories() {
        return categories;
    }

    public static List<Tag> tags() {
        return tags;
    }

    public static List<Company> companies() {
        return companies;
    }

    public static Company company(int id) {
        for (Company c : companies) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Every seeded position, offline ones too. */
    public static List<Position> positions() {
        return positions;
    }

    public static Position position(int id) {
        for (Position p : positions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** True when the area code is the city or the district of the item. */
    public static boolean inArea(String area, String city, String district) {
        return area.equals(city) || area.equals(district);
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("jobs.json", Seeded.class);
        cities = s.cities;
        for (City c : cities) {
            if (c.districts == null) {
                c.districts = new ArrayList<>();
            }
        }
        categories = s.categories;
        fillChildren(categories);
        tags = s.tags;
        companies = s.companies;
        positions = s.positions;
    }

    private static void fillChildren(List<Category> list) {
        for (Category c : list) {
            if (c.children == null) {
                c.children = new ArrayList<>();
            }
            fillChildren(c.children);
        }
    }

    @Override
    public void register(Router r) {
        r.get("Job/index", JobApi::index);
        r.get("Job/area", req -> {
            String code = req.require("code", "请先选择城市");
            City city = city(code);
            if (city == null) {
                throw ApiError.bad("城市不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            // The first row is the whole city: the app treats position 0 as "no district".
            list.add(idTitle(city.code, city.name));
            for (District d : city.districts) {
                list.add(idTitle(d.code, d.name));
            }
            return list;
        });
        r.get("Job/tags", req -> tags);
        r.raw("/h5/job", JobApi::jobPage);
        r.raw(Router.API + "h5/jobShare", JobApi::jobPage);
    }

    /** <host>/h5/job?id=<id>: the position's description page (the detail's info_url); the shared link
        <host>/api.php/h5/jobShare?id=<id> shows the same page. */
    private static void jobPage(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        Router.parseForm(ex.getRequestURI().getRawQuery(), q);
        Position p = null;
        try {
            p = position(Integer.parseInt(q.getOrDefault("id", "")));
        } catch (NumberFormatException e) {
            // not found below
        }
        if (p == null) {
            Router.send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + p.name + "</title></head><body><h3>"
                + p.name + "</h3><p>" + p.description + "</p></body></html>";
        Router.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> idTitle(String id, String title) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("title", title);
        return m;
    }

    private static Object index(Req req) {
        List<Integer> wantTags = req.has("tags") ? parseIds(req.param("tags")) : null;
        int categoryId = req.intParam("category_id", 0);
        int corpId = req.intParam("corp_id", 0);
        int mode = req.intParam("mode", 0);
        String area = req.param("area");
        String keyword = req.has("keyword") ? req.param("keyword").trim().toLowerCase(Locale.ROOT) : null;
        double[] here = req.has("location") ? lngLat(req.param("location")) : null;
        boolean hasBonus = "1".equals(req.param("has_bonus"));

        List<Position> list = new ArrayList<>();
        for (Position p : positions) {
            if (p.status != 1) continue;
            if (flag(req, "is_famous") && p.is_famous != 1) continue;
            if (flag(req, "is_hourly") && p.is_hourly != 1) continue;
            if (flag(req, "is_bonus") && p.is_bonus != 1) continue;
            if (flag(req, "is_snap") && p.is_snap != 1) continue;
            if (flag(req, "is_urgent") && p.is_urgent != 1) continue;
            if (mode != 0 && p.mode != mode) continue;
            if (area != null && !area.isEmpty() && !area.equals("-1") && !inArea(area, p.city, p.district)) continue;
            if (corpId != 0 && p.corp_id != corpId) continue;
            if (categoryId != 0 && !inCategory(p.category_id, categoryId)) continue;
            if (wantTags != null && !p.tag_ids.containsAll(wantTags)) continue;
            if (keyword != null && !keyword.isEmpty() && !matches(p, keyword)) continue;
            if (hasBonus && p.job_bonus <= 0) continue;
            list.add(p);
        }

        // Default (最新发布): newest update first. all=1 (综合排序): most applied first.
        // location (离我最近): nearest first. has_bonus=1 (有在职奖金): biggest bonus first.
        Comparator<Position> order = Comparator.comparing((Position p) -> p.update_time).reversed()
                .thenComparing(Comparator.comparingInt((Position p) -> p.id).reversed());
        if (hasBonus) {
            order = Comparator.comparingInt((Position p) -> p.job_bonus).reversed().thenComparing(order);
        } else if (here != null) {
            order = Comparator.comparingDouble((Position p) -> distance(here, p)).thenComparing(order);
        } else if ("1".equals(req.param("all"))) {
            order = Comparator.comparingInt((Position p) -> p.apply_count).reversed().thenComparing(order);
        }
        list.sort(order);

        List<Map<String, Object>> out = new ArrayList<>();
        for (Position p : req.page(list)) {
            out.add(view(p, req.param("location")));
        }
        return out;
    }

    private static boolean flag(Req req, String name) {
        return "1".equals(req.param(name));
    }

    private static boolean matches(Position p, String keyword) {
        Company c = company(p.corp_id);
        return p.name.toLowerCase(Locale.ROOT).contains(keyword)
                || (c != null && c.name.toLowerCase(Locale.ROOT).contains(keyword));
    }

    /** "[3,7]" as the app sends it (a JSON int array); "3,7" is read the same way. */
    static List<Integer> parseIds(String s) {
        List<Integer> ids = new ArrayList<>();
        for (String part : s.replace("[", "").replace("]", "").split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                throw ApiError.bad("参数格式错误：tags");
            }
        }
        return ids;
    }

    /** "lng,lat" -> {lng, lat}. */
    static double[] lngLat(String s) {
        String[] parts = s.split(",");
        try {
            if (parts.length == 2) {
                return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw ApiError.bad("参数格式错误：location");
    }

    /** True when the leaf is the category or lies under it. */
    public static boolean inCategory(int leaf, int category) {
        List<Category> path = new ArrayList<>();
        return findPath(categories, leaf, path) && path.stream().anyMatch(c -> c.id == category);
    }

    private static boolean findPath(List<Category> nodes, int id, List<Category> path) {
        for (Category c : nodes) {
            path.add(c);
            if (c.id == id || findPath(c.children, id, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    /** Great-circle distance in km from {lng, lat} to the position. */
    public static double distance(double[] here, Position p) {
        double lat1 = Math.toRadians(here[1]);
        double lat2 = Math.toRadians(Double.parseDouble(p.lat));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(p.lng) - here[0]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static final String[] MODES = {"", "全职", "兼职", "实习"};

    /**
     * A position as the app's PositionInfo reads it (lists and detail); `distance` (km, one
     * decimal) only when a "lng,lat" location is given.
     */
    public static Map<String, Object> view(Position p, String location) {
        Company c = company(p.corp_id);
        City city = city(p.city);
        District district = district(p.district);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("status", p.status);
        m.put("corp_id", p.corp_id);
        m.put("corp_name", c == null ? null : c.name);
        m.put("logo", c == null ? null : c.logo);
        m.put("city", p.city);
        m.put("district", p.district);
        m.put("area", (city == null ? "" : city.name) + (district == null ? "" : "·" + district.name));
        m.put("address", p.address);
        m.put("lng", p.lng);
        m.put("lat", p.lat);
        if (location != null && !location.isEmpty()) {
            m.put("distance", String.format(Locale.ROOT, "%.1f", distance(lngLat(location), p)));
        }
        m.put("category_id", p.category_id);
        List<String> tagNames = new ArrayList<>();
        for (Integer id : p.tag_ids) {
            for (Tag t : tags) {
                if (t.id == id) {
                    tagNames.add(t.name);
                }
            }
        }
        m.put("tags", tagNames);
        m.put("is_famous", p.is_famous);
        m.put("is_hourly", p.is_hourly);
        m.put("is_bonus", p.is_bonus);
        m.put("is_snap", p.is_snap);
        m.put("is_urgent", p.is_urgent);
        m.put("mode", p.mode);
        m.put("mode_text", p.mode >= 1 && p.mode <= 3 ? MODES[p.mode] : "");
        m.put("minsalary", String.valueOf(p.minsalary));
        m.put("maxsalary", String.valueOf(p.maxsalary));
        m.put("salary_remark", p.salary_remark);
        m.put("bonus", p.bonus);
        m.put("bonus_remark", p.bonus_remark);
        m.put("job_bonus", p.job_bonus);
        m.put("is_deformity", String.valueOf(p.is_deformity));
        m.put("work_time_text", p.work_time_text);
        m.put("degree_text", p.degree_text);
        m.put("update_time", p.update_time);
        m.put("apply_count", p.apply_count);
        m.put("info_url", "/h5/job");
        m.put("album", c == null ? null : c.album);
        m.put("account", c == null ? null : c.account);
        return m;
    }
}
