/*
 * Holds the app's server endpoints as public static string constants, plus one folder name. Each
 * endpoint is a full HTTPS address of a page on the same SAP BSP server. The class has no methods
 * and no state beyond these constants, so callers read the fields directly.
 */
package webservice;

/**
 * These static final String fields are compile-time constants, so Java copies their values into
 * the calling classes. Changing a value here means recompiling the code that uses it.
 */
public class WebURL {

    /**
     * A bare folder name rather than a URL, unlike every other constant in this class.
     */
    public static final String IMAGE_DIRECTORY_NAME = "solarfieldapp";

    /**
     * Each URL spells out the scheme, host and port in full, so moving to another server means
     * editing every constant one by one.
     */
    public static final String LOGIN_PAGE = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/login.htm";
    /**
     * This is the same visit_data.htm page that ApiInterface reaches through a relative path, so
     * the two must change together if the page moves.
     */
    public static final String VISIT_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/visit_data.htm";
    public static final String SCHEME_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/scheme_data.htm";
    public static final String PUMP_TYPE_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/pump_type_data.htm";
    public static final String CATEGORY_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/category_data.htm";
    public static final String INST_TYPE_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/inst_type_data.htm";
    public static final String STATE_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/state_data.htm";
    public static final String SIMOPRATOR_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/simoprator_data.htm";
    public static final String SERIAL_NUMBER = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/get_serial_no.htm";
    public static final String BENEFICIARY_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/beneficiary_data.htm";
    public static final String SURVEY_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/survey_data.htm";
    public static final String SURVEY_ROOF_TOP_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/survey_roof_top_data.htm";
    public static final String BENF_PRICE = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/benf_price_data.htm";
    public static final String INSTALLATION_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/installation_roof_top_data.htm";
    public static final String INSTALLATION_ROOF_TOP_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/installation_data.htm";
    public static final String DOCUMENT_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/document_data.htm";
    public static final String INVOICE_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/invoice_data.htm";
    public static final String SYNC_OFFLINE_DATA_TO_SAP = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/sync_offline_data.htm";
    public static final String VERSION_PAGE = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/version.htm";
    /**
     * This constant and CONTROLLER_DATASHEET sit under the zemp_hr_portal application instead of
     * zmapp_solar, so they do not follow the path prefix shared by the other URLs.
     */
    public static final String IV_CURVE_REPORT = "https://sapserver.example:8423/sap/bc/bsp/sap/zemp_hr_portal/SALES_solar_serial_no.htm";
    public static final String ENQUIRY_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/enquiry_data.htm";
    public static final String SURVEY_PENDING_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/survey_pending_data.htm";
    public static final String REQ_DOC_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/required_doc.htm";
    public static final String LR_DATA = "https://sapserver.example:8423/sap/bc/bsp/sap/zmapp_solar/lr_data.htm";
    public static final String CONTROLLER_DATASHEET = "https://sapserver.example:8423/sap/bc/bsp/sap/zemp_hr_portal/controller_control_data.htm";

}
