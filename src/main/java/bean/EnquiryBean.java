/*
 * Holds one enquiry record as plain text: enquiry, survey and installation document numbers,
 * contact details, billing amounts, approval values, and a long run of rejection values for images
 * and documents. Every field is a public String, so callers can read and write fields directly or
 * through the matching getter and setter, which add no checks. Each constructor fills a different
 * subset of fields and leaves the rest null. Before trusting a field, a reader must know which
 * constructor built the instance or which setters ran afterwards. Nothing is validated or parsed;
 * the instance keeps whatever references it is given.
 */
package bean;

/**
 * No field is final and no method is synchronized, so an instance shared between threads gets no
 * visibility guarantees from this class. It defines no equals, hashCode or toString of its own, so
 * two instances holding equal text are still unequal under equals and cannot be found in a hash
 * set by value.
 */
public class EnquiryBean {
    /**
     * Amounts are kept as text, so no arithmetic, rounding or format check happens here; a value
     * such as "1200.50", "abc" or "" is stored exactly as given. The sury_apr and inst_apr values
     * are likewise free text, with no fixed set of allowed values enforced in this class.
     */
    public String enq_docno,enqname,enqcity,enqmobno,inst_docno,persno,instpersno,instobjs,sury_docno,
            surypersno,suryobjs,manual_enq,objs,enqdate,amount_pend,amount_rec,amount_bill,customer,sury_apr,inst_apr;
    
    /**
     * Ten image rejection values, null unless the full constructor or a setter assigns them.
     */
    public String imgshadowfree_rej,imglandkhasra_rej,imglandmap_rej,imglandb1_rej,imgidproof_rej,imgpassportphoto_rej,imgcastecertificate_rej,imgbankaccount_rej,imgpaymentslip_rej,imgborewellimage_rej;
    
    /**
     * The digits in these names are part of each name and index no array. Adding one more
     * therefore means a new field, constructor parameter, assignment, getter and setter. sury_type
     * shares this declaration but is a separate value, not a rejection.
     */
    public String doc_inst1_rej,doc_inst2_rej,doc_inst3_rej,doc_inst4_rej,doc_inst5_rej,doc_inst6_rej,doc_inst7_rej,doc_inst8_rej,doc_inst9_rej,doc_inst12_rej,doc_inst13_rej,doc_inst14_rej,sury_type;
    
    /**
     * Fourteen roof document rejection values, filled from arguments 45 to 58 of the full
     * constructor in numeric order.
     */
    public String doc_roof1_rej,doc_roof2_rej,doc_roof3_rej,doc_roof4_rej,doc_roof5_rej,doc_roof6_rej,doc_roof7_rej,doc_roof8_rej,doc_roof9_rej,doc_roof10_rej,doc_roof11_rej,doc_roof12_rej,doc_roof13_rej,doc_roof14_rej;
    
    /**
     * Seventeen roof installation rejection values plus inst_type. The rejections come from
     * arguments 59 to 75, while inst_type is argument 44, even though it is declared and assigned
     * last.
     */
    public String doc_roof_inst1_rej,doc_roof_inst2_rej,doc_roof_inst3_rej,doc_roof_inst4_rej,doc_roof_inst5_rej,doc_roof_inst6_rej,doc_roof_inst7_rej,doc_roof_inst8_rej,
            doc_roof_inst9_rej,doc_roof_inst10_rej,doc_roof_inst11_rej,doc_roof_inst12_rej,doc_roof_inst13_rej,doc_roof_inst14_rej,doc_roof_inst15_rej,doc_roof_inst16_rej,doc_roof_inst17_rej,inst_type;

    /**
     * Sets all 75 fields from 75 positional String arguments. Every parameter is a String, so the
     * compiler cannot catch two swapped arguments. The parameter order also differs from the field
     * order: objs is argument 3, persno 4, sury_docno 5, inst_docno 6, enqcity 7 and enqname 9.
     * sury_type and inst_type sit at positions 43 and 44, between doc_inst14_rej and
     * doc_roof1_rej. A null argument is stored as null.
     */
    public EnquiryBean(String enq_docno, String manual_enq, String objs, String persno,String sury_docno,String inst_docno, String enqcity, String enqdate, String enqname, String enqmobno, String amount_pend, String amount_rec, String amount_bill, String customer,String suryobjs,String surypersno,String instobjs,String instpersno,String sury_apr,String inst_apr,String imgshadowfree_rej,String imglandkhasra_rej,String imglandmap_rej,String imglandb1_rej,String imgidproof_rej,String imgpassportphoto_rej,String imgcastecertificate_rej,String imgbankaccount_rej,String imgpaymentslip_rej,String imgborewellimage_rej,String doc_inst1_rej, 
    String doc_inst2_rej, String doc_inst3_rej, String doc_inst4_rej, String doc_inst5_rej,String doc_inst6_rej, String doc_inst7_rej, String doc_inst8_rej, String doc_inst9_rej, String doc_inst12_rej, String doc_inst13_rej, String doc_inst14_rej,String sury_type,String inst_type,String doc_roof1_rej, 
    String doc_roof2_rej, String doc_roof3_rej,String doc_roof4_rej, String doc_roof5_rej,String doc_roof6_rej, String doc_roof7_rej, String doc_roof8_rej, String doc_roof9_rej, String doc_roof10_rej, String doc_roof11_rej, String doc_roof12_rej, String doc_roof13_rej, String doc_roof14_rej,
    String doc_roof_inst1_rej,String doc_roof_inst2_rej,String doc_roof_inst3_rej,String doc_roof_inst4_rej,String doc_roof_inst5_rej,String doc_roof_inst6_rej,String doc_roof_inst7_rej,String doc_roof_inst8_rej,String doc_roof_inst9_rej,String doc_roof_inst10_rej,String doc_roof_inst11_rej,String doc_roof_inst12_rej,String doc_roof_inst13_rej,String doc_roof_inst14_rej,String doc_roof_inst15_rej,String doc_roof_inst16_rej,String doc_roof_inst17_rej) {
        // Each assignment writes a distinct field, so the order of these lines has no effect as
        // long as each field is paired with its own parameter.
        this.enq_docno = enq_docno;
        this.manual_enq = manual_enq;
        this.sury_docno = sury_docno;
        this.inst_docno = inst_docno;
        this.objs = objs;
        this.persno = persno;
        this.enqname = enqname;
        this.enqcity = enqcity;
        this.enqdate = enqdate;
        this.enqmobno = enqmobno;
        this.amount_pend=amount_pend;
        this.amount_rec=amount_rec;
        this.amount_bill=amount_bill;
        this.customer=customer;
        this.suryobjs=suryobjs;
        this.surypersno=surypersno;
        this.instobjs=instobjs;
        this.instpersno=instpersno;
        this.sury_apr=sury_apr;
        this.inst_apr=inst_apr;
        
        // Arguments 21 to 30, in the same order as the field declaration.
        this.imgshadowfree_rej=imgshadowfree_rej;
        this.imglandkhasra_rej=imglandkhasra_rej;
        this.imglandmap_rej=imglandmap_rej;
        this.imglandb1_rej=imglandb1_rej;
        this.imgidproof_rej=imgidproof_rej;
        this.imgpassportphoto_rej=imgpassportphoto_rej;
        this.imgcastecertificate_rej=imgcastecertificate_rej;
        this.imgbankaccount_rej=imgbankaccount_rej;
        this.imgpaymentslip_rej=imgpaymentslip_rej;
        this.imgborewellimage_rej=imgborewellimage_rej;
        
        // Arguments 31 to 42: doc_inst1_rej through doc_inst9_rej, then doc_inst12_rej,
        // doc_inst13_rej and doc_inst14_rej.
        this.doc_inst1_rej=doc_inst1_rej;
        this.doc_inst2_rej=doc_inst2_rej;
        this.doc_inst3_rej=doc_inst3_rej;
        this.doc_inst4_rej=doc_inst4_rej;
        this.doc_inst5_rej=doc_inst5_rej;
        this.doc_inst6_rej=doc_inst6_rej;
        this.doc_inst7_rej=doc_inst7_rej;
        this.doc_inst8_rej=doc_inst8_rej;
        this.doc_inst9_rej=doc_inst9_rej;
        this.doc_inst12_rej=doc_inst12_rej;
        this.doc_inst13_rej=doc_inst13_rej;
        this.doc_inst14_rej=doc_inst14_rej;
        
        // sury_type is argument 43, taken from the middle of the list rather than next to the
        // other survey values at 5, 15, 16 and 19.
        this.sury_type=sury_type;
        
        this.doc_roof1_rej=doc_roof1_rej;
        this.doc_roof2_rej=doc_roof2_rej;
        this.doc_roof3_rej=doc_roof3_rej;
        this.doc_roof4_rej=doc_roof4_rej;
        this.doc_roof5_rej=doc_roof5_rej;
        this.doc_roof6_rej=doc_roof6_rej;
        this.doc_roof7_rej=doc_roof7_rej;
        this.doc_roof8_rej=doc_roof8_rej;
        this.doc_roof9_rej=doc_roof9_rej;
        this.doc_roof10_rej=doc_roof10_rej;
        this.doc_roof11_rej=doc_roof11_rej;
        this.doc_roof12_rej=doc_roof12_rej;
        this.doc_roof13_rej=doc_roof13_rej;
        this.doc_roof14_rej=doc_roof14_rej;
        
        this.doc_roof_inst1_rej=doc_roof_inst1_rej;
        this.doc_roof_inst2_rej=doc_roof_inst2_rej;
        this.doc_roof_inst3_rej=doc_roof_inst3_rej;
        this.doc_roof_inst4_rej=doc_roof_inst4_rej;
        this.doc_roof_inst5_rej=doc_roof_inst5_rej;
        this.doc_roof_inst6_rej=doc_roof_inst6_rej;
        this.doc_roof_inst7_rej=doc_roof_inst7_rej;
        this.doc_roof_inst8_rej=doc_roof_inst8_rej;
        this.doc_roof_inst9_rej=doc_roof_inst9_rej;
        this.doc_roof_inst10_rej=doc_roof_inst10_rej;
        this.doc_roof_inst11_rej=doc_roof_inst11_rej;
        this.doc_roof_inst12_rej=doc_roof_inst12_rej;
        this.doc_roof_inst13_rej=doc_roof_inst13_rej;
        this.doc_roof_inst14_rej=doc_roof_inst14_rej;
        this.doc_roof_inst15_rej=doc_roof_inst15_rej;
        this.doc_roof_inst16_rej=doc_roof_inst16_rej;
        this.doc_roof_inst17_rej=doc_roof_inst17_rej;
        // inst_type is argument 44. It is assigned last but passed before every roof value, so a
        // caller building the argument list from this assignment order would shift all 31 roof
        // values by one.
        this.inst_type=inst_type;
        
    }
    /**
     * Builds a short record with only the document number, city and name, all taken in that order;
     * every other field stays null, including enqmobno and all amounts.
     */
    public EnquiryBean(String enq_docno, String enqcity, String enqname){
        this.enq_docno=enq_docno;
        this.enqcity=enqcity;
        this.enqname=enqname; 
    }
    /**
     * Positions 3 and 4 hold the mobile number and then the name. A caller who writes the name
     * third, as in the three-argument form, stores it as the mobile number: new EnquiryBean("E1",
     * "C", "N", "M") gives enqmobno N and enqname M. Overloads are chosen by argument count only,
     * so nothing flags the mix-up.
     */
    public EnquiryBean(String enq_docno, String enqcity, String enqmobno, String enqname){
        this.enq_docno=enq_docno;
        this.enqname=enqname;
        this.enqcity=enqcity;
        this.enqmobno=enqmobno;
    }
    /**
     * Fills either the survey side or the installation side of a record, chosen by the exact,
     * case-sensitive text of type. For "withoutsurveyenquiry" the last three arguments become
     * sury_docno, surypersno and suryobjs. For "withoutinstallationenquiry" the same positions
     * become inst_docno, instpersno and instobjs. Any other type matches no case, so every field,
     * even enq_docno, stays null. A null type throws NullPointerException from the String switch.
     * The type text itself is never stored.
     */
    public EnquiryBean(String type,String enq_docno,String sury_docno, String persno,String surypersno,String suryobjs){
        switch(type){
            case "withoutsurveyenquiry":
                this.enq_docno = enq_docno;
                this.sury_docno = sury_docno;
                this.persno = persno;
                this.surypersno=surypersno;
                this.suryobjs=suryobjs;
                // Without this break the survey case would fall through into the installation
                // case. It would then also copy the survey arguments into inst_docno, instpersno
                // and instobjs.
                break;
            case "withoutinstallationenquiry":
                // the survey arguments carry the installation values here
                this.enq_docno = enq_docno;
                // Example: ("withoutinstallationenquiry", "E1", "I7", "P", "IP", "O") gives
                // enq_docno E1, inst_docno I7, persno P, instpersno IP and instobjs O. sury_docno,
                // surypersno and suryobjs stay null.
                this.inst_docno = sury_docno;
                this.persno = persno;
                this.instpersno=surypersno;
                this.instobjs=suryobjs;
                break;
        }
    }
    /**
     * Leaves every field null; values are then set through the setters or the public fields.
     */
    public EnquiryBean(){
        
    }

    /**
     * Getters return the stored reference as is, so a field that was never assigned yields null
     * rather than an empty string.
     */
    public String getCustomer() {
        return customer;
    }
     /**
      * Setters accept any value, null or empty included, with no trimming or checks. Writing the
      * public field directly has the same effect.
      */
     public void setCustomer(String customer) {
        this.customer = customer;
    }

    /**
     * The three amount values are independent texts; setting one does not recompute or check the
     * others. A pending amount is not derived from billed minus received.
     */
    public String getAmount_bill() {
        return amount_bill;
    }

    public void setAmount_bill(String amount_bill) {
        this.amount_bill = amount_bill;
    }

    public String getAmount_pend() {
        return amount_pend;
    }

    public void setAmount_pend(String amount_pend) {
        this.amount_pend = amount_pend;
    }

    public String getAmount_rec() {
        return amount_rec;
    }

    public void setAmount_rec(String amount_rec) {
        this.amount_rec = amount_rec;
    }
    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    

    /**
     * Survey and installation document numbers can both be set on one instance through these
     * setters, although the six-argument constructor fills only one side.
     */
    public String getSury_docno() {
        return sury_docno;
    }

    public void setSury_docno(String sury_docno) {
        this.sury_docno = sury_docno;
    }

    public String getInst_docno() {
        return inst_docno;
    }

    public void setInst_docno(String inst_docno) {
        this.inst_docno = inst_docno;
    }

    public String getObjs() {
        return objs;
    }

    public void setObjs(String objs) {
        this.objs = objs;
    }

    public String getPersno() {
        return persno;
    }

    public void setPersno(String persno) {
        this.persno = persno;
    }

    public String getEnqname() {
        return enqname;
    }

    public void setEnqname(String enqname) {
        this.enqname = enqname;
    }

    public String getEnqcity() {
        return enqcity;
    }

    public void setEnqcity(String enqcity) {
        this.enqcity = enqcity;
    }

    public String getEnqdate() {
        return enqdate;
    }

    public void setEnqdate(String enqdate) {
        this.enqdate = enqdate;
    }

    public String getEnqmobno() {
        return enqmobno;
    }

    public void setEnqmobno(String enqmobno) {
        this.enqmobno = enqmobno;
    }

    public String getManual_enq() {
        return manual_enq;
    }

    public void setManual_enq(String manual_enq) {
        this.manual_enq = manual_enq;
    }

    public String getSuryobjs() {
        return suryobjs;
    }

    public void setSuryobjs(String suryobjs) {
        this.suryobjs = suryobjs;
    }

    public String getSurypersno() {
        return surypersno;
    }

    public void setSurypersno(String surypersno) {
        this.surypersno = surypersno;
    }

    public String getInstobjs() {
        return instobjs;
    }

    public void setInstobjs(String instobjs) {
        this.instobjs = instobjs;
    }

    public String getInstpersno() {
        return instpersno;
    }

    public void setInstpersno(String instpersno) {
        this.instpersno = instpersno;
    }

    /**
     * Approval values are returned exactly as stored; this class gives no meaning to any
     * particular text, and null simply means never set.
     */
    public String getSury_apr() {
        return sury_apr;
    }

    public void setSury_apr(String sury_apr) {
        this.sury_apr = sury_apr;
    }

    public String getInst_apr() {
        return inst_apr;
    }

    public void setInst_apr(String inst_apr) {
        this.inst_apr = inst_apr;
    }

    /**
     * Image rejection accessors each read or write exactly one field. Apart from direct field
     * access, they and the full constructor are the only ways this class changes these values.
     */
    public String getImgshadowfree_rej() {
        return imgshadowfree_rej;
    }

    public void setImgshadowfree_rej(String imgshadowfree_rej) {
        this.imgshadowfree_rej = imgshadowfree_rej;
    }

    public String getImglandkhasra_rej() {
        return imglandkhasra_rej;
    }

    public void setImglandkhasra_rej(String imglandkhasra_rej) {
        this.imglandkhasra_rej = imglandkhasra_rej;
    }

    public String getImglandmap_rej() {
        return imglandmap_rej;
    }

    public void setImglandmap_rej(String imglandmap_rej) {
        this.imglandmap_rej = imglandmap_rej;
    }

    public String getImglandb1_rej() {
        return imglandb1_rej;
    }

    public void setImglandb1_rej(String imglandb1_rej) {
        this.imglandb1_rej = imglandb1_rej;
    }

    public String getImgpassportphoto_rej() {
        return imgpassportphoto_rej;
    }

    public void setImgpassportphoto_rej(String imgpassportphoto_rej) {
        this.imgpassportphoto_rej = imgpassportphoto_rej;
    }

    public String getImgidproof_rej() {
        return imgidproof_rej;
    }

    public void setImgidproof_rej(String imgidproof_rej) {
        this.imgidproof_rej = imgidproof_rej;
    }

    public String getImgcastecertificate_rej() {
        return imgcastecertificate_rej;
    }

    public void setImgcastecertificate_rej(String imgcastecertificate_rej) {
        this.imgcastecertificate_rej = imgcastecertificate_rej;
    }

    public String getImgbankaccount_rej() {
        return imgbankaccount_rej;
    }

    public void setImgbankaccount_rej(String imgbankaccount_rej) {
        this.imgbankaccount_rej = imgbankaccount_rej;
    }

    public String getImgpaymentslip_rej() {
        return imgpaymentslip_rej;
    }

    public void setImgpaymentslip_rej(String imgpaymentslip_rej) {
        this.imgpaymentslip_rej = imgpaymentslip_rej;
    }

    public String getImgborewellimage_rej() {
        return imgborewellimage_rej;
    }

    public void setImgborewellimage_rej(String imgborewellimage_rej) {
        this.imgborewellimage_rej = imgborewellimage_rej;
    }

    /**
     * Document accessors follow the declared fields one for one, so a getter or setter exists only
     * for a number that has a field.
     */
    public String getDoc_inst1_rej() {
        return doc_inst1_rej;
    }

    public void setDoc_inst1_rej(String doc_inst1_rej) {
        this.doc_inst1_rej = doc_inst1_rej;
    }

    public String getDoc_inst2_rej() {
        return doc_inst2_rej;
    }

    public void setDoc_inst2_rej(String doc_inst2_rej) {
        this.doc_inst2_rej = doc_inst2_rej;
    }

    public String getDoc_inst3_rej() {
        return doc_inst3_rej;
    }

    public void setDoc_inst3_rej(String doc_inst3_rej) {
        this.doc_inst3_rej = doc_inst3_rej;
    }

    public String getDoc_inst4_rej() {
        return doc_inst4_rej;
    }

    public void setDoc_inst4_rej(String doc_inst4_rej) {
        this.doc_inst4_rej = doc_inst4_rej;
    }

    public String getDoc_inst5_rej() {
        return doc_inst5_rej;
    }

    public void setDoc_inst5_rej(String doc_inst5_rej) {
        this.doc_inst5_rej = doc_inst5_rej;
    }

    public String getDoc_inst6_rej() {
        return doc_inst6_rej;
    }

    public void setDoc_inst6_rej(String doc_inst6_rej) {
        this.doc_inst6_rej = doc_inst6_rej;
    }

    public String getDoc_inst7_rej() {
        return doc_inst7_rej;
    }

    public void setDoc_inst7_rej(String doc_inst7_rej) {
        this.doc_inst7_rej = doc_inst7_rej;
    }

    public String getDoc_inst8_rej() {
        return doc_inst8_rej;
    }

    public void setDoc_inst8_rej(String doc_inst8_rej) {
        this.doc_inst8_rej = doc_inst8_rej;
    }

    public String getDoc_inst9_rej() {
        return doc_inst9_rej;
    }

    public void setDoc_inst9_rej(String doc_inst9_rej) {
        this.doc_inst9_rej = doc_inst9_rej;
    }

    public String getDoc_inst12_rej() {
        return doc_inst12_rej;
    }

    public void setDoc_inst12_rej(String doc_inst12_rej) {
        this.doc_inst12_rej = doc_inst12_rej;
    }

    public String getDoc_inst13_rej() {
        return doc_inst13_rej;
    }

    public void setDoc_inst13_rej(String doc_inst13_rej) {
        this.doc_inst13_rej = doc_inst13_rej;
    }

    public String getDoc_inst14_rej() {
        return doc_inst14_rej;
    }

    public void setDoc_inst14_rej(String doc_inst14_rej) {
        this.doc_inst14_rej = doc_inst14_rej;
    }

    /**
     * sury_type and inst_type are stored in separate fields. Neither is set by the six-argument
     * constructor, whose type argument only selects a branch.
     */
    public String getSury_type() {
        return sury_type;
    }

    public void setSury_type(String sury_type) {
        this.sury_type = sury_type;
    }

    public String getInst_type() {
        return inst_type;
    }

    public void setInst_type(String inst_type) {
        this.inst_type = inst_type;
    }

    /**
     * Roof document accessors, one pair per field, matching arguments 45 to 58 of the full
     * constructor.
     */
    public String getDoc_roof1_rej() {
        return doc_roof1_rej;
    }

    public void setDoc_roof1_rej(String doc_roof1_rej) {
        this.doc_roof1_rej = doc_roof1_rej;
    }

    public String getDoc_roof2_rej() {
        return doc_roof2_rej;
    }

    public void setDoc_roof2_rej(String doc_roof2_rej) {
        this.doc_roof2_rej = doc_roof2_rej;
    }

    public String getDoc_roof3_rej() {
        return doc_roof3_rej;
    }

    public void setDoc_roof3_rej(String doc_roof3_rej) {
        this.doc_roof3_rej = doc_roof3_rej;
    }

    public String getDoc_roof4_rej() {
        return doc_roof4_rej;
    }

    public void setDoc_roof4_rej(String doc_roof4_rej) {
        this.doc_roof4_rej = doc_roof4_rej;
    }

    /**
     * The roof 6 pair appears before the roof 5 pair; the order of methods in the file has no
     * effect on behaviour.
     */
    public String getDoc_roof6_rej() {
        return doc_roof6_rej;
    }

    public void setDoc_roof6_rej(String doc_roof6_rej) {
        this.doc_roof6_rej = doc_roof6_rej;
    }

    public String getDoc_roof5_rej() {
        return doc_roof5_rej;
    }

    public void setDoc_roof5_rej(String doc_roof5_rej) {
        this.doc_roof5_rej = doc_roof5_rej;
    }

    public String getDoc_roof7_rej() {
        return doc_roof7_rej;
    }

    public void setDoc_roof7_rej(String doc_roof7_rej) {
        this.doc_roof7_rej = doc_roof7_rej;
    }

    public String getDoc_roof8_rej() {
        return doc_roof8_rej;
    }

    public void setDoc_roof8_rej(String doc_roof8_rej) {
        this.doc_roof8_rej = doc_roof8_rej;
    }

    public String getDoc_roof9_rej() {
        return doc_roof9_rej;
    }

    public void setDoc_roof9_rej(String doc_roof9_rej) {
        this.doc_roof9_rej = doc_roof9_rej;
    }

    public String getDoc_roof10_rej() {
        return doc_roof10_rej;
    }

    public void setDoc_roof10_rej(String doc_roof10_rej) {
        this.doc_roof10_rej = doc_roof10_rej;
    }

    public String getDoc_roof11_rej() {
        return doc_roof11_rej;
    }

    public void setDoc_roof11_rej(String doc_roof11_rej) {
        this.doc_roof11_rej = doc_roof11_rej;
    }

    public String getDoc_roof12_rej() {
        return doc_roof12_rej;
    }

    public void setDoc_roof12_rej(String doc_roof12_rej) {
        this.doc_roof12_rej = doc_roof12_rej;
    }

    public String getDoc_roof13_rej() {
        return doc_roof13_rej;
    }

    public void setDoc_roof13_rej(String doc_roof13_rej) {
        this.doc_roof13_rej = doc_roof13_rej;
    }

    public String getDoc_roof14_rej() {
        return doc_roof14_rej;
    }

    public void setDoc_roof14_rej(String doc_roof14_rej) {
        this.doc_roof14_rej = doc_roof14_rej;
    }

    /**
     * Roof installation accessors, one pair per field, matching arguments 59 to 75 of the full
     * constructor; pairs 3 and 4 and pairs 5 and 6 appear in swapped order.
     */
    public String getDoc_roof_inst1_rej() {
        return doc_roof_inst1_rej;
    }

    public void setDoc_roof_inst1_rej(String doc_roof_inst1_rej) {
        this.doc_roof_inst1_rej = doc_roof_inst1_rej;
    }

    public String getDoc_roof_inst2_rej() {
        return doc_roof_inst2_rej;
    }

    public void setDoc_roof_inst2_rej(String doc_roof_inst2_rej) {
        this.doc_roof_inst2_rej = doc_roof_inst2_rej;
    }

    public String getDoc_roof_inst4_rej() {
        return doc_roof_inst4_rej;
    }

    public void setDoc_roof_inst4_rej(String doc_roof_inst4_rej) {
        this.doc_roof_inst4_rej = doc_roof_inst4_rej;
    }

    public String getDoc_roof_inst3_rej() {
        return doc_roof_inst3_rej;
    }

    public void setDoc_roof_inst3_rej(String doc_roof_inst3_rej) {
        this.doc_roof_inst3_rej = doc_roof_inst3_rej;
    }

    public String getDoc_roof_inst6_rej() {
        return doc_roof_inst6_rej;
    }

    public void setDoc_roof_inst6_rej(String doc_roof_inst6_rej) {
        this.doc_roof_inst6_rej = doc_roof_inst6_rej;
    }

    public String getDoc_roof_inst5_rej() {
        return doc_roof_inst5_rej;
    }

    public void setDoc_roof_inst5_rej(String doc_roof_inst5_rej) {
        this.doc_roof_inst5_rej = doc_roof_inst5_rej;
    }

    public String getDoc_roof_inst7_rej() {
        return doc_roof_inst7_rej;
    }

    public void setDoc_roof_inst7_rej(String doc_roof_inst7_rej) {
        this.doc_roof_inst7_rej = doc_roof_inst7_rej;
    }

    public String getDoc_roof_inst8_rej() {
        return doc_roof_inst8_rej;
    }

    public void setDoc_roof_inst8_rej(String doc_roof_inst8_rej) {
        this.doc_roof_inst8_rej = doc_roof_inst8_rej;
    }

    public String getDoc_roof_inst9_rej() {
        return doc_roof_inst9_rej;
    }

    public void setDoc_roof_inst9_rej(String doc_roof_inst9_rej) {
        this.doc_roof_inst9_rej = doc_roof_inst9_rej;
    }

    public String getDoc_roof_inst10_rej() {
        return doc_roof_inst10_rej;
    }

    public void setDoc_roof_inst10_rej(String doc_roof_inst10_rej) {
        this.doc_roof_inst10_rej = doc_roof_inst10_rej;
    }

    public String getDoc_roof_inst11_rej() {
        return doc_roof_inst11_rej;
    }

    public void setDoc_roof_inst11_rej(String doc_roof_inst11_rej) {
        this.doc_roof_inst11_rej = doc_roof_inst11_rej;
    }

    public String getDoc_roof_inst12_rej() {
        return doc_roof_inst12_rej;
    }

    public void setDoc_roof_inst12_rej(String doc_roof_inst12_rej) {
        this.doc_roof_inst12_rej = doc_roof_inst12_rej;
    }

    public String getDoc_roof_inst13_rej() {
        return doc_roof_inst13_rej;
    }

    public void setDoc_roof_inst13_rej(String doc_roof_inst13_rej) {
        this.doc_roof_inst13_rej = doc_roof_inst13_rej;
    }

    public String getDoc_roof_inst14_rej() {
        return doc_roof_inst14_rej;
    }

    public void setDoc_roof_inst14_rej(String doc_roof_inst14_rej) {
        this.doc_roof_inst14_rej = doc_roof_inst14_rej;
    }

    public String getDoc_roof_inst15_rej() {
        return doc_roof_inst15_rej;
    }

    public void setDoc_roof_inst15_rej(String doc_roof_inst15_rej) {
        this.doc_roof_inst15_rej = doc_roof_inst15_rej;
    }

    public String getDoc_roof_inst16_rej() {
        return doc_roof_inst16_rej;
    }

    public void setDoc_roof_inst16_rej(String doc_roof_inst16_rej) {
        this.doc_roof_inst16_rej = doc_roof_inst16_rej;
    }

    /**
     * The last roof installation rejection value, paired with argument 75, the final parameter of
     * the full constructor.
     */
    public String getDoc_roof_inst17_rej() {
        return doc_roof_inst17_rej;
    }

    public void setDoc_roof_inst17_rej(String doc_roof_inst17_rej) {
        this.doc_roof_inst17_rej = doc_roof_inst17_rej;
    }

    
    public void EnquiryBean(){
        
    }
    
}
