/*
 * Holds the member's profile as flat text fields plus one nested DisabledInfo, each with a plain
 * getter and setter and no checks. Several facts come twice: a code field such as gender,
 * political or marriage, and a matching _text label for display. Setting one of the pair never
 * changes the other. Any field an answer leaves out stays null.
 */
package net.nordazo.shenbo.model;

/**
 * The member's profile (ucenter/myProfile, ucenter/editProfile). Codes and dictionary ids are kept
 * as text because they go straight back into the edit request.
 */
public class PersonInfo {

    private String name;
    private String mobile;
    private String email;
    private String qq;
    private String gender;
    /**
     * setGender does not touch this label, so after a local edit the code and the label disagree
     * unless both are set.
     */
    private String gender_text;
    private String birthday;
    /**
     * Kept as text like the other numbers here, with no unit or range checked.
     */
    private String stature;
    /**
     * Text, so the number is kept exactly as given and no leading zeros are lost.
     */
    private String id_card;
    private String work_year;
    private String work_year_text;
    /**
     * Only the degree's label is held and there is no code field beside it, so this class alone
     * cannot send a degree back.
     */
    private String degree_text;
    private String political;
    private String political_text;
    private String marriage;
    private String marriage_text;
    private String province;
    /**
     * Pairs with province above: the code is the value for requests and the name is for display,
     * and setting one never sets the other.
     */
    private String province_code;
    private String district;
    /**
     * Same pairing as province: district holds the name and district_code the code, and each is
     * set on its own.
     */
    private String district_code;
    /**
     * A text flag, not a boolean, so it is compared as a string, and the details sit apart in
     * deformity.
     */
    private String is_deformity;
    /**
     * Nested object for the details, null until set or when the answer has none.
     */
    private DisabledInfo deformity;
    /**
     * Also a text flag, so a reader compares it as a string and gets null when it is missing.
     */
    private String is_completed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender_text() {
        return gender_text;
    }

    public void setGender_text(String gender_text) {
        this.gender_text = gender_text;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getWork_year_text() {
        return work_year_text;
    }

    public void setWork_year_text(String work_year_text) {
        this.work_year_text = work_year_text;
    }

    public String getDegree_text() {
        return degree_text;
    }

    public void setDegree_text(String degree_text) {
        this.degree_text = degree_text;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getPolitical_text() {
        return political_text;
    }

    public void setPolitical_text(String political_text) {
        this.political_text = political_text;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getMarriage_text() {
        return marriage_text;
    }

    public void setMarriage_text(String marriage_text) {
        this.marriage_text = marriage_text;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getIs_deformity() {
        return is_deformity;
    }

    public void setIs_deformity(String is_deformity) {
        this.is_deformity = is_deformity;
    }

    public DisabledInfo getDeformity() {
        return deformity;
    }

    public void setDeformity(DisabledInfo deformity) {
        this.deformity = deformity;
    }

    public String getIs_completed() {
        return is_completed;
    }

    public void setIs_completed(String is_completed) {
        this.is_completed = is_completed;
    }
}
