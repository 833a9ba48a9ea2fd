package welvavex.jssi.android.catalystfacade;

/**
 * This is an extension of the ReturnCode class, with addition to keep one object of custom type
 * @param <T> Template type of a saved object
 */
public class ReturnObject<T> extends ReturnCode {
    /**
     * Null when built with the single-argument constructor, or when null was passed.
     */
    private T returnedObject;

    /**
     * Creates a ReturnObject object without any saved object
     * @param internalCode Internal code of processed driver's operation
     */
    public ReturnObject(DriverReturnCode internalCode) {
        super(internalCode);
        returnedObject = null;
    }

    /**
     * Creates a ReturnObject object with a given object
     * @param internalCode   Internal code of processed driver's operation
     * @param returnedObject Object of template type to be kept
     */
    public ReturnObject(DriverReturnCode internalCode, T returnedObject) {
        // The object is kept as given, so null is accepted. The return code is set from
        // internalCode regardless of the object.
        super(internalCode);
        this.returnedObject = returnedObject;
    }

    /**
     * Returns object of template type which was returned by the driver
     * @return Object of template type, containing some data returned by the driver. It can be NULL, in case no data was returned
     */
    public T getReturnedObject() {
        return returnedObject;
    }

}
