/*
 * Holds one rooftop installation record as flat String fields. These cover site and customer
 * details; the foundation, structure, module, arrester, AJB, battery, inverter, ACDB, earthing and
 * cabling fields; and seventeen doc_roof_inst slots. Each argument-taking constructor sets
 * enq_docno plus one group of fields and leaves the others at their empty-string default. The
 * getters and setters each read or write a single field. No method derives one field from another,
 * so call order never matters. Every parameter is a String, so overloads are told apart only by
 * how many arguments they take.
 */
package bean;

/**
 * Every field is public and has a plain getter and setter, so code can write a field directly
 * without its setter. The setters do no checks, so a field that starts as an empty string can
 * still end up holding null.
 */
public class InstallationRoofTopBean {
    /**
     * enq_docno is the one field that all six argument-taking constructors set, so it is the value
     * present in every partially filled instance.
     */
    public String enq_docno="";
    /**
     * Set by the inverter/ACDB, earthing/cabling, AJB/battery and site/module constructors. The
     * Key-based and eighteen-argument photo constructors leave it empty.
     */
    public String inst_docno="";
    /**
     * Coordinates are kept as text and nothing here parses or range-checks them, so any string,
     * including an empty one, is accepted.
     */
    public String latitude="";
    public String longitude="";
    public String customer_name="";
    public String bill_num="";
    public String installation_place="";
    /**
     * A capacity held as free text; no unit or numeric form is enforced, so readers must parse it
     * themselves.
     */
    public String inst_capacity = "";
    public String chipping = "";
    public String nitobond = "";
    public String foundation = "";
    public String str_inst_design = "";
    public String str_alignment = "";
    public String mdl_mounting = "";
    public String mdl_alignment = "";
    public String mdl_antitheft = "";
    public String mdl_cable_ties = "";
    public String cable_dressing = "";
    public String mdl_installed = "";
    public String mdl_facing = "";
    /**
     * Counts such as no_of_modules, no_of_batteries and no_of_inverters are Strings too.
     * Integer.parseInt throws NumberFormatException on the empty default, so check for empty
     * before doing arithmetic.
     */
    public String no_of_modules = "";
    public String mdl_serial_no = "";
    public String lightning_arrester = "";
    public String earth_strip_arrester = "";
    public String earth_strip_electrode = "";
    public String ajb_mouting = "";
    public String cable_termination = "";
    public String earth_cable_ajb = "";
    public String ajb_input_voltage = "";
    public String ajb_output_voltage = "";
    public String battery_interconnection = "";
    public String battery_termination = "";
    public String battery_water_level = "";
    public String battery_gravity = "";
    public String petroleum_jelly = "";
    public String rubber_mats = "";
    public String battery_voltage = "";
    public String no_of_batteries = "";
    public String battery_serial_no = "";
    public String inverter_placement = "";
    public String invertercable_termination = "";
    public String polarity = "";
    public String spv_voltage = "";
    public String grid_voltage = "";
    public String output_voltage = "";
    public String inverter_runnig = "";
    public String load_running = "";
    public String inverter_earthing = "";
    public String no_of_inverters = "";
    public String inverter_serial_no = "";
    public String acdb_mouting = "";
    public String acdb_cable_termination = "";
    public String acdb_earth_cable = "";
    public String acdb_input_voltage = "";
    public String acdb_output_voltage = "";
    public String earth_laying = "";
    public String earth_interconnection = "";
    public String earth_termination_structure = "";
    public String earth_termination_earthpit = "";
    public String earthing_electrode = "";
    public String earth_strip_termination = "";
    public String cable_laying = "";
    public String cable_ties = "";
    public String cable_lamps = "";
    /**
     * state_ins, district_ins and tehsil_ins are filled only by the twenty-five-argument
     * constructor or their setters, even though they are declared down here among the cabling
     * fields.
     */
    public String state_ins="";
    public String district_ins="";
    public String tehsil_ins="";
    public String load_cable_specs = "";
    public String cassing_capping = "";
    public String load_distribution = "";
    public String switch_board = "";
    /**
     * res_pernr, res_pernr_type, inst_date, inst_time, sync and inst_completed are taken by no
     * constructor. A freshly built instance always holds empty strings here until a setter or a
     * direct write changes them.
     */
    public String res_pernr = "";
    public String res_pernr_type = "";
    public String inst_date = "";
    public String inst_time = "";
    public String sync = "";
    public String inst_completed="";
    /**
     * These slots are filled all at once by the eighteen-argument constructor, or two at a time
     * (seven for one key) by the Key-based constructor.
     */
    public String doc_roof_inst1 = "";
    public String doc_roof_inst2 = "";
    public String doc_roof_inst3 = "";
    public String doc_roof_inst4 = "";
    public String doc_roof_inst5 = "";
    public String doc_roof_inst6 = "";
    public String doc_roof_inst7 = "";
    public String doc_roof_inst8 = "";
    public String doc_roof_inst9 = "";
    public String doc_roof_inst10 = "";
    public String doc_roof_inst11 = "";
    public String doc_roof_inst12 = "";
    public String doc_roof_inst13 = "";
    public String doc_roof_inst14 = "";
    public String doc_roof_inst15 = "";
    public String doc_roof_inst16 = "";
    public String doc_roof_inst17 = "";

    /**
     * These accessors for doc_roof_inst13 sit apart from the other doc_roof_inst accessors further
     * down, but they behave the same way.
     */
    public String getDoc_roof_inst13() {
        return doc_roof_inst13;
    }

    public void setDoc_roof_inst13(String doc_roof_inst13) {
        this.doc_roof_inst13 = doc_roof_inst13;
    }

    /**
     * Leaves every field at its empty-string default. Setters or direct assignment are then the
     * only way to fill the six fields that no constructor takes.
     */
    public InstallationRoofTopBean(){

    }


    /**
     * Stores enq_docno, then lets Key choose which doc_roof_inst fields receive the string
     * arguments. Matching is exact and case-sensitive. An unlisted key sets no slot, and a null
     * Key throws NullPointerException from the String switch. Example: Key "cable_photo" with a
     * and b sets doc_roof_inst7 = a and doc_roof_inst8 = b, and the remaining five arguments are
     * ignored.
     */
    public InstallationRoofTopBean(String Key,String enq_docno,String doc_roof_inst1,String doc_roof_inst2,String doc_roof_inst5,String doc_roof_inst13,String doc_roof_inst14,String doc_roof_inst16,String doc_roof_inst17){
        this.enq_docno = enq_docno;
        switch (Key){
            // Each photo key writes its first two arguments into its own pair of slots: foundation
            // 1–2, structure 3–4, spv 5–6, cable 7–8, pdn 9–10. Slots 11, 12 and 15 are never set
            // by this constructor under any key.
            case "foundation_photo":
                this.doc_roof_inst1 = doc_roof_inst1;
                this.doc_roof_inst2 = doc_roof_inst2;
                break;
            case "structure_photo":
                this.doc_roof_inst3 = doc_roof_inst1;
                this.doc_roof_inst4 = doc_roof_inst2;
                break;
            case "spv_photo":
                this.doc_roof_inst5 = doc_roof_inst1;
                this.doc_roof_inst6 = doc_roof_inst2;
                break;
            case "cable_photo":
                this.doc_roof_inst7 = doc_roof_inst1;
                this.doc_roof_inst8 = doc_roof_inst2;
                break;
            case "pdn_photo":
                this.doc_roof_inst9 = doc_roof_inst1;
                this.doc_roof_inst10 = doc_roof_inst2;
                break;
            // This spelling must match the caller's string exactly. It is the only case that reads
            // the last five arguments, which go into the same-numbered slots 5, 13, 14, 16 and 17.
            // The first two arguments go into slots 2 and 3, so slot 1 stays empty under this key.
            case "inatallation_roof":
                this.doc_roof_inst2 = doc_roof_inst1;
                this.doc_roof_inst3 = doc_roof_inst2;
                this.doc_roof_inst5 = doc_roof_inst5;
                this.doc_roof_inst13 = doc_roof_inst13;
                this.doc_roof_inst14 = doc_roof_inst14;
                this.doc_roof_inst16 = doc_roof_inst16;
                this.doc_roof_inst17 = doc_roof_inst17;
                break;
        }
    }

    /**
     * Fills the inverter and ACDB group from sixteen String parameters. No other overload has that
     * count, so adding a parameter would give it the same signature as the seventeen-argument
     * constructor, which Java rejects as a duplicate. Arguments swapped within this list still
     * compile because they share a type, so callers must follow the declared order. spv_voltage
     * and grid_voltage are not set here even though output_voltage is.
     */
    public InstallationRoofTopBean(String enq_docno, String inst_docno, String inverter_placement, String invertercable_termination, String polarity, String output_voltage, String inverter_runnig, String load_running, String inverter_earthing, String acdb_mouting, String acdb_cable_termination, String acdb_earth_cable, String acdb_input_voltage, String acdb_output_voltage, String no_of_inverters, String inverter_serial_no) {
        this.enq_docno = enq_docno;
        this.inst_docno = inst_docno;
        this.inverter_placement = inverter_placement;
        this.invertercable_termination = invertercable_termination;this.polarity = polarity;this.output_voltage = output_voltage;this.inverter_runnig = inverter_runnig;this.load_running = load_running;
        this.inverter_earthing = inverter_earthing;this.no_of_inverters = no_of_inverters;this.inverter_serial_no = inverter_serial_no;
        this.acdb_mouting = acdb_mouting;
        this.acdb_cable_termination = acdb_cable_termination;this.acdb_earth_cable = acdb_earth_cable;
        this.acdb_input_voltage = acdb_input_voltage;this.acdb_output_voltage = acdb_output_voltage;
    }

    /**
     * Fills the earthing, cabling and load-wiring group. It is also where spv_voltage and
     * grid_voltage are set, and they come last, after switch_board. Seventeen String arguments
     * select this overload, while sixteen reach the inverter/ACDB one. Adding a parameter would
     * clash with the eighteen-argument photo constructor's signature.
     */
    public InstallationRoofTopBean(String enq_docno, String inst_docno, String earth_laying, String earth_interconnection, String earth_termination_structure, String earth_termination_earthpit, String earthing_electrode, String earth_strip_termination, String cable_laying, String cable_ties, String cable_lamps, String load_cable_specs, String cassing_capping, String load_distribution, String switch_board,String spv_voltage,String grid_voltage) {
        this.enq_docno = enq_docno;
        this.inst_docno = inst_docno;
        this.spv_voltage = spv_voltage;
        this.grid_voltage = grid_voltage;
        this.earth_laying = earth_laying;this.earth_interconnection = earth_interconnection; this.earth_termination_structure = earth_termination_structure;
        this.earth_termination_earthpit = earth_termination_earthpit;this.earthing_electrode = earthing_electrode;this.earth_strip_termination = earth_strip_termination;
        this.cable_laying = cable_laying;this.cable_ties = cable_ties;this.cable_lamps = cable_lamps;
        this.load_cable_specs = load_cable_specs; this.cassing_capping = cassing_capping; this.load_distribution = load_distribution;
        this.switch_board = switch_board;
    }

    /**
     * Copies all seventeen doc_roof_inst slots in order along with enq_docno, leaving inst_docno
     * and every inspection field empty. Unlike the Key-based constructor, it needs no key and can
     * set slots 11, 12 and 15.
     */
    public InstallationRoofTopBean(String enq_docno,String doc_roof_inst1,String doc_roof_inst2,String doc_roof_inst3,String doc_roof_inst4,String doc_roof_inst5,String doc_roof_inst6,String doc_roof_inst7,String doc_roof_inst8,String doc_roof_inst9,String doc_roof_inst10,String doc_roof_inst11,String doc_roof_inst12,String doc_roof_inst13,String doc_roof_inst14,String doc_roof_inst15,String doc_roof_inst16,String doc_roof_inst17){
        this.enq_docno = enq_docno;
        this.doc_roof_inst1 = doc_roof_inst1;
        this.doc_roof_inst2 = doc_roof_inst2;
        this.doc_roof_inst3 = doc_roof_inst3;
        this.doc_roof_inst4 = doc_roof_inst4;
        this.doc_roof_inst5 = doc_roof_inst5;
        this.doc_roof_inst6 = doc_roof_inst6;
        this.doc_roof_inst7 = doc_roof_inst7;
        this.doc_roof_inst8 = doc_roof_inst8;
        this.doc_roof_inst9 = doc_roof_inst9;
        this.doc_roof_inst10 = doc_roof_inst10;
        this.doc_roof_inst11 = doc_roof_inst11;
        this.doc_roof_inst12 = doc_roof_inst12;
        this.doc_roof_inst13 = doc_roof_inst13;
        this.doc_roof_inst14 = doc_roof_inst14;
        this.doc_roof_inst15 = doc_roof_inst15;
        this.doc_roof_inst16 = doc_roof_inst16;
        this.doc_roof_inst17 = doc_roof_inst17;

    }

    /**
     * Fills the arrester, earth strip, AJB and battery group from nineteen parameters. Voltage
     * readings are split across constructors. ajb_input_voltage, ajb_output_voltage and
     * battery_voltage are set here. output_voltage and the ACDB pair come from the
     * sixteen-argument constructor. spv_voltage and grid_voltage come from the seventeen-argument
     * one.
     */
    public InstallationRoofTopBean (String enq_docno, String inst_docno, String lightning_arrester, String earth_strip_arrester, String earth_strip_electrode, String ajb_mouting, String cable_termination, String earth_cable_ajb, String ajb_input_voltage, String ajb_output_voltage, String battery_interconnection, String battery_termination, String battery_water_level, String battery_gravity, String petroleum_jelly, String rubber_mats, String battery_voltage, String no_of_batteries, String battery_serial_no){
        this.enq_docno = enq_docno;
        this.inst_docno = inst_docno;
        this.lightning_arrester = lightning_arrester;
        this.earth_strip_arrester = earth_strip_arrester;this.earth_strip_electrode = earth_strip_electrode;
        this.ajb_mouting = ajb_mouting;this.cable_termination = cable_termination;this.earth_cable_ajb = earth_cable_ajb;
        this.ajb_input_voltage = ajb_input_voltage;this.ajb_output_voltage = ajb_output_voltage;
        this.battery_interconnection = battery_interconnection;this.battery_termination = battery_termination;
        this.battery_water_level = battery_water_level;this.battery_gravity = battery_gravity;this.petroleum_jelly = petroleum_jelly;this.rubber_mats = rubber_mats;
        this.battery_voltage = battery_voltage; this.no_of_batteries = no_of_batteries; this.battery_serial_no = battery_serial_no;
    }


    /**
     * Fills site identity and the foundation, structure and module group from twenty-five
     * parameters. It is the only constructor that sets latitude, longitude, customer_name,
     * bill_num, installation_place, inst_capacity and the state, district and tehsil fields. Its
     * parameter order differs from the field order: state_ins, district_ins and tehsil_ins follow
     * customer_name here, so callers must follow this list and not the declarations.
     */
    public InstallationRoofTopBean(String enq_docno, String inst_docno,String latitude,String longitude,String customer_name,String state_ins,String district_ins,String tehsil_ins,
                                   String bill_num,String installation_place,String inst_capacity,String chipping,String nitobond,String foundation,String str_inst_design,
                                   String str_alignment,String mdl_mounting,String mdl_alignment,String mdl_antitheft,String mdl_cable_ties,String cable_dressing,
                                   String mdl_installed,String mdl_facing,String no_of_modules,String mdl_serial_no) {
        this.enq_docno = enq_docno;
        this.inst_docno = inst_docno;
        this.latitude = latitude;
        this.longitude = longitude;
        this.customer_name = customer_name;
        this.state_ins = state_ins;
        this.district_ins = district_ins;
        this.tehsil_ins = tehsil_ins;
        this.bill_num=bill_num;
        this.installation_place=installation_place;
        this.inst_capacity = inst_capacity;
        this.chipping = chipping;
        this.nitobond = nitobond;this.foundation = foundation;this.str_inst_design = str_inst_design;this.str_alignment = str_alignment;
        this.mdl_mounting = mdl_mounting;this.mdl_alignment = mdl_alignment;this.mdl_antitheft = mdl_antitheft;this.mdl_cable_ties = mdl_cable_ties;
        this.cable_dressing = cable_dressing;this.mdl_installed = mdl_installed;this.mdl_facing = mdl_facing;this.no_of_modules = no_of_modules;
        this.mdl_serial_no = mdl_serial_no;
    }

    /**
     * enq_docno is the one value every argument-taking constructor sets; this setter is how a bean
     * made with the no-argument constructor gets one.
     */
    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    /**
     * inst_docno reads as empty on beans built by the Key-based or eighteen-argument photo
     * constructors, so callers that need it should check for the empty default.
     */
    public String getInst_docno() {
        return inst_docno;
    }

    public void setInst_docno(String inst_docno) {
        this.inst_docno = inst_docno;
    }



    /**
     * The accessors from here through mdl_serial_no mirror fields set by the twenty-five-argument
     * constructor. Each is a direct read or write with no conversion.
     */
    public String getChipping() {
        return chipping;
    }

    public void setChipping(String chipping) {
        this.chipping = chipping;
    }

    public String getNitobond() {
        return nitobond;
    }

    public void setNitobond(String nitobond) {
        this.nitobond = nitobond;
    }

    public String getFoundation() {
        return foundation;
    }

    public void setFoundation(String foundation) {
        this.foundation = foundation;
    }

    public String getStr_inst_design() {
        return str_inst_design;
    }

    public void setStr_inst_design(String str_inst_design) {
        this.str_inst_design = str_inst_design;
    }

    public String getStr_alignment() {
        return str_alignment;
    }

    public void setStr_alignment(String str_alignment) {
        this.str_alignment = str_alignment;
    }

    public String getMdl_mounting() {
        return mdl_mounting;
    }

    public void setMdl_mounting(String mdl_mounting) {
        this.mdl_mounting = mdl_mounting;
    }

    public String getMdl_alignment() {
        return mdl_alignment;
    }

    public void setMdl_alignment(String mdl_alignment) {
        this.mdl_alignment = mdl_alignment;
    }

    public String getMdl_antitheft() {
        return mdl_antitheft;
    }

    public void setMdl_antitheft(String mdl_antitheft) {
        this.mdl_antitheft = mdl_antitheft;
    }

    public String getMdl_cable_ties() {
        return mdl_cable_ties;
    }

    public void setMdl_cable_ties(String mdl_cable_ties) {
        this.mdl_cable_ties = mdl_cable_ties;
    }

    public String getCable_dressing() {
        return cable_dressing;
    }

    public void setCable_dressing(String cable_dressing) {
        this.cable_dressing = cable_dressing;
    }

    public String getMdl_installed() {
        return mdl_installed;
    }

    public void setMdl_installed(String mdl_installed) {
        this.mdl_installed = mdl_installed;
    }

    public String getMdl_facing() {
        return mdl_facing;
    }

    public void setMdl_facing(String mdl_facing) {
        this.mdl_facing = mdl_facing;
    }

    /**
     * Returns the module count exactly as stored; an unset count is the empty string, not "0".
     */
    public String getNo_of_modules() {
        return no_of_modules;
    }

    public void setNo_of_modules(String no_of_modules) {
        this.no_of_modules = no_of_modules;
    }

    public String getMdl_serial_no() {
        return mdl_serial_no;
    }

    public void setMdl_serial_no(String mdl_serial_no) {
        this.mdl_serial_no = mdl_serial_no;
    }

    /**
     * Accessors for the arrester, AJB and battery fields, all of which the nineteen-argument
     * constructor writes together.
     */
    public String getLightning_arrester() {
        return lightning_arrester;
    }

    public void setLightning_arrester(String lightning_arrester) {
        this.lightning_arrester = lightning_arrester;
    }

    public String getEarth_strip_arrester() {
        return earth_strip_arrester;
    }

    public void setEarth_strip_arrester(String earth_strip_arrester) {
        this.earth_strip_arrester = earth_strip_arrester;
    }

    public String getEarth_strip_electrode() {
        return earth_strip_electrode;
    }

    public void setEarth_strip_electrode(String earth_strip_electrode) {
        this.earth_strip_electrode = earth_strip_electrode;
    }

    public String getAjb_mouting() {
        return ajb_mouting;
    }

    public void setAjb_mouting(String ajb_mouting) {
        this.ajb_mouting = ajb_mouting;
    }

    public String getCable_termination() {
        return cable_termination;
    }

    public void setCable_termination(String cable_termination) {
        this.cable_termination = cable_termination;
    }

    public String getEarth_cable_ajb() {
        return earth_cable_ajb;
    }

    public void setEarth_cable_ajb(String earth_cable_ajb) {
        this.earth_cable_ajb = earth_cable_ajb;
    }

    public String getAjb_input_voltage() {
        return ajb_input_voltage;
    }

    public void setAjb_input_voltage(String ajb_input_voltage) {
        this.ajb_input_voltage = ajb_input_voltage;
    }

    public String getAjb_output_voltage() {
        return ajb_output_voltage;
    }

    public void setAjb_output_voltage(String ajb_output_voltage) {
        this.ajb_output_voltage = ajb_output_voltage;
    }

    public String getBattery_interconnection() {
        return battery_interconnection;
    }

    public void setBattery_interconnection(String battery_interconnection) {
        this.battery_interconnection = battery_interconnection;
    }

    public String getBattery_termination() {
        return battery_termination;
    }

    public void setBattery_termination(String battery_termination) {
        this.battery_termination = battery_termination;
    }

    public String getBattery_water_level() {
        return battery_water_level;
    }

    public void setBattery_water_level(String battery_water_level) {
        this.battery_water_level = battery_water_level;
    }

    public String getBattery_gravity() {
        return battery_gravity;
    }

    public void setBattery_gravity(String battery_gravity) {
        this.battery_gravity = battery_gravity;
    }

    public String getPetroleum_jelly() {
        return petroleum_jelly;
    }

    public void setPetroleum_jelly(String petroleum_jelly) {
        this.petroleum_jelly = petroleum_jelly;
    }

    public String getRubber_mats() {
        return rubber_mats;
    }

    public void setRubber_mats(String rubber_mats) {
        this.rubber_mats = rubber_mats;
    }

    /**
     * The count and the serial number are stored as independent strings, and nothing here relates
     * one to the other.
     */
    public String getNo_of_batteries() {
        return no_of_batteries;
    }

    public void setNo_of_batteries(String no_of_batteries) {
        this.no_of_batteries = no_of_batteries;
    }

    public String getBattery_serial_no() {
        return battery_serial_no;
    }

    public void setBattery_serial_no(String battery_serial_no) {
        this.battery_serial_no = battery_serial_no;
    }

    /**
     * Inverter accessors; these fields come from the sixteen-argument constructor.
     */
    public String getInverter_placement() {
        return inverter_placement;
    }

    public void setInverter_placement(String inverter_placement) {
        this.inverter_placement = inverter_placement;
    }

    public String getInvertercable_termination() {
        return invertercable_termination;
    }

    public void setInvertercable_termination(String invertercable_termination) {
        this.invertercable_termination = invertercable_termination;
    }

    public String getPolarity() {
        return polarity;
    }

    public void setPolarity(String polarity) {
        this.polarity = polarity;
    }

    /**
     * battery_voltage sits among the inverter accessors, but its field is filled by the
     * nineteen-argument AJB/battery constructor.
     */
    public String getBattery_voltage() {
        return battery_voltage;
    }

    public void setBattery_voltage(String battery_voltage) {
        this.battery_voltage = battery_voltage;
    }

    /**
     * spv_voltage and grid_voltage are set by the seventeen-argument earthing/cabling constructor,
     * not by the inverter one that sets output_voltage.
     */
    public String getSpv_voltage() {
        return spv_voltage;
    }

    public void setSpv_voltage(String spv_voltage) {
        this.spv_voltage = spv_voltage;
    }

    public String getGrid_voltage() {
        return grid_voltage;
    }

    public void setGrid_voltage(String grid_voltage) {
        this.grid_voltage = grid_voltage;
    }

    public String getOutput_voltage() {
        return output_voltage;
    }

    public void setOutput_voltage(String output_voltage) {
        this.output_voltage = output_voltage;
    }

    public String getInverter_runnig() {
        return inverter_runnig;
    }

    public void setInverter_runnig(String inverter_runnig) {
        this.inverter_runnig = inverter_runnig;
    }

    public String getLoad_running() {
        return load_running;
    }

    public void setLoad_running(String load_running) {
        this.load_running = load_running;
    }

    public String getInverter_earthing() {
        return inverter_earthing;
    }

    public void setInverter_earthing(String inverter_earthing) {
        this.inverter_earthing = inverter_earthing;
    }

    /**
     * The inverter count is text like the other counts, so check it for empty before parsing.
     */
    public String getNo_of_inverters() {
        return no_of_inverters;
    }

    public void setNo_of_inverters(String no_of_inverters) {
        this.no_of_inverters = no_of_inverters;
    }

    public String getInverter_serial_no() {
        return inverter_serial_no;
    }

    public void setInverter_serial_no(String inverter_serial_no) {
        this.inverter_serial_no = inverter_serial_no;
    }

    /**
     * ACDB accessors; these five fields are written together by the sixteen-argument constructor.
     */
    public String getAcdb_mouting() {
        return acdb_mouting;
    }

    public void setAcdb_mouting(String acdb_mouting) {
        this.acdb_mouting = acdb_mouting;
    }

    public String getAcdb_cable_termination() {
        return acdb_cable_termination;
    }

    public void setAcdb_cable_termination(String acdb_cable_termination) {
        this.acdb_cable_termination = acdb_cable_termination;
    }

    public String getAcdb_earth_cable() {
        return acdb_earth_cable;
    }

    public void setAcdb_earth_cable(String acdb_earth_cable) {
        this.acdb_earth_cable = acdb_earth_cable;
    }

    public String getAcdb_input_voltage() {
        return acdb_input_voltage;
    }

    public void setAcdb_input_voltage(String acdb_input_voltage) {
        this.acdb_input_voltage = acdb_input_voltage;
    }

    public String getAcdb_output_voltage() {
        return acdb_output_voltage;
    }

    public void setAcdb_output_voltage(String acdb_output_voltage) {
        this.acdb_output_voltage = acdb_output_voltage;
    }

    /**
     * Earthing accessors; the seventeen-argument constructor fills these six fields together.
     */
    public String getEarth_laying() {
        return earth_laying;
    }

    public void setEarth_laying(String earth_laying) {
        this.earth_laying = earth_laying;
    }

    public String getEarth_interconnection() {
        return earth_interconnection;
    }

    public void setEarth_interconnection(String earth_interconnection) {
        this.earth_interconnection = earth_interconnection;
    }

    public String getEarth_termination_structure() {
        return earth_termination_structure;
    }

    public void setEarth_termination_structure(String earth_termination_structure) {
        this.earth_termination_structure = earth_termination_structure;
    }

    public String getEarth_termination_earthpit() {
        return earth_termination_earthpit;
    }

    public void setEarth_termination_earthpit(String earth_termination_earthpit) {
        this.earth_termination_earthpit = earth_termination_earthpit;
    }

    public String getEarthing_electrode() {
        return earthing_electrode;
    }

    public void setEarthing_electrode(String earthing_electrode) {
        this.earthing_electrode = earthing_electrode;
    }

    public String getEarth_strip_termination() {
        return earth_strip_termination;
    }

    public void setEarth_strip_termination(String earth_strip_termination) {
        this.earth_strip_termination = earth_strip_termination;
    }

    /**
     * Cabling accessors, also filled by the seventeen-argument constructor.
     */
    public String getCable_laying() {
        return cable_laying;
    }

    public void setCable_laying(String cable_laying) {
        this.cable_laying = cable_laying;
    }

    public String getCable_ties() {
        return cable_ties;
    }

    public void setCable_ties(String cable_ties) {
        this.cable_ties = cable_ties;
    }

    public String getCable_lamps() {
        return cable_lamps;
    }

    public void setCable_lamps(String cable_lamps) {
        this.cable_lamps = cable_lamps;
    }

    /**
     * The load-wiring fields, the last group of the seventeen-argument constructor before the two
     * voltages.
     */
    public String getLoad_cable_specs() {
        return load_cable_specs;
    }

    public void setLoad_cable_specs(String load_cable_specs) {
        this.load_cable_specs = load_cable_specs;
    }

    public String getCassing_capping() {
        return cassing_capping;
    }

    public void setCassing_capping(String cassing_capping) {
        this.cassing_capping = cassing_capping;
    }

    public String getLoad_distribution() {
        return load_distribution;
    }

    public void setLoad_distribution(String load_distribution) {
        this.load_distribution = load_distribution;
    }

    public String getSwitch_board() {
        return switch_board;
    }

    public void setSwitch_board(String switch_board) {
        this.switch_board = switch_board;
    }

    /**
     * res_pernr and res_pernr_type change only through these setters or direct writes, since no
     * constructor takes them.
     */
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

    /**
     * Date and time are kept as two separate strings with no format enforced, so combining or
     * comparing them is left to the reader.
     */
    public String getInst_date() {
        return inst_date;
    }

    public void setInst_date(String inst_date) {
        this.inst_date = inst_date;
    }

    public String getInst_time() {
        return inst_time;
    }

    public void setInst_time(String inst_time) {
        this.inst_time = inst_time;
    }

    /**
     * sync starts empty on every instance; only this setter or a direct write gives it a value.
     */
    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    /**
     * inst_completed starts empty on every instance and is set only here or by a direct write.
     */
    public String getInst_completed() {
        return inst_completed;
    }

    public void setInst_completed(String inst_completed) {
        this.inst_completed = inst_completed;
    }

    /**
     * Accessors for the doc_roof_inst slots run in number order from here, except slot 13, whose
     * pair is declared near the top of the class.
     */
    public String getDoc_roof_inst1() {
        return doc_roof_inst1;
    }

    public void setDoc_roof_inst1(String doc_roof_inst1) {
        this.doc_roof_inst1 = doc_roof_inst1;
    }

    public String getDoc_roof_inst2() {
        return doc_roof_inst2;
    }

    public void setDoc_roof_inst2(String doc_roof_inst2) {
        this.doc_roof_inst2 = doc_roof_inst2;
    }

    public String getDoc_roof_inst3() {
        return doc_roof_inst3;
    }

    public void setDoc_roof_inst3(String doc_roof_inst3) {
        this.doc_roof_inst3 = doc_roof_inst3;
    }

    public String getDoc_roof_inst4() {
        return doc_roof_inst4;
    }

    public void setDoc_roof_inst4(String doc_roof_inst4) {
        this.doc_roof_inst4 = doc_roof_inst4;
    }

    public String getDoc_roof_inst5() {
        return doc_roof_inst5;
    }

    public void setDoc_roof_inst5(String doc_roof_inst5) {
        this.doc_roof_inst5 = doc_roof_inst5;
    }

    public String getDoc_roof_inst6() {
        return doc_roof_inst6;
    }

    public void setDoc_roof_inst6(String doc_roof_inst6) {
        this.doc_roof_inst6 = doc_roof_inst6;
    }

    public String getDoc_roof_inst7() {
        return doc_roof_inst7;
    }

    public void setDoc_roof_inst7(String doc_roof_inst7) {
        this.doc_roof_inst7 = doc_roof_inst7;
    }

    public String getDoc_roof_inst8() {
        return doc_roof_inst8;
    }

    public void setDoc_roof_inst8(String doc_roof_inst8) {
        this.doc_roof_inst8 = doc_roof_inst8;
    }

    public String getDoc_roof_inst9() {
        return doc_roof_inst9;
    }

    public void setDoc_roof_inst9(String doc_roof_inst9) {
        this.doc_roof_inst9 = doc_roof_inst9;
    }

    public String getDoc_roof_inst10() {
        return doc_roof_inst10;
    }

    public void setDoc_roof_inst10(String doc_roof_inst10) {
        this.doc_roof_inst10 = doc_roof_inst10;
    }

    public String getDoc_roof_inst11() {
        return doc_roof_inst11;
    }

    public void setDoc_roof_inst11(String doc_roof_inst11) {
        this.doc_roof_inst11 = doc_roof_inst11;
    }

    public String getDoc_roof_inst12() {
        return doc_roof_inst12;
    }

    public void setDoc_roof_inst12(String doc_roof_inst12) {
        this.doc_roof_inst12 = doc_roof_inst12;
    }

    /**
     * The numbering jumps from 12 to 14 because the doc_roof_inst13 accessors are declared before
     * the constructors.
     */
    public String getDoc_roof_inst14() {
        return doc_roof_inst14;
    }

    public void setDoc_roof_inst14(String doc_roof_inst14) {
        this.doc_roof_inst14 = doc_roof_inst14;
    }

    public String getDoc_roof_inst15() {
        return doc_roof_inst15;
    }

    public void setDoc_roof_inst15(String doc_roof_inst15) {
        this.doc_roof_inst15 = doc_roof_inst15;
    }

    public String getDoc_roof_inst16() {
        return doc_roof_inst16;
    }

    public void setDoc_roof_inst16(String doc_roof_inst16) {
        this.doc_roof_inst16 = doc_roof_inst16;
    }

    public String getDoc_roof_inst17() {
        return doc_roof_inst17;
    }

    public void setDoc_roof_inst17(String doc_roof_inst17) {
        this.doc_roof_inst17 = doc_roof_inst17;
    }

    /**
     * Latitude and longitude are set only by the twenty-five-argument constructor or these
     * setters.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * customer_name comes from the twenty-five-argument constructor; every other constructor
     * leaves it empty.
     */
    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    /**
     * The state, district and tehsil fields follow customer_name in the twenty-five-argument
     * constructor's parameter list, not in field order.
     */
    public String getState_ins() {
        return state_ins;
    }

    public void setState_ins(String state_ins) {
        this.state_ins = state_ins;
    }

    public String getDistrict_ins() {
        return district_ins;
    }

    public void setDistrict_ins(String district_ins) {
        this.district_ins = district_ins;
    }

    public String getTehsil_ins() {
        return tehsil_ins;
    }

    public void setTehsil_ins(String tehsil_ins) {
        this.tehsil_ins = tehsil_ins;
    }

    /**
     * This pair is named for bill_number but reads and writes bill_num. Code that matches accessor
     * names to field names must map the two by hand.
     */
    public String getBill_number() {
        return bill_num;
    }

    public void setBill_number(String bill_num) {
        this.bill_num = bill_num;
    }

    /**
     * inst_capacity is returned as stored text, and the empty default means the constructor that
     * sets it was never used.
     */
    public String getInst_capacity() {
        return inst_capacity;
    }

    public void setInst_capacity(String inst_capacity) {
        this.inst_capacity = inst_capacity;
    }

    /**
     * installation_place is set by the twenty-five-argument constructor right after bill_num, or
     * here.
     */
    public String getInstallation_place() {
        return installation_place;
    }

    public void setInstallation_place(String installation_place) {
        this.installation_place = installation_place;
    }
}
