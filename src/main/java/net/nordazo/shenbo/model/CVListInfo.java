/*
 * Links ids for a job, a member and a corp with three nested objects: a CVInfo, a CompanyInfo and
 * a MemberInfo. Getters return the held references, so a nested object that was never set comes
 * back null and must be checked before use.
 */
package net.nordazo.shenbo.model;

public class CVListInfo {

    /**
     * The int ids read as 0 when never set.
     */
    private int id;
    private int job_id;
    private int member_id;
    private int corp_id;
    /**
     * add_time is kept as a string, and nothing here parses it.
     */
    private String add_time;
    private CVInfo resume;
    private CompanyInfo corp;
    private MemberInfo rc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJob_id() {
        return job_id;
    }

    public void setJob_id(int job_id) {
        this.job_id = job_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getCorp_id() {
        return corp_id;
    }

    public void setCorp_id(int corp_id) {
        this.corp_id = corp_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public CVInfo getResume() {
        return resume;
    }

    public void setResume(CVInfo resume) {
        this.resume = resume;
    }

    public CompanyInfo getCorp() {
        return corp;
    }

    public void setCorp(CompanyInfo corp) {
        this.corp = corp;
    }

    public MemberInfo getRc() {
        return rc;
    }

    public void setRc(MemberInfo rc) {
        this.rc = rc;
    }
}
