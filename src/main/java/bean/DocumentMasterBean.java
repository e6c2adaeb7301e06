/*
 * Holds one document record as plain strings: an enquiry document number, city, name, scheme,
 * category, office and department indicators, completion values, a bill number and five phase
 * values. Callers fill it either through the eight-argument constructor or field by field with the
 * setters, then read it back through the getters or the public fields directly.
 */
package bean;

public class DocumentMasterBean {
    /**
     * Fields are public, so code may bypass the getters and setters; none of the accessors
     * validate or trim, and any field may be null.
     */
    public String enq_docno;
    public String enqcity;
    public String enqname;
    public String scheme;
    public String category;
    public String office_ind;
    public String dep_ind;
    public String completed_off;
    public String completed_dep;
    public String bill_no;
    /**
     * The five phase fields have no getters or setters here, so they are read and written only as
     * public fields.
     */
    public String phase1;
    public String phase2;
    public String phase3;
    public String phase4;
    public String phase5;

    public DocumentMasterBean() {
    }

    /**
     * Arguments arrive as docno, city, then name, which differs from the field declaration order,
     * so callers must pass city second; completed_off, completed_dep and the five phase fields
     * stay null until set separately.
     */
    public DocumentMasterBean(String enq_docno, String enqcity, String enqname, String scheme, String category, String office_ind, String dep_ind, String bill_no) {
        this.enq_docno = enq_docno;
        this.enqname = enqname;
        this.enqcity = enqcity;
        this.scheme = scheme;
        this.category = category;
        this.office_ind = office_ind;
        this.dep_ind = dep_ind;
        this.bill_no = bill_no;
    }

    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    public String getEnqcity() {
        return enqcity;
    }

    public void setEnqcity(String enqcity) {
        this.enqcity = enqcity;
    }

    public String getEnqname() {
        return enqname;
    }

    public void setEnqname(String enqname) {
        this.enqname = enqname;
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

    public String getOffice_ind() {
        return office_ind;
    }

    public void setOffice_ind(String office_ind) {
        this.office_ind = office_ind;
    }

    public String getDep_ind() {
        return dep_ind;
    }

    public void setDep_ind(String dep_ind) {
        this.dep_ind = dep_ind;
    }

    public String getCompleted_off() {
        return completed_off;
    }

    public void setCompleted_off(String completed_off) {
        this.completed_off = completed_off;
    }

    public String getCompleted_dep() {
        return completed_dep;
    }

    public void setCompleted_dep(String completed_dep) {
        this.completed_dep = completed_dep;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }
}
