/*
 * Writer that collects text in one StringBuilder and returns it from toString; close and flush do
 * nothing, so writes after close still land in the builder.
 */
package welvavex.licensing.internal;

import java.io.Serializable;
import java.io.Writer;

public final class StringBuilderWriter
extends Writer
implements Serializable {
    private final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    public String toString() {
        return this.builder.toString();
    }

    @Override
    public Writer append(char value) {
        this.builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value) {
        this.builder.append(value);
        return this;
    }

    @Override
    public Writer append(CharSequence value, int start, int end) {
        this.builder.append(value, start, end);
        return this;
    }

    @Override
    public void write(String value) {
        // A null string or array is dropped silently, whereas append(CharSequence) passes null on
        // and StringBuilder appends the text null.
        if (value != null) {
            this.builder.append(value);
        }
    }

    @Override
    public void write(char[] value, int offset, int length) {
        if (value != null) {
            this.builder.append(value, offset, length);
        }
    }

    /**
     * The byte argument is ignored; it only selects a constructor whose builder starts with
     * capacity 4.
     */
    public StringBuilderWriter(byte b) {
        this.builder = new StringBuilder(4);
    }
}
