/* Stand-in server for the app's API (no published source of any product consulted):
   the "ucenter" area: each member's CV (profile, expectation and six lists), the dictionaries,
   the area tree (app/area) and the avatar (member/changeAvatar). Rows are kept as the app reads them;
   a dictionary id, area code or category id sent also sets its text. */
package stubserver;

import java.time.Year;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UcenterApi implements Area {

    public static class Place {
        public int code;
        public String name;
        public List<Place> children;
    }

    static class Seeded {
        Map<String, List<Map<String, String>>> dictionary;
        List<Place> area;
        /** member id -> section (Profile, Wanna, Education, ...) -> a map or a list of rows. */
        Map<String, Map<String, Object>> cv;
    }

    static final String[] LISTS = {"Education", "Experience", "Project", "Skill", "Product", "Description"};
    /** The dictionary whose title goes with a param. */
    static final Map<String, String> DICT = Map.of("gender", "gender", "political", "political", "marriage", "marriage",
            "degree", "degree", "level", "skilllevel", "status", "jobstatus", "mode", "jobmode", "type", "description");

    private static Seeded seed;
    private static int lastId;

    /** The member's CV sections. */
    public static Map<String, Object> cv(int memberId) {
        return seed.cv.computeIfAbsent(String.valueOf(memberId), k -> new LinkedHashMap<>());
    }

    /** A member has a resume once his personal info is saved (ucenter/editProfile). */
    @SuppressWarnings("unchecked")
    public static boolean hasResume(int memberId) {
        Map<String, Object> p = (Map<String, Object>) cv(memberId).get("Profile");
        return p != null && "true".equals(p.get("is_completed"));
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(int memberId, String section) {
        return (List<Map<String, Object>>) cv(memberId).computeIfAbsent(section, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Req req, String section) {
        return (Map<String, Object>) cv(req.member().id).computeIfAbsent(section, k -> new LinkedHashMap<>());
    }

    @Override
    public void reset() {
        seed = Seed.load("ucenter.json", Seeded.class);
        lastId = 100;
    }

    @Override
    public void register(Router r) {
        r.get("ucenter/getDictionary", req -> known(seed.dictionary.get(req.require("type")), "type"));
        r.get("app/area", req -> seed.area);
        r.get("ucenter/myProfile", req -> profile(req.member()));
        r.get("ucenter/myWanna", req -> map(req, "Wanna"));
        r.put("member/changeAvatar", req -> {
            MemberApi.Member m = req.member();
            m.avatar = save("avatar", req.require("avatar"));
            return Map.of("avatar", m.avatar);
        });
        r.put("ucenter/editProfile", req -> {
            req.member().name = req.require("name", "请输入姓名");
            Map<String, Object> p = fill(map(req, "Profile"), req, false);
            Object pic = p.remove("pic");
            p.put("deformity", "true".equals(p.get("is_deformity")) ? Map.of("pic", pic == null ? List.of() : pic,
                    "status", "false", "explain", "") : null);
            p.put("is_completed", "true");
            return Reply.of("保存成功", profile(req.member()));
        });
        r.put("ucenter/editWanna", req -> {
            Map<String, Object> w = fill(map(req, "Wanna"), req, true);
            w.put("is_completed", "true");
            return Reply.of("保存成功", w);
        });
        for (String s : LISTS) {
            r.get("ucenter/my" + s, req -> list(req.member().id, s));
            r.post("ucenter/add" + s, req -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", String.valueOf(++lastId));
                list(req.member().id, s).add(fill(row, req, true));
                return Reply.of("添加成功", null);
            });
            r.put("ucenter/edit" + s, req -> Reply.of("修改成功", fill(row(req, s), req, true)));
            r.delete("ucenter/delete" + s, req -> {
                list(req.member().id, s).remove(row(req, s));
                return Reply.of("删除成功", null);
            });
        }
    }

    private static Map<String, Object> row(Req req, String section) {
        String id = req.require("id");
        for (Map<String, Object> row : list(req.member().id, section)) {
            if (id.equals(row.get("id"))) {
                return row;
            }
        }
        throw ApiError.bad("记录不存在");
    }

    /** A copy of the member's profile with the texts the app shows. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> profile(MemberApi.Member m) {
        Map<String, Object> p = new LinkedHashMap<>((Map<String, Object>) cv(m.id).getOrDefault("Profile", Map.of()));
        p.put("name", m.name);
        p.put("mobile", m.mobile);
        if (p.get("work_year") != null) {
            p.put("work_year_text", (Year.now().getValue() - Integer.parseInt((String) p.get("work_year"))) + "年");
        }
        List<Map<String, Object>> education = list(m.id, "Education");
        p.put("degree_text", education.isEmpty() ? "" : education.get(0).get("degree_text"));
        return p;
    }

    /** Copies the params into the row; pictures (pic, pic_new, deformity_pic_*) become one "pic" list of paths. */
    private static Map<String, Object> fill(Map<String, Object> row, Req req, boolean required) {
        List<String> pics = new ArrayList<>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            String k = e.getKey();
            String v = e.getValue();
            if (k.equals("token") || k.equals("id")) {
                continue;
            }
            if (k.contains("pic")) {
                for (String s : Seed.GSON.fromJson(v, String[].class)) {
                    pics.add(s.startsWith("/uploads/") ? s : save("picture", s));
                }
                row.put("pic", pics);
                continue;
            }
            if (required && v.isEmpty()) {
                throw ApiError.bad("请填写完整信息");
            }
            row.put(k, v);
            String dict = DICT.get(k);
            if (dict != null) {
                row.put((dict.startsWith("job") ? dict : k) + "_text", v.isEmpty() ? "" : title(dict, v));
            }
            if (k.endsWith("_time")) {
                row.put(k + "_text", v);
            }
            if (k.equals("province") || k.equals("district") || k.equals("area")) {
                row.put(k + "_code", v);
                row.put(k, known(place(seed.area, v, ""), k));
            }
            if (k.equals("category_id")) {
                row.put("category_name", known(category(JobApi.categories(), Integer.parseInt(v)), k));
            }
        }
        return row;
    }

    private static <T> T known(T found, String param) {
        if (found == null) {
            throw ApiError.bad("参数错误：" + param);
        }
        return found;
    }

    private static String title(String dict, String id) {
        for (Map<String, String> t : seed.dictionary.get(dict)) {
            if (t.get("id").equals(id)) {
                return t.get("title");
            }
        }
        throw ApiError.bad("参数错误：" + dict);
    }

    /** "省 市 区" of the area with this code, or null. */
    private static String place(List<Place> places, String code, String prefix) {
        for (Place p : places) {
            String text = prefix + p.name;
            String found = String.valueOf(p.code).equals(code) ? text
                    : p.children == null ? null : place(p.children, code, text + " ");
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String category(List<JobApi.Category> categories, int id) {
        for (JobApi.Category c : categories == null ? List.<JobApi.Category>of() : categories) {
            String found = c.id == id ? c.name : category(c.children, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Checks an image sent as Base64 and keeps it at a new path (UploadApi serves it). */
    private static String save(String kind, String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(base64);
            if (bytes.length == 0) {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException e) {
            throw ApiError.bad("图片格式错误");
        }
        String path = "/uploads/" + kind + "/" + (++lastId) + ".jpg";
        UploadApi.put(path, bytes);
        return path;
    }
}
