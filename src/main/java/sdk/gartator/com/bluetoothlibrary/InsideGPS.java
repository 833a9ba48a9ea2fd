/*
 * Declares an empty public class with no fields or methods.
 */
package sdk.gartator.com.bluetoothlibrary;

public class InsideGPS {}
