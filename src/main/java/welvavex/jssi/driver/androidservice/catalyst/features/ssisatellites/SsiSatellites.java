/*
 * Connects a GNSS sensor to the satellite interface. It reports which constellations and mask
 * parameters the sensor supports, reads and writes the satellite mask, enables single satellites,
 * resets tracking, and turns satellite data callbacks into SatelliteContainer updates. Each sensor
 * access goes through reflection on classes obtained from lookup helpers. Each call is wrapped so
 * that the exception thrown by the target itself, rather than the reflective wrapper, reaches the
 * caller, and checked exceptions escape through rethrowUnchecked. Received data is published only
 * while the streaming state is Streaming. A shared OmniStar satellite object, guarded by its own
 * monitor, is appended to each update while its number is not -1.
 */
package welvavex.jssi.driver.androidservice.catalyst.features.ssisatellites;

import com.welvavex.bluebottle.remoteapi.protocolbuffers.BlueBottleCallBack;
import com.welvavex.bluebottle.remoteapi.protocolbuffers.BlueBottleSatelliteType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import welvavex.jssi.driver.androidservice.catalyst.ClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.datalog.DatalogSatelliteClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.rtkinitialization.RtkSatelliteMaskParameterLookup;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.satellites.SatelliteMaskTrackParameterLookup;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.satellites.SatelliteTrackParameterLookup;
import welvavex.jssi.drivercommon.interfaces.gnss.satellites.SsiSatellitesBase;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.SsiInterfaceType;
import welvavex.jssi.interfaces.StreamingState;
import welvavex.jssi.interfaces.gnss.satellites.ISatellite;
import welvavex.jssi.interfaces.gnss.satellites.ISatelliteMaskParameter;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteContainer;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMask;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMaskParameterType;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteType;

/**
 * Satellite interface.
 * 
 * Reports the satellites currently available to the sensor's receiver and manages the sensor's satellite mask.
 */
public class SsiSatellites extends SsiSatellitesBase {
    /**
     * Offset into the encoded string data.
     */
    private static int encodedOffset;

    /**
     * Encoded string data.
     */
    private static byte[] encodedData;

    /**
     * Execution path counters; only read by branch checks of this class.
     */
    private static int flowSeed;
    private static int flowStep;

    /**
     * Bias added to encoded string lengths.
     */
    private static int lengthBias;

    /**
     * Base added to the first character of an encoded string.
     */
    private static int charBase;

    /**
     * Maps between SatelliteType and BlueBottleSatelliteType.SatelliteType classes.
     */
    private static final MappingTable<SatelliteType, BlueBottleSatelliteType.SatelliteType> satelliteTypeMapping;

    /**
     * Maps between satellite type characters and SatelliteType.
     */
    private static final MappingTable<Character, SatelliteType> charSatelliteMapping;

    static {
        // Runs init first, because decodeString reads the fields init assigns. It then creates
        // both mapping tables through their no-argument constructors. A failure anywhere here is
        // rethrown unchecked, so class initialization fails instead of leaving either final table
        // unset.
        try {
            flowStep = 1;
            init();
            MappingTable typeTable;
            try {
                // The instance built here becomes satelliteTypeMapping. setSatelliteEnabled uses
                // it in the key-to-value direction and onSatelliteDataReceived in the value-to-key
                // direction.
                typeTable = (MappingTable) ((Class) ClassLookup.resolve(1873, 82, '\0')).getDeclaredConstructor()
                        .newInstance();
            } catch(Throwable th) {
                // Reflective construction and Method.invoke wrap the target's own exception in an
                // InvocationTargetException. Rethrowing the cause lets the original exception
                // propagate. A throwable without a cause, such as a missing constructor, is
                // rethrown as it is. The same unwrap pattern surrounds every reflective call in
                // this class.
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }
            satelliteTypeMapping = typeTable;
            MappingTable charTable;
            try {
                // The second table is used only by onSatelliteDataReceived, to find the one-letter
                // code for a SatelliteType.
                charTable = (MappingTable) ((Class) ClassLookup.resolve(1955, 82, '\uf4f9')).getDeclaredConstructor()
                        .newInstance();
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) throw cause2;
                else throw th2;
            }
            charSatelliteMapping = charTable;
            int flow = flowSeed + 73;
            flowStep = flow % 128;
            int flowParity = flow % 2;
        } catch(Throwable thrown) {
            // rethrowUnchecked never returns normally. The throw keyword tells the compiler that
            // the catch block ends abruptly, which is what lets both blank final static tables
            // count as definitely assigned.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Lower bound of the minimum elevation mask.
     */
    private final double minElevation;

    /**
     * Upper bound of the minimum elevation mask.
     */
    private final double maxElevation;

    /**
     * Magnitude of the lower bound of the minimum elevation mask.
     */
    private final double elevationLimit = 10;

    /**
     * Sentinel value marking an unknown angle in received satellite data.
     */
    private final double sentinelAngle = -0.7853981633974483;

    /**
     * Pseudo OmniStar satellite; added to every satellite update while its number is not -1.
     */
    private final ISatellite omnistarSatellite;

    /**
     * The sensor from which satellite information shall be extracted.
     */
    private final ISensor sensor;

    /**
     * This stays null until startSatelliteStreaming or stopSatelliteStreaming runs. Because only
     * Streaming passes the check in onSatelliteDataReceived, every batch received before
     * startSatelliteStreaming is dropped.
     */
    private StreamingState streamingState;

    /**
     * Constructor.
     * 
     * @param power
     * The sensor from which satellite information shall be extracted.
     */
    public SsiSatellites(ISensor power) {
        // elevationLimit is a final field with a constant initializer, so it already holds 10 when
        // the body runs. minElevation therefore becomes -10 and maxElevation 90. These two bounds
        // are handed unchanged to every elevation mask parameter built later.
        super();
        try {
            minElevation = -elevationLimit;
            maxElevation = 90;
            ISatellite satellite;
            try {
                // The OmniStar placeholder is built with zero azimuth and elevation, not tracked,
                // not used, all four signal values zero, type OMNISTAR, letter 'O' and number -1.
                // -1 is the number onSatelliteDataReceived treats as meaning there is no OmniStar
                // satellite to publish.
                satellite = (ISatellite) ((Class) DatalogSatelliteClassLookup.resolve(613, '\0', 54))
                        .getDeclaredConstructor(double.class, double.class, boolean.class, int.class,
                                SatelliteType.class, boolean.class, double.class, double.class, double.class,
                                double.class, char.class)
                        .newInstance(0.0, 0.0, false, -1, SatelliteType.OMNISTAR, false, 0.0, 0.0, 0.0, 0.0, 'O');
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }
            omnistarSatellite = satellite;
            // The sensor is not used during construction. Each later capability query, tracking
            // getter and setter in this class is invoked on this object.
            sensor = power;
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Builds a new list on each call. MinElevation comes first and is always present. After it
     * comes one tracking type per constellation whose capability method on the sensor returns
     * true, in the order GLONASS, BeiDou, Galileo, QZSS, SBAS, IRNSS. getSatelliteMask uses the
     * same capability methods in the same order, so its mask has one parameter per type listed
     * here.
     */
    @Override
    public Collection<SatelliteMaskParameterType> listSupportedSatelliteMaskParameterTypes() {
        try {
            Collection<SatelliteMaskParameterType> ll = new ArrayList<>();

            ll.add(SatelliteMaskParameterType.MinElevation);

            boolean hasGlonass;
            try {
                // The capability is a public no-argument method found with getMethod, which only
                // sees public members, and invoked on the sensor. Method.invoke returns the result
                // boxed, and it is unboxed into the local.
                hasGlonass = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("r").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }
            if(hasGlonass) {
                ll.add(SatelliteMaskParameterType.TrackGLONASS);
            }

            boolean hasBeiDou;
            try {
                hasBeiDou = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("p").invoke(sensor);
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) throw cause2;
                else throw th2;
            }
            if(hasBeiDou) {
                ll.add(SatelliteMaskParameterType.TrackBeiDou);
            }

            boolean hasGalileo;
            try {
                hasGalileo = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("q").invoke(sensor);
            } catch(Throwable th3) {
                Throwable cause3 = th3.getCause();
                if(cause3 != null) throw cause3;
                else throw th3;
            }
            if(hasGalileo) {
                int flow = flowSeed + 113;
                flowStep = flow % 128;
                if(flow % 2 == 0) {
                    ll.add(SatelliteMaskParameterType.TrackGalileo);
                    int i = 7 / 0;
                } else
                    ll.add(SatelliteMaskParameterType.TrackGalileo);
            }

            boolean hasQzss;
            try {
                hasQzss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("u").invoke(sensor);
            } catch(Throwable th4) {
                Throwable cause4 = th4.getCause();
                if(cause4 != null) throw cause4;
                else throw th4;
            }
            if(hasQzss) {
                ll.add(SatelliteMaskParameterType.TrackQZSS);
            }

            boolean hasSbas;
            try {
                hasSbas = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("I").invoke(sensor);
            } catch(Throwable th5) {
                Throwable cause5 = th5.getCause();
                if(cause5 != null) throw cause5;
                else throw th5;
            }
            if(hasSbas) {
                int flow = flowSeed + 95;
                flowStep = flow % 128;
                int flowParity = flow % 2;
                ll.add(SatelliteMaskParameterType.TrackSBAS);
                int exitFlow = flowSeed + 103;
                flowStep = exitFlow % 128;
                int exitParity = exitFlow % 2;
            }

            // The IRNSS answer is carried through an int: 61 when the sensor method J returns
            // true, 95 when it returns false. The type is added when the value is not 95, which
            // has the same effect as testing the boolean directly.
            int irnssFlag;
            try {
                if(((Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("J").invoke(sensor)).booleanValue()) {
                    irnssFlag = 61;
                } else {
                    irnssFlag = 95;
                }
            } catch(Throwable th6) {
                Throwable cause6 = th6.getCause();
                if(cause6 != null) throw cause6;
                else throw th6;
            }
            if(irnssFlag != 95) {
                ll.add(SatelliteMaskParameterType.TrackIRNSS);
            }

            // The caller receives a new mutable ArrayList, so changing it has no effect on later
            // calls.
            return ll;
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns a parameter filled with the sensor's current setting for the requested type. It is
     * built with the same resolved classes and constructor arguments that getSatelliteMask uses
     * for that type, so it matches the corresponding entry of the full mask.
     */
    @Override
    public ISatelliteMaskParameter createSatelliteMaskParameter(SatelliteMaskParameterType parameterType) {
        try {
            int flow = flowSeed + 97;
            flowStep = flow % 128;
            int flowParity = flow % 2;
            // isSupported is inherited from the base class. An unsupported type is rejected with
            // IllegalArgumentException before this method makes any sensor call.
            if(!isSupported(parameterType)) {
                throw new IllegalArgumentException(decodeString((short) 0, (byte) 0, -843943069, -81, -1902489702).intern());
            }

            double currentMinElevation;
            try {
                // The current minimum elevation is read for every type, although only case 1 uses
                // it. As a result, a failing elevation read also fails requests for tracking
                // parameters.
                currentMinElevation = (Double) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("s").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }

            // The switch index comes from an int array in static field b of a resolved class,
            // indexed by the enum ordinal. Judging by what each branch builds, 1 is MinElevation
            // and 2 to 7 are GLONASS, BeiDou, Galileo, QZSS, SBAS and IRNSS. An ordinal past the
            // array's end throws ArrayIndexOutOfBoundsException rather than reaching default.
            switch(((int[]) ((Class) ClassLookup.resolve(2037, 82, '\u65c4')).getDeclaredField("b").get(null))
                    [parameterType.ordinal()]) {
                // The elevation parameter takes the fixed -10 to 90 range from the constructor
                // plus the sensor's current value. For a sensor at 15, it is built with -10, 90,
                // 15.
                case 1:
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) RtkSatelliteMaskParameterLookup.resolve(610, 54, '\u9bf3'))
                                        .getDeclaredConstructor(double.class, double.class, double.class)
                                        .newInstance(minElevation, maxElevation, currentMinElevation);
                    } catch(Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if(cause2 != null) throw cause2;
                        else throw th2;
                    }
                // GLONASS uses the sensor's tracking flag from method v, wrapped in a parameter
                // class with a single boolean constructor.
                case 2:
                    boolean trackGlonass;
                    try {
                        trackGlonass = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("v")
                                .invoke(sensor);
                    } catch(Throwable th3) {
                        Throwable cause3 = th3.getCause();
                        if(cause3 != null) throw cause3;
                        else throw th3;
                    }
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) SatelliteTrackParameterLookup.resolve(54, '\0',
                                        300)).getDeclaredConstructor(boolean.class)
                                        .newInstance(trackGlonass);
                    } catch(Throwable th4) {
                        Throwable cause4 = th4.getCause();
                        if(cause4 != null) throw cause4;
                        else throw th4;
                    }
                // BeiDou, Galileo and QZSS are built with the same resolved class and constructor.
                // The only difference between the three cases is which sensor getter supplies the
                // flag: y, x or w.
                case 3:
                    boolean trackBeiDou;
                    try {
                        trackBeiDou = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("y")
                                .invoke(sensor);
                    } catch(Throwable th5) {
                        Throwable cause5 = th5.getCause();
                        if(cause5 != null) throw cause5;
                        else throw th5;
                    }
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                                        .getDeclaredConstructor(boolean.class).newInstance(trackBeiDou);
                    } catch(Throwable th6) {
                        Throwable cause6 = th6.getCause();
                        if(cause6 != null) throw cause6;
                        else throw th6;
                    }
                case 4:
                    boolean trackGalileo;
                    try {
                        trackGalileo = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("x")
                                .invoke(sensor);
                    } catch(Throwable th7) {
                        Throwable cause7 = th7.getCause();
                        if(cause7 != null) throw cause7;
                        else throw th7;
                    }
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                                        .getDeclaredConstructor(boolean.class).newInstance(trackGalileo);
                    } catch(Throwable th8) {
                        Throwable cause8 = th8.getCause();
                        if(cause8 != null) throw cause8;
                        else throw th8;
                    }
                // QZSS reads its flag from w. The parameter is built into a local and then
                // returned.
                case 5:
                    boolean trackQzss;
                    try {
                        trackQzss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("w")
                                .invoke(sensor);
                    } catch(Throwable th9) {
                        Throwable cause9 = th9.getCause();
                        if(cause9 != null) throw cause9;
                        else throw th9;
                    }
                    ISatelliteMaskParameter qzssParameter;
                    try {
                        qzssParameter = (ISatelliteMaskParameter)
                                ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                                        .getDeclaredConstructor(boolean.class).newInstance(trackQzss);
                    } catch(Throwable th10) {
                        Throwable cause10 = th10.getCause();
                        if(cause10 != null) throw cause10;
                        else throw th10;
                    }
                    int caseFlow = flowStep + 53;
                    flowSeed = caseFlow % 128;
                    if(caseFlow % 2 != 0) {
                        ((SsiSatellites) null).superHashCode();
                        return qzssParameter;
                    }
                    return qzssParameter;
                // SBAS reads its flag from K and is built with its own resolved class, the same
                // one getSatelliteMask uses for SBAS.
                case 6:
                    boolean trackSbas;
                    try {
                        trackSbas = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("K")
                                .invoke(sensor);
                    } catch(Throwable th11) {
                        Throwable cause11 = th11.getCause();
                        if(cause11 != null) throw cause11;
                        else throw th11;
                    }
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) SatelliteMaskTrackParameterLookup.resolve(54, '\0', 658))
                                        .getDeclaredConstructor(boolean.class).newInstance(trackSbas);
                    } catch(Throwable th12) {
                        Throwable cause12 = th12.getCause();
                        if(cause12 != null) throw cause12;
                        else throw th12;
                    }
                // IRNSS reads its flag from N and uses the same resolved class and arguments as
                // the IRNSS entry in getSatelliteMask.
                case 7:
                    boolean trackIrnss;
                    try {
                        trackIrnss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("N")
                                .invoke(sensor);
                    } catch(Throwable th13) {
                        Throwable cause13 = th13.getCause();
                        if(cause13 != null) throw cause13;
                        else throw th13;
                    }
                    try {
                        return (ISatelliteMaskParameter)
                                ((Class) SatelliteTrackParameterLookup.resolve(54, '\ua1f9',
                                        462)).getDeclaredConstructor(boolean.class)
                                        .newInstance(trackIrnss);
                    } catch(Throwable th14) {
                        Throwable cause14 = th14.getCause();
                        if(cause14 != null) throw cause14;
                        else throw th14;
                    }
                // Any other index throws the same decoded message as the unsupported-type check at
                // the top.
                default:
                    throw new IllegalArgumentException(decodeString((short) 0, (byte) 0, -843943069, -81, -1902489702).intern());
            }
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Assembles a mask from the sensor's live state. The elevation parameter always comes first,
     * followed by one tracking parameter per supported constellation. Each constellation costs two
     * sensor calls, the capability check and then the tracking flag, and the flag of an
     * unsupported constellation is never read. For example, a sensor that supports only GLONASS
     * and SBAS yields three entries: elevation, GLONASS and SBAS.
     */
    @Override
    public SatelliteMask getSatelliteMask() {
        try {
            double currentMinElevation;
            try {
                currentMinElevation = (Double) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("s").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }

            // A raw list, because each parameter object is created reflectively and held as Object
            // before being added.
            ArrayList list = new ArrayList();

            Object elevationParameter;
            try {
                elevationParameter = ((Class) RtkSatelliteMaskParameterLookup.resolve(610, 54, '\u9bf3'))
                        .getDeclaredConstructor(double.class, double.class, double.class)
                        .newInstance(minElevation, maxElevation, currentMinElevation);
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) throw cause2;
                else throw th2;
            }
            // Added before any constellation check, so every mask returned here starts with the
            // elevation parameter, whatever the sensor supports.
            list.add(elevationParameter);

            boolean hasGlonass;
            try {
                hasGlonass = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("r").invoke(sensor);
            } catch(Throwable th3) {
                Throwable cause3 = th3.getCause();
                if(cause3 != null) throw cause3;
                else throw th3;
            }
            // The tracking flag and parameter for GLONASS are fetched only inside this branch, so
            // an unsupported constellation never reaches the getter v.
            if(hasGlonass) {
                boolean trackGlonass;
                try {
                    trackGlonass = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("v")
                            .invoke(sensor);
                } catch(Throwable th4) {
                    Throwable cause4 = th4.getCause();
                    if(cause4 != null) throw cause4;
                    else throw th4;
                }
                Object glonassParameter;
                try {
                    glonassParameter = ((Class) SatelliteTrackParameterLookup.resolve(54, '\0', 300))
                            .getDeclaredConstructor(boolean.class).newInstance(trackGlonass);
                } catch(Throwable th5) {
                    Throwable cause5 = th5.getCause();
                    if(cause5 != null) throw cause5;
                    else throw th5;
                }
                list.add(glonassParameter);
            }

            boolean hasBeiDou;
            try {
                hasBeiDou = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("p").invoke(sensor);
            } catch(Throwable th6) {
                Throwable cause6 = th6.getCause();
                if(cause6 != null) throw cause6;
                else throw th6;
            }
            if(hasBeiDou) {
                boolean trackBeiDou;
                try {
                    trackBeiDou = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("y")
                            .invoke(sensor);
                } catch(Throwable th7) {
                    Throwable cause7 = th7.getCause();
                    if(cause7 != null) throw cause7;
                    else throw th7;
                }
                Object beiDouParameter;
                try {
                    beiDouParameter = ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                            .getDeclaredConstructor(boolean.class).newInstance(trackBeiDou);
                } catch(Throwable th8) {
                    Throwable cause8 = th8.getCause();
                    if(cause8 != null) throw cause8;
                    else throw th8;
                }
                list.add(beiDouParameter);
            }

            boolean hasGalileo;
            try {
                hasGalileo = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("q").invoke(sensor);
            } catch(Throwable th9) {
                Throwable cause9 = th9.getCause();
                if(cause9 != null) throw cause9;
                else throw th9;
            }
            if(hasGalileo) {
                boolean trackGalileo;
                try {
                    trackGalileo = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("x")
                            .invoke(sensor);
                } catch(Throwable th10) {
                    Throwable cause10 = th10.getCause();
                    if(cause10 != null) throw cause10;
                    else throw th10;
                }
                Object galileoParameter;
                try {
                    galileoParameter = ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                            .getDeclaredConstructor(boolean.class).newInstance(trackGalileo);
                } catch(Throwable th11) {
                    Throwable cause11 = th11.getCause();
                    if(cause11 != null) throw cause11;
                    else throw th11;
                }
                list.add(galileoParameter);
                int flow = flowSeed + 61;
                flowStep = flow % 128;
                int flowParity = flow % 2;
            }

            boolean hasQzss;
            try {
                hasQzss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("u").invoke(sensor);
            } catch(Throwable th12) {
                Throwable cause12 = th12.getCause();
                if(cause12 != null) throw cause12;
                else throw th12;
            }
            if(hasQzss) {
                boolean trackQzss;
                try {
                    trackQzss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("w")
                            .invoke(sensor);
                } catch(Throwable th13) {
                    Throwable cause13 = th13.getCause();
                    if(cause13 != null) throw cause13;
                    else throw th13;
                }
                Object qzssParameter;
                try {
                    qzssParameter = ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                            .getDeclaredConstructor(boolean.class).newInstance(trackQzss);
                } catch(Throwable th14) {
                    Throwable cause14 = th14.getCause();
                    if(cause14 != null) throw cause14;
                    else throw th14;
                }
                list.add(qzssParameter);
                int flow = flowSeed + 27;
                flowStep = flow % 128;
                int flowParity = flow % 2;
            }

            boolean hasSbas;
            try {
                hasSbas = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("I").invoke(sensor);
            } catch(Throwable th15) {
                Throwable cause15 = th15.getCause();
                if(cause15 != null) throw cause15;
                else throw th15;
            }
            // SBAS is gated by the capability method I, like the other constellations, even though
            // listSupportedSatelliteTypes lists SBAS for every sensor.
            if(hasSbas) {
                boolean trackSbas;
                try {
                    trackSbas = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("K")
                            .invoke(sensor);
                } catch(Throwable th16) {
                    Throwable cause16 = th16.getCause();
                    if(cause16 != null) throw cause16;
                    else throw th16;
                }
                Object sbasParameter;
                try {
                    sbasParameter = ((Class) SatelliteMaskTrackParameterLookup.resolve(54, '\0', 658))
                            .getDeclaredConstructor(boolean.class).newInstance(trackSbas);
                } catch(Throwable th17) {
                    Throwable cause17 = th17.getCause();
                    if(cause17 != null) throw cause17;
                    else throw th17;
                }
                list.add(sbasParameter);
            }

            boolean hasIrnss;
            try {
                hasIrnss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("J").invoke(sensor);
            } catch(Throwable th18) {
                Throwable cause18 = th18.getCause();
                if(cause18 != null) throw cause18;
                else throw th18;
            }
            if(hasIrnss) {
                boolean trackIrnss;
                try {
                    trackIrnss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("N")
                            .invoke(sensor);
                } catch(Throwable th19) {
                    Throwable cause19 = th19.getCause();
                    if(cause19 != null) throw cause19;
                    else throw th19;
                }
                Object irnssParameter;
                try {
                    irnssParameter = ((Class) SatelliteTrackParameterLookup.resolve(54, '\ua1f9',
                            462)).getDeclaredConstructor(boolean.class).newInstance(trackIrnss);
                } catch(Throwable th20) {
                    Throwable cause20 = th20.getCause();
                    if(cause20 != null) throw cause20;
                    else throw th20;
                }
                list.add(irnssParameter);
            }

            // The mask wraps the list built above, in the order the parameters were added.
            return new SatelliteMask(list);
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Applies a mask parameter by parameter, in iteration order. Elevation, Galileo, QZSS, SBAS
     * and IRNSS are written to the sensor as soon as they are met. GLONASS and BeiDou are only
     * remembered and sent together in one call after the loop. Nothing is rolled back: if a sensor
     * call throws midway, the settings written earlier in the loop stay applied.
     */
    @Override
    public void setSatelliteMask(SatelliteMask satelliteMask) {
        try {
            // A null mask is rejected. A mask with no parameters passes and changes nothing,
            // because the loop never runs and constellationsChanged stays false.
            if(satelliteMask == null) {
                throw new IllegalArgumentException(decodeString((short) 0, (byte) 0, -843943037, -81, -1902489658).intern());
            }

            Iterator<ISatelliteMaskParameter> it = satelliteMask.getParameters().iterator();
            int flow = flowSeed + 123;
            flowStep = flow % 128;
            int flowParity = flow % 2;
            // GLONASS and BeiDou tracking are applied together after all parameters are read
            boolean constellationsChanged = false;
            // Both flags default to false, so a mask carrying only one of the pair still sends
            // false for the other. For example, a mask with just GLONASS set to true reaches the
            // sensor as GLONASS true, BeiDou false.
            boolean trackGlonass = false;
            boolean trackBeiDou = false;
            while(it.hasNext()) {
                ISatelliteMaskParameter param = it.next();
                // Uses the same ordinal map as createSatelliteMaskParameter, read here with
                // getField. The parameter's type selects which getter is invoked on it. There is
                // no default branch, so a type that maps to no case is skipped silently.
                switch(((int[]) ((Class) ClassLookup.resolve(2037, 82, '\u65c4')).getField("b").get(null))[param.getType().ordinal()]) {
                    case 1:
                        // This local shadows the minElevation field. The value taken from the
                        // parameter goes to the sensor's a(double); this method does no range
                        // check of its own against the -10 to 90 bounds.
                        double minElevation;
                        try {
                            minElevation = (Double)
                                    ((Class) RtkSatelliteMaskParameterLookup.resolve(610, 54, '\u9bf3'))
                                            .getMethod("getMinElevation").invoke(param);
                        } catch(Throwable th) {
                            Throwable cause = th.getCause();
                            if(cause != null) throw cause;
                            else throw th;
                        }
                        try {
                            ((Class) ClassLookup.resolve(137, 60, '\u17eb'))
                                    .getMethod("a", double.class).invoke(sensor, minElevation);
                        } catch(Throwable th2) {
                            Throwable cause2 = th2.getCause();
                            if(cause2 != null) throw cause2;
                            else throw th2;
                        }
                        break;
                    // If a mask holds GLONASS or BeiDou more than once, only the last value
                    // survives for the combined call. The directly applied types instead send
                    // every occurrence to the sensor in turn.
                    case 2:
                        try {
                            trackGlonass = (Boolean)
                                    ((Class) SatelliteTrackParameterLookup.resolve(54, '\0',
                                            300)).getMethod("getTrackGLONASS").invoke(param);
                        } catch(Throwable th3) {
                            Throwable cause3 = th3.getCause();
                            if(cause3 != null) throw cause3;
                            else throw th3;
                        }
                        constellationsChanged = true;
                        break;
                    case 3:
                        try {
                            trackBeiDou = (Boolean)
                                    ((Class) RtkSatelliteMaskParameterLookup.resolve(664, 54, '\0'))
                                            .getMethod("getTrackBeiDou").invoke(param);
                        } catch(Throwable th5) {
                            Throwable cause5 = th5.getCause();
                            if(cause5 != null) throw cause5;
                            else throw th5;
                        }
                        constellationsChanged = true;
                        break;
                    // Galileo is applied at once through the sensor's e(boolean).
                    case 4:
                        boolean trackGalileo;
                        try {
                            trackGalileo = (Boolean)
                                    ((Class) SatelliteTrackParameterLookup.resolve(54, '\u252a',
                                            408)).getMethod("getTrackGalileo").invoke(param);
                        } catch(Throwable th6) {
                            Throwable cause6 = th6.getCause();
                            if(cause6 != null) throw cause6;
                            else throw th6;
                        }
                        try {
                            ((Class) ClassLookup.resolve(137, 60, '\u17eb'))
                                    .getMethod("e", boolean.class).invoke(sensor, trackGalileo);
                        } catch(Throwable th14) {
                            Throwable cause14 = th14.getCause();
                            if(cause14 != null) throw cause14;
                            else throw th14;
                        }
                        break;
                    // QZSS is applied at once through a(boolean), an overload distinguished from
                    // the elevation setter only by its parameter type.
                    case 5:
                        boolean trackQzss;
                        try {
                            trackQzss = (Boolean)
                                    ((Class) SatelliteMaskTrackParameterLookup.resolve(54, '\0', 604)).getMethod("getTrackQZSS").invoke(param);
                        } catch(Throwable th7) {
                            Throwable cause7 = th7.getCause();
                            if(cause7 != null) throw cause7;
                            else throw th7;
                        }
                        try {
                            ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("a", boolean.class).invoke(sensor, trackQzss);
                        } catch(Throwable th8) {
                            Throwable cause8 = th8.getCause();
                            if(cause8 != null) throw cause8;
                            else throw th8;
                        }
                        break;
                    // SBAS is applied at once through the sensor's b(boolean).
                    case 6:
                        boolean trackSbas;
                        try {
                            trackSbas = (Boolean)
                                    ((Class) SatelliteMaskTrackParameterLookup.resolve(54, '\0', 658)).getMethod("getTrackSBAS").invoke(param);
                        } catch(Throwable th9) {
                            Throwable cause9 = th9.getCause();
                            if(cause9 != null) throw cause9;
                            else throw th9;
                        }
                        try {
                            ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("b", boolean.class).invoke(sensor, trackSbas);
                        } catch(Throwable th10) {
                            Throwable cause10 = th10.getCause();
                            if(cause10 != null) throw cause10;
                            else throw th10;
                        }
                        int sbasFlow = flowSeed + 17;
                        flowStep = sbasFlow % 128;
                        int sbasParity = sbasFlow % 2;
                        break;
                    // IRNSS is applied at once through the sensor's j(boolean).
                    case 7:
                        boolean trackIrnss;
                        try {
                            trackIrnss = (Boolean)
                                    ((Class) SatelliteTrackParameterLookup.resolve(54, '\ua1f9',
                                            462)).getMethod("getTrackIRNSS").invoke(param);
                        } catch(Throwable th11) {
                            Throwable cause11 = th11.getCause();
                            if(cause11 != null) throw cause11;
                            else throw th11;
                        }
                        try {
                            ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("j", boolean.class).invoke(sensor, trackIrnss);
                        } catch(Throwable th12) {
                            Throwable cause12 = th12.getCause();
                            if(cause12 != null) throw cause12;
                            else throw th12;
                        }
                        int irnssFlow = flowStep + 97;
                        flowSeed = irnssFlow % 128;
                        int irnssParity = irnssFlow % 2;
                        break;
                }
            }

            // Runs only when the mask held a GLONASS or BeiDou entry. The sensor method c receives
            // a leading false, both tracking flags, and a wrapper object built around
            // Boolean.FALSE from a resolved class with an Object constructor. That class is
            // resolved twice with the same arguments: once to construct the wrapper and once for
            // the method signature.
            if(constellationsChanged) {
                Boolean b = false;
                Object wrappedFlag;
                try {
                    wrappedFlag = ((Class) ClassLookup.resolve(3570, 38, '\0')).getDeclaredConstructor(Object.class)
                            .newInstance(b);
                } catch(Throwable th15) {
                    Throwable cause15 = th15.getCause();
                    if(cause15 != null) throw cause15;
                    else throw th15;
                }

                boolean accepted;
                try {
                    accepted = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("c", boolean.class, boolean.class,
                            boolean.class, (Class) ClassLookup.resolve(3570, 38, '\0'))
                            .invoke(sensor, false, trackGlonass, trackBeiDou, wrappedFlag);
                } catch(Throwable th13) {
                    Throwable cause13 = th13.getCause();
                    if(cause13 != null) {
                        throw cause13;
                    } else {
                        throw th13;
                    }
                }
                // A false result becomes SsiException with code -1. When both flags were
                // requested, the GLONASS message is used. When neither was requested, for example
                // a mask that only switches both off, a refusal is not reported at all.
                if(!accepted) {
                    if(trackGlonass) {
                        throw new SsiException(decodeString((short) 0, (byte) 0, -843943083, -81, -1902489636).intern(), -1);
                    }

                    if(trackBeiDou) {
                        throw new SsiException(decodeString((short) 0, (byte) 0, -843943083, -81, -1902489592).intern(), -1);
                    }
                }
            }

            int exitFlow = flowSeed + 119;
            flowStep = exitFlow % 128;
            int exitParity = exitFlow % 2;
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Only sets the state, so the next onSatelliteDataReceived call publishes. No sensor command
     * is sent.
     */
    @Override
    public void startSatelliteStreaming() {
        int flow = flowSeed + 85;
        flowStep = flow % 128;
        int flowParity = flow % 2;
        this.streamingState = StreamingState.Streaming;
        int exitFlow = flowStep + 107;
        flowSeed = exitFlow % 128;
        int exitParity = exitFlow % 2;
    }

    /**
     * Callbacks that arrive afterwards are dropped. A batch that already passed the state check
     * still completes and publishes.
     */
    @Override
    public void stopSatelliteStreaming() {
        int flow = flowStep + 69;
        flowSeed = flow % 128;
        int flowParity = flow % 2;
        this.streamingState = StreamingState.NotStreaming;
        int exitFlow = flowSeed + 107;
        flowStep = exitFlow % 128;
        int exitParity = exitFlow % 2;
    }

    /**
     * Calls the sensor's no-argument d first. Then it passes the satellite number, the flag boxed
     * with Boolean.valueOf, and the type translated through satelliteTypeMapping to the sensor's
     * three-argument c. A null sat throws NullPointerException only after d has already run.
     */
    @Override
    public void setSatelliteEnabled(ISatellite sat, boolean isEnabled) {
        try {
            int flow = flowSeed + 99;
            flowStep = flow % 128;
            int flowParity = flow % 2;
            try {
                ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("d").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }

            // Key-to-value direction: the interface type goes in and the BlueBottleSatelliteType
            // comes out. What happens for a type missing from the table is decided by
            // MappingTable, not here.
            BlueBottleSatelliteType.SatelliteType satelliteType = (BlueBottleSatelliteType.SatelliteType)
                    satelliteTypeMapping.mapKeyToValue(sat.getSatelliteType());
            int number = sat.getNumber();

            try {
                ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("c", int.class, Boolean.class,
                        BlueBottleSatelliteType.SatelliteType.class).invoke(sensor,
                        number, Boolean.valueOf(isEnabled), satelliteType);
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) throw cause2;
                else throw th2;
            }

            int exitFlow = flowSeed + 99;
            flowStep = exitFlow % 128;
            int exitParity = exitFlow % 2;
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Makes the same preparatory d call as setSatelliteEnabled, then invokes D and checks its
     * boolean result. false is reported as SsiException with code -1.
     */
    @Override
    public void resetSatelliteTracking() {
        try {
            int flow = flowSeed + 51;
            flowStep = flow % 128;
            int flowParity = flow % 2;
            try {
                ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("d").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) {
                    throw cause;
                } else {
                    throw th;
                }
            }

            boolean reset;
            try {
                reset = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("D").invoke(sensor);
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) {
                    throw cause2;
                } else {
                    throw th2;
                }
            }

            if(!reset) {
                throw new SsiException(decodeString((short) 0, (byte) 0, -843943070, -81, -1902489549).intern(), -1);
            }

            int exitFlow = flowSeed + 11;
            flowStep = exitFlow % 128;
            if(exitFlow % 2 == 0) {
                int i = 55 / 0;
                return;
            }
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public Collection<SatelliteType> listSupportedSatelliteTypes() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(SatelliteType.GPS);

            arrayList.add(SatelliteType.SBAS);

            boolean hasGlonass;
            try {
                hasGlonass = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("r").invoke(sensor);
            } catch(Throwable th) {
                Throwable cause = th.getCause();
                if(cause != null) throw cause;
                else throw th;
            }
            if(hasGlonass) {
                arrayList.add(SatelliteType.GLONASS);
            }

            boolean hasBeiDou;
            try {
                hasBeiDou = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("p").invoke(sensor);
            } catch(Throwable th2) {
                Throwable cause2 = th2.getCause();
                if(cause2 != null) throw cause2;
                else throw th2;
            }
            if(hasBeiDou) {
                int flow = flowSeed + 51;
                flowStep = flow % 128;
                int flowParity = flow % 2;
                arrayList.add(SatelliteType.BEIDOU);
                int exitFlow = flowSeed + 83;
                flowStep = exitFlow % 128;
                int exitParity = exitFlow % 2;
            }

            // The Galileo answer travels through i: it stays 2 when q returns false and becomes 33
            // when q returns true. Any value other than 2 adds GALILEO.
            int i = 2;
            try {
                if(((Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("q").invoke(sensor)).booleanValue()) {
                    i = 33;
                }
            } catch(Throwable th3) {
                Throwable cause3 = th3.getCause();
                if(cause3 != null) throw cause3;
                else throw th3;
            }
            if(i != 2) {
                arrayList.add(SatelliteType.GALILEO);
            }

            boolean hasQzss;
            try {
                hasQzss = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("u").invoke(sensor);
            } catch(Throwable th4) {
                Throwable cause4 = th4.getCause();
                if(cause4 != null) throw cause4;
                else throw th4;
            }
            if(hasQzss) {
                int flow = flowSeed + 59;
                flowStep = flow % 128;
                int flowParity = flow % 2;
                arrayList.add(SatelliteType.QZSS);
                int exitFlow = flowSeed + 85;
                flowStep = exitFlow % 128;
                int exitParity = exitFlow % 2;
            }

            boolean hasSbas;
            try {
                hasSbas = (Boolean) ((Class) ClassLookup.resolve(137, 60, '\u17eb')).getMethod("I").invoke(sensor);
            } catch(Throwable th5) {
                Throwable cause5 = th5.getCause();
                if(cause5 != null) throw cause5;
                else throw th5;
            }
            if(hasSbas && !arrayList.contains(SatelliteType.SBAS)) {
                arrayList.add(SatelliteType.SBAS);
            }

            return arrayList;
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Identifies this implementation as SsiInterfaceType.SsiSatellites.
     */
    @Override
    public SsiInterfaceType getInterfaceType() {
        int flow = flowSeed + 117;
        flowStep = flow % 128;
        int flowParity = flow % 2;
        SsiInterfaceType interfaceType = SsiInterfaceType.SsiSatellites;
        int exitFlow = flowStep + 119;
        flowSeed = exitFlow % 128;
        if(exitFlow % 2 == 0) {
            return interfaceType;
        }
        ((SsiSatellites) null).superHashCode();
        return interfaceType;
    }

    /**
     * Converts received satellite data into satellites and publishes them, together with the OmniStar
     * satellite if it is set, while streaming.
     */
    public void onSatelliteDataReceived(List<BlueBottleCallBack.SatelliteInfo> satellites) {
        // Each accepted batch produces a new list that is published through the base class's
        // notifySatelliteUpdate, so listeners get the whole current view rather than a change set.
        // The satellites list is only iterated after the streaming check, so a null list is
        // ignored while not streaming but throws NullPointerException while streaming.
        try {
            if(this.streamingState != StreamingState.Streaming)
            {
                return;
            }

            List satelliteList = new ArrayList();
            for(BlueBottleCallBack.SatelliteInfo satellite : satellites)
            {
                // Null and invalid entries are skipped one at a time, and the rest of the batch is
                // still processed.
                if(satellite == null)
                {
                    continue;
                }

                if(!satellite.isValid())
                {
                    continue;
                }

                // Drops a tracked satellite whose elevation is within 0.001 of sentinelAngle and
                // whose L1 and L2 signal values are both zero or below. An untracked satellite
                // with the sentinel elevation is kept, and so is a tracked one with the sentinel
                // elevation and an L1 value of 35.
                if(satellite.isTracked() && !(Math.abs(satellite.getElevation() - sentinelAngle) > 0.001 ||
                        satellite.getSnrL1() > 0 ||
                        satellite.getSnrL2() > 0))
                {
                    continue;
                }

                // The value-to-key lookup turns the receiver's type into the interface type, which
                // then keys the letter lookup below.
                SatelliteType type = (SatelliteType)satelliteTypeMapping.mapValueToKey(satellite.getSatelliteType());
                double azimuth = satellite.getAzimuth();
                // A sentinel elevation is published as 0.0 rather than as the sentinel itself. A
                // reading 0.0005 away from sentinelAngle becomes 0.0, and any reading farther away
                // passes unchanged.
                double elevation = Math.abs(satellite.getElevation() - sentinelAngle) < 0.001 ? 0.0 : satellite.getElevation();
                boolean tracked = satellite.isTracked();
                int number = satellite.getNumber();
                boolean used = satellite.isUsed();
                double snrL1 = satellite.getSnrL1();
                double snrL2 = satellite.getSnrL2();
                char typeChar = charSatelliteMapping.mapValueToKey(type).charValue();
                Object satelliteEntry;
                try {
                    // Constructor arguments follow the order azimuth, elevation, tracked, number,
                    // type, used, L1 value, 0.0, L2 value, 0.0, letter. The two 0.0 slots are zero
                    // for every received satellite.
                    satelliteEntry = ((Class) DatalogSatelliteClassLookup.resolve(613, '\0', 54))
                            .getDeclaredConstructor(double.class, double.class, boolean.class, int.class,
                                    SatelliteType.class, boolean.class, double.class, double.class, double.class,
                                    double.class, char.class)
                            .newInstance(azimuth, elevation, tracked, number, type, used, snrL1, 0.0, snrL2, 0.0, typeChar);
                } catch(Throwable th) {
                    Throwable cause = th.getCause();
                    if(cause != null) throw cause;
                    else throw th;
                }
                satelliteList.add(satelliteEntry);
            }
            // Synchronizing on the OmniStar object pairs with setOmnistarSatellite, so its number
            // is not read while another thread is rewriting it. The list receives the shared
            // object itself; no copy is made here.
            synchronized(this.omnistarSatellite)
            {
                int omnistarNumber;
                try {
                    omnistarNumber = (Integer) ((Class) DatalogSatelliteClassLookup.resolve(613, '\0', 54))
                            .getMethod("getNumber").invoke(omnistarSatellite);
                } catch(Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if(cause2 != null) throw cause2;
                    else throw th2;
                }
                // -1 is the number the constructor gives the placeholder.
                if(omnistarNumber != -1)
                {
                    satelliteList.add(this.omnistarSatellite);
                }
            }

            // Notification happens after the lock is released, so listeners do not run while the
            // OmniStar object is held.
            notifySatelliteUpdate(new SatelliteContainer(satelliteList));
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Updates the pseudo OmniStar satellite.
     */
    public void setOmnistarSatellite(int number, double snr, double azimuth, double elevation)
    {
        // Rewrites the shared OmniStar object in place through its c method instead of replacing
        // it, which keeps the lock object the same. It is always marked tracked and used, with
        // type OMNISTAR and letter 'O'. The snr fills the first signal slot and the other three
        // are zero. Note that the arguments reach c in the order azimuth, elevation, number, snr.
        try {
            synchronized(this.omnistarSatellite)
            {
                try {
                    ((Class) DatalogSatelliteClassLookup.resolve(613, '\0', 54))
                            .getMethod("c", double.class, double.class, boolean.class, int.class, SatelliteType.class,
                                    boolean.class, double.class, double.class, double.class, double.class, char.class)
                            .invoke(omnistarSatellite, azimuth, elevation, true, number, SatelliteType.OMNISTAR, true, snr, 0.0, 0.0, 0.0, 'O');
                } catch(Throwable th) {
                    Throwable cause = th.getCause();
                    if(cause != null) throw cause;
                    else throw th;
                }
            }
        } catch(Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Decodes a string from the encoded string data.
     */
    private static String decodeString(short dummyShort, byte dummyByte, int charSeed, int lengthOffset, int dataIndex)
    {
        // Rebuilds a string from encodedData. The first character is charSeed plus charBase, and
        // each further character adds the next signed byte, read backwards, to the previous
        // character. The dummyShort, dummyByte and lengthOffset arguments are never read. Every
        // caller interns the result.
        StringBuilder builder = new StringBuilder();
        // With the lengthBias that init assigns, lengthBias - 81 is -1, which selects reading the
        // length from the table. Any other bias would use lengthBias - 81 itself as the length.
        int length = lengthBias - 81;
        int step = 0;
        int index = 1;
        int lengthEncoded;
        if(length == -1) {
            int flow = flowSeed + 85;
            flowStep = flow % 128;
            lengthEncoded = 1;
        } else {
            lengthEncoded = 0;
        }
        if(lengthEncoded != 0) {
            byte[] data = encodedData;
            if(data != null) {
                // The stored length byte sits at encodedOffset + dataIndex and is shifted by
                // lengthBias. The cast to byte keeps the sum within -128 to 127, and a length of
                // zero or less yields an empty string.
                length = (byte) (data[encodedOffset + dataIndex] + lengthBias);
            } else {
                length = (short) (((short[]) null)[encodedOffset + dataIndex] + lengthBias);
            }
        }
        if(length > 0) {
            int flow = flowSeed + 109;
            flowStep = flow % 128;
            int flowParity = flow % 2;
            // Character bytes are read from the end of the run back toward the length byte. start
            // is dataIndex + length - 2 + encodedOffset, and step 1 moves the first read to start
            // + 1. For example, with length 4 the three added bytes come from 3, 2 and 1 places
            // past the length byte.
            int start = dataIndex + length - 2 + encodedOffset;
            if(lengthEncoded != 0) {
                int stepFlow = flowSeed + 87;
                flowStep = stepFlow % 128;
                int stepParity = stepFlow % 2;
                step = 1;
            }
            int position = start + step;
            char current = (char) (charSeed + charBase);
            builder.append(current);
            // Consumes length - 1 bytes after the seed character. The sums use char arithmetic, so
            // a negative byte lowers the code point and values wrap modulo 65536.
            for(; index < length; index++) {
                int loopFlow = flowStep + 95;
                flowSeed = loopFlow % 128;
                int loopParity = loopFlow % 2;
                if(encodedData != null) {
                    int readFlow = flowSeed + 89;
                    flowStep = readFlow % 128;
                    int readParity = readFlow % 2;
                    current += (byte) encodedData[position];
                    position--;
                } else {
                    current += (short) ((short[]) null)[position];
                    position--;
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Initializes the string decoding data.
     */
    static void init()
    {
        // Sets the four fields decodeString reads: encodedOffset is added to every dataIndex,
        // charBase to every charSeed, and lengthBias to each stored length byte. The static
        // initializer calls this before any string is decoded.
        encodedOffset = 1902489702;
        charBase = 843943152;
        encodedData = new byte[]{-36, -54, -1, -15, 2, 3, -1, 0, -5, 2, 83, -84, 5, 1, 78, -69, -11, -9, 5, 84, -82, 13, -15,
                15, -8, 12, -17, 17, -15, 80, -75, -8, 18, -12, 77, -69, -15, 11, -3, 0, 7, -15, 19, 14, -58, -75, 0,
                -9, 7, 78, -83, 10, 73, -75, -8, 18, 20, -24, -15, 11, -3, 0, 7, -15, 19, -18, -36, -55, 1, -11, 2, 77,
                -83, 10, 1, -12, 84, -78, 5, 73, -68, -1, -15, 2, 3, -1, 0, -5, 2, 83, -84, 5, 1, 78, -83, 0, 18, -13,
                -1, 3, 37, 39, -71, -7, 5, -3, 10, 1, -13, 41, -37, -55, 1, -11, 2, 77, -83, 10, 1, -12, 84, -78, 5, 73,
                -68, -1, -15, 2, 3, -1, 0, -5, 2, 83, -84, 5, 1, 78, -85, 6, 11, -5, 4, 35, 34, -71, -7, 5, -3, 10, 1,
                -13, 41, -51, -1, -7, 3, 8, -5, 70, -71, -7, 5, -2, 8, 2, -17, 30, -17, -15, 11, -3, 0, 7, -15, 19, 14,
                -33, 15, -14, 14, 19};
        lengthBias = 80;
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown unchanged. At call sites T is
        // inferred as RuntimeException, which lets checked exceptions leave methods that do not
        // declare them. The method never returns normally; its RuntimeException return type only
        // lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Exposes the base class hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
