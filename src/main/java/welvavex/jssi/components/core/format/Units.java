/*
 * Base for a unit format tied to a locale and a fixed precision; subclasses turn a double into
 * text and parse text back into a double.
 */
package welvavex.jssi.components.core.format;

import java.util.Locale;

public abstract class Units {
    private final Locale locale;
    private final int precision;

    protected Units(Locale locale, int precision) {
        this.locale = locale;
        this.precision = precision;
    }

    public Locale getLocale() {
        return locale;
    }

    public int getPrecision() {
        return precision;
    }

    public abstract String format(double value);

    public abstract double parse(String str);
}
