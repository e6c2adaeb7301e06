/*
 * Carries one beneficiary record in a wider form than the plain beneficiary bean: twelve doc_benf
 * slots, a matching _rej string for each, two amount strings and a status, all defaulting to empty
 * strings. Five argument-taking constructors each fill a different subset, and one of them picks
 * its target slots from a type string, so what a new object holds depends on which constructor the
 * caller chose. Nothing here parses, checks or relates fields to one another; amounts stay text,
 * and a doc_benf slot and its _rej partner are linked only by name. Getters and setters expose the
 * same public fields.
 */
package bean;

public class BeneficiaryCustBean {
    /*
    * Customized bean for beneficiary document
    * */

    public String docno = "";
    /**
     * Personal and pump fields mirror the plain beneficiary bean and, as there, are set together
     * only by the sixteen-argument constructor.
     */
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
     * The constructors fill slots doc_benf1 to doc_benf12 in different groupings; only the
     * thirteen-argument constructor can set all twelve at once.
     */
    public String doc_benf1 = "";
    public String doc_benf2 = "";
    public String doc_benf3 = "";
    public String doc_benf4 = "";
    public String doc_benf5 = "";
    public String doc_benf6 = "";
    public String doc_benf7 = "";
    public String doc_benf8 = "";
    public String doc_benf9 = "";
    public String doc_benf10 = "";
    public String doc_benf11 = "";
    public String doc_benf12 = "";

    /**
     * No constructor assigns any _rej field, so they change only through their setters or direct
     * writes. Each is a separate string from its doc_benf slot, so setting one never clears or
     * updates the other.
     */
    public String doc_benf1_rej = "";
    public String doc_benf2_rej = "";
    public String doc_benf3_rej = "";
    public String doc_benf4_rej = "";
    public String doc_benf5_rej = "";
    public String doc_benf6_rej = "";
    public String doc_benf7_rej = "";
    public String doc_benf8_rej = "";
    public String doc_benf9_rej = "";
    public String doc_benf10_rej = "";
    public String doc_benf11_rej = "";
    public String doc_benf12_rej = "";
    /**
     * No constructor sets res_pernr, res_pernr_type, doc_date or doc_time.
     */
    public String res_pernr = "";
    public String res_pernr_type = "";
    public String doc_date = "";
    public String doc_time = "";
    /**
     * Both amounts are kept as text with no numeric parsing. Only the sixteen-argument constructor
     * sets initial_amt, and only the three-argument one sets final_amt, so no single constructor
     * yields both.
     */
    public String initial_amt="";
    public String final_amt="";

    /**
     * Only the sixteen-argument constructor or the setter sets status.
     */
    public String status = "";

    /**
     * Like res_pernr and the date fields, these two start empty and no constructor sets them.
     */
    public String sync = "";
    public String beneficiary_completed = "";

    /**
     * Leaves every field empty, for callers that fill the bean field by field.
     */
    public BeneficiaryCustBean() {
    }

    /**
     * Routes val1 to val6 by type. "benf_app_form" copies them in order into doc_benf3 through
     * doc_benf8. "benf_dd" keeps only val1 in doc_benf2 and val2 in doc_benf9 and ignores val3 to
     * val6. Any other type sets just docno. Example: type "benf_dd" with values a, b, c, d, e, f
     * gives doc_benf2 = a and doc_benf9 = b, and leaves doc_benf3 empty.
     */
    public BeneficiaryCustBean(String type, String docno, String val1, String val2, String val3, String val4, String val5, String val6) {

        // docno is assigned before the switch, so it is set whatever the type, including types
        // that match no case.
        this.docno = docno;

        // Matching is exact and case-sensitive, and a String switch on a null type throws
        // NullPointerException, so type must not be null.
        switch (type) {
            case "benf_app_form": {
                this.doc_benf3 = val1;
                this.doc_benf4 = val2;
                this.doc_benf5 = val3;
                this.doc_benf6 = val4;
                this.doc_benf7 = val5;
                this.doc_benf8 = val6;
                break;
            }
            case "benf_dd": {
                this.doc_benf2 = val1;
                this.doc_benf9 = val2;
                break;
            }
            // Unknown types land here with no error, leaving every doc_benf slot empty.
            default:
                break;
        }
    }

    /**
     * Sets docno, doc_benf9 and final_amt only. Because all its parameters are Strings, Java tells
     * this overload apart from the others solely by argument count.
     */
    public BeneficiaryCustBean(String docno, String doc_benf9, String final_amt) {
        this.docno = docno;
        this.doc_benf9= doc_benf9;
        this.final_amt = final_amt;
    }


    /**
     * Maps each valN straight to doc_benfN for N from 1 to 12, for example val9 to doc_benf9; the
     * personal, _rej and amount fields stay empty.
     */
    public BeneficiaryCustBean(String docno, String val1, String val2, String val3, String val4, String val5, String val6, String val7, String val8, String val9, String val10, String val11, String val12) {
        this.docno = docno;
        this.doc_benf1 = val1;
        this.doc_benf2 = val2;
        this.doc_benf3 = val3;
        this.doc_benf4 = val4;
        this.doc_benf5 = val5;
        this.doc_benf6 = val6;
        this.doc_benf7 = val7;
        this.doc_benf8 = val8;
        this.doc_benf9 = val9;
        this.doc_benf10 = val10;
        this.doc_benf11 = val11;
        this.doc_benf12 = val12;
    }


    /**
     * Sets docno, doc_benf1 and doc_benf10 to doc_benf12 from its five arguments, leaving
     * doc_benf2 to doc_benf9 empty; the parameter names show the slot each argument reaches.
     */
    public BeneficiaryCustBean(String docno,String val1,String val10,String val11,String val12){
        this.docno=docno;
        this.doc_benf1=val1;
        this.doc_benf10=val10;
        this.doc_benf11=val11;
        this.doc_benf12=val12;
    }


    /**
     * Uses the same order as the plain bean's fourteen-argument constructor, with fathers_name
     * after block_village and pump_type before motor_type, and adds initial_amt and status at the
     * end. Since all sixteen parameters are Strings, a misplaced argument compiles and lands in
     * the wrong field without error.
     */
    public BeneficiaryCustBean(String docno, String person, String person_mob, String state, String district, String tehsil, String block_village, String fathers_name, String category, String scheme, String aadharno, String pump_type, String motor_type, String ac_dc, String initial_amt, String status){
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
        this.initial_amt = initial_amt;
        this.status = status;
    }


    /**
     * The accessors below store and return references unchanged, with no checks; a null given to a
     * setter replaces the empty default and is returned as null.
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

    /**
     * The accessors for slots six to twelve, status, the _rej fields and the amounts work the same
     * way; a doc_benf getter and its _rej getter read independent fields.
     */
    public String getDoc_benf6() {
        return doc_benf6;
    }

    public void setDoc_benf6(String doc_benf6) {
        this.doc_benf6 = doc_benf6;
    }

    public String getDoc_benf7() {
        return doc_benf7;
    }

    public void setDoc_benf7(String doc_benf7) {
        this.doc_benf7 = doc_benf7;
    }

    public String getDoc_benf8() {
        return doc_benf8;
    }

    public void setDoc_benf8(String doc_benf8) {
        this.doc_benf8 = doc_benf8;
    }

    public String getDoc_benf9() {
        return doc_benf9;
    }

    public void setDoc_benf9(String doc_benf9) {
        this.doc_benf9 = doc_benf9;
    }

    public String getDoc_benf10() {
        return doc_benf10;
    }

    public void setDoc_benf10(String doc_benf10) {
        this.doc_benf10 = doc_benf10;
    }

    public String getDoc_benf11() {
        return doc_benf11;
    }

    public void setDoc_benf11(String doc_benf11) {
        this.doc_benf11 = doc_benf11;
    }

    public String getDoc_benf12() {
        return doc_benf12;
    }

    public void setDoc_benf12(String doc_benf12) {
        this.doc_benf12 = doc_benf12;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDoc_benf1_rej() {
        return doc_benf1_rej;
    }

    public void setDoc_benf1_rej(String doc_benf1_rej) {
        this.doc_benf1_rej = doc_benf1_rej;
    }

    public String getDoc_benf2_rej() {
        return doc_benf2_rej;
    }

    public void setDoc_benf2_rej(String doc_benf2_rej) {
        this.doc_benf2_rej = doc_benf2_rej;
    }

    public String getDoc_benf4_rej() {
        return doc_benf4_rej;
    }

    public void setDoc_benf4_rej(String doc_benf4_rej) {
        this.doc_benf4_rej = doc_benf4_rej;
    }

    public String getDoc_benf3_rej() {
        return doc_benf3_rej;
    }

    public void setDoc_benf3_rej(String doc_benf3_rej) {
        this.doc_benf3_rej = doc_benf3_rej;
    }

    public String getDoc_benf5_rej() {
        return doc_benf5_rej;
    }

    public void setDoc_benf5_rej(String doc_benf5_rej) {
        this.doc_benf5_rej = doc_benf5_rej;
    }

    public String getDoc_benf6_rej() {
        return doc_benf6_rej;
    }

    public void setDoc_benf6_rej(String doc_benf6_rej) {
        this.doc_benf6_rej = doc_benf6_rej;
    }

    public String getDoc_benf7_rej() {
        return doc_benf7_rej;
    }

    public void setDoc_benf7_rej(String doc_benf7_rej) {
        this.doc_benf7_rej = doc_benf7_rej;
    }

    public String getDoc_benf8_rej() {
        return doc_benf8_rej;
    }

    public void setDoc_benf8_rej(String doc_benf8_rej) {
        this.doc_benf8_rej = doc_benf8_rej;
    }

    public String getDoc_benf9_rej() {
        return doc_benf9_rej;
    }

    public void setDoc_benf9_rej(String doc_benf9_rej) {
        this.doc_benf9_rej = doc_benf9_rej;
    }

    public String getDoc_benf10_rej() {
        return doc_benf10_rej;
    }

    public void setDoc_benf10_rej(String doc_benf10_rej) {
        this.doc_benf10_rej = doc_benf10_rej;
    }

    public String getDoc_benf11_rej() {
        return doc_benf11_rej;
    }

    public void setDoc_benf11_rej(String doc_benf11_rej) {
        this.doc_benf11_rej = doc_benf11_rej;
    }

    public String getDoc_benf12_rej() {
        return doc_benf12_rej;
    }

    public void setDoc_benf12_rej(String doc_benf12_rej) {
        this.doc_benf12_rej = doc_benf12_rej;
    }

    /**
     * initial_amt and final_amt are returned as stored strings, so any arithmetic needs the caller
     * to parse them and to handle empty or non-numeric text.
     */
    public String getInitial_amt() {
        return initial_amt;
    }

    public void setInitial_amt(String initial_amt) {
        this.initial_amt = initial_amt;
    }

    public String getFinal_amt() {
        return final_amt;
    }

    public void setFinal_amt(String final_amt) {
        this.final_amt = final_amt;
    }
}
