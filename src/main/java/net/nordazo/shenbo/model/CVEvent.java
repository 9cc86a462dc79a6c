/*
 * Carries eight independent boolean flags with plain accessors and no logic between them, so any
 * combination can be set and a new instance starts with every flag false. Nothing here decides
 * what a flag triggers; each receiver reads only the flags it uses.
 */
package net.nordazo.shenbo.model;

public class CVEvent {
    private boolean person;
    private boolean skill;
    private boolean project;
    private boolean self;
    private boolean expectation;
    private boolean education;
    private boolean workExperience;
    /**
     * show is set and read the same way as the seven other flags; no method here ties it to them.
     */
    private boolean show;

    public boolean isSkill() {
        return skill;
    }

    public void setSkill(boolean skill) {
        this.skill = skill;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public boolean isExpectation() {
        return expectation;
    }

    public void setExpectation(boolean expectation) {
        this.expectation = expectation;
    }

    public boolean isEducation() {
        return education;
    }

    public void setEducation(boolean education) {
        this.education = education;
    }

    public boolean isWorkExperience() {
        return workExperience;
    }

    public void setWorkExperience(boolean workExperience) {
        this.workExperience = workExperience;
    }

    public boolean isProject() {
        return project;
    }

    public void setProject(boolean project) {
        this.project = project;
    }
}
