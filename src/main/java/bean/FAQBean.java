/*
 * Carries one document entry with its document number, customer name, address and bill number, set
 * in one step through the four-argument constructor, for JSON exchange through Gson.
 */
package bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FAQBean {

    @SerializedName("instdocno")
    @Expose
    private String instdocno;

    @SerializedName("custname")
    @Expose
    private String custname;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * The Java field name differs from its JSON key, so Gson reads and writes this value under
     * "bill_number", not "inst_bill_no".
     */
    @SerializedName("bill_number")
    @Expose
    private String inst_bill_no;

    /**
     * There is no no-argument constructor, so code creating this object directly must supply all
     * four values.
     */
    public FAQBean(String instdocno, String custname, String address, String inst_bill_no) {
        this.instdocno = instdocno;
        this.custname = custname;
        this.address = address;
        this.inst_bill_no = inst_bill_no;
    }

    public String getInstdocno() {
        return instdocno;
    }

    public void setInstdocno(String instdocno) {
        this.instdocno = instdocno;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInst_bill_no() {
        return inst_bill_no;
    }

    public void setInst_bill_no(String inst_bill_no) {
        this.inst_bill_no = inst_bill_no;
    }


}
