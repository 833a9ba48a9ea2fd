/*
 * Adapts the client joystick interface to the wrapped proxy layer by translating each enum through
 * a mapping table and forwarding calls to d_2. createTurn reads the settings of a proxy-created
 * turn into a client turn object, and startJoystick does the reverse by copying a client turn's
 * settings into a fresh proxy turn before starting it. Turning-state listeners are wrapped so that
 * proxy callbacks reach clients as client enums. The begin variants run the blocking calls on a
 * new thread and report through a callback.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.DirectionPresetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IJoystickTurnPresetDirectionProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IJoystickTurnProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IJoystickTurnVariableDirectionProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiJoystickProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITurningStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.JoystickTurnTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.JoystickTurnTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TurningStateProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.joystick.DirectionPreset;
import welvavex.jssi.interfaces.totalstation.joystick.IJoystickTurn;
import welvavex.jssi.interfaces.totalstation.joystick.ISsiJoystick;
import welvavex.jssi.interfaces.totalstation.joystick.ITurningStateChangedListener;
import welvavex.jssi.interfaces.totalstation.joystick.JoystickTurnType;
import welvavex.jssi.interfaces.totalstation.joystick.TurningState;

public class SsiJoystick extends SsiInterfaceBase<ISsiJoystickProxy> implements ISsiJoystick
{
    //################################################
    // Static stuff
    //################################################

    public static ISsiInterfaceProxy getProxy(final SsiJoystick sensor)
    {
        // Lets static callers reach the field of a given joystick; a null argument throws
        // NullPointerException.
        return sensor.d_2;
    }

    /**
     * Returns the same field as getProxy, so either method can be used.
     */
    public static ISsiInterfaceProxy getProxyFrom(final SsiJoystick sensor)
    {
        return sensor.d_2;
    }

    /**
     * Shared character table that decodeString copies slices out of by offset and length.
     */
    private static char[] encodedChars;

    /**
     * Each table maps a client enum (key) to its proxy enum (value): mapKeyToValue is used on the
     * way to the proxy, mapValueToKey on the way back.
     */
    private static final MappingTable<JoystickTurnType, JoystickTurnTypeProxy> turnTypeMap;
    private static final MappingTable<DirectionPreset, DirectionPresetProxy> directionPresetMap;
    private static final MappingTable<TurningState, TurningStateProxy> turningStateMap;

    /**
     * Returned as a raw type so other classes can translate turning states without the generic
     * parameters.
     */
    public static MappingTable getTurningStateMap()
    {
        return turningStateMap;
    }

    /**
     * Runs once at class load, so the tables exist before any instance or static accessor uses
     * them.
     */
    static
    {
        encodedChars = new char[]{};
        turnTypeMap = new MappingTable<JoystickTurnType, JoystickTurnTypeProxy>()
        {
        };
        directionPresetMap = new MappingTable<DirectionPreset, DirectionPresetProxy>()
        {
        };
        turningStateMap = new MappingTable<TurningState, TurningStateProxy>()
        {
        };
    }

    //################################################
    // Instance stuff
    //################################################

    private ListenerHolder<ITurningStateChangedListener, ITurningStateChangedListenerProxy> listenerSet;
    /**
     * Holds the proxy turn passed to the most recent startJoystick until stopJoystick clears it.
     */
    private IJoystickTurnProxy activeTurn;

    public SsiJoystick(final ISensor sensor)
    {
        super(sensor);

        // The holder asks createProxy for one wrapper per client listener, and the wrapper is what
        // gets registered on the proxy side.
        this.listenerSet = new ListenerHolder<ITurningStateChangedListener, ITurningStateChangedListenerProxy>()
        {
            @Override public ITurningStateChangedListenerProxy createProxy(final ITurningStateChangedListener listener)
            {
                return new ITurningStateChangedListenerProxy()
                {
                    @Override public void turningStateChanged(final TurningStateProxy state)
                    {
                        ITurningStateChangedListener clientListener = listener;
                        // Translation runs on whatever thread the proxy uses to deliver the event,
                        // so client listeners must tolerate being called from that thread.
                        TurningState newState = turningStateMap.mapValueToKey(state);
                        clientListener.turningStateChanged(newState);
                    }
                };
            }
        };
    }

    @Override
    public void addTurningStateChangedListener(final ITurningStateChangedListener listener)
    {
        // Adding and removing lock the same holder, so concurrent registrations do not interleave.
        synchronized (listenerSet)
        {
            listenerSet.addListener(listener);
        }
    }

    @Override
    public void removeTurningStateChangedListener(final ITurningStateChangedListener listener)
    {
        synchronized (listenerSet)
        {
            listenerSet.removeListener(listener);
        }
    }

    @Override
    public TurningState getTurningState()
    {
        // Reads the proxy state and maps it back through the value-to-key direction of the table.
        return turningStateMap.mapValueToKey(d_2.getTurningState());
    }

    @Override
    public boolean isTurnTypeSupported(final JoystickTurnType type)
    {
        // The client type is translated to its proxy value before the support check.
        return d_2.isTurnTypeSupported(turnTypeMap.mapKeyToValue(type));
    }

    @Override
    public Collection<JoystickTurnType> listSupportedTurnTypes()
    {
        // A new list is built on each call, so callers may modify it; an empty proxy vector gives
        // an empty list.
        final Collection<JoystickTurnType> result = new ArrayList<JoystickTurnType>();
        final JoystickTurnTypeVector turnTypesProxy = d_2.listSupportedTurnTypes();
        for (int i = 0; i < turnTypesProxy.size(); ++i)
        {
            result.add(turnTypeMap.mapValueToKey(turnTypesProxy.get(i)));
        }

        return result;
    }

    @Override
    public IJoystickTurn createTurn(final JoystickTurnType type)
    {
        IJoystickTurn joystickTurn = null;
        IJoystickTurnProxy joystickTurnProxy;

        // The branch below tests the type reported by the returned proxy turn rather than the
        // requested type.
        joystickTurnProxy = d_2.createTurn(turnTypeMap.mapKeyToValue(type));

        if (JoystickTurnTypeProxy.JTT_PresetDirection == joystickTurnProxy.getJoystickTurnType())
        {
            IJoystickTurnPresetDirectionProxy jointTurnPresetDirectionProxy = IJoystickTurnProxy.getJoystickTurnPresetDirection(joystickTurnProxy);
            // Maximum speed only goes through the constructor, while preset and speed are copied
            // with setters afterwards, giving the client turn the proxy turn's initial values.
            PresetDirectionJoystickTurn presetJoystickTurn=new PresetDirectionJoystickTurn(jointTurnPresetDirectionProxy.getMaximumSpeed());
            presetJoystickTurn.setDirectionPreset(directionPresetMap.mapValueToKey(jointTurnPresetDirectionProxy.getDirectionPreset()));
            presetJoystickTurn.setSpeed(jointTurnPresetDirectionProxy.getSpeed());
            joystickTurn=presetJoystickTurn;
        }
        else if (JoystickTurnTypeProxy.JTT_VariableDirection == joystickTurnProxy.getJoystickTurnType())
        {
            IJoystickTurnVariableDirectionProxy jointTurnVariableDirectionProxy = IJoystickTurnProxy.getJoystickTurnVariableDirection(joystickTurnProxy);
            VariableDirectionJoystickTurn variableJoystickTurn = new VariableDirectionJoystickTurn(jointTurnVariableDirectionProxy.getMaximumSpeed());
            variableJoystickTurn.setHorizontalSpeed(jointTurnVariableDirectionProxy.getHorizontalSpeed());
            variableJoystickTurn.setVerticalSpeed(jointTurnVariableDirectionProxy.getVerticalSpeed());
            joystickTurn=variableJoystickTurn;
        }
        else
        {
            // Reached when the proxy turn is neither preset nor variable direction.
            throw new InvalidParameterException(decodeString(new int[]{}, true,
                    "")
                    .intern(), -1);
        }

        return joystickTurn;
    }

    @Override
    public void startJoystick(final IJoystickTurn turn)
    {
        // A fresh proxy turn is created on every start, and the client turn only supplies the
        // values copied into it.
        IJoystickTurnProxy joystickTurnProxy = d_2.createTurn(turnTypeMap.mapKeyToValue(turn.getJoystickTurnType()));

        // The casts below require that a turn reporting PresetDirection is a
        // PresetDirectionJoystickTurn and one reporting VariableDirection is a
        // VariableDirectionJoystickTurn, or a ClassCastException is thrown.
        if (JoystickTurnType.PresetDirection == turn.getJoystickTurnType())
        {
            IJoystickTurnPresetDirectionProxy jointTurnPresetDirectionProxy = IJoystickTurnProxy.getJoystickTurnPresetDirection(joystickTurnProxy);
            jointTurnPresetDirectionProxy.setSpeed(((PresetDirectionJoystickTurn) turn).getSpeed());
            jointTurnPresetDirectionProxy.setDirectionPreset(directionPresetMap.mapKeyToValue(((PresetDirectionJoystickTurn) turn).getDirectionPreset()));
        }
        else if (JoystickTurnType.VariableDirection == turn.getJoystickTurnType())
        {
            IJoystickTurnVariableDirectionProxy jointTurnVariableDirectionProxy = IJoystickTurnProxy.getJoystickTurnVariableDirection(joystickTurnProxy);
            jointTurnVariableDirectionProxy.setVerticalSpeed(((VariableDirectionJoystickTurn) turn).getVerticalSpeed());
            jointTurnVariableDirectionProxy.setHorizontalSpeed(((VariableDirectionJoystickTurn) turn).getHorizontalSpeed());
        }
        else
        {
            throw new InvalidParameterException(decodeString(new int[]{}, false,
                    "")
                    .intern(), -1);
        }

        // activeTurn is assigned before the start call, so it still holds the new proxy turn if
        // that call throws.
        this.activeTurn = joystickTurnProxy;
        this.d_2.startJoystick(activeTurn);
    }

    @Override
    public void beginStartJoystick(final IJoystickTurn turn, final AsyncCallback<Void> callback)
    {

        // Each call starts its own thread, so concurrent begin calls have no guaranteed order
        // relative to each other or to stopJoystick.
        Thread staticInitializationThread = new Thread()
        {
            @Override
            public void run()
            {
                Throwable optionalException = null;

                try
                {
                    startJoystick(turn);
                }
                catch (Throwable e)
                {
                    // Catching Throwable sends any failure, errors included, to the callback
                    // instead of ending the thread silently.
                    optionalException = e;
                }

                // The callback fires exactly once per call, with a null result and either the
                // caught throwable or null.
                callback.callback(null, optionalException);
            }
        };
        staticInitializationThread.start();
    }

    @Override
    public void stopJoystick()
    {
        // The proxy is stopped first, and activeTurn is cleared only if that call returns
        // normally.
        this.d_2.stopJoystick();
        this.activeTurn = null;
    }

    @Override
    public void beginStopJoystick(final AsyncCallback<Void> callback)
    {
        Thread staticInitializationThread = new Thread()
        {
            @Override
            public void run()
            {
                Throwable optionalException = null;

                try
                {
                    // The outer instance is named explicitly so the call cannot resolve to a
                    // method of the anonymous Thread.
                    SsiJoystick.this.stopJoystick();
                }
                catch (Throwable e)
                {
                    optionalException = e;
                }

                callback.callback(null, optionalException);
            }
        };
        staticInitializationThread.start();
    }

    // Rebuilds an encoded string from the shared character table
    private static String decodeString(final int[] data, final boolean reverse, final String flags)
    {
        // Reads one byte per character from the flag string, and a byte equal to 1 adds one to the
        // rebuilt character at that position.
        byte[] bytes = flags.getBytes(StandardCharsets.ISO_8859_1);
        // The data array carries four values in fixed order: offset into the table, length,
        // subtracted shift and rotation count.
        int offset = data[0];
        int length = data[1];
        int shift = data[2];
        int rotation = data[3];
        char[] chars = new char[length];
        System.arraycopy(encodedChars, offset, chars, 0, length);
        if (bytes != null)
        {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int k = 0; k < length; k++)
            {
                if (bytes[k] == 1)
                {
                    // Each output character is twice the table character minus the previous output
                    // character (plus one when flagged), so every position depends on all earlier
                    // ones and the loop must run forward.
                    decoded[k] = (char) ((chars[k] << 1) + 1 - previous);
                }
                else
                {
                    decoded[k] = (char) ((chars[k] << 1) - previous);
                }
                previous = decoded[k];
            }
            chars = decoded;
        }
        if (rotation > 0)
        {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Rotation moves the first rotation characters to the end: with length 5 and rotation
            // 2, split is 3, so "abcde" becomes "cdeab".
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        // Reversal is applied after rotation, and the two steps are not interchangeable, so their
        // order decides the result.
        if (reverse)
        {
            char[] reversed = new char[length];
            for (int k = 0; k < length; k++)
            {
                reversed[k] = chars[length - k - 1];
            }
            chars = reversed;
        }
        if (shift > 0)
        {
            for (int k = 0; k < length; k++)
            {
                // The shift is subtracted from every character last, after reordering, so it does
                // not matter which position each character ends up in.
                chars[k] -= shift;
            }
        }
        return new String(chars);
    }

}
