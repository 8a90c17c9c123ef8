/*
 * Pairs an integer code with its display text; the constructor sets both public fields.
 */
package app.callback;

/**
 * 代码和对应的文字。
 */

public class CodeLabel {
    public int code;
    public String label;

    public CodeLabel(int prev, String stringExtra) {
        code = prev;
        label = stringExtra;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }
}
