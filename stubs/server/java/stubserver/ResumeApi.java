/* Stand-in server for the app's API (no published source of any product consulted):
   the "resume" area: the applications made with Job/apply (PositionApi's), for admins to review,
   each with the applicant's CV as UcenterApi holds it. */
package stubserver;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResumeApi implements Area {

    @Override
    public void reset() {
    }

    @Override
    public void register(Router r) {
        r.get("resume/index", req -> {
            int corpId = req.intParam("corp_id", 0);
            int categoryId = req.intParam("category_id", 0);
            List<PositionApi.Application> list = new ArrayList<>();
            for (PositionApi.Application a : PositionApi.applications()) {
                JobApi.Position p = JobApi.position(a.job_id);
                if (corpId != 0 && p.corp_id != corpId) continue;
                if (categoryId != 0 && !JobApi.inCategory(p.category_id, categoryId)) continue;
                list.add(0, a);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (PositionApi.Application a : req.page(list)) {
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
            MemberApi.Member m = MemberApi.find(req.intParam("id", 0));
            if (m == null || !UcenterApi.hasResume(m.id)) {
                throw ApiError.bad("简历不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("person", UcenterApi.profile(m));
            out.put("expectation", UcenterApi.cv(m.id).get("Wanna"));
            for (String s : UcenterApi.LISTS) {
                out.put(s.toLowerCase(), UcenterApi.list(m.id, s));
            }
            return out;
        });
    }

    private static Map<String, Object> corp(JobApi.Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        return m;
    }

    /** An application as CheckCVAdapter reads it (CVListInfo); resume is the applicant's profile. */
    private static Map<String, Object> row(PositionApi.Application a) {
        JobApi.Position p = JobApi.position(a.job_id);
        MemberApi.Member member = MemberApi.find(a.member_id);
        Map<String, Object> cv = UcenterApi.profile(member);
        cv.put("rc_id", member.id);
        cv.put("id", member.id);
        String birthday = (String) cv.get("birthday");
        if (birthday != null && !birthday.isEmpty()) {
            cv.put("age_text", Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears() + "岁");
        }
        Map<String, Object> rc = new LinkedHashMap<>();
        rc.put("id", member.id);
        rc.put("name", member.name);
        rc.put("avatar", member.avatar);
        rc.put("gender", "1".equals(cv.get("gender")) ? "male" : "female");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("job_id", a.job_id);
        m.put("member_id", a.member_id);
        m.put("corp_id", p.corp_id);
        m.put("add_time", a.add_time);
        m.put("resume", cv);
        m.put("corp", corp(JobApi.company(p.corp_id)));
        m.put("rc", rc);
        return m;
    }
}
