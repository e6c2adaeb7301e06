/*
 * Holds doctype, scheme, category, field, field_name and phase values in static fields, so every
 * ReqDocBean instance reads and writes one shared copy through its getters and setters.
 */
package bean;

public class ReqDocBean
{
    public static String doctype="";
    public static String scheme="";
    public static String category="";
    public static String field="";
    public static String field_name="";
    public static String phase="";

    /**
     * Running this constructor overwrites all six shared values, so creating a second bean changes
     * what an earlier bean's getters return. The parameter named sheme feeds scheme.
     */
    public ReqDocBean(String doctype,String sheme,String category,String field,String field_name,String phase)
    {
        ReqDocBean.doctype=doctype;
        scheme=sheme;
        ReqDocBean.category=category;
        ReqDocBean.field=field;
        ReqDocBean.field_name=field_name;
        ReqDocBean.phase=phase;

    }
    /**
     * Leaves the shared values untouched, so a new empty bean returns whatever was last stored, or
     * the empty string if nothing was.
     */
    public ReqDocBean(){

    }
    public String getDoctype()
    {
        return this.doctype;
    }

    public void setDoctype(String doctype)
    {
        this.doctype = doctype;
    }

    public String getScheme() {

        return scheme;
    }

    public void setScheme(String scheme) {

        this.scheme = scheme;
    }

    public String getCategory()
    {

        return category;
    }

    public void setCategory(String category)
    {

        this.category = category;
    }

    public String getField() {

        return field;
    }

    public void setField(String field)
    {

        this.field = field;
    }

    public String getField_name() {

        return field_name;
    }

    public void setField_name(String field_name)
    {

        this.field_name = field_name;
    }

    public String getPhase()
    {

        return phase;
    }

    public void setPhase(String phase)
    {

        this.phase= phase;
    }
}
