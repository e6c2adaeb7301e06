/*
 * Carries the same document fields as DocumentBean, plus five phase values, a status and five
 * onoff values, all as public Strings starting empty. Its single-document constructor works like
 * DocumentBean's. A 38-argument constructor fills every field at once, and plain getters and
 * setters cover each field. Callers must pass that constructor's arguments in its exact positional
 * order, because every parameter is a String and a swap still compiles.
 */
package bean;

public class DocumentBean1
{
	
	/**
	 * As in DocumentBean, fields default to empty strings but take any value assigned, null
	 * included.
	 */
	public String scheme = "";
	public String category = "";
	public String res_pernr = "";
	public String res_pernr_type = "";
	public String doc_date = "";
	public String doc_type = "";
	public String inst_docno = "";
	public String doc_covering_letter = "";
	public String doc_work_order_1 = "";
	public String doc_work_order_2 = "";
	public String doc_jcc_cert = "";
	public String doc_SOE_format = "";
	public String doc_warranties_cert = "";
	public String doc_handing_over_cert = "";
	public String doc_i_and_c_cert = "";
	public String doc_labour_payment_cert = "";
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
	 * phase1 to phase5 are set only by the 38-argument constructor or their setters. The
	 * single-document constructor leaves them empty.
	 */
	public String phase1 = "";
	public String phase2 = "";
	public String phase3 = "";
	public String phase4 = "";
	public String phase5 = "";
	/**
	 * status is only ever assigned, never read or derived elsewhere in this class.
	 */
	public String status = "";
	/**
	 * The onoff fields are lowercase, while the matching constructor parameters are spelled onOff1
	 * to onOff5.
	 */
	public String onoff1 = "";
	public String onoff2 = "";
	public String onoff3 = "";
	public String onoff4 = "";
	public String onoff5 = "";
	
	/**
	 * Every field stays an empty string until set.
	 */
	public DocumentBean1()
	{
	}
	
	/* constructor for a single document type */
	public  DocumentBean1(String docName, 
						 String documentNo, 
						 String docCurrentBytes, 
						 String docTotalBytes, 
						 String pdfDocName, 
						 String archivePath)
	{
		// Assigned before the switch, so it survives an unrecognised docName.
		inst_docno = documentNo;
		
		// Exact, case-sensitive match. Unknown names leave the document slots empty, and a null
		// docName throws NullPointerException. For example, "work_order" fills only
		// doc_work_order_1 and doc_work_order_2, and pdfDocName and archivePath are ignored.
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
			// The only case that stores pdfDocName and archivePath, into report slots 3 and 4.
			case "project_complete_report_sap":
				doc_project_complete_report_1 = docCurrentBytes;
				doc_project_complete_report_2 = docTotalBytes;
				doc_project_complete_report_3 = pdfDocName;
				doc_project_complete_report_4 = archivePath;
				break;
		}
	}
	
	/* constructor to fetch document details */
	public DocumentBean1(String instDocno, 
						String docDate, 
						String docType,
						String resPernr, 
						String resPernrType,
						String schemeCode,
						String categoryCode,
						String docCoveringLetter,
						String docJCCCert,
						String docSOEFormat,
						String docWarrantiesCert,
						String docHandingOverCert,
						String docICCert,
						String docLabourPaymentCert,
						String docSubsidyClaimProformat,
						String docInstallationReport,
						String docSiteClearanceCert,
						String docWorkOrder1,
						String docWorkOrder2,
						String docCOMC1,
						String docCOMC2,
						String docProjectCompleteReport1,
						String docProjectCompleteReport2,
						String docProjectCompleteReport3,
						String docProjectCompleteReport4,
						String docSelfDeclarationCert1,
						String docSelfDeclarationCert2,
						String phase1,
						String phase2,
						String phase3,
						String phase4,
						String phase5,
						String status,
						String onOff1,
						String onOff2,
						String onOff3,
						String onOff4,
						String onOff5)
	{
		// Assigns all 38 fields. The parameter order differs from the field declaration order:
		// resPernr is the fourth argument although res_pernr is the third field, and the work
		// order pairs follow the site clearance certificate. Callers must therefore follow this
		// signature, not the field list.
		inst_docno = instDocno;
		doc_date = docDate;
		doc_type = docType;
		res_pernr = resPernr;
		res_pernr_type = resPernrType;
		scheme = schemeCode;
		category = categoryCode;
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
		// The paired document slots come after the single-valued documents in the argument list,
		// in the order work order, COMC, project report 1 to 4, then self-declaration.
		doc_work_order_1 = docWorkOrder1;
		doc_work_order_2 = docWorkOrder2;
		doc_COMC_1 = docCOMC1;
		doc_COMC_2 = docCOMC2;
		doc_project_complete_report_1 = docProjectCompleteReport1;
		doc_project_complete_report_2 = docProjectCompleteReport2;
		doc_project_complete_report_3 = docProjectCompleteReport3;
		doc_project_complete_report_4 = docProjectCompleteReport4;
		doc_self_declaration_cert_1 = docSelfDeclarationCert1;
		doc_self_declaration_cert_2 = docSelfDeclarationCert2;
		// The this. prefix is required because the parameters phase1 to phase5 and status share
		// the field names. Without it the assignment would write the parameter back to itself and
		// leave the field empty.
		this.phase1 = phase1;
		this.phase2 = phase2;
		this.phase3 = phase3;
		this.phase4 = phase4;
		this.phase5 = phase5;
		this.status = status;
		// Here the parameter names differ in capitalisation from the fields, so this. only makes
		// the target explicit.
		this.onoff1 = onOff1;
		this.onoff2 = onOff2;
		this.onoff3 = onOff3;
		this.onoff4 = onOff4;
		this.onoff5 = onOff5;
	}
	
	/**
	 * The getters and setters below pass values straight through to the public fields, with no
	 * conversion or checks.
	 */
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
	 * As in DocumentBean, the project report accessors run 1, 3, 2, 4, and each pair is tied to
	 * its field only by name.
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

	public String getDoc_site_clearance_cert() {
		return doc_site_clearance_cert;
	}

	/**
	 * Accepts null and overwrites the empty default. The next closing brace ends this method, not
	 * the class.
	 */
	public void setDoc_site_clearance_cert(String doc_site_clearance_cert) {
		this.doc_site_clearance_cert = doc_site_clearance_cert;

}

	/**
	 * The phase accessors have no constraints linking the five values; each is read and written on
	 * its own.
	 */
	public String getPhase1() {
		return phase1;
	}

	public void setPhase1(String phase1) {
		this.phase1 = phase1;
	}

	public String getPhase2() {
		return phase2;
	}

	public void setPhase2(String phase2) {
		this.phase2 = phase2;
	}

	public String getPhase3() {
		return phase3;
	}

	public void setPhase3(String phase3) {
		this.phase3 = phase3;
	}

	public String getPhase4() {
		return phase4;
	}

	public void setPhase4(String phase4) {
		this.phase4 = phase4;
	}

	public String getPhase5() {
		return phase5;
	}

	public void setPhase5(String phase5) {
		this.phase5 = phase5;
	}

	/**
	 * Returns whatever the constructor or setStatus last stored, which is empty by default.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * The onoff accessor names follow the lowercase field names, not the constructor's onOff
	 * spelling.
	 */
	public String getOnoff1() {
		return onoff1;
	}

	public void setOnoff1(String onoff1) {
		this.onoff1 = onoff1;
	}

	public String getOnoff2() {
		return onoff2;
	}

	public void setOnoff2(String onoff2) {
		this.onoff2 = onoff2;
	}

	public String getOnoff3() {
		return onoff3;
	}

	public void setOnoff3(String onoff3) {
		this.onoff3 = onoff3;
	}

	public String getOnoff4() {
		return onoff4;
	}

	public void setOnoff4(String onoff4) {
		this.onoff4 = onoff4;
	}

	public String getOnoff5() {
		return onoff5;
	}

	/**
	 * Last accessor; the brace after it closes this method, and the final brace closes the class.
	 */
	public void setOnoff5(String onoff5) {
		this.onoff5 = onoff5;
}


}
