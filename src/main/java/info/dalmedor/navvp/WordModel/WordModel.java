/*
 * Holds one word and its meaning as a mutable pair; both stay null until their setters are called.
 */
package info.dalmedor.navvp.WordModel;

public class WordModel {

    private String word;
    private String meaning;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
