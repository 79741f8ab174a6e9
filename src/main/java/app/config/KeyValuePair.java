/*
 * Mutable pair of a nullable Long key and a String value; the no-argument constructor leaves both
 * null until the setters fill them.
 */
package app.config;

public class KeyValuePair {
    public Long key;
    public String value;

    public KeyValuePair(Long key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair() {
    }

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
