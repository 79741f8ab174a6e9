/*
 * Mutable triple of a nullable Long key, a String name and a boolean flag read through isEnabled;
 * the no-argument constructor leaves key and name null and the flag false.
 */
package app.config;

public class KeyNameFlag {
    public Long key;
    public String name;
    public boolean enabled;

    public KeyNameFlag(Long key, String name, boolean enabled) {
        this.key = key;
        this.name = name;
        this.enabled = enabled;
    }

    public KeyNameFlag() {
    }

    public Long getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }
}
