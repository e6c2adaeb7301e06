package activity;

import android.os.Bundle;

import bean.DocumentBean;

/**
 * Collects the two self declaration certificate pages, a grouped document of DocumentOffice, the
 * same way as the work order pages.
 */
public class InstallationDocumentSelfDeclaration extends InstallationDocumentWorkOrder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        group = "self_declaration_cert";
        title = "Self Declaration";
        super.onCreate(savedInstanceState);
    }

    @Override
    String[] storedPages(DocumentBean bean) {
        return new String[]{bean.getDoc_self_declaration_cert_1(), bean.getDoc_self_declaration_cert_2()};
    }
}
