/*
 * Carries the string values of one invoice record keyed by docno. Values are set through either
 * partial constructor or the setters, and read back through matching getters. The fields are also
 * public, so code can change them directly without going through the setters.
 */
package bean;

public class InvoiceBean
{
    /**
     * Every field starts as the empty string, so a getter returns null only if null was stored
     * through a constructor, a setter or a direct write.
     */
    public String docno="";
    public String city="";
    public String name="";
    public String res_pernr="";
    public String res_pernr_type="";
    public String res_pernr_mob="";
    public String sync="";
    public String doc_invc1="";
    public String doc_invc2="";
    public String invc_completed="";


    public InvoiceBean(){

    }
    /**
     * Sets only docno and the two doc_invc fields. Name, city, the res_pernr fields, sync and
     * invc_completed keep their empty-string defaults.
     */
    public InvoiceBean(String docno,String doc_invc1,String doc_invc2)
    {
        this.docno=docno;
        this.doc_invc1=doc_invc1;
        this.doc_invc2=doc_invc2;
    }
    /**
     * Parameter order differs from field order: res_pernr_type comes before res_pernr, so a call
     * (d, n, c, "A", "B", m) stores "A" in res_pernr_type and "B" in res_pernr. Sync,
     * invc_completed and both doc_invc fields stay empty.
     */
    public InvoiceBean(String docno, String name, String city,String res_pernr_type,String res_pernr,String res_pernr_mob)
    {
        this.docno=docno;
        this.name=name;
        this.city=city;
        this.res_pernr=res_pernr;
        this.res_pernr_mob=res_pernr_mob;
        this.res_pernr_type=res_pernr_type;
    }
    public String getDocno() {
        return docno;
    }

    public void setDocno(String docno) {
        this.docno = docno;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getRes_pernr_mob() {
        return res_pernr_mob;
    }

    public void setRes_pernr_mob(String res_pernr_mob) {
        this.res_pernr_mob = res_pernr_mob;
    }

    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getDoc_invc1() {
        return doc_invc1;
    }

    public void setDoc_invc1(String doc_invc1) {
        this.doc_invc1 = doc_invc1;
    }
    public String getDoc_invc2() {
        return doc_invc2;
    }

    public void setDoc_invc2(String doc_invc2) {
        this.doc_invc2 = doc_invc2;
    }

    public String getInvc_completed() {
        return invc_completed;
    }

    public void setInvc_completed(String invc_completed) {
        this.invc_completed = invc_completed;
    }
}
