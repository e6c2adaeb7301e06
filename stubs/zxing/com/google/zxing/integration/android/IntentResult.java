// A small replacement for the barcode-scanner integration library, which isn't served with these methods.
package com.google.zxing.integration.android;

/** One scan read back from the scanner's result: the decoded text and its barcode format. */
public final class IntentResult {

    private final String contents;
    private final String formatName;

    IntentResult(String contents, String formatName) {
        this.contents = contents;
        this.formatName = formatName;
    }

    public String getContents() {
        return contents;
    }

    public String getFormatName() {
        return formatName;
    }
}
