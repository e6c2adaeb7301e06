package activity;

import android.os.Bundle;

import bean.DocumentBean;

/**
 * Collects the two C.O.M.C contract pages, a grouped document of DocumentOffice, the same way as
 * the work order pages.
 */
public class InstallationDocumentCOMC extends InstallationDocumentWorkOrder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        group = "comc";
        title = "C.O.M.C Contract";
        super.onCreate(savedInstanceState);
    }

    @Override
    String[] storedPages(DocumentBean bean) {
        return new String[]{bean.getDoc_COMC_1(), bean.getDoc_COMC_2()};
    }
}
