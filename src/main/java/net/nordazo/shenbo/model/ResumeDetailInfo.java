/*
 * Groups a candidate's CV into one profile, one expectation and six section lists. It has getters
 * only, so its fields are filled by whatever builds it from the answer, not by callers. A section
 * the answer omits stays null rather than an empty list. Each getter returns the held list itself,
 * so a caller's changes to it change this object.
 */
package net.nordazo.shenbo.model;

import java.util.ArrayList;

/**
 * One candidate's CV (resume/detail), its sections as MyCVActivity loads one's own.
 */
public class ResumeDetailInfo {

    private PersonInfo person;
    private ExpectationInfo expectation;
    private ArrayList<EducationInfo> education;
    private ArrayList<WorkInfo> experience;
    private ArrayList<ProjectInfo> project;
    private ArrayList<SkillInfo> skill;
    private ArrayList<ShowInfo> product;
    private ArrayList<SelfInfo> description;

    public PersonInfo getPerson() {
        return person;
    }

    public ExpectationInfo getExpectation() {
        return expectation;
    }

    public ArrayList<EducationInfo> getEducation() {
        return education;
    }

    public ArrayList<WorkInfo> getExperience() {
        return experience;
    }

    public ArrayList<ProjectInfo> getProject() {
        return project;
    }

    public ArrayList<SkillInfo> getSkill() {
        return skill;
    }

    public ArrayList<ShowInfo> getProduct() {
        return product;
    }

    public ArrayList<SelfInfo> getDescription() {
        return description;
    }
}
