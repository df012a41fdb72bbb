package core.io.model;

import core.io.enums.Core;
import core.io.model.interfaces.IHttpResponses;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoreMessage {
    private static final String messageBundlePath = "i18n.message.MessagesBundle";
    private String className;
    private Locale locale;
    private ResourceBundle bundle;

    /**
     * Example usage:
     * <p>
     * <pre>
     * {@code CoreMessage message = new CoreMessage("id", "ID", "ApPegawai");
     * message.getMessage("custom_error_test");}
     * </pre>
     * </p>
     *
     * @param language  Language of locale. Examples: id or en.
     * @param country   Country of locale. Examples: ID or EN.
     * @param className Name of model. Ex: ApPegawai.
     */
    public CoreMessage(String language, String country, String className) {
        this.className = className;
        this.locale = new Locale(language, country);
        this.bundle = ResourceBundle.getBundle(CoreMessage.messageBundlePath, this.locale);
    }

    /**
     * Looks up {@code <className>.<key>}, falling back to {@code default.<key>}.
     *
     * @param key Name of key in bundle file. The key should formatting in `key=value` format. Ex: default.nama=nama.
     */
    public String getMessage(String key) {
        String result = "";

        try {
            result = this.bundle.getString(this.className + "." + key);
        } catch (Exception e) {
            result = this.bundle.getString("default." + key);
        }

        return result;
    }

    /**
     * @param key  Name of key in bundle file. The key should formatting in `key=value` format. Ex: default.nama=nama.
     * @param item Represent of model. Ex: mapModel.get("nama") - {nama}.
     */
    public String getMessage(String key, Map<String, Object> item) {
        String messageFromBundle = this.getMessage(key);
        return this.convertKeyToValue(messageFromBundle, item);
    }

    /**
     * @param key   Name of key in bundle file. The key should formatting in `key=value` format. Ex: default.nama=nama.
     * @param items List of model item. Each item represents a data. For example: mapModel.get(0).get("nama") - {nama}.
     */
    public String getMessage(String key, List<Map<String, Object>> items) {
        String messageFromBundle = this.getMessage(key);
        return this.convertKeyToValue(messageFromBundle, items);
    }

    /**
     * @param key   Name of key in bundle file. The key should formatting in `key=value` format. Ex: default.nama=nama.
     * @param items Values that fill the message marks in order.
     */
    public String getMessage(String key, Object[] items) {
        String messageFromBundle = this.getMessage(key);
        return this.convertDefaultKeyToValue(messageFromBundle, items);
    }

    /**
     * @param condition Response condition whose i18n key is looked up.
     */
    public String getMessage(IHttpResponses condition) {
        return this.getMessage(condition.getI18nKey());
    }

    /**
     * @param condition  Response condition whose i18n key is looked up.
     * @param item       Represent of model. Ex: mapModel.get("nama") - {nama}.
     */
    public String getMessage(IHttpResponses condition, Map<String, Object> item) {
        return this.getMessage(condition.getI18nKey(), item);
    }

    /**
     * @param condition  Response condition whose i18n key is looked up.
     * @param items      List of model item. Each item represents a data. For example: mapModel.get(0).get("nama") - {nama}.
     */
    public String getMessage(IHttpResponses condition, List<Map<String, Object>> items) {
        return this.getMessage(condition.getI18nKey(), items);
    }

    /**
     * Replaces the message marks in order with the String or Integer items; other items are skipped.
     *
     * @param regexMessage Message that have often filled by multiple value. Use with Object[].class.
     */
    public String convertDefaultKeyToValue(String regexMessage, Object[] items) {
        if (regexMessage == null) return regexMessage;

        String result = regexMessage;

        for (Object item : items) {
            if (item != null) {
                if (item instanceof String || item instanceof Integer) {
                    result = result.replaceFirst(Core.DATA_VALUE_NAME_REGEX_MARK.toString(), Matcher.quoteReplacement(item.toString()));
                }
            }
        }

        return result;
    }

    /**
     * Replaces each attribute mark in the message with the item's value for that attribute.
     *
     * @param regexMessage Message that have often filled by multiple value. Use with Map<String, Object>.class.
     */
    public String convertKeyToValue(String regexMessage, Map<String, Object> item) {
        if (regexMessage == null) return regexMessage;

        String result = regexMessage;

        List<String> listAttributeName = this.getAttributeNameByRegex(result);
        for (String attributeName : listAttributeName) {
            Object itemValue = item.get(attributeName);
            if (itemValue != null) {
                result = result.replace("${" + attributeName + "}", itemValue.toString());
            }
        }

        return result;
    }

    /**
     * Fills a copy of the message from each item in turn, appending a line separator after each item.
     *
     * @param regexMessage Message that have often filled by multiple value. Use with List<Map<String, Object>>.class.
     */
    public String convertKeyToValue(String regexMessage, List<Map<String, Object>> items) {
        if (regexMessage == null) return regexMessage;

        String result = items.isEmpty() ? regexMessage : "";

        for (Map<String, Object> item : items) {
            result += this.convertKeyToValue(regexMessage, item) + System.lineSeparator();
        }

        return result;
    }

    private List<String> getAttributeNameByRegex(String message) {
        List<String> result = new ArrayList<>();
        Pattern pattern = Pattern.compile(Core.DATA_VALUE_NAME_REGEX_MARK.toString());
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;
    }
}
