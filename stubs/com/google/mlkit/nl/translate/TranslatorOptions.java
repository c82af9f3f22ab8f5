// Stand-in for ML Kit's translator options: the source and target language codes.
package com.google.mlkit.nl.translate;

public final class TranslatorOptions {
    final String sourceCode;
    final String targetCode;

    /**
     * The executor argument is ignored in this stub.
     */
    public TranslatorOptions(String sourceCode, String targetCode, Object executor) {
        this.sourceCode = sourceCode;
        this.targetCode = targetCode;
    }
}
