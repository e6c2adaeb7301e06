/*
 * Carries the string values of one lr record keyed by docno. It is built either empty or through
 * the eleven-argument constructor, then adjusted through setters and read back through getters.
 * All fields are public and default to the empty string, so a getter yields null only when null
 * was stored.
 */
package bean;

public class LrBean
{
    public String docno="";
    public String docno_maunal="";
    public String bill_no="";
    public String res_pernr="";
    public String res_pernr_type="";
    public String res_pernr_mob="";
    public String remark="";
    public String rec_date="";
    public String doc_lr1="";
    public String doc_lr2="";
    public String sync="";
    public String lr_completed="";
    public String lr_number="";
    public String lr_status="";



    public LrBean(){
    }

    /**
     * Fills every field except docno_maunal, sync and lr_completed, which stay empty. Arguments
     * follow neither field order nor getter order: lr_number comes seventh, after doc_lr2, and the
     * three res_pernr values and lr_status come last. So for a call ending ("7", "P", "T", "M",
     * "S"), lr_number is "7", res_pernr "P", res_pernr_type "T", res_pernr_mob "M" and lr_status
     * "S".
     */
    public LrBean(String docno,String bill_no,String remark,String rec_date,String doc_lr1,String doc_lr2,String lr_number,String res_pernr,String res_pernr_type,String res_pernr_mob,String lr_status)
    {
        this.docno=docno;
        this.bill_no=bill_no;
        this.remark=remark;
        this.rec_date=rec_date;
        this.doc_lr1=doc_lr1;
        this.doc_lr2=doc_lr2;
        this.lr_number=lr_number;

        this.res_pernr=res_pernr;
        this.res_pernr_type=res_pernr_type;
        this.res_pernr_mob=res_pernr_mob;
        this.lr_status=lr_status;
    }
    public String getDocno()
    {
        return docno;
    }

    public void setDocno(String docno)
    {
        this.docno = docno;
    }

    public String getBill_no()
    {
        return bill_no;
    }

    public void setBill_no(String bill_no)
    {
        this.bill_no = bill_no;
    }

    public String getRes_pernr()
    {
        return res_pernr;
    }

    public void setRes_pernr(String res_pernr)
    {
        this.res_pernr = res_pernr;
    }

    public String getRes_pernr_type()
    {
        return res_pernr_type;
    }

    public void setRes_pernr_type(String res_pernr_type)
    {
        this.res_pernr_type = res_pernr_type;
    }

    public String getRec_date()
    {
        return rec_date;
    }

    public void setRec_date(String rec_date)
    {
        this.rec_date = rec_date;
    }

    public String getDoc_lr1()
    {
        return doc_lr1;
    }

    public void setDoc_lr1(String doc_lr1)
    {
        this.doc_lr1 = doc_lr1;
    }

    public String getDoc_lr2() {
        return doc_lr2;
    }

    public void setDoc_lr2(String doc_lr2) {
        this.doc_lr2 = doc_lr2;
    }

    /**
     * Sync, like lr_completed, has no constructor argument, so it changes only through its setter
     * or a direct field write.
     */
    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getLr_completed() {
        return lr_completed;
    }

    public void setLr_completed(String lr_completed) {
        this.lr_completed = lr_completed;
    }

    public String getLr_number()
    {
        return lr_number;
    }

    public void setLr_number(String lr_number) {
        this.lr_number = lr_number;
    }

    public String getDocno_maunal() {
        return docno_maunal;
    }

    /**
     * Neither constructor fills docno_maunal, so it is set only here or by a direct field write.
     */
    public void setDocno_maunal(String docno_maunal) {
        this.docno_maunal = docno_maunal;
    }

    public String getRes_pernr_mob()
    {
        return res_pernr_mob;
    }

    public void setRes_pernr_mob(String res_pernr_mob)
    {
        this.res_pernr_mob = res_pernr_mob;
    }


    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public String getLr_status() {
        return lr_status;
    }

    public void setLr_status(String lr_status) {
        this.lr_status = lr_status;
    }
}
