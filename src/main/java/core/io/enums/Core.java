/*
 * Holds two regex patterns whose group 1 captures, non-greedily, the name inside a ${...} or
 * @{...} marker; in "${a}-${b}" the matches are a, then b.
 */
package core.io.enums;

public enum Core {

    DATA_VALUE_NAME_REGEX_MARK("\\$\\{(.*?)\\}"),
    DICTIONARY_KEY_NAME_REGEX_MARK("\\@\\{(.*?)\\}");

    private final String text;

    Core(String text) {

        this.text = text;

    }

    @Override
    public String toString() {

        return text;

    }

}
