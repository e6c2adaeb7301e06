/*
 * Holds one beneficiary record as plain string fields that other code fills and reads; nothing
 * here computes or checks a value. Every field starts as an empty string, so a field left unset
 * reads back as "" rather than null, though a setter or constructor argument can still store null.
 * The two argument-taking constructors fill different subsets: one sets document slots, the other
 * sets personal and pump details, and each leaves every other field at its empty default. Fields
 * are public, so direct writes bypass the setters and both paths change the same state.
 */
package bean;

public class BeneficiaryBean {
    public String docno = "";
    public String aadharno = "";
    public String person = "";
    public String fathers_name = "";
    public String person_mob = "";
    public String state = "";
    public String district = "";
    public String tehsil = "";
    public String block_village = "";
    public String scheme = "";
    public String category = "";
    public String motor_type="";
    public String pump_type="";
    public String ac_dc="";


    /**
     * The five doc_benf slots are independent strings; only the first three can be set through a
     * constructor, while slots four and five change only through their setters or direct
     * assignment.
     */
    public String doc_benf1 = "";
    public String doc_benf2 = "";
    public String doc_benf3 = "";
    public String doc_benf4 = "";
    public String doc_benf5 = "";
    /**
     * No constructor sets any field from here to the end of the list; these stay empty until a
     * setter or a direct field write fills them.
     */
    public String res_pernr = "";
    public String res_pernr_type = "";
    public String doc_date = "";
    public String doc_time = "";
    public String sync = "";
    public String beneficiary_completed = "";

    /**
     * Leaves every field at its empty-string default, for callers that fill the bean through
     * setters.
     */
    public BeneficiaryBean() {
    }

    /**
     * Sets the document number and the first three doc_benf slots in argument order; all personal
     * fields and slots four and five stay empty.
     */
    public BeneficiaryBean(String docno, String doc_benf1, String doc_benf2, String doc_benf3){
        this.docno = docno;
        this.doc_benf1 = doc_benf1;
        this.doc_benf2 = doc_benf2;
        this.doc_benf3 = doc_benf3;
    }


    /**
     * Argument order differs from field declaration order: fathers_name comes after block_village,
     * category before scheme, aadharno near the end, and pump_type before motor_type. Positional
     * callers must follow this signature, not the field list. Because every parameter is a String,
     * a swapped pair such as pump_type and motor_type still compiles and silently stores each
     * value in the other field.
     */
    public BeneficiaryBean(String docno, String person, String person_mob, String state, String district, String tehsil, String block_village, String fathers_name, String category, String scheme, String aadharno, String pump_type, String motor_type, String ac_dc){
        this.docno = docno;
        this.person = person;
        this.person_mob = person_mob;
        this.state = state;
        this.district = district;
        this.tehsil = tehsil;
        this.block_village = block_village;
        this.fathers_name = fathers_name;
        this.category = category;
        this.scheme = scheme;
        this.aadharno = aadharno;
        this.pump_type = pump_type;
        this.motor_type = motor_type;
        this.ac_dc = ac_dc;
    }


    /**
     * The accessors below read and write the fields directly with no validation, so a null passed
     * to a setter replaces the empty default and is later returned as null.
     */
    public String getDocno() {
        return docno;
    }


    public void setDocno(String docno) {
        this.docno = docno;
    }


    public String getAadharno() {
        return aadharno;
    }


    public void setAadharno(String aadharno) {
        this.aadharno = aadharno;
    }


    public String getPerson() {
        return person;
    }


    public void setPerson(String person) {
        this.person = person;
    }


    public String getFathers_name() {
        return fathers_name;
    }


    public void setFathers_name(String fathers_name) {
        this.fathers_name = fathers_name;
    }


    public String getPerson_mob() {
        return person_mob;
    }


    public void setPerson_mob(String person_mob) {
        this.person_mob = person_mob;
    }


    public String getState() {
        return state;
    }


    public void setState(String state) {
        this.state = state;
    }


    public String getDistrict() {
        return district;
    }


    public void setDistrict(String district) {
        this.district = district;
    }


    public String getTehsil() {
        return tehsil;
    }


    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }


    public String getBlock_village() {
        return block_village;
    }


    public void setBlock_village(String block_village) {
        this.block_village = block_village;
    }


    public String getScheme() {
        return scheme;
    }


    public void setScheme(String scheme) {
        this.scheme = scheme;
    }


    public String getCategory() {
        return category;
    }


    public void setCategory(String category) {
        this.category = category;
    }


    public String getDoc_benf1() {
        return doc_benf1;
    }


    public void setDoc_benf1(String doc_benf1) {
        this.doc_benf1 = doc_benf1;
    }


    public String getDoc_benf2() {
        return doc_benf2;
    }


    public void setDoc_benf2(String doc_benf2) {
        this.doc_benf2 = doc_benf2;
    }


    public String getDoc_benf3() {
        return doc_benf3;
    }


    public void setDoc_benf3(String doc_benf3) {
        this.doc_benf3 = doc_benf3;
    }


    public String getDoc_benf4() {
        return doc_benf4;
    }


    public void setDoc_benf4(String doc_benf4) {
        this.doc_benf4 = doc_benf4;
    }


    public String getDoc_benf5() {
        return doc_benf5;
    }


    public void setDoc_benf5(String doc_benf5) {
        this.doc_benf5 = doc_benf5;
    }


    public String getRes_pernr() {
        return res_pernr;
    }


    public void setRes_pernr(String res_pernr) {
        this.res_pernr = res_pernr;
    }


    public String getRes_pernr_type() {
        return res_pernr_type;
    }


    public void setRes_pernr_type(String res_pernr_type) {
        this.res_pernr_type = res_pernr_type;
    }


    public String getDoc_date() {
        return doc_date;
    }


    public void setDoc_date(String doc_date) {
        this.doc_date = doc_date;
    }


    public String getDoc_time() {
        return doc_time;
    }


    public void setDoc_time(String doc_time) {
        this.doc_time = doc_time;
    }


    public String getSync() {
        return sync;
    }


    public void setSync(String sync) {
        this.sync = sync;
    }


    public String getBeneficiary_completed() {
        return beneficiary_completed;
    }


    public void setBeneficiary_completed(String beneficiary_completed) {
        this.beneficiary_completed = beneficiary_completed;
    }

    public String getMotor_type() {
        return motor_type;
    }

    public void setMotor_type(String motor_type) {
        this.motor_type = motor_type;
    }

    public String getPump_type() {
        return pump_type;
    }

    public void setPump_type(String pump_type) {
        this.pump_type = pump_type;
    }

    public String getAc_dc() {
        return ac_dc;
    }

    public void setAc_dc(String ac_dc) {
        this.ac_dc = ac_dc;
    }
}
