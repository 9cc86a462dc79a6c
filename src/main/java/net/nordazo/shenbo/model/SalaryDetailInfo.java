/*
 * Holds one employee's salary record for one month: identity, bank details, attendance, overtime,
 * allowances, leave deductions and totals, each reached through a getter and setter pair. Every
 * field except id is a String, so numbers and amounts are kept exactly as the caller supplies
 * them, with no parsing, rounding or format check. No method reads another field, so nothing here
 * ties the pieces of the record together. Callers fill it through the setters in any order and
 * read it back the same way.
 */
package net.nordazo.shenbo.model;

/**
 * Plain mutable bean with a public no-argument constructor and no equals, hashCode or toString, so
 * two instances with the same values are still different objects. Accessor names keep the
 * snake_case field names, so a bean-based mapper sees properties such as job_name rather than
 * jobName. Renaming a field or accessor changes that property name.
 */
public class SalaryDetailInfo {
    /**
     * 公司名
     */
    private String corporation;
    /**
     * id
     */
    private int id;
    /**
     * 姓名
     */
    private String name;
    /**
     * 工种
     */
    private String job_name;
    /**
     * 身份证号
     */
    private String id_card;
    /**
     * 月份
     */
    private String month;
    /**
     * 入职时间
     */
    private String entry_time;
    /**
     * 职务
     */
    private String position;
    /**
     * 账号银行
     */
    private String pay_bank;
    /**
     * 银行卡号
     */
    private String pay_account;
    /**
     * 工作天数
     */
    private String work_days;
    /**
     * 基本工资
     */
    private String normal_wage;
    /**
     * 总工时
     */
    private String hours;
    /**
     * 正常工时
     */
    private String hour_normal;
    /**
     * 工时补助
     */
    private String hour_subsidy;
    /**
     * 考勤津贴
     */
    private String examine_allowance;
    /**
     * 夜班天数
     */
    private String night_day;
    /**
     * 夜班补助
     */
    private String night_subsidy;

    /**
     * 1.5倍加班小时数
     */
    private String one_hours;
    /**
     * 1.5倍加班金额
     */
    private String one_amount;
    /**
     * 2倍加班小时数
     */
    private String two_hours;
    /**
     * 2倍加班金额
     */
    private String two_amount;
    /**
     * 3倍加班小时数
     */
    private String three_hours;
    /**
     * 3倍加班金额
     */
    private String three_amount;

    /**
     * 关键岗位津贴
     */
    private String linchpin_allowance;
    /**
     * 中高级职称津贴
     */
    private String smt_allowance;
    /**
     * 有毒专业津贴
     */
    private String harm_allowance;
    /**
     * 工会津贴
     */
    private String union_allowance;
    /**
     * 体检费
     */
    private String physical_fee;
    /**
     * 月度补偿
     */
    private String month_compensation;
    /**
     * 补发工资
     */
    private String back_pay;

    /**
     * 旷工小时数
     */
    private String absenteeism_hours;
    /**
     * 旷工金额
     */
    private String absenteeism_amount;
    /**
     * 事假小时数
     */
    private String thing_hours;
    /**
     * 事假金额
     */
    private String thing_amount;
    /**
     * 病假小时数
     */
    private String illness_hours;
    /**
     * 病假金额
     */
    private String illness_amount;
    /**
     * 迟到早退分钟数
     */
    private String late_early_minutes;
    /**
     * 迟到早退金额
     */
    private String late_early_amount;

    /**
     * 应发合计
     */
    private String due_total;

    /**
     * 工服扣除
     */
    private String deduction_clothing;
    /**
     * 扣除押金
     */
    private String deduction_key;
    /**
     * 个人交通费
     */
    private String deduction_fare;
    /**
     * 个人伙食
     */
    private String deduction_meals;
    /**
     * 个人住宿
     */
    private String deduction_accommodation;
    /**
     * 个人所得税
     */
    private String individual_income_tax;
    /**
     * 实发工资
     */
    private String paid_salary;

    /**
     * Returns null until a setter has run, as do all the String getters, since no field has an
     * initial value.
     */
    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    /**
     * Being an int, id starts at 0, so an unset id cannot be told apart from an id of 0.
     */
    public int getId() {
        return id;
    }

    /**
     * Stores any int, including negative values, without a check.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    /**
     * Stored as text, so a value like "0123" keeps its leading zero and any non-digit character
     * survives, which a numeric type would not allow.
     */
    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * Any string is accepted, so the month format is only whatever the caller passed in.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPay_bank() {
        return pay_bank;
    }

    public void setPay_bank(String pay_bank) {
        this.pay_bank = pay_bank;
    }

    /**
     * Kept as a String, so a 20-digit account number, which would overflow a long, is stored
     * intact.
     */
    public String getPay_account() {
        return pay_account;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }

    public String getWork_days() {
        return work_days;
    }

    public void setWork_days(String work_days) {
        this.work_days = work_days;
    }

    /**
     * The amount is a String and is never parsed here. A caller doing arithmetic must convert it,
     * for example new BigDecimal("3500.50"), and handle null or non-numeric text itself.
     */
    public String getNormal_wage() {
        return normal_wage;
    }

    public void setNormal_wage(String normal_wage) {
        this.normal_wage = normal_wage;
    }

    /**
     * Total hours and normal hours are independent fields. Setting one never changes the other, so
     * any relation between them is kept only by the caller.
     */
    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getHour_normal() {
        return hour_normal;
    }

    public void setHour_normal(String hour_normal) {
        this.hour_normal = hour_normal;
    }

    public String getHour_subsidy() {
        return hour_subsidy;
    }

    public void setHour_subsidy(String hour_subsidy) {
        this.hour_subsidy = hour_subsidy;
    }

    public String getExamine_allowance() {
        return examine_allowance;
    }

    public void setExamine_allowance(String examine_allowance) {
        this.examine_allowance = examine_allowance;
    }

    public String getNight_day() {
        return night_day;
    }

    public void setNight_day(String night_day) {
        this.night_day = night_day;
    }

    public String getNight_subsidy() {
        return night_subsidy;
    }

    public void setNight_subsidy(String night_subsidy) {
        this.night_subsidy = night_subsidy;
    }

    /**
     * Each overtime rate has an hours field and an amount field that are set separately. Setting
     * one_hours to "10" leaves one_amount unchanged, so the amount is never derived from the
     * hours.
     */
    public String getOne_hours() {
        return one_hours;
    }

    public void setOne_hours(String one_hours) {
        this.one_hours = one_hours;
    }

    /**
     * Returns the stored text as given, not a value recomputed from one_hours.
     */
    public String getOne_amount() {
        return one_amount;
    }

    public void setOne_amount(String one_amount) {
        this.one_amount = one_amount;
    }

    public String getTwo_hours() {
        return two_hours;
    }

    public void setTwo_hours(String two_hours) {
        this.two_hours = two_hours;
    }

    public String getTwo_amount() {
        return two_amount;
    }

    public void setTwo_amount(String two_amount) {
        this.two_amount = two_amount;
    }

    public String getThree_hours() {
        return three_hours;
    }

    public void setThree_hours(String three_hours) {
        this.three_hours = three_hours;
    }

    public String getThree_amount() {
        return three_amount;
    }

    public void setThree_amount(String three_amount) {
        this.three_amount = three_amount;
    }

    public String getLinchpin_allowance() {
        return linchpin_allowance;
    }

    public void setLinchpin_allowance(String linchpin_allowance) {
        this.linchpin_allowance = linchpin_allowance;
    }

    public String getSmt_allowance() {
        return smt_allowance;
    }

    public void setSmt_allowance(String smt_allowance) {
        this.smt_allowance = smt_allowance;
    }

    public String getHarm_allowance() {
        return harm_allowance;
    }

    public void setHarm_allowance(String harm_allowance) {
        this.harm_allowance = harm_allowance;
    }

    public String getUnion_allowance() {
        return union_allowance;
    }

    public void setUnion_allowance(String union_allowance) {
        this.union_allowance = union_allowance;
    }

    public String getPhysical_fee() {
        return physical_fee;
    }

    public void setPhysical_fee(String physical_fee) {
        this.physical_fee = physical_fee;
    }

    public String getMonth_compensation() {
        return month_compensation;
    }

    public void setMonth_compensation(String month_compensation) {
        this.month_compensation = month_compensation;
    }

    public String getBack_pay() {
        return back_pay;
    }

    public void setBack_pay(String back_pay) {
        this.back_pay = back_pay;
    }

    /**
     * The absenteeism hours and amount pair behaves like the overtime pairs: each value is stored
     * on its own and neither is calculated from the other.
     */
    public String getAbsenteeism_hours() {
        return absenteeism_hours;
    }

    public void setAbsenteeism_hours(String absenteeism_hours) {
        this.absenteeism_hours = absenteeism_hours;
    }

    public String getAbsenteeism_amount() {
        return absenteeism_amount;
    }

    public void setAbsenteeism_amount(String absenteeism_amount) {
        this.absenteeism_amount = absenteeism_amount;
    }

    /**
     * Same independent hours and amount pattern as absenteeism; a change to one must be mirrored
     * in the other by the caller.
     */
    public String getThing_hours() {
        return thing_hours;
    }

    public void setThing_hours(String thing_hours) {
        this.thing_hours = thing_hours;
    }

    public String getThing_amount() {
        return thing_amount;
    }

    public void setThing_amount(String thing_amount) {
        this.thing_amount = thing_amount;
    }

    public String getIllness_hours() {
        return illness_hours;
    }

    public void setIllness_hours(String illness_hours) {
        this.illness_hours = illness_hours;
    }

    public String getIllness_amount() {
        return illness_amount;
    }

    public void setIllness_amount(String illness_amount) {
        this.illness_amount = illness_amount;
    }

    /**
     * The lateness figure is stored in minutes, while the other leave figures are in hours. Code
     * combining them must convert units itself, since nothing here does.
     */
    public String getLate_early_minutes() {
        return late_early_minutes;
    }

    public void setLate_early_minutes(String late_early_minutes) {
        this.late_early_minutes = late_early_minutes;
    }

    public String getLate_early_amount() {
        return late_early_amount;
    }

    public void setLate_early_amount(String late_early_amount) {
        this.late_early_amount = late_early_amount;
    }

    /**
     * Returns the stored total as set, not a sum of the wage, overtime and allowance fields. It
     * can disagree with them if the caller changes an item without updating it.
     */
    public String getDue_total() {
        return due_total;
    }

    /**
     * Storing a new total does not touch paid_salary or any deduction field.
     */
    public void setDue_total(String due_total) {
        this.due_total = due_total;
    }

    /**
     * The deduction getters return plain text amounts. Whether they are already included in
     * paid_salary depends entirely on what the caller stored.
     */
    public String getDeduction_clothing() {
        return deduction_clothing;
    }

    public void setDeduction_clothing(String deduction_clothing) {
        this.deduction_clothing = deduction_clothing;
    }

    public String getDeduction_key() {
        return deduction_key;
    }

    public void setDeduction_key(String deduction_key) {
        this.deduction_key = deduction_key;
    }

    public String getDeduction_fare() {
        return deduction_fare;
    }

    public void setDeduction_fare(String deduction_fare) {
        this.deduction_fare = deduction_fare;
    }

    public String getDeduction_meals() {
        return deduction_meals;
    }

    public void setDeduction_meals(String deduction_meals) {
        this.deduction_meals = deduction_meals;
    }

    public String getDeduction_accommodation() {
        return deduction_accommodation;
    }

    public void setDeduction_accommodation(String deduction_accommodation) {
        this.deduction_accommodation = deduction_accommodation;
    }

    /**
     * Tax is stored as text like every other amount and plays no part in any calculation in this
     * class.
     */
    public String getIndividual_income_tax() {
        return individual_income_tax;
    }

    public void setIndividual_income_tax(String individual_income_tax) {
        this.individual_income_tax = individual_income_tax;
    }

    /**
     * paid_salary is not computed from due_total minus deductions. After setDue_total("5000") and
     * setIndividual_income_tax("100"), this still returns whatever was last passed to
     * setPaid_salary, or null.
     */
    public String getPaid_salary() {
        return paid_salary;
    }

    /**
     * Accepts any string, including null or text that is not a number.
     */
    public void setPaid_salary(String paid_salary) {
        this.paid_salary = paid_salary;
    }
}
