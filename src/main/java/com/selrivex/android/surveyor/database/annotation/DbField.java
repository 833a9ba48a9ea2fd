/*
 * Marks a field with one required string value, kept at runtime so it can be read through
 * reflection.
 */
package com.selrivex.android.surveyor.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DbField {
	
    public String value();

}
