package core.io.model;

import core.io.enums.Core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoreDictionary {
    private static final String dictionaryBundlePath = "i18n.dictionary.DictionaryBundle";
    private String className;
    private Locale locale;
    private ResourceBundle bundle;

    /**
     * Example usage:
     * <p>
     * <pre>
     * {@code CoreDictionary dictionary = new CoreDictionary("id", "ID", "ApPegawai");
     * dictionary.getDictionary("custom_error_test");}
     * </pre>
     * </p>
     *
     * @param language  Language of locale. Examples: id or en.
     * @param country   Country of locale. Examples: ID or EN.
     * @param className Name of model. Ex: ApPegawai.
     */
    public CoreDictionary(String language, String country, String className) {
        this.className = className;
        this.locale = new Locale(language, country);
        this.bundle = ResourceBundle.getBundle(CoreDictionary.dictionaryBundlePath, this.locale);
    }

    /**
     * Looks up {@code <className>.<key>}, then {@code default.<key>}; returns "UNKNOWN" if neither exists.
     *
     * @param key Name of key in bundle file. The key should formatting in `key=value` format. Ex: default.nama=nama.
     */
    public String getDictionary(String key) {
        String result = "";

        try {
            result = this.bundle.getString(this.className + "." + key);
        } catch (Exception e) {
            try {
                result = this.bundle.getString("default." + key);
            } catch (Exception ex) {
                result = "UNKNOWN";
            }
        }

        return result;
    }

    /**
     * Replaces each dictionary key mark in the message with the dictionary value of that key.
     *
     * @param regexMessage Message containing dictionary key marks.
     */
    public String convertKeyToValue(String regexMessage) {
        if (regexMessage == null) return regexMessage;

        String result = regexMessage;

        List<String> listAttributeName = this.getAttributeNameByRegex(result);
        for (String attributeName : listAttributeName) {
            String itemValue = this.getDictionary(attributeName);
            if (itemValue != null) {
                result = result.replaceFirst(Core.DICTIONARY_KEY_NAME_REGEX_MARK.toString(), itemValue);
            }
        }

        return result;
    }

    /**
     * Replaces the dictionary key marks in the message, in order, with the dictionary values of the given keys.
     *
     * @param regexMessage   Message containing dictionary key marks.
     * @param dictionaryKeys Keys whose dictionary values fill the marks.
     */
    public String convertKeyToValue(String regexMessage, String... dictionaryKeys) {
        if (regexMessage == null) return regexMessage;

        String result = regexMessage;

        for (String attributeName : dictionaryKeys) {
            String itemValue = this.getDictionary(attributeName);
            if (itemValue != null) {
                result = result.replaceFirst(Core.DICTIONARY_KEY_NAME_REGEX_MARK.toString(), itemValue);
            }
        }

        return result;
    }

    private List<String> getAttributeNameByRegex(String message) {
        List<String> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(Core.DICTIONARY_KEY_NAME_REGEX_MARK.toString());
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }
}
