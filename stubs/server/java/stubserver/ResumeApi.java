/* Stand-in server for the app's API (no published source of any product consulted):
   the "resume" area: the CVs received through applications, for admins to review. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResumeApi implements Area {

    /** A candidate's CV; the sections are kept as the app reads them. */
    public static class Resume {
        public int rc_id;
        public String age_text;
        public String district;
        public JsonObject person;
        public JsonObject expectation;
        public JsonArray education;
        public JsonArray experience;
        public JsonArray project;
        public JsonArray skill;
        public JsonArray product;
        public JsonArray description;
    }

    public static class Application {
        public int id;
        public int job_id;
        public int rc_id;
        public String add_time;
    }

    static class Seeded {
        List<Resume> resumes;
        List<Application> applications;
    }

    private static List<Resume> resumes;
    private static List<Application> applications;

    private static Resume resume(int rcId) {
        for (Resume r : resumes) {
            if (r.rc_id == rcId) {
                return r;
            }
        }
        return null;
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("resumes.json", Seeded.class);
        resumes = s.resumes;
        applications = s.applications;
    }

    @Override
    public void register(Router r) {
        r.get("resume/index", req -> {
            int corpId = req.intParam("corp_id", 0);
            int categoryId = req.intParam("category_id", 0);
            List<Application> list = new ArrayList<>();
            for (Application a : applications) {
                JobApi.Position p = JobApi.position(a.job_id);
                if (corpId != 0 && p.corp_id != corpId) continue;
                if (categoryId != 0 && !JobApi.inCategory(p.category_id, categoryId)) continue;
                list.add(a);
            }
            list.sort((a, b) -> b.add_time.compareTo(a.add_time));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Application a : req.page(list)) {
                out.add(row(a));
            }
            return out;
        });
        r.get("resume/corp", req -> {
            String keyword = req.has("keyword") ? req.param("keyword").trim() : "";
            List<Map<String, Object>> out = new ArrayList<>();
            for (JobApi.Company c : JobApi.companies()) {
                if (c.name.contains(keyword)) {
                    out.add(corp(c));
                }
            }
            return out;
        });
        r.get("resume/detail", req -> {
            Resume res = resume(req.intParam("id", 0));
            if (res == null) {
                throw ApiError.bad("简历不存在");
            }
            return res;
        });
    }

    private static Map<String, Object> corp(JobApi.Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        return m;
    }

    /** An application as CheckCVAdapter reads it (CVListInfo). */
    private static Map<String, Object> row(Application a) {
        JobApi.Position p = JobApi.position(a.job_id);
        Resume res = resume(a.rc_id);
        Map<String, Object> cv = new LinkedHashMap<>();
        cv.put("rc_id", res.rc_id);
        cv.put("id", res.rc_id);
        cv.put("age_text", res.age_text);
        cv.put("district", res.district);
        cv.put("degree_text", res.person.get("degree_text").getAsString());
        cv.put("work_year_text", res.person.get("work_year_text").getAsString());
        Map<String, Object> rc = new LinkedHashMap<>();
        rc.put("name", res.person.get("name").getAsString());
        rc.put("gender", res.person.get("gender").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("job_id", a.job_id);
        m.put("member_id", a.rc_id);
        m.put("corp_id", p.corp_id);
        m.put("add_time", a.add_time);
        m.put("resume", cv);
        m.put("corp", corp(JobApi.company(p.corp_id)));
        m.put("rc", rc);
        return m;
    }
}
