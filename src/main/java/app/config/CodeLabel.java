/*
 * Mutable pair of a nullable Long code and a String label; the no-argument constructor leaves both
 * null until the setters or the public fields fill them.
 */
package app.config;

public class CodeLabel {
    public Long code;
    public String label;

    public CodeLabel(Long code, String label) {
        this.code = code;
        this.label = label;
    }

    public CodeLabel() {
    }

    public String getLabel() {
        return label;
    }

    public Long getCode() {
        return code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(Long code) {
        this.code = code;
    }
}
