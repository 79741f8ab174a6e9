/*
 * Mutable pair of a nullable Long key and a String name, with getters, setters and a no-argument
 * constructor that leaves both null.
 */
package app.config;

public class KeyName {
    public Long key;
    public String name;

    public KeyName(Long key, String name) {
        this.key = key;
        this.name = name;
    }

    public KeyName() {
    }

    public Long getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }
}
