/* Stand-in server for the app's API (no published source of any product consulted):
   one position: its detail, the company's comments, apply (the applications ResumeApi lists), follow
   (state in CollectApi), comment. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PositionApi implements Area {

    public static class Comment {
        public int id;
        public int corp_id;
        public int member_id;
        public int job_id;
        public String sec_rc_name;
        public String rc_avatar;
        public String content;
        public String add_time_text;
    }

    public static class Application {
        public int id;
        public int job_id;
        public int member_id;
        public String add_time;
    }

    static class Seeded {
        List<Comment> comments;
        List<Application> applications;
    }

    private static List<Comment> comments;
    /** Oldest first. */
    private static List<Application> applications;

    public static List<Application> applications() {
        return applications;
    }

    public static boolean applied(int memberId, int jobId) {
        for (Application a : applications) {
            if (a.member_id == memberId && a.job_id == jobId) {
                return true;
            }
        }
        return false;
    }

    public static void apply(int memberId, int jobId) {
        Application a = new Application();
        a.id = applications.size() + 1;
        a.job_id = jobId;
        a.member_id = memberId;
        a.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        applications.add(a);
    }

    /** The recruiter of the company as the app's MemberInfo reads it; its id is the company id. */
    public static Map<String, Object> account(JobApi.Company c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.account.name);
        m.put("mobile", c.account.mobile);
        m.put("avatar", c.account.avatar);
        return m;
    }

    @Override
    public void reset() {
        Seeded s = Seed.load("positions.json", Seeded.class);
        comments = s.comments;
        applications = s.applications;
    }

    @Override
    public void register(Router r) {
        r.get("Job/detail", req -> {
            JobApi.Position p = online(req.intParam("id", 0));
            MemberApi.Member m = req.memberOrNull();
            Map<String, Object> v = JobApi.view(p, req.param("location"));
            v.put("is_collected", m != null && CollectApi.jobs(m.id).contains(p.id) ? 1 : 0);
            v.put("is_applied", m != null && applied(m.id, p.id) ? 1 : 0);
            v.put("is_comment", m != null && comment(m.id, p.id) != null ? 1 : 0);
            v.put("has_resume", m != null && UcenterApi.hasResume(m.id) ? 1 : 0);
            v.put("account", account(JobApi.company(p.corp_id)));
            return v;
        });
        r.get("Job/comments", req -> {
            int corp = req.intParam("corp_id", 0);
            List<Comment> list = new ArrayList<>();
            for (Comment c : comments) {
                if (c.corp_id == corp) {
                    list.add(0, c);
                }
            }
            return req.page(list);
        });
        r.post("Job/apply", req -> {
            MemberApi.Member m = req.member();
            JobApi.Position p = online(req.intParam("job_id", 0));
            if (!UcenterApi.hasResume(m.id)) {
                throw ApiError.bad("请先完善简历");
            }
            if (applied(m.id, p.id)) {
                throw ApiError.bad("您已投递过该职位");
            }
            apply(m.id, p.id);
            p.apply_count++;
            return Reply.of("投递成功", null);
        });
        r.post("Job/collect", req -> {
            List<Integer> jobs = CollectApi.jobs(req.member().id);
            Integer id = online(req.intParam("job_id", 0)).id;
            jobs.remove(id);
            if (req.intParam("status", 1) == 1) {
                jobs.add(0, id);
                return Reply.of("关注成功", null);
            }
            return Reply.of("已取消关注", null);
        });
        r.post("Job/comment", req -> {
            MemberApi.Member m = req.member();
            JobApi.Position p = online(req.intParam("job_id", 0));
            String content = req.require("content", "请输入评价内容").trim();
            if (!applied(m.id, p.id)) {
                throw ApiError.bad("投递后才能评价");
            }
            if (comment(m.id, p.id) != null) {
                throw ApiError.bad("您已评价过该职位");
            }
            if (content.length() > 100) {
                throw ApiError.bad("评价内容最多100字");
            }
            Comment c = new Comment();
            c.id = comments.size() + 1;
            c.corp_id = p.corp_id;
            c.member_id = m.id;
            c.job_id = p.id;
            c.sec_rc_name = m.name.charAt(0) + "*";
            c.rc_avatar = m.avatar;
            c.content = content;
            c.add_time_text = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            comments.add(c);
            return Reply.of("评价成功", null);
        });
    }

    private static JobApi.Position online(int id) {
        JobApi.Position p = JobApi.position(id);
        if (p == null || p.status != 1) {
            throw ApiError.bad("职位不存在或已下线");
        }
        return p;
    }

    private static Comment comment(int memberId, int jobId) {
        for (Comment c : comments) {
            if (c.member_id == memberId && c.job_id == jobId) {
                return c;
            }
        }
        return null;
    }
}
