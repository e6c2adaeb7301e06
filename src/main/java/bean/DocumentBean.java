/*
 * Holds one record's document data as public String fields that all start as empty strings, so a
 * default-constructed instance never returns null from its getters. Three constructors fill it: an
 * empty one, one that fills only the slots of a single named document, and one that fills the
 * header fields and the single-valued documents. Each field also has a matching getter and setter
 * with no checks. Both the fields and the accessors are public, so callers can mix direct field
 * access and accessor calls on the same instance.
 */
package bean;

public class DocumentBean
{
	
	/**
	 * Every field starts as an empty string rather than null, but constructors and setters store
	 * their arguments as given, so a null argument does replace the empty default.
	 */
	public String scheme = "";
	public String category = "";
	public String res_pernr = "";
	public String res_pernr_type = "";
	public String doc_date = "";
	public String doc_type = "";
	/**
	 * inst_docno is the only field that both parameterised constructors set.
	 */
	public String inst_docno = "";
	public String doc_covering_letter = "";
	/**
	 * The _1 and _2 fields form pairs that the single-document constructor fills together, from
	 * its docCurrentBytes and docTotalBytes arguments.
	 */
	public String doc_work_order_1 = "";
	public String doc_work_order_2 = "";
	public String doc_jcc_cert = "";
	public String doc_SOE_format = "";
	public String doc_warranties_cert = "";
	public String doc_handing_over_cert = "";
	public String doc_i_and_c_cert = "";
	public String doc_labour_payment_cert = "";
	/**
	 * Slots 1 and 2 are paired like the other _1/_2 fields, while slots 3 and 4 receive pdfDocName
	 * and archivePath, the only place those two constructor arguments are kept.
	 */
	public String doc_project_complete_report_1 = "";
	public String doc_project_complete_report_2 = "";
	public String doc_project_complete_report_3 = "";
	public String doc_project_complete_report_4 = "";
	public String doc_subsidy_claim_proforma = "";
	public String doc_COMC_1 = "";
	public String doc_COMC_2 = "";
	public String doc_installation_report = "";
	public String doc_self_declaration_cert_1 = "";
	public String doc_self_declaration_cert_2 = "";
	public String doc_site_clearance_cert = "";
	
	
	/**
	 * Leaves every field as an empty string, for callers that fill the instance afterwards through
	 * setters or the public fields.
	 */
	public DocumentBean()
	{
	}
	
	/* constructor for a single document type */
	public  DocumentBean(String docName, String documentNo, String docCurrentBytes, String docTotalBytes, String pdfDocName, String archivePath)
	{
		// Stored before the switch, so the document number is kept even when docName matches no
		// case.
		inst_docno = documentNo;
		
		// The String switch matches exactly and case-sensitively. A name outside the four cases
		// leaves every document field empty, and a null docName throws NullPointerException. For
		// example, ("comc", "D1", "100", "500", "x.pdf", "/a") sets inst_docno "D1", doc_COMC_1
		// "100" and doc_COMC_2 "500", and drops the last two arguments.
		switch(docName){
			case "work_order":
				doc_work_order_1 = docCurrentBytes;
				doc_work_order_2 = docTotalBytes;
				break;
			case "self_declaration_cert":
				doc_self_declaration_cert_1 = docCurrentBytes;
				doc_self_declaration_cert_2 = docTotalBytes;
				break;
			case "comc":
				doc_COMC_1 = docCurrentBytes;
				doc_COMC_2 = docTotalBytes;
				break;
			// Only this branch uses pdfDocName and archivePath; for the other three names both
			// arguments are discarded.
			case "project_complete_report_sap":
				doc_project_complete_report_1 = docCurrentBytes;
				doc_project_complete_report_2 = docTotalBytes;
				doc_project_complete_report_3 = pdfDocName;
				doc_project_complete_report_4 = archivePath;
				break;
		}
	}
	
	/* constructor to fetch document details */
	public DocumentBean(String instDocno, 
						String docDate, 
						String docType, 
						String docCoveringLetter,
						String docJCCCert,
						String docSOEFormat,
						String docWarrantiesCert,
						String docHandingOverCert,
						String docICCert,
						String docLabourPaymentCert,
						String docSubsidyClaimProformat,
						String docInstallationReport,
						String docSiteClearanceCert)
	{
		// Sets thirteen fields from its thirteen arguments in order. The work order,
		// self-declaration, COMC and project report slots, plus scheme, category, res_pernr and
		// res_pernr_type, keep their empty defaults and need setters afterwards.
		inst_docno = instDocno;
		doc_date = docDate;
		doc_type = docType;
		doc_covering_letter = docCoveringLetter;
		doc_jcc_cert = docJCCCert;
		doc_SOE_format = docSOEFormat;
		doc_warranties_cert = docWarrantiesCert;
		doc_handing_over_cert = docHandingOverCert;
		doc_i_and_c_cert = docICCert;
		doc_labour_payment_cert = docLabourPaymentCert;
		doc_subsidy_claim_proforma = docSubsidyClaimProformat;
		doc_installation_report = docInstallationReport;
		doc_site_clearance_cert = docSiteClearanceCert;
	}
	
	/**
	 * Accessors read and write the public fields directly with no validation, so a value written
	 * straight to the field is what the getter returns.
	 */
	public String getScheme() {
		return scheme;
	}
	
	/**
	 * Accepts null and replaces the empty-string default with it.
	 */
	public void setScheme(String scheme) {
		this.scheme = scheme;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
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

	public String getDoc_type() {
		return doc_type;
	}

	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}

	public String getInst_docno() {
		return inst_docno;
	}

	public void setInst_docno(String inst_docno) {
		this.inst_docno = inst_docno;
	}

	public String getDoc_covering_letter() {
		return doc_covering_letter;
	}

	public void setDoc_covering_letter(String doc_covering_letter) {
		this.doc_covering_letter = doc_covering_letter;
	}

	public String getDoc_work_order_1() {
		return doc_work_order_1;
	}

	public void setDoc_work_order_1(String doc_work_order_1) {
		this.doc_work_order_1 = doc_work_order_1;
	}

	public String getDoc_work_order_2() {
		return doc_work_order_2;
	}

	public void setDoc_work_order_2(String doc_work_order_2) {
		this.doc_work_order_2 = doc_work_order_2;
	}

	public String getDoc_jcc_cert() {
		return doc_jcc_cert;
	}

	public void setDoc_jcc_cert(String doc_jcc_cert) {
		this.doc_jcc_cert = doc_jcc_cert;
	}

	public String getDoc_SOE_format() {
		return doc_SOE_format;
	}

	public void setDoc_SOE_format(String doc_SOE_format) {
		this.doc_SOE_format = doc_SOE_format;
	}

	public String getDoc_warranties_cert() {
		return doc_warranties_cert;
	}

	public void setDoc_warranties_cert(String doc_warranties_cert) {
		this.doc_warranties_cert = doc_warranties_cert;
	}

	public String getDoc_handing_over_cert() {
		return doc_handing_over_cert;
	}

	public void setDoc_handing_over_cert(String doc_handing_over_cert) {
		this.doc_handing_over_cert = doc_handing_over_cert;
	}

	public String getDoc_i_and_c_cert() {
		return doc_i_and_c_cert;
	}

	public void setDoc_i_and_c_cert(String doc_i_and_c_cert) {
		this.doc_i_and_c_cert = doc_i_and_c_cert;
	}

	/**
	 * The project report accessors appear in the order 1, 3, 2, 4. Only the names link each pair
	 * to its field, so an edit must keep the suffixes matched.
	 */
	public String getDoc_project_complete_report_1() {
		return doc_project_complete_report_1;
	}

	public void setDoc_project_complete_report_1(String doc_project_complete_report_1) {
		this.doc_project_complete_report_1 = doc_project_complete_report_1;
	}

	public String getDoc_labour_payment_cert() {
		return doc_labour_payment_cert;
	}

	public void setDoc_labour_payment_cert(String doc_labour_payment_cert) {
		this.doc_labour_payment_cert = doc_labour_payment_cert;
	}

	public String getDoc_project_complete_report_3() {
		return doc_project_complete_report_3;
	}

	public void setDoc_project_complete_report_3(String doc_project_complete_report_3) {
		this.doc_project_complete_report_3 = doc_project_complete_report_3;
	}

	public String getDoc_project_complete_report_2() {
		return doc_project_complete_report_2;
	}

	public void setDoc_project_complete_report_2(String doc_project_complete_report_2) {
		this.doc_project_complete_report_2 = doc_project_complete_report_2;
	}

	public String getDoc_project_complete_report_4() {
		return doc_project_complete_report_4;
	}

	public void setDoc_project_complete_report_4(String doc_project_complete_report_4) {
		this.doc_project_complete_report_4 = doc_project_complete_report_4;
	}

	public String getDoc_COMC_1() {
		return doc_COMC_1;
	}

	public void setDoc_COMC_1(String doc_COMC_1) {
		this.doc_COMC_1 = doc_COMC_1;
	}

	public String getDoc_subsidy_claim_proforma() {
		return doc_subsidy_claim_proforma;
	}

	public void setDoc_subsidy_claim_proforma(String doc_subsidy_claim_proforma) {
		this.doc_subsidy_claim_proforma = doc_subsidy_claim_proforma;
	}

	public String getDoc_COMC_2() {
		return doc_COMC_2;
	}

	public void setDoc_COMC_2(String doc_COMC_2) {
		this.doc_COMC_2 = doc_COMC_2;
	}

	public String getDoc_installation_report() {
		return doc_installation_report;
	}

	public void setDoc_installation_report(String doc_installation_report) {
		this.doc_installation_report = doc_installation_report;
	}

	/**
	 * Together with its _2 partner, this slot is filled by the "self_declaration_cert" case of the
	 * single-document constructor.
	 */
	public String getDoc_self_declaration_cert_1() {
		return doc_self_declaration_cert_1;
	}

	public void setDoc_self_declaration_cert_1(String doc_self_declaration_cert_1) {
		this.doc_self_declaration_cert_1 = doc_self_declaration_cert_1;
	}

	public String getDoc_self_declaration_cert_2() {
		return doc_self_declaration_cert_2;
	}

	public void setDoc_self_declaration_cert_2(String doc_self_declaration_cert_2) {
		this.doc_self_declaration_cert_2 = doc_self_declaration_cert_2;
	}

	/**
	 * Only the thirteen-argument constructor or this setter gives this field a non-empty value.
	 */
	public String getDoc_site_clearance_cert() {
		return doc_site_clearance_cert;
	}

	public void setDoc_site_clearance_cert(String doc_site_clearance_cert) {
		this.doc_site_clearance_cert = doc_site_clearance_cert;
	}
	




}
