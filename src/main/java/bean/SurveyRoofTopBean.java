/*
 * Holds one rooftop solar site survey as plain String fields, each starting as the empty string,
 * so a field no constructor or setter touched reads back as "" rather than null. Each constructor
 * fills one group of fields: location, a short summary, one photo group, electrical details,
 * personal and site details, roof details, or all fourteen photo slots. Every argument constructor
 * also stores enq_docno, which is the value that ties these separately built groups to one
 * enquiry. All constructors take only Strings and each has a different argument count, so Java
 * picks the overload by count alone. The fields are public, so callers can bypass the getters and
 * setters entirely.
 */
package bean;

public class SurveyRoofTopBean {
    
    /**
     * Set by every constructor except the no-argument one, making it the only field that all
     * partially filled beans share.
     */
    public String enq_docno = "";
    /**
     * Only the electrical-details and personal-details constructors set this; every other
     * constructor leaves it "".
     */
    public String sury_docno = "";
    public String survey_lat = "";
    public String survey_long = "";
    public String lat_long_address = "";
    public String surveyor = "";
    public String survey_date = "";
    public String site_name = "";
    public String system_type = "";
    /**
     * Both the five-argument summary constructor and the fourteen-argument personal-details
     * constructor write this field.
     */
    public String solar_power_plant_capicity = "";
    public String person_name = "";
    public String person_mob = "";
    public String email = "";
    public String address = "";
    public String block = "";
    public String tehsil = "";
    public String district = "";
    public String state = "";
    public String grid_availbility = "";
    public String contract_demand = "";
    public String connected_load = "";
    public String connection_type = "";
    public String roof_type = "";
    public String roof_azimuth = "";
    public String roof_accessibility = "";
    public String roof_age = "";
    public String roof_strength = "";
    public String roof_slab = "";
    public String roof_anchor = "";
    public String roof_area = "";
    public String type_of_shading_object = "";
    public String no_of_shading_object = "";
    public String no_of_floor = "";
    public String height_of_roof = "";
    public String vehicle_accessibility = "";
    public String location_control_room = "";
    public String distance_from_control_room = "";
    public String control_room_dimention = "";
    public String ventilation = "";
    /**
     * The seven-argument constructor fills img_doc1 to img_doc14 by group name, and the
     * sixteen-argument constructor fills them by slot position.
     */
    public String img_doc1 = "";//roof 1
    public String img_doc2 = "";//roof 2
    public String img_doc3 = "";//roof 3
    public String img_doc4 = "";//roof 4
    public String img_doc5 = "";//roof 5
    public String img_doc6 = "";//spv 1
    public String img_doc7 = "";//spv 2
    public String img_doc8 = "";//shadow_object_photo 1
    public String img_doc9 = "";//shadow_object_photo 2
    public String img_doc10 = "";//shadow_object_photo 3
    public String img_doc11 = "";//shadow_object_photo 4
    public String img_doc12 = "";//survey 1
    public String img_doc13 = "";//survey 2
    public String img_doc14 = "";//survey 3
    /**
     * img_doc15 to img_doc20 are not set by any constructor; they change only through their
     * setters or by direct field assignment.
     */
    public String img_doc15 = "";
    public String img_doc16 = "";
    public String img_doc17 = "";
    public String img_doc18 = "";
    public String img_doc19 = "";
    public String img_doc20 = "";
    /**
     * No constructor sets this field or any of the four after it, so their values come only from
     * setters or direct assignment.
     */
    public String res_pernr = "";
    public String res_pernr_type = "";
    public String survey_time = "";
    public String sync = "";
    public String survey_completed = "";

    /**
     * All fields keep their "" defaults; callers fill them through setters or the public fields.
     */
    public SurveyRoofTopBean() {

    }

    /// set survey lat long and address
    public SurveyRoofTopBean(String enq_docno, String survey_lat, String survey_long, String lat_long_address) {
        // The four arguments are stored as passed, so a null argument stays null instead of
        // falling back to "".
        this.enq_docno = enq_docno;
        this.survey_lat = survey_lat;
        this.survey_long = survey_long;
        this.lat_long_address = lat_long_address;
    }

    ////only set some particular data
    public SurveyRoofTopBean(String enq_docno, String person_name, String block, String solar_power_plant_capicity,String temp) {
        // Only the first four arguments are stored. Calling with exactly five Strings selects this
        // overload, not the four-argument location constructor, so the fifth value never reaches
        // any field.
        this.enq_docno = enq_docno;
        this.person_name=person_name;
        this.block=block;
        this.solar_power_plant_capicity=solar_power_plant_capicity;
    }

    //fill particular column
    public SurveyRoofTopBean(String temp, String enq_docno, String img_doc1, String img_doc2, String img_doc3, String img_doc4, String img_doc5) {
        // enq_docno is assigned before the switch, so it is set even when temp matches no case.
        this.enq_docno = enq_docno;
        // A temp value outside the four labels leaves every image field at "". A null temp throws
        // NullPointerException, because switch on a String dereferences it.
        switch (temp) {
            case "roof_photo":
                // Only the roof group uses all five image arguments, storing them one-to-one in
                // img_doc1 to img_doc5.
                this.img_doc1 = img_doc1;
                this.img_doc2 = img_doc2;
                this.img_doc3 = img_doc3;
                this.img_doc4 = img_doc4;
                this.img_doc5 = img_doc5;
                break;
            case "spv_photo":
                // The first two arguments are moved into img_doc6 and img_doc7, so for "spv_photo"
                // the third to fifth arguments are ignored. For example, ("spv_photo", "E1", "a",
                // "b", "", "", "") yields img_doc6 "a", img_doc7 "b", and img_doc1 stays "".
                this.img_doc6 = img_doc1;
                this.img_doc7 = img_doc2;
                break;
            case "shadow_object_photo":
                // The first four arguments go to img_doc8 to img_doc11 and the fifth is ignored.
                this.img_doc8 = img_doc1;
                this.img_doc9 = img_doc2;
                this.img_doc10 = img_doc3;
                this.img_doc11 = img_doc4;
                break;
            case "survey_roof_top":
                // For "survey_roof_top" the first three arguments land in img_doc12 to img_doc14
                // and the last two are ignored.
                this.img_doc12 = img_doc1;
                this.img_doc13 = img_doc2;
                this.img_doc14 = img_doc3;
                break;
        }
    }

////  set elecctric details
public SurveyRoofTopBean(String enq_docno, String sury_docno,  String contract_demand,
                         String connected_load, String location_control_room, String distance_from_control_room,
                         String control_room_dimention, String connection_type, String ventilation,
                         String grid_availbility) {

    // The parameter order differs from the field declaration order: connection_type is the eighth
    // argument and grid_availbility the tenth. Every parameter is a String, so a call that swaps
    // two arguments still compiles and silently stores values in the wrong fields.
    this.enq_docno = enq_docno;
    this.sury_docno = sury_docno;

    this.contract_demand = contract_demand;
    this.connected_load = connected_load;
    this.location_control_room = location_control_room;
    this.distance_from_control_room = distance_from_control_room;
    this.control_room_dimention = control_room_dimention;
    this.connection_type = connection_type;
    this.ventilation = ventilation;
    this.grid_availbility = grid_availbility;

}
////  set personal details detils
public SurveyRoofTopBean(String enq_docno, String sury_docno,  String surveyor, String site_name, String system_type, String solar_power_plant_capicity, String person_name, String person_mob, String email, String address, String state, String district, String tehsil, String block) {
    // The fourteen arguments are positional Strings ending with state, district, tehsil, block,
    // which is the reverse of their declaration order. survey_lat, survey_long and the roof fields
    // are left at "".
    this.enq_docno = enq_docno;
    this.sury_docno = sury_docno;
    this.surveyor = surveyor;
    this.site_name = site_name;
    this.system_type = system_type;
    this.solar_power_plant_capicity = solar_power_plant_capicity;
    this.person_name = person_name;
    this.person_mob = person_mob;
    this.email = email;
    this.address = address;
    this.state = state;
    this.district = district;
    this.tehsil = tehsil;
    this.block = block;
}

////  set roof details
    public SurveyRoofTopBean(String enq_docno,String roof_type, String roof_accessibility, String vehicle_accessibility, String roof_age, String roof_strength, String roof_anchor, String roof_azimuth, String roof_slab, String roof_area, String type_of_shading_object, String no_of_shading_object, String no_of_floor, String height_of_roof,String temp) {
        // roof_accessibility is the third argument and vehicle_accessibility the fourth, even
        // though they are assigned in the other order. The fifteenth argument is not stored; it
        // only gives this overload a count distinct from the fourteen-argument personal-details
        // constructor.
        this.enq_docno = enq_docno;
        this.roof_type=roof_type;
        this.vehicle_accessibility=vehicle_accessibility;
        this.roof_accessibility=roof_accessibility;
        this.roof_age=roof_age;
        this.roof_strength=roof_strength;
        this.roof_anchor=roof_anchor;
        this.roof_azimuth=roof_azimuth;
        this.roof_slab=roof_slab;
        this.roof_area=roof_area;
        this.type_of_shading_object=type_of_shading_object;
        this.no_of_shading_object=no_of_shading_object;
        this.no_of_floor=no_of_floor;
        this.height_of_roof=height_of_roof;
    }
//set img
    public SurveyRoofTopBean(String enq_docno, String img_doc1, String img_doc2, String img_doc3, String img_doc4, String img_doc5, String img_doc6, String img_doc7, String img_doc8, String img_doc9, String img_doc10, String img_doc11, String img_doc12,String img_doc13,String img_doc14,String temp) {
        // Unlike the seven-argument constructor, this one maps positions straight to slots:
        // argument n+1 goes to img_doc n for n from 1 to 14. The sixteenth argument is not stored
        // and only fixes the overload's count.
        this.enq_docno = enq_docno;
        this.img_doc1 = img_doc1;
        this.img_doc2 = img_doc2;
        this.img_doc3 = img_doc3;
        this.img_doc4 = img_doc4;
        this.img_doc5 = img_doc5;
        this.img_doc6 = img_doc6;
        this.img_doc7 = img_doc7;
        this.img_doc8 = img_doc8;
        this.img_doc9 = img_doc9;
        this.img_doc10 = img_doc10;
        this.img_doc11 = img_doc11;
        this.img_doc12 = img_doc12;
        this.img_doc13 = img_doc13;
        this.img_doc14 = img_doc14;
    }


    /**
     * Getters return the stored reference unchanged, so they yield "" for a field nobody set, and
     * null only if null was stored.
     */
    public String getLat_long_address() {
        return lat_long_address;
    }

    /**
     * Setters accept any String, including null or "", and apply no formatting or validation.
     */
    public void setLat_long_address(String lat_long_address) {
        this.lat_long_address = lat_long_address;
    }

    public String getPerson_name() {
        return person_name;
    }

    public void setPerson_name(String person_name) {
        this.person_name = person_name;
    }

    public String getEnq_docno() {
        return enq_docno;
    }

    public void setEnq_docno(String enq_docno) {
        this.enq_docno = enq_docno;
    }

    public String getSury_docno() {
        return sury_docno;
    }

    public void setSury_docno(String sury_docno) {
        this.sury_docno = sury_docno;
    }

    /**
     * Latitude and longitude are kept as text, so any numeric parsing or range check happens in
     * whatever code reads them.
     */
    public String getSurvey_lat() {
        return survey_lat;
    }

    public void setSurvey_lat(String survey_lat) {
        this.survey_lat = survey_lat;
    }

    public String getSurvey_long() {
        return survey_long;
    }

    public void setSurvey_long(String survey_long) {
        this.survey_long = survey_long;
    }

    public String getSurveyor() {
        return surveyor;
    }

    public void setSurveyor(String surveyor) {
        this.surveyor = surveyor;
    }

    /**
     * survey_date is reachable only through this getter and setter or the public field, since no
     * constructor assigns it.
     */
    public String getSurvey_date() {
        return survey_date;
    }

    public void setSurvey_date(String survey_date) {
        this.survey_date = survey_date;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    /**
     * The capacity is held as text, so a caller computing with it must parse it and handle "" on
     * beans built without it.
     */
    public String getSolar_power_plant_capicity() {
        return solar_power_plant_capicity;
    }

    public void setSolar_power_plant_capicity(String solar_power_plant_capicity) {
        this.solar_power_plant_capicity = solar_power_plant_capicity;
    }

    public String getPerson_mob() {
        return person_mob;
    }

    public void setPerson_mob(String person_mob) {
        this.person_mob = person_mob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getTehsil() {
        return tehsil;
    }

    public void setTehsil(String tehsil) {
        this.tehsil = tehsil;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * grid_availbility is set only by the electrical-details constructor, so beans from other
     * constructors report "" here.
     */
    public String getGrid_availbility() {
        return grid_availbility;
    }

    public void setGrid_availbility(String grid_availbility) {
        this.grid_availbility = grid_availbility;
    }

    public String getContract_demand() {
        return contract_demand;
    }

    public void setContract_demand(String contract_demand) {
        this.contract_demand = contract_demand;
    }

    public String getConnection_type() {
        return connection_type;
    }

    public void setConnection_type(String connection_type) {
        this.connection_type = connection_type;
    }

    public String getConnected_load() {
        return connected_load;
    }

    public void setConnected_load(String connected_load) {
        this.connected_load = connected_load;
    }

    public String getRoof_age() {
        return roof_age;
    }

    public void setRoof_age(String roof_age) {
        this.roof_age = roof_age;
    }

    public String getRoof_azimuth() {
        return roof_azimuth;
    }

    public void setRoof_azimuth(String roof_azimuth) {
        this.roof_azimuth = roof_azimuth;
    }

    public String getRoof_type() {
        return roof_type;
    }

    public void setRoof_type(String roof_type) {
        this.roof_type = roof_type;
    }

    public String getRoof_accessibility() {
        return roof_accessibility;
    }

    public void setRoof_accessibility(String roof_accessibility) {
        this.roof_accessibility = roof_accessibility;
    }

    public String getRoof_area() {
        return roof_area;
    }

    public void setRoof_area(String roof_area) {
        this.roof_area = roof_area;
    }

    public String getType_of_shading_object() {
        return type_of_shading_object;
    }

    public void setType_of_shading_object(String type_of_shading_object) {
        this.type_of_shading_object = type_of_shading_object;
    }

    public String getRoof_strength() {
        return roof_strength;
    }

    public void setRoof_strength(String roof_strength) {
        this.roof_strength = roof_strength;
    }

    public String getNo_of_floor() {
        return no_of_floor;
    }

    public void setNo_of_floor(String no_of_floor) {
        this.no_of_floor = no_of_floor;
    }

    /**
     * The shading count is a String like every other field; "" means it was never filled, not
     * zero.
     */
    public String getNo_of_shading_object() {
        return no_of_shading_object;
    }

    public void setNo_of_shading_object(String no_of_shading_object) {
        this.no_of_shading_object = no_of_shading_object;
    }

    public String getHeight_of_roof() {
        return height_of_roof;
    }

    public void setHeight_of_roof(String height_of_roof) {
        this.height_of_roof = height_of_roof;
    }

    public String getVehicle_accessibility() {
        return vehicle_accessibility;
    }

    public void setVehicle_accessibility(String vehicle_accessibility) {
        this.vehicle_accessibility = vehicle_accessibility;
    }

    public String getLocation_control_room() {
        return location_control_room;
    }

    public void setLocation_control_room(String location_control_room) {
        this.location_control_room = location_control_room;
    }

    public String getDistance_from_control_room() {
        return distance_from_control_room;
    }

    public void setDistance_from_control_room(String distance_from_control_room) {
        this.distance_from_control_room = distance_from_control_room;
    }

    public String getControl_room_dimention() {
        return control_room_dimention;
    }

    public void setControl_room_dimention(String control_room_dimention) {
        this.control_room_dimention = control_room_dimention;
    }

    public String getVentilation() {
        return ventilation;
    }

    public void setVentilation(String ventilation) {
        this.ventilation = ventilation;
    }

    /**
     * Each image slot getter returns the stored value exactly as given, with no check that the
     * value is present.
     */
    public String getImg_doc1() {
        return img_doc1;
    }

    public void setImg_doc1(String img_doc1) {
        this.img_doc1 = img_doc1;
    }

    public String getImg_doc2() {
        return img_doc2;
    }

    public void setImg_doc2(String img_doc2) {
        this.img_doc2 = img_doc2;
    }

    public String getImg_doc3() {
        return img_doc3;
    }

    public void setImg_doc3(String img_doc3) {
        this.img_doc3 = img_doc3;
    }

    public String getImg_doc4() {
        return img_doc4;
    }

    public void setImg_doc4(String img_doc4) {
        this.img_doc4 = img_doc4;
    }

    /**
     * The img_doc6 getter and setter come before those for img_doc5; their order in the class has
     * no effect on behaviour.
     */
    public String getImg_doc6() {
        return img_doc6;
    }

    public void setImg_doc6(String img_doc6) {
        this.img_doc6 = img_doc6;
    }

    public String getImg_doc5() {
        return img_doc5;
    }

    public void setImg_doc5(String img_doc5) {
        this.img_doc5 = img_doc5;
    }

    public String getImg_doc7() {
        return img_doc7;
    }

    public void setImg_doc7(String img_doc7) {
        this.img_doc7 = img_doc7;
    }

    /**
     * res_pernr and res_pernr_type are written only here or by direct field access, because every
     * constructor leaves them "".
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

    public String getSurvey_time() {
        return survey_time;
    }

    public void setSurvey_time(String survey_time) {
        this.survey_time = survey_time;
    }

    /**
     * sync, like survey_completed below, has no constructor path, so a freshly built bean always
     * reports "" until a setter runs.
     */
    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }
    /**
     * survey_completed starts as "" and changes only through the setter below or direct
     * assignment.
     */
    public String getSurvey_completed() {
        return survey_completed;
    }

    public void setSurvey_completed(String survey_completed) {
        this.survey_completed = survey_completed;
    }

    /**
     * roof_slab and roof_anchor are filled by the roof-details constructor, which receives them as
     * its ninth and seventh arguments.
     */
    public String getRoof_slab() {
        return roof_slab;
    }

    public void setRoof_slab(String roof_slab) {
        this.roof_slab = roof_slab;
    }

    public String getRoof_anchor() {
        return roof_anchor;
    }

    public void setRoof_anchor(String roof_anchor) {
        this.roof_anchor = roof_anchor;
    }

    /**
     * img_doc8 to img_doc11 are filled in the "shadow_object_photo" branch of the seven-argument
     * constructor, or by position in the sixteen-argument one.
     */
    public String getImg_doc8() {
        return img_doc8;
    }

    public void setImg_doc8(String img_doc8) {
        this.img_doc8 = img_doc8;
    }

    public String getImg_doc9() {
        return img_doc9;
    }

    public void setImg_doc9(String img_doc9) {
        this.img_doc9 = img_doc9;
    }

    public String getImg_doc10() {
        return img_doc10;
    }

    public void setImg_doc10(String img_doc10) {
        this.img_doc10 = img_doc10;
    }

    public String getImg_doc11() {
        return img_doc11;
    }

    public void setImg_doc11(String img_doc11) {
        this.img_doc11 = img_doc11;
    }

    /**
     * img_doc12 to img_doc14 correspond to the "survey_roof_top" branch, which uses only the first
     * three image arguments.
     */
    public String getImg_doc12() {
        return img_doc12;
    }

    public void setImg_doc12(String img_doc12) {
        this.img_doc12 = img_doc12;
    }

    public String getImg_doc13() {
        return img_doc13;
    }

    public void setImg_doc13(String img_doc13) {
        this.img_doc13 = img_doc13;
    }
    /**
     * img_doc16 is one of the six slots above img_doc14 that no constructor fills, so it reads ""
     * unless set here.
     */
    public String getImg_doc16() {
        return img_doc16;
    }
    public void setImg_doc16(String img_doc16) {
        this.img_doc16 = img_doc16;
    }
    public String getImg_doc14() {
        return img_doc14;
    }

    public void setImg_doc14(String img_doc14) {
        this.img_doc14 = img_doc14;
    }

    /**
     * img_doc15 is outside every constructor's range and holds a value only after this setter or
     * direct assignment.
     */
    public String getImg_doc15() {
        return img_doc15;
    }

    public void setImg_doc15(String img_doc15) {
        this.img_doc15 = img_doc15;
    }

    public String getImg_doc17() {
        return img_doc17;
    }

    public void setImg_doc17(String img_doc17) {
        this.img_doc17 = img_doc17;
    }

    public String getImg_doc18() {
        return img_doc18;
    }

    public void setImg_doc18(String img_doc18) {
        this.img_doc18 = img_doc18;
    }

    public String getImg_doc19() {
        return img_doc19;
    }

    public void setImg_doc19(String img_doc19) {
        this.img_doc19 = img_doc19;
    }

    public String getImg_doc20() {
        return img_doc20;
    }

    /**
     * img_doc20 is the last slot. Any slot added later would need its own accessors and would stay
     * "" until explicitly set, just as img_doc15 to img_doc20 do.
     */
    public void setImg_doc20(String img_doc20) {
        this.img_doc20 = img_doc20;
    }
}
