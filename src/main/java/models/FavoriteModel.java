/*
 * Mutable record of one saved translation. FavoritesAdapter shows these records and saves them
 * back to the favorites store as a list.
 */
package models;

/**
 * One saved translation: languages, codes, both texts and when it was saved.
 */
public class FavoriteModel {
    public String id;
    public String sourceLanguage;
    public String sourceCode;
    public String targetLanguage;
    public String targetCode;
    public String sourceText;
    public String resultText;
    /**
     * date is the text shown in a row as stored; time keeps a separate numeric value beside it.
     */
    public String date;
    public long time;

    public FavoriteModel(String id, String sourceLanguage, String sourceCode, String targetLanguage, String targetCode,
                         String sourceText, String resultText, String date, long time) {
        this.id = id;
        this.sourceLanguage = sourceLanguage;
        this.sourceCode = sourceCode;
        this.targetLanguage = targetLanguage;
        this.targetCode = targetCode;
        this.sourceText = sourceText;
        this.resultText = resultText;
        this.date = date;
        this.time = time;
    }
}
