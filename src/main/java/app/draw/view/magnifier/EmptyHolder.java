/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.draw.view.magnifier;

public class EmptyHolder {

}
