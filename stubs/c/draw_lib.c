/*
 * Stand-in for draw_lib, the native CAD core of the map-drawing module (com.jalmebex.XiangCunHui),
 * which can't be had. A plain JNI library: it holds the view state (scale, origin, screen size,
 * current command, circle type, snap flags, last snap) and the sketch of the command in progress,
 * and for each command calls back the Java methods the module gives: JniAndroid.create* / pick* /
 * move* / selection, UndoRedoUtil, CatchPointUtil, the node-edit *_touch methods, and Draw_event's
 * dialogs, acks and canvas drawing. The entities live in Java (MapDataField); the by-id entity
 * accessors read and write their fields. The debug TCP client (startClient) does nothing.
 * Natives are bound with RegisterNatives in JNI_OnLoad.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>

#define P "com/jalmebex/XiangCunHui/"

/* ---------- view state ---------- */
static double scaleK = 1.0, draw0x = 0, draw0y = 0, zeroX = 0, zeroY = 0;
static float screenW = 0, screenH = 0, baseScale = 1.0f, downX = 0, downY = 0;
static int bgColor = 0, command = 0, circleType = 0;
static jboolean useWebMercator = 0, showBorderArea = 0, catchOn[9];
static double catchX = 0, catchY = 0;
static int catchIdx = 0, caught = 0, inDrawAll = 0;

/* basemap visibility by name */
#define MAXBASE 32
static char *baseName[MAXBASE];
static jboolean baseShow[MAXBASE];
static int nBase = 0;

/* sketch of the command in progress (map coordinates, x,y pairs) */
typedef struct { double *v; int n, cap; } Pts;
static Pts sk, path;
static int radiusPending = 0, markPending = 0, endPending = 0, moving = 0;
static double pendingCx, pendingCy, markLine[4], endX, endY, moveX, moveY;

static void pts_add(Pts *p, double x, double y) {
    if (p->n + 1 > p->cap) {
        p->cap = p->cap ? p->cap * 2 : 32;
        p->v = realloc(p->v, sizeof(double) * 2 * p->cap);
    }
    p->v[2 * p->n] = x;
    p->v[2 * p->n + 1] = y;
    p->n++;
}

/* the build links no libm: square root by Newton's method from an exponent-halving guess */
static double squareRoot(double x) {
    if (!(x > 0)) return 0;
    union { double d; unsigned long long u; } v = {x};
    v.u = (v.u >> 1) + (0x3ff0000000000000ULL >> 1);
    double r = v.d;
    for (int i = 0; i < 6; i++) r = 0.5 * (r + x / r);
    return r;
}
static double hyp(double a, double b) { return squareRoot(a * a + b * b); }
static double dmin(double a, double b) { return a < b ? a : b; }
static double dmax(double a, double b) { return a > b ? a : b; }

static void reset_sketch(void) { sk.n = 0; radiusPending = markPending = endPending = moving = 0; }

static void toMap(double sx, double sy, double *x, double *y) { *x = draw0x + sx * scaleK; *y = draw0y - sy * scaleK; }
static void toScreen(double x, double y, double *sx, double *sy) { *sx = (x - draw0x) / scaleK; *sy = -(y - draw0y) / scaleK; }

/* ---------- upcalls ---------- */
enum { C_EVENT, C_JNI, C_UNDO, C_CATCH, C_MOVENODE, C_ADDNODE, C_DELNODE, C_DATA, C_N };
static const char *clsName[C_N] = {
    P "Draw_event", P "DrawView/JniAndroid", P "DrawView/MapUtil/UndoRedoUtil", P "DrawView/MapUtil/CatchPointUtil",
    P "DrawView/MapUtil/MoveNodePointUtil", P "DrawView/MapUtil/LineAddNodePointUtil",
    P "DrawView/MapUtil/LineDeleteNodePointUtil", P "DrawView/MapDataField"};
static jclass clsRef[C_N];

static jclass cls(JNIEnv *e, int k) {
    if (!clsRef[k]) {
        jclass l = (*e)->FindClass(e, clsName[k]);
        if (!l) return NULL;
        clsRef[k] = (*e)->NewGlobalRef(e, l);
        (*e)->DeleteLocalRef(e, l);
    }
    return clsRef[k];
}

static jmethodID sm(JNIEnv *e, int k, const char *m, const char *sig) {
    if ((*e)->ExceptionCheck(e)) return NULL;
    jclass c = cls(e, k);
    return c ? (*e)->GetStaticMethodID(e, c, m, sig) : NULL;
}

static void callV(JNIEnv *e, int k, const char *m, const char *sig, ...) {
    jmethodID id = sm(e, k, m, sig);
    if (!id) return;
    va_list a; va_start(a, sig);
    (*e)->CallStaticVoidMethodV(e, clsRef[k], id, a);
    va_end(a);
}

static jboolean callZ(JNIEnv *e, int k, const char *m, const char *sig, ...) {
    jmethodID id = sm(e, k, m, sig);
    if (!id) return 0;
    va_list a; va_start(a, sig);
    jboolean r = (*e)->CallStaticBooleanMethodV(e, clsRef[k], id, a);
    va_end(a);
    return r;
}

static jlong callJ(JNIEnv *e, int k, const char *m, const char *sig, ...) {
    jmethodID id = sm(e, k, m, sig);
    if (!id) return 0;
    va_list a; va_start(a, sig);
    jlong r = (*e)->CallStaticLongMethodV(e, clsRef[k], id, a);
    va_end(a);
    return r;
}

static jobject callO(JNIEnv *e, int k, const char *m, const char *sig, ...) {
    jmethodID id = sm(e, k, m, sig);
    if (!id) return NULL;
    va_list a; va_start(a, sig);
    jobject r = (*e)->CallStaticObjectMethodV(e, clsRef[k], id, a);
    va_end(a);
    return r;
}

static jlong lastId(JNIEnv *e) {
    jclass c = cls(e, C_DATA);
    if (!c || (*e)->ExceptionCheck(e)) return 0;
    return (*e)->GetStaticLongField(e, c, (*e)->GetStaticFieldID(e, c, "lastEntityId", "J"));
}

static jdoubleArray dArr(JNIEnv *e, const double *v, int n) {
    jdoubleArray a = (*e)->NewDoubleArray(e, n);
    if (a && n) (*e)->SetDoubleArrayRegion(e, a, 0, n, v);
    return a;
}

static void toast(JNIEnv *e, const char *msg) {
    jstring s = (*e)->NewStringUTF(e, msg);
    callV(e, C_EVENT, "androidToast", "(Ljava/lang/String;)V", s);
}

/* ---------- preview drawing (screen pixels) ---------- */
#define PREVIEW_COLOR 1
static float lw(void) { return 2 * baseScale; }

static void drawLine(JNIEnv *e, int canvas, double x1, double y1, double x2, double y2) {
    double a, b, c, d;
    toScreen(x1, y1, &a, &b);
    toScreen(x2, y2, &c, &d);
    callV(e, C_EVENT, "androidDrawLine", "(IDDDDIZFZ)V", canvas, a, b, c, d, PREVIEW_COLOR, JNI_TRUE, lw(), JNI_FALSE);
}

static void drawCircle(JNIEnv *e, int canvas, double x, double y, double r) {
    double a, b;
    toScreen(x, y, &a, &b);
    callV(e, C_EVENT, "androidDrawCircle", "(IDDDIZFZ)V", canvas, a, b, r / scaleK, PREVIEW_COLOR, JNI_TRUE, lw(), JNI_FALSE);
}

static void drawMark(JNIEnv *e, double x, double y) {
    double a, b, s = 8 * baseScale;
    toScreen(x, y, &a, &b);
    callV(e, C_EVENT, "androidDrawRect", "(IFFFFIZFZ)V", 1, (jfloat)(a - s), (jfloat)(b - s), (jfloat)(a + s), (jfloat)(b + s),
          3, JNI_TRUE, lw(), JNI_FALSE);
}

/* the sketch as a path; closed adds the first point again and fills */
static void drawSketch(JNIEnv *e, int canvas, int closed) {
    if (sk.n < 2) {
        if (sk.n == 1) drawCircle(e, canvas, sk.v[0], sk.v[1], 3 * baseScale * scaleK);
        return;
    }
    int n = sk.n + (closed ? 1 : 0);
    jfloat *f = malloc(sizeof(jfloat) * 2 * n);
    for (int i = 0; i < n; i++) {
        double a, b;
        int j = i % sk.n;
        toScreen(sk.v[2 * j], sk.v[2 * j + 1], &a, &b);
        f[2 * i] = (jfloat)a;
        f[2 * i + 1] = (jfloat)b;
    }
    jfloatArray arr = (*e)->NewFloatArray(e, 2 * n);
    (*e)->SetFloatArrayRegion(e, arr, 0, 2 * n, f);
    free(f);
    callV(e, C_EVENT, "androidDrawPath", "(I[FIZFZZ)V", canvas, arr, PREVIEW_COLOR, JNI_TRUE, lw(), JNI_FALSE, closed ? JNI_TRUE : JNI_FALSE);
}

/* ---------- snapping ---------- */
static int anyCatch(void) {
    for (int i = 0; i < 9; i++) if (catchOn[i]) return 1;
    return 0;
}

/* Map point for a touch at (sx, sy): a caught entity point if snapping finds one, else the touch. */
static void snap(JNIEnv *e, float sx, float sy, double *x, double *y, int mark) {
    toMap(sx, sy, x, y);
    if (!anyCatch()) return;
    caught = 0;
    for (int filter = 0; filter <= 2 && !caught; filter++) {
        callZ(e, C_CATCH, "catchEntityPoint", "(FFFI)Z", sx, sy, (jfloat)15, filter);
    }
    if (caught) {
        *x = catchX;
        *y = catchY;
        if (mark) drawMark(e, *x, *y);
    }
}

/* ---------- zoom ---------- */
static void zoomBox(double maxX, double maxY, double minX, double minY) {
    if (maxX == 0 && maxY == 0 && minX == 0 && minY == 0) return;
    if (screenW <= 0 || screenH <= 0) return;
    double w = fabs(maxX - minX), h = fabs(maxY - minY);
    double k = dmax(w / screenW, h / screenH) * 1.2;
    if (k > 0) scaleK = k;
    double cx = (maxX + minX) / 2, cy = (maxY + minY) / 2;
    draw0x = cx - scaleK * screenW / 2;
    draw0y = cy + scaleK * screenH / 2;
    zeroX = -draw0x / scaleK;
    zeroY = draw0y / scaleK;
}

static void JNICALL zoomAll(JNIEnv *e, jclass c) {
    jdoubleArray a = callO(e, C_EVENT, "androidGetBaseMapBox", "()[D");
    if (!a) return;
    jdouble b[4];
    (*e)->GetDoubleArrayRegion(e, a, 0, 4, b);
    zoomBox(b[0], b[1], b[2], b[3]);
}
/* ChooseOneEntity passes a box (maxX, maxY, minX, minY) */
static void JNICALL zoomCenter(JNIEnv *e, jclass c, jdouble maxX, jdouble maxY, jdouble minX, jdouble minY) { zoomBox(maxX, maxY, minX, minY); }

/* ---------- plain state ---------- */
static jint JNICALL getBackgroundColor(JNIEnv *e, jclass c) { return bgColor; }
static void JNICALL setBackgroundColor(JNIEnv *e, jclass c, jint v) { bgColor = v; }
static jint JNICALL ngetCommand(JNIEnv *e, jclass c) { return command; }
static void JNICALL nsetCommand(JNIEnv *e, jclass c, jint v) {
    command = v;
    reset_sketch();
    callV(e, C_EVENT, "androidSetCommandAck", "(I)V", v);
}
static void JNICALL setBaseMapShow(JNIEnv *e, jclass c, jstring name, jboolean show) {
    const char *s = (*e)->GetStringUTFChars(e, name, NULL);
    int i;
    for (i = 0; i < nBase && strcmp(baseName[i], s); i++);
    if (i == nBase && nBase < MAXBASE) baseName[nBase++] = strdup(s);
    if (i < MAXBASE) baseShow[i] = show;
    (*e)->ReleaseStringUTFChars(e, name, s);
}
static jboolean JNICALL getBaseMapShow(JNIEnv *e, jclass c, jstring name) {
    const char *s = (*e)->GetStringUTFChars(e, name, NULL);
    jboolean r = JNI_TRUE; /* a basemap nobody hid is shown */
    for (int i = 0; i < nBase; i++) if (!strcmp(baseName[i], s)) r = baseShow[i];
    (*e)->ReleaseStringUTFChars(e, name, s);
    return r;
}
static void JNICALL setBaseDrawScale(JNIEnv *e, jclass c, jfloat v) { baseScale = v; }
static jfloat JNICALL getBaseDrawScale(JNIEnv *e, jclass c) { return baseScale; }
static void JNICALL setScreenSize(JNIEnv *e, jclass c, jfloat w, jfloat h) { screenW = w; screenH = h; }
static void JNICALL setScreenTouchDownStartPoint(JNIEnv *e, jclass c, jfloat x, jfloat y) { downX = x; downY = y; }
static void JNICALL setDraw0(JNIEnv *e, jclass c, jdouble x, jdouble y) { draw0x = x; draw0y = y; }
static jdoubleArray JNICALL getDraw0(JNIEnv *e, jclass c) { double v[2] = {draw0x, draw0y}; return dArr(e, v, 2); }
static jdouble JNICALL getZeroX(JNIEnv *e, jclass c) { return zeroX; }
static jdouble JNICALL getZeroY(JNIEnv *e, jclass c) { return zeroY; }
static jdouble JNICALL getScaleK(JNIEnv *e, jclass c) { return scaleK; }
static void JNICALL setZeroX(JNIEnv *e, jclass c, jdouble v) { zeroX = v; }
static void JNICALL setZeroY(JNIEnv *e, jclass c, jdouble v) { zeroY = v; }
static void JNICALL setScaleK(JNIEnv *e, jclass c, jdouble v) { if (v > 0) scaleK = v; }
static void JNICALL setUseWebMercator(JNIEnv *e, jclass c, jboolean v) { useWebMercator = v; }
static void JNICALL startClient(JNIEnv *e, jclass c, jstring ip, jint port) { /* no debug client here */ }
static void JNICALL nsetDrawCircleType(JNIEnv *e, jclass c, jint v) { circleType = v; sk.n = 0; }
static jint JNICALL ngetDrawCircleType(JNIEnv *e, jclass c) { return circleType; }
static void JNICALL nsetShowBordlineArea(JNIEnv *e, jclass c, jboolean v) { showBorderArea = v; }
static void JNICALL nsetCatchPoint(JNIEnv *e, jclass c, jboolean on, jint t) { if (t >= 0 && t < 9) catchOn[t] = on; }
static jboolean JNICALL isCatchPointEnable(JNIEnv *e, jclass c, jint t) { return t >= 0 && t < 9 ? catchOn[t] : JNI_FALSE; }
static void JNICALL setCatchPointData(JNIEnv *e, jclass c, jdouble x, jdouble y, jint idx) {
    catchX = x; catchY = y; catchIdx = idx; caught = 1;
}
/* base of foot-point snapping: the last vertex of the sketch, {0,0,0} when there is none */
static jdoubleArray JNICALL getCatchFootPoint(JNIEnv *e, jclass c) {
    double v[3] = {0, 0, 0};
    if (sk.n > 0) { v[0] = sk.v[2 * sk.n - 2]; v[1] = sk.v[2 * sk.n - 1]; }
    return dArr(e, v, 3);
}

/* ---------- selection and entity store (Java side) ---------- */
static void JNICALL setSelectedEntity(JNIEnv *e, jclass c, jlong id) { callV(e, C_JNI, "setSelectedEntity", "(J)V", id); }
static jlongArray JNICALL getAllEntityId(JNIEnv *e, jclass c) { return callO(e, C_JNI, "getAllEntityID", "()[J"); }
static void JNICALL deleteEntity(JNIEnv *e, jclass c, jlong id) { callV(e, C_JNI, "deleteEntity", "(J)V", id); }
static void JNICALL clearSelect(JNIEnv *e, jclass c) { callZ(e, C_JNI, "clearEntitySelect", "()Z"); }
static jint JNICALL getEntityCount(JNIEnv *e, jclass c) {
    jlongArray a = callO(e, C_JNI, "getAllEntityID", "()[J");
    return a ? (*e)->GetArrayLength(e, a) : 0;
}
static jint JNICALL getSelectedEntityCount(JNIEnv *e, jclass c) {
    jmethodID id = sm(e, C_JNI, "getSelectEntitiesCount", "()I");
    return id ? (*e)->CallStaticIntMethod(e, clsRef[C_JNI], id) : 0;
}
static jlongArray JNICALL getSelectedEntityId(JNIEnv *e, jclass c) { return callO(e, C_JNI, "getSelectedEntityID", "()[J"); }
static void JNICALL deleteSelectedEntity(JNIEnv *e, jclass c) { callZ(e, C_JNI, "deleteSelectEntities", "()Z"); }
static void JNICALL clearEntity(JNIEnv *e, jclass c) { callV(e, C_JNI, "clearEntity", "()V"); }

/* ---------- undo / redo ---------- */
static void JNICALL undo(JNIEnv *e, jclass c, jboolean ask) {
    if (radiusPending) { radiusPending = 0; return; } /* radius dialog cancelled: drop the pending circle */
    callV(e, C_UNDO, "undo_Operate", "(Z)V", ask);
}
static void JNICALL redo(JNIEnv *e, jclass c) { callV(e, C_UNDO, "redo_Operate", "()V"); }

/* ---------- repaint: the sketch of the command in progress on the map canvas ---------- */
static void JNICALL drawAll(JNIEnv *e, jclass c) {
    if (!inDrawAll) { /* callers outside MapView's own pass ask for a repaint; MapView throttles re-entry */
        inDrawAll = 1;
        callV(e, C_EVENT, "androidDrawAll", "()V");
        inDrawAll = 0;
    }
    if (command == 3 || command == 8) drawSketch(e, 0, command == 8);
}

/* ---------- commands (code: 2 down, 0 move, 1 up; x, y screen pixels) ---------- */
static void JNICALL drawLineCMD(JNIEnv *e, jclass c, jint code, jboolean inst, jfloat x, jfloat y) {
    double mx, my;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 0) {
        if (sk.n == 1) drawLine(e, 1, sk.v[0], sk.v[1], mx, my);
    } else if (sk.n == 0) {
        pts_add(&sk, mx, my);
    } else {
        double x1 = sk.v[0], y1 = sk.v[1];
        sk.n = 0;
        callV(e, C_JNI, "createLine", "(DDDD)V", x1, y1, mx, my);
    }
}

static void JNICALL drawPolylineCMD(JNIEnv *e, jclass c, jint code, jboolean inst, jfloat x, jfloat y) {
    double mx, my;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 0) {
        drawSketch(e, 1, 0);
        if (sk.n > 0) drawLine(e, 1, sk.v[2 * sk.n - 2], sk.v[2 * sk.n - 1], mx, my);
        return;
    }
    pts_add(&sk, mx, my);
    callV(e, C_EVENT, "androidShowEndButton", "(Z)V", (jboolean)(sk.n >= 2));
    callV(e, C_EVENT, "androidShowCloseButton", "(Z)V", (jboolean)(sk.n >= 3));
}

static void JNICALL endPolyline(JNIEnv *e, jclass c, jboolean closed) {
    if (sk.n >= 2) {
        jdoubleArray a = dArr(e, sk.v, 2 * sk.n);
        jboolean cl = closed && sk.n >= 3;
        sk.n = 0;
        callV(e, C_JNI, "createPolyline", "([DZ)V", a, cl);
    }
    sk.n = 0;
    callV(e, C_EVENT, "androidShowEndButton", "(Z)V", JNI_FALSE);
    callV(e, C_EVENT, "androidShowCloseButton", "(Z)V", JNI_FALSE);
}

/* a pan or zoom while sketching keeps the sketch: it is drawn again, nothing is saved */
static void JNICALL zoomNotSavePolyLine(JNIEnv *e, jclass c) { drawSketch(e, 1, 0); }
static void JNICALL zoomNotSaveBorderLine(JNIEnv *e, jclass c) { drawSketch(e, 1, 1); }

static void showLastEdge(JNIEnv *e) {
    if (sk.n < 2) return;
    double dx = sk.v[2 * sk.n - 2] - sk.v[2 * sk.n - 4], dy = sk.v[2 * sk.n - 1] - sk.v[2 * sk.n - 3];
    callV(e, C_EVENT, "androidShowBorderLine_ENDdistance", "(DI)V", squareRoot(dx * dx + dy * dy), sk.n - 1);
}

static void restoreEnd(void) {
    if (endPending) { pts_add(&sk, endX, endY); endPending = 0; }
}

static void JNICALL drawBorderlineCMD(JNIEnv *e, jclass c, jint code, jboolean inst, jfloat x, jfloat y) {
    double mx, my;
    if (command != 8 || code == 2) return; /* the touch-down adds nothing: the lift takes the point */
    restoreEnd();
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 0) {
        drawSketch(e, 1, 0);
        if (sk.n > 0) {
            drawLine(e, 1, sk.v[2 * sk.n - 2], sk.v[2 * sk.n - 1], mx, my);
            if (sk.n > 1) drawLine(e, 1, mx, my, sk.v[0], sk.v[1]);
        }
        return;
    }
    pts_add(&sk, mx, my);
    showLastEdge(e);
    callV(e, C_EVENT, "androidShowEndButton", "(Z)V", (jboolean)(sk.n >= 3));
}

static void JNICALL BorderlineAddPoint(JNIEnv *e, jclass c, jdouble x, jdouble y) {
    endPending = 0; /* the confirmed point replaces the drawn last one */
    pts_add(&sk, x, y);
    showLastEdge(e);
}

/* the typed length of the last edge: the last vertex moves along the same bearing */
static void JNICALL setBorderline_ENDdistance(JNIEnv *e, jclass c, jdouble d) {
    restoreEnd();
    if (sk.n < 2 || d <= 0) return;
    double *p = sk.v + 2 * sk.n - 4;
    double dx = p[2] - p[0], dy = p[3] - p[1], len = squareRoot(dx * dx + dy * dy);
    if (len == 0) return;
    p[2] = p[0] + dx / len * d;
    p[3] = p[1] + dy / len * d;
    showLastEdge(e);
}

/* ask: first let the user confirm the length of the last edge (Draw_event's dialog calls back) */
static void JNICALL endBorderline(JNIEnv *e, jclass c, jboolean fill, jboolean ask) {
    restoreEnd();
    if (sk.n < 3) {
        toast(e, "边界线至少需要三个点");
        return;
    }
    if (ask) {
        endPending = 1;
        sk.n--;
        endX = sk.v[2 * sk.n];
        endY = sk.v[2 * sk.n + 1];
        callV(e, C_EVENT, "androidEndDistanceDialog", "(DDDD)V", endX, endY, sk.v[2 * sk.n - 2], sk.v[2 * sk.n - 1]);
        return;
    }
    jdoubleArray a = dArr(e, sk.v, 2 * sk.n);
    sk.n = 0;
    callV(e, C_JNI, "createPolygon", "([D)V", a);
    callV(e, C_EVENT, "androidCloseInputDistanceView", "()V");
    callV(e, C_EVENT, "androidShowEndButton", "(Z)V", JNI_FALSE);
}

static void JNICALL drawFreeLineCMD(JNIEnv *e, jclass c, jint mode, jfloat x, jfloat y) {
    double mx, my;
    toMap(x, y, &mx, &my);
    if (mode == 2) { sk.n = 0; pts_add(&sk, mx, my); return; }
    if (sk.n == 0) return;
    if (mode == 0) {
        drawLine(e, 1, sk.v[2 * sk.n - 2], sk.v[2 * sk.n - 1], mx, my);
        pts_add(&sk, mx, my);
        return;
    }
    pts_add(&sk, mx, my);
    if (sk.n >= 2) {
        jdoubleArray a = dArr(e, sk.v, 2 * sk.n);
        sk.n = 0;
        callV(e, C_JNI, "createFreeLine", "([D)V", a);
    }
    sk.n = 0;
}

/* circle through three points; 0 when they are on one line */
static int circum(const double *p, double *cx, double *cy, double *r) {
    double ax = p[0], ay = p[1], bx = p[2], by = p[3], qx = p[4], qy = p[5];
    double d = 2 * (ax * (by - qy) + bx * (qy - ay) + qx * (ay - by));
    if (fabs(d) < 1e-12) return 0;
    double a2 = ax * ax + ay * ay, b2 = bx * bx + by * by, c2 = qx * qx + qy * qy;
    *cx = (a2 * (by - qy) + b2 * (qy - ay) + c2 * (ay - by)) / d;
    *cy = (a2 * (qx - bx) + b2 * (ax - qx) + c2 * (bx - ax)) / d;
    *r = hyp(ax - *cx, ay - *cy);
    return 1;
}

static void JNICALL drawCircleCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    double mx, my, cx, cy, r;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (circleType == 2) { /* centre, then the radius typed in a dialog */
        if (code == 1) {
            pendingCx = mx; pendingCy = my; radiusPending = 1;
            callV(e, C_EVENT, "androidSetRadiusDialog", "()V");
        }
        return;
    }
    if (circleType == 1) { /* three points on the circle */
        if (code == 0) {
            if (sk.n == 1) drawLine(e, 1, sk.v[0], sk.v[1], mx, my);
            if (sk.n == 2) {
                double p[6] = {sk.v[0], sk.v[1], sk.v[2], sk.v[3], mx, my};
                if (circum(p, &cx, &cy, &r)) drawCircle(e, 1, cx, cy, r);
            }
            return;
        }
        pts_add(&sk, mx, my);
        if (sk.n == 3) {
            int ok = circum(sk.v, &cx, &cy, &r);
            sk.n = 0;
            if (ok) callV(e, C_JNI, "createCircle", "(DDD)V", cx, cy, r);
            else toast(e, "三点共线，无法画圆");
        }
        return;
    }
    /* two points: centre, then a point on the circle */
    if (code == 0) {
        if (sk.n == 1) drawCircle(e, 1, sk.v[0], sk.v[1], hyp(mx - sk.v[0], my - sk.v[1]));
        return;
    }
    if (sk.n == 0) { pts_add(&sk, mx, my); return; }
    cx = sk.v[0]; cy = sk.v[1]; r = hyp(mx - cx, my - cy);
    sk.n = 0;
    if (r > 0) callV(e, C_JNI, "createCircle", "(DDD)V", cx, cy, r);
}

static void JNICALL setCircleRadius(JNIEnv *e, jclass c, jdouble r) {
    if (!radiusPending || r <= 0) return;
    radiusPending = 0;
    callV(e, C_JNI, "createCircle", "(DDD)V", pendingCx, pendingCy, r);
}

static void JNICALL drawLineMarkCMD(JNIEnv *e, jclass c, jint code, jboolean inst, jfloat x, jfloat y) {
    double mx, my;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 0) {
        if (sk.n == 1) drawLine(e, 1, sk.v[0], sk.v[1], mx, my);
        return;
    }
    if (sk.n == 0) { pts_add(&sk, mx, my); return; }
    markLine[0] = sk.v[0]; markLine[1] = sk.v[1]; markLine[2] = mx; markLine[3] = my;
    sk.n = 0;
    markPending = 1;
    callV(e, C_EVENT, "androidShowInputLineMarkDistance", "(D)V", hyp(markLine[2] - markLine[0], markLine[3] - markLine[1]));
}

static void JNICALL setLineMarkDistance(JNIEnv *e, jclass c, jdouble d) {
    if (!markPending) return;
    markPending = 0;
    callV(e, C_JNI, "createLineMark", "(DDDDD)V", markLine[0], markLine[1], markLine[2], markLine[3], d);
}

static jlong JNICALL drawLineMark(JNIEnv *e, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2) {
    callV(e, C_JNI, "createLineMark", "(DDDDD)V", x1, y1, x2, y2, hyp(x2 - x1, y2 - y1));
    return lastId(e);
}

static void JNICALL drawTextCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    double mx, my;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 1) callV(e, C_EVENT, "androidDrawTextGetPointFormMapBack", "(DDD)V", mx, my, 0.0);
}

static void JNICALL drawPointCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    double mx, my;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, code == 0);
    if (code == 1) callV(e, C_JNI, "createPoint", "(DDD)V", mx, my, 0.0);
}

static void JNICALL click_to_getPoint(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    double mx, my, sx, sy;
    if (code == 2) return;
    snap(e, x, y, &mx, &my, 0);
    if (code == 0) {
        drawMark(e, mx, my);
        toScreen(mx, my, &sx, &sy);
        callV(e, C_EVENT, "androidMagnifier", "(FF)V", (jfloat)sx, (jfloat)sy);
        return;
    }
    callV(e, C_EVENT, "androidGetPointFormMapBack", "(DDD)V", mx, my, 0.0);
}
/* the marker lives on MapView's temporary canvas, which MapView clears itself */
static void JNICALL clearGetPointMark(JNIEnv *e, jclass c) { caught = 0; }

static void JNICALL click_to_choose_edge(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    if (code == 1) callV(e, C_JNI, "pickBorderLineEdge", "(FF)V", x, y);
}

/* box from the touch-down point; dragged leftwards it also picks what it crosses */
static void JNICALL box_to_choose_Entity(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    float l = (float)dmin(x, downX), t = (float)dmin(y, downY), w = fabsf(x - downX), h = fabsf(y - downY);
    jboolean crossing = x < downX;
    if (code == 0) {
        callV(e, C_EVENT, "androidDrawRect", "(IFFFFIZFZ)V", 1, l, t, l + w, t + h, 3, JNI_TRUE, lw(), crossing);
    } else if (code == 1) {
        callV(e, C_JNI, "pickEntity", "(FFFFZ)V", l, t, w, h, crossing);
        callV(e, C_EVENT, "androidDrawAll", "()V");
    }
}

static void JNICALL moveEntityCMD(JNIEnv *e, jclass c, jint code, jboolean attach, jfloat x, jfloat y) {
    double mx, my;
    toMap(x, y, &mx, &my);
    if (code == 2) { moveX = mx; moveY = my; moving = 1; return; }
    if (!moving) return;
    if (code == 0) {
        callV(e, C_JNI, "moveEntityDrawTemp", "(DDDD)V", moveX, moveY, mx, my);
    } else {
        moving = 0;
        callV(e, C_JNI, "moveEntity", "(DDDD)V", moveX, moveY, mx, my);
    }
}

static void JNICALL moveNodePointCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    callV(e, C_MOVENODE, "moveNotePont_touch", "(IFF)V", code, x, y);
}
static void JNICALL lineAddPointCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    callV(e, C_ADDNODE, "addNodePoint_touch", "(IFF)V", code, x, y);
}
static void JNICALL lineDeletePointCMD(JNIEnv *e, jclass c, jint code, jfloat x, jfloat y) {
    callV(e, C_DELNODE, "deleteNodePoint_touch", "(IFF)V", code, x, y);
}

/* ---------- drawing from code (map coordinates); each returns the new entity's id ---------- */
static void JNICALL pathMoveTo(JNIEnv *e, jclass c, jdouble x, jdouble y) { path.n = 0; pts_add(&path, x, y); }
static void JNICALL pathLineTo(JNIEnv *e, jclass c, jdouble x, jdouble y) { pts_add(&path, x, y); }
static jlong pathTo(JNIEnv *e, const char *m, const char *sig, int withClosed, int min) {
    if (path.n < min) return 0;
    jdoubleArray a = dArr(e, path.v, 2 * path.n);
    path.n = 0;
    if (withClosed) callV(e, C_JNI, m, sig, a, JNI_FALSE);
    else callV(e, C_JNI, m, sig, a);
    return lastId(e);
}
static jlong JNICALL drawPathToPolyline(JNIEnv *e, jclass c) { return pathTo(e, "createPolyline", "([DZ)V", 1, 2); }
static jlong JNICALL drawPathToFreeline(JNIEnv *e, jclass c) { return pathTo(e, "createFreeLine", "([D)V", 0, 2); }
static jlong JNICALL drawPathToBorderline(JNIEnv *e, jclass c) { return pathTo(e, "createPolygon", "([D)V", 0, 3); }
/* the polyline being sketched, ended as it stands */
static jlong JNICALL drawPolyline(JNIEnv *e, jclass c) {
    if (sk.n < 2) return 0;
    endPolyline(e, c, JNI_FALSE);
    return lastId(e);
}
static jlong JNICALL drawLineJ(JNIEnv *e, jclass c, jdouble x1, jdouble y1, jdouble x2, jdouble y2) {
    callV(e, C_JNI, "createLine", "(DDDD)V", x1, y1, x2, y2);
    return lastId(e);
}
static jlong JNICALL drawCircleJ(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble r) {
    callV(e, C_JNI, "createCircle", "(DDD)V", x, y, r);
    return lastId(e);
}
/* arcs have no entity on the Java side */
static jlong JNICALL drawArc(JNIEnv *e, jclass c, jdouble a, jdouble b, jdouble d, jdouble f, jdouble g) {
    toast(e, "不支持圆弧");
    return 0;
}
static jlong JNICALL drawTextJ(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble h, jstring text, jdouble rot, jdouble wf, jboolean bg) {
    return callJ(e, C_JNI, "createText", "(DDDLjava/lang/String;DID)J", x, y, 0.0, text, h, 7, rot);
}
static jlong JNICALL drawGPSpoint(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble h, jdouble d, jdouble t) {
    callV(e, C_JNI, "createPoint", "(DDD)V", x, y, h);
    return lastId(e);
}
static jlong JNICALL measureGPSpoint(JNIEnv *e, jclass c, jdouble x, jdouble y, jdouble h, jdouble b, jdouble l) {
    return callJ(e, C_JNI, "measureGPSpoint", "(DDDDD)J", x, y, h, b, l);
}

/* ---------- GsFunction ---------- */
static jboolean JNICALL pointToPick(JNIEnv *e, jclass c, jfloat px, jfloat py, jdouble x1, jdouble y1, jdouble x2, jdouble y2) {
    double dx = x2 - x1, dy = y2 - y1, d2 = dx * dx + dy * dy, t = 0;
    if (d2 > 0) t = dmax(0, dmin(1, ((px - x1) * dx + (py - y1) * dy) / d2));
    return hyp(px - (x1 + t * dx), py - (y1 + t * dy)) <= 10 * baseScale;
}

static double cross(double ax, double ay, double bx, double by, double cx, double cy) {
    return (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);
}
static jshort JNICALL nLineLine(JNIEnv *e, jclass c, jdouble ax, jdouble ay, jdouble bx, jdouble by,
                                jdouble cx, jdouble cy, jdouble dx, jdouble dy, jboolean onlySeg) {
    double d1 = cross(cx, cy, dx, dy, ax, ay), d2 = cross(cx, cy, dx, dy, bx, by);
    double d3 = cross(ax, ay, bx, by, cx, cy), d4 = cross(ax, ay, bx, by, dx, dy);
    double den = (bx - ax) * (dy - cy) - (by - ay) * (dx - cx);
    if (!onlySeg) return den != 0;
    if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) return 1;
    /* touching ends or overlapping collinear parts */
#define ON(px, py, qx, qy, rx, ry) (dmin(px, qx) <= rx && rx <= dmax(px, qx) && dmin(py, qy) <= ry && ry <= dmax(py, qy))
    if (d1 == 0 && ON(cx, cy, dx, dy, ax, ay)) return 1;
    if (d2 == 0 && ON(cx, cy, dx, dy, bx, by)) return 1;
    if (d3 == 0 && ON(ax, ay, bx, by, cx, cy)) return 1;
    if (d4 == 0 && ON(ax, ay, bx, by, dx, dy)) return 1;
    return 0;
}

static jstring JNICALL getTypeName(JNIEnv *e, jclass c, jlong id) {
    return callO(e, C_EVENT, "androidGetEntityTypeName", "(J)Ljava/lang/String;", id);
}

static void JNICALL jniTestLoad(JNIEnv *e, jobject o) { /* loading the library is all it does */ }

/* ---------- entities by id: fields of the Java objects in MapDataField ---------- */
static jobject ent(JNIEnv *e, jlong id) {
    return callO(e, C_DATA, "getEntityById", "(J)L" P "Entities/GcDbEntity;", id);
}
static jfieldID fid(JNIEnv *e, jobject o, const char *n, const char *s) {
    jclass k = (*e)->GetObjectClass(e, o);
    jfieldID f = (*e)->GetFieldID(e, k, n, s);
    (*e)->DeleteLocalRef(e, k);
    if (!f) (*e)->ExceptionClear(e);
    return f;
}
#define FIELD(o, n, s) jfieldID f_ = (o) ? fid(e, o, n, s) : NULL; if (!f_)
static jdouble getD(JNIEnv *e, jobject o, const char *n) { FIELD(o, n, "D") return 0; return (*e)->GetDoubleField(e, o, f_); }
static jboolean setD(JNIEnv *e, jobject o, const char *n, double v) { FIELD(o, n, "D") return 0; (*e)->SetDoubleField(e, o, f_, v); return 1; }
static jint getI(JNIEnv *e, jobject o, const char *n) { FIELD(o, n, "I") return 0; return (*e)->GetIntField(e, o, f_); }
static jboolean setI(JNIEnv *e, jobject o, const char *n, jint v) { FIELD(o, n, "I") return 0; (*e)->SetIntField(e, o, f_, v); return 1; }
static jboolean getZ(JNIEnv *e, jobject o, const char *n) { FIELD(o, n, "Z") return 0; return (*e)->GetBooleanField(e, o, f_); }
static jboolean setZ(JNIEnv *e, jobject o, const char *n, jboolean v) { FIELD(o, n, "Z") return 0; (*e)->SetBooleanField(e, o, f_, v); return 1; }
static jstring getS(JNIEnv *e, jobject o, const char *n) { FIELD(o, n, "Ljava/lang/String;") return NULL; return (*e)->GetObjectField(e, o, f_); }
static jboolean setS(JNIEnv *e, jobject o, const char *n, jstring v) { FIELD(o, n, "Ljava/lang/String;") return 0; (*e)->SetObjectField(e, o, f_, v); return 1; }

/* vertex i of pointList, or NULL */
static jobject vertex(JNIEnv *e, jobject o, int i) {
    if (!o) return NULL;
    FIELD(o, "pointList", "Ljava/util/ArrayList;") return NULL;
    jobject list = (*e)->GetObjectField(e, o, f_);
    jclass lc = (*e)->FindClass(e, "java/util/ArrayList");
    jint n = (*e)->CallIntMethod(e, list, (*e)->GetMethodID(e, lc, "size", "()I"));
    if (i < 0 || i >= n) return NULL;
    return (*e)->CallObjectMethod(e, list, (*e)->GetMethodID(e, lc, "get", "(I)Ljava/lang/Object;"), i);
}
static jint nverts(JNIEnv *e, jobject o) {
    if (!o) return 0;
    FIELD(o, "pointList", "Ljava/util/ArrayList;") return 0;
    jobject list = (*e)->GetObjectField(e, o, f_);
    jclass lc = (*e)->FindClass(e, "java/util/ArrayList");
    return (*e)->CallIntMethod(e, list, (*e)->GetMethodID(e, lc, "size", "()I"));
}
static jdoubleArray xyzOf(JNIEnv *e, jobject v, const char *x, const char *y, const char *z) {
    if (!v) return NULL;
    double a[3] = {getD(e, v, x), getD(e, v, y), z ? getD(e, v, z) : 0};
    return dArr(e, a, 3);
}
static jboolean addVertex(JNIEnv *e, jobject o, jdoubleArray pt) {
    if (!o || !pt || (*e)->GetArrayLength(e, pt) < 2) return 0;
    jdouble p[3] = {0, 0, 0};
    (*e)->GetDoubleArrayRegion(e, pt, 0, (*e)->GetArrayLength(e, pt) >= 3 ? 3 : 2, p);
    FIELD(o, "pointList", "Ljava/util/ArrayList;") return 0;
    jobject list = (*e)->GetObjectField(e, o, f_);
    jclass pc = (*e)->FindClass(e, P "Entities/GcGePoint3d");
    jobject v = (*e)->NewObject(e, pc, (*e)->GetMethodID(e, pc, "<init>", "(DD)V"), p[0], p[1]);
    setD(e, v, "z", p[2]);
    jclass lc = (*e)->FindClass(e, "java/util/ArrayList");
    return (*e)->CallBooleanMethod(e, list, (*e)->GetMethodID(e, lc, "add", "(Ljava/lang/Object;)Z"), v);
}
static double *getArr(JNIEnv *e, jdoubleArray a, double *buf, int n) {
    if (!a || (*e)->GetArrayLength(e, a) < n) return NULL;
    (*e)->GetDoubleArrayRegion(e, a, 0, n, buf);
    return buf;
}

static void JNICALL erase(JNIEnv *e, jclass c, jlong id) { callV(e, C_DATA, "removeEntity", "(J)V", id); }
static jdoubleArray boxOf(JNIEnv *e, jlong id) {
    jobject o = ent(e, id);
    if (!o) return NULL;
    jclass k = (*e)->GetObjectClass(e, o);
    jobject b = (*e)->CallObjectMethod(e, o, (*e)->GetMethodID(e, k, "calculateBox", "()L" P "Entities/CBox;"));
    if (!b) return NULL;
    double v[4] = {getD(e, b, "max_X"), getD(e, b, "max_Y"), getD(e, b, "min_X"), getD(e, b, "min_Y")};
    return dArr(e, v, 4);
}
static jdoubleArray JNICALL getEntityExtent(JNIEnv *e, jclass c, jlong id) { return boxOf(e, id); }
static jdoubleArray JNICALL ngetBox(JNIEnv *e, jclass c, jlong id) { return boxOf(e, id); }
static jboolean JNICALL setColorIndex(JNIEnv *e, jclass c, jlong id, jint v) { return setI(e, ent(e, id), "color", v); }
static jint JNICALL getColorIndex(JNIEnv *e, jclass c, jlong id) { return getI(e, ent(e, id), "color"); }
static jstring JNICALL ngetTypeName(JNIEnv *e, jclass c, jlong id) { return getTypeName(e, c, id); }
static jstring JNICALL ngetLayerName(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "layer"); }
static jboolean JNICALL nsetLayerName(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "layer", s); }
static jboolean JNICALL nsetLayerMark(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "layerMark", s); }
static jstring JNICALL ngetLayerMark(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "layerMark"); }
static jint JNICALL ngetCurrentLevelId(JNIEnv *e, jclass c, jlong id) { return getI(e, ent(e, id), "currentLevelId"); }
static void JNICALL nsetCurrentLevelId(JNIEnv *e, jclass c, jlong id, jint v) { setI(e, ent(e, id), "currentLevelId", v); }
/* one label per entity, as GcDbEntity.getLable/setLable keep it */
static jstring JNICALL ngetLable(JNIEnv *e, jclass c, jlong id, jint i) { return getS(e, ent(e, id), "lable1"); }
static jboolean JNICALL nsetLable(JNIEnv *e, jclass c, jlong id, jstring s, jint i) { return setS(e, ent(e, id), "lable1", s); }
static jstring JNICALL ngetUUID(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "uuid"); }
static jboolean JNICALL nsetUUID(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "uuid", s); }
static void JNICALL nsetRemark(JNIEnv *e, jclass c, jlong id, jstring s) { setS(e, ent(e, id), "remark", s); }
static jstring JNICALL ngetRemark(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "remark"); }
static jboolean JNICALL nsetUploaded(JNIEnv *e, jclass c, jlong id, jboolean v) { return setZ(e, ent(e, id), "uploaded", v); }
static jboolean JNICALL ngetUploaded(JNIEnv *e, jclass c, jlong id) { return getZ(e, ent(e, id), "uploaded"); }
static jboolean JNICALL nsetAttributesID(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "attributesID", s); }
static jstring JNICALL ngetAttributesID(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "attributesID"); }

/* polyline, boundary, free line */
static jint JNICALL nnumVerts(JNIEnv *e, jclass c, jlong id) { return nverts(e, ent(e, id)); }
static jdoubleArray JNICALL ngetPointAt(JNIEnv *e, jclass c, jlong id, jint i) { return xyzOf(e, vertex(e, ent(e, id), i), "x", "y", "z"); }
static jboolean JNICALL naddVertexAt(JNIEnv *e, jclass c, jlong id, jdoubleArray pt, jdouble bulge, jdouble sw, jdouble ew) {
    return addVertex(e, ent(e, id), pt);
}
static jdouble JNICALL ngetConstantWidth(JNIEnv *e, jclass c, jlong id) { return getD(e, ent(e, id), "width"); }
static void JNICALL nsetConstantWidth(JNIEnv *e, jclass c, jlong id, jdouble v) { setD(e, ent(e, id), "width", v); }
static jboolean JNICALL nisClosed(JNIEnv *e, jclass c, jlong id) { return getZ(e, ent(e, id), "closed"); }
static void JNICALL nsetClosed(JNIEnv *e, jclass c, jlong id, jboolean v) { setZ(e, ent(e, id), "closed", v); }
/* a boundary's photo of vertex i: the vertex, its name and its upload flag */
static jdoubleArray JNICALL ngetPhotoPointAt(JNIEnv *e, jclass c, jlong id, jint i) { return ngetPointAt(e, c, id, i); }
static jstring JNICALL ngetPhotoNameAt(JNIEnv *e, jclass c, jlong id, jint i) { return getS(e, vertex(e, ent(e, id), i), "name"); }
static jboolean JNICALL nsetPhotoPointAt(JNIEnv *e, jclass c, jlong id, jint i, jdoubleArray pt, jstring name) {
    return setS(e, vertex(e, ent(e, id), i), "name", name);
}
static jboolean JNICALL nsetUpdataPhotoAt(JNIEnv *e, jclass c, jlong id, jint i, jboolean v) { return setZ(e, vertex(e, ent(e, id), i), "polygenPhotoUpload", v); }
static jboolean JNICALL ngetUpdataPhotoAt(JNIEnv *e, jclass c, jlong id, jint i) { return getZ(e, vertex(e, ent(e, id), i), "polygenPhotoUpload"); }
/* no Java field holds these */
static void unsupported(JNIEnv *e, const char *what) {
    jclass k = (*e)->FindClass(e, "java/lang/UnsupportedOperationException");
    (*e)->ThrowNew(e, k, what);
}
static jstring JNICALL ngetInfor(JNIEnv *e, jclass c, jlong id, jint i) { unsupported(e, "draw_lib stand-in: no boundary information field"); return NULL; }
static jboolean JNICALL nsetInfor(JNIEnv *e, jclass c, jlong id, jstring s, jint i) { unsupported(e, "draw_lib stand-in: no boundary information field"); return 0; }
static jboolean JNICALL ngetMeasuredDistanceAt(JNIEnv *e, jclass c, jlong id, jint i) { unsupported(e, "draw_lib stand-in: no measured-distance field"); return 0; }
static jboolean JNICALL nsetMeasuredDistanceAt(JNIEnv *e, jclass c, jlong id, jint i, jboolean v) { unsupported(e, "draw_lib stand-in: no measured-distance field"); return 0; }

/* text */
static jdoubleArray JNICALL nalignmentPoint(JNIEnv *e, jclass c, jlong id) { return xyzOf(e, ent(e, id), "x2", "y2", "z2"); }
static jdoubleArray JNICALL nposition(JNIEnv *e, jclass c, jlong id) { return xyzOf(e, ent(e, id), "x", "y", "z"); }
static jboolean setXYZ(JNIEnv *e, jobject o, jdoubleArray a, const char *x, const char *y, const char *z) {
    double b[3];
    if (!o || !getArr(e, a, b, 3)) return 0;
    setD(e, o, x, b[0]); setD(e, o, y, b[1]); setD(e, o, z, b[2]);
    return 1;
}
static jboolean JNICALL nsetAlignmentPoint(JNIEnv *e, jclass c, jlong id, jdoubleArray a) { return setXYZ(e, ent(e, id), a, "x2", "y2", "z2"); }
static jboolean JNICALL nsetPosition(JNIEnv *e, jclass c, jlong id, jdoubleArray a) { return setXYZ(e, ent(e, id), a, "x", "y", "z"); }
static jstring JNICALL ntextString(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "text"); }
static jboolean JNICALL nsetTextString(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "text", s); }
static jdouble JNICALL nheight(JNIEnv *e, jclass c, jlong id) { return getD(e, ent(e, id), "height"); }
static jboolean JNICALL nsetHeight(JNIEnv *e, jclass c, jlong id, jdouble v) { return setD(e, ent(e, id), "height", v); }
static jdouble JNICALL nrotation(JNIEnv *e, jclass c, jlong id) { return getD(e, ent(e, id), "rotangle"); }
static jboolean JNICALL nsetRotation(JNIEnv *e, jclass c, jlong id, jdouble v) { return setD(e, ent(e, id), "rotangle", v); }

/* GPS point */
static jdoubleArray JNICALL ngetCheckPoint(JNIEnv *e, jclass c, jlong id) {
    jobject o = ent(e, id);
    if (!o) return NULL;
    double v[2] = {getD(e, o, "check_x"), getD(e, o, "check_y")};
    return dArr(e, v, 2);
}
static void JNICALL nsetCheckPoint(JNIEnv *e, jclass c, jlong id, jdouble x, jdouble y) {
    jobject o = ent(e, id);
    setD(e, o, "check_x", x); setD(e, o, "check_y", y);
}
static jboolean JNICALL ngetFromCalculation(JNIEnv *e, jclass c, jlong id) { return getZ(e, ent(e, id), "fromCalculation"); }
static void JNICALL nsetFromCalculation(JNIEnv *e, jclass c, jlong id, jboolean v) { setZ(e, ent(e, id), "fromCalculation", v); }
static jstring JNICALL ngetIconName(JNIEnv *e, jclass c, jlong id) { return getS(e, ent(e, id), "iconName"); }
static jboolean JNICALL nsetIconName(JNIEnv *e, jclass c, jlong id, jstring s) { return setS(e, ent(e, id), "iconName", s); }
static jint JNICALL ngetPointType(JNIEnv *e, jclass c, jlong id) { return getI(e, ent(e, id), "pointType"); }
static void JNICALL nsetPointType(JNIEnv *e, jclass c, jlong id, jint v) { setI(e, ent(e, id), "pointType", v); }
static jdoubleArray JNICALL gpsProp(JNIEnv *e, jclass c, jlong id) {
    jobject o = ent(e, id);
    if (!o) return NULL;
    double v[5] = {getD(e, o, "x"), getD(e, o, "y"), getD(e, o, "h"), getD(e, o, "B"), getD(e, o, "L")};
    return dArr(e, v, 5);
}

/* line and line mark: {x1, y1, 0, x2, y2, 0}; circle: {x, y, 0, radius} */
static jdoubleArray seg(JNIEnv *e, jlong id) {
    jobject o = ent(e, id);
    if (!o) return NULL;
    double v[6] = {getD(e, o, "x1"), getD(e, o, "y1"), 0, getD(e, o, "x2"), getD(e, o, "y2"), 0};
    return dArr(e, v, 6);
}
static jboolean setSeg(JNIEnv *e, jlong id, jdoubleArray a) {
    jobject o = ent(e, id);
    double b[6];
    if (!o || !getArr(e, a, b, 6)) return 0;
    setD(e, o, "x1", b[0]); setD(e, o, "y1", b[1]); setD(e, o, "x2", b[3]); setD(e, o, "y2", b[4]);
    return 1;
}
static jdoubleArray JNICALL lineProp(JNIEnv *e, jclass c, jlong id) { return seg(e, id); }
static jboolean JNICALL setLineProp(JNIEnv *e, jclass c, jlong id, jdoubleArray a) { return setSeg(e, id, a); }
static jdouble JNICALL ngetDistance(JNIEnv *e, jclass c, jlong id) { return getD(e, ent(e, id), "distance"); }
static jboolean JNICALL nsetDistance(JNIEnv *e, jclass c, jlong id, jdouble v) { return setD(e, ent(e, id), "distance", v); }
static jdoubleArray JNICALL circleProp(JNIEnv *e, jclass c, jlong id) {
    jobject o = ent(e, id);
    if (!o) return NULL;
    double v[4] = {getD(e, o, "x"), getD(e, o, "y"), 0, getD(e, o, "radius")};
    return dArr(e, v, 4);
}
static jboolean JNICALL setCircleProp(JNIEnv *e, jclass c, jlong id, jdoubleArray a) {
    jobject o = ent(e, id);
    double b[4];
    if (!o || !getArr(e, a, b, 4)) return 0;
    setD(e, o, "x", b[0]); setD(e, o, "y", b[1]); setD(e, o, "radius", b[3]);
    return 1;
}

/* ---------- binding ---------- */
#define M(n, s, f) {(char *)n, (char *)s, (void *)f}
static JNINativeMethod gsLibDraw[] = {
    M("zoomAll", "()V", zoomAll), M("getBackgroundColor", "()I", getBackgroundColor),
    M("setBackgroundColor", "(I)V", setBackgroundColor), M("drawAll", "()V", drawAll),
    M("zoomCenter", "(DDDD)V", zoomCenter), M("ngetCommand", "()I", ngetCommand), M("nsetCommand", "(I)V", nsetCommand),
    M("moveEntityCMD", "(IZFF)V", moveEntityCMD), M("moveNodePointCMD", "(IFF)V", moveNodePointCMD),
    M("setBaseMapShow", "(Ljava/lang/String;Z)V", setBaseMapShow), M("getBaseMapShow", "(Ljava/lang/String;)Z", getBaseMapShow),
    M("setBaseDrawScale", "(F)V", setBaseDrawScale), M("getBaseDrawScale", "()F", getBaseDrawScale),
    M("setSelectedEntity", "(J)V", setSelectedEntity), M("getAllEntityId", "()[J", getAllEntityId),
    M("deleteEntity", "(J)V", deleteEntity), M("clearSelect", "()V", clearSelect), M("setScreenSize", "(FF)V", setScreenSize),
    M("setScreenTouchDownStartPoint", "(FF)V", setScreenTouchDownStartPoint), M("setDraw0", "(DD)V", setDraw0),
    M("getDraw0", "()[D", getDraw0), M("getEntityCount", "()I", getEntityCount),
    M("getSelectedEntityCount", "()I", getSelectedEntityCount), M("getSelectedEntityId", "()[J", getSelectedEntityId),
    M("deleteSelectedEntity", "()V", deleteSelectedEntity), M("drawPointCMD", "(IFF)V", drawPointCMD),
    M("clearEntity", "()V", clearEntity), M("undo", "(Z)V", undo), M("redo", "()V", redo),
    M("click_to_choose_edge", "(IFF)V", click_to_choose_edge), M("clearGetPointMark", "()V", clearGetPointMark),
    M("click_to_getPoint", "(IFF)V", click_to_getPoint), M("box_to_choose_Entity", "(IFF)V", box_to_choose_Entity),
    M("drawLineCMD", "(IZFF)V", drawLineCMD), M("drawPolylineCMD", "(IZFF)V", drawPolylineCMD),
    M("drawTextCMD", "(IFF)V", drawTextCMD), M("lineAddPointCMD", "(IFF)V", lineAddPointCMD),
    M("lineDeletePointCMD", "(IFF)V", lineDeletePointCMD), M("drawCircleCMD", "(IFF)V", drawCircleCMD),
    M("pathMoveTo", "(DD)V", pathMoveTo), M("pathLineTo", "(DD)V", pathLineTo),
    M("BorderlineAddPoint", "(DD)V", BorderlineAddPoint), M("drawBorderlineCMD", "(IZFF)V", drawBorderlineCMD),
    M("endBorderline", "(ZZ)V", endBorderline), M("nsetShowBordlineArea", "(Z)V", nsetShowBordlineArea),
    M("drawLineMarkCMD", "(IZFF)V", drawLineMarkCMD), M("endPolyline", "(Z)V", endPolyline),
    M("setBorderline_ENDdistance", "(D)V", setBorderline_ENDdistance), M("zoomNotSavePolyLine", "()V", zoomNotSavePolyLine),
    M("zoomNotSaveBorderLine", "()V", zoomNotSaveBorderLine), M("drawLineMark", "(DDDD)J", drawLineMark),
    M("setLineMarkDistance", "(D)V", setLineMarkDistance), M("getCatchFootPoint", "()[D", getCatchFootPoint),
    M("nsetCatchPoint", "(ZI)V", nsetCatchPoint), M("isCatchPointEnable", "(I)Z", isCatchPointEnable),
    M("setCatchPointData", "(DDI)V", setCatchPointData), M("drawArc", "(DDDDD)J", drawArc),
    M("drawCircle", "(DDD)J", drawCircleJ), M("drawText", "(DDDLjava/lang/String;DDZ)J", drawTextJ),
    M("drawPolyline", "()J", drawPolyline), M("drawPathToPolyline", "()J", drawPathToPolyline),
    M("drawLine", "(DDDD)J", drawLineJ), M("drawPathToFreeline", "()J", drawPathToFreeline),
    M("drawPathToBorderline", "()J", drawPathToBorderline), M("drawGPSpoint", "(DDDDD)J", drawGPSpoint),
    M("measureGPSpoint", "(DDDDD)J", measureGPSpoint), M("setCircleRadius", "(D)V", setCircleRadius),
    M("drawFreeLineCMD", "(IFF)V", drawFreeLineCMD), M("getZeroX", "()D", getZeroX), M("getZeroY", "()D", getZeroY),
    M("getScaleK", "()D", getScaleK), M("setZeroX", "(D)V", setZeroX), M("setZeroY", "(D)V", setZeroY),
    M("setScaleK", "(D)V", setScaleK), M("setUseWebMercator", "(Z)V", setUseWebMercator),
    M("startClient", "(Ljava/lang/String;I)V", startClient), M("nsetDrawCircleType", "(I)V", nsetDrawCircleType),
    M("ngetDrawCircleType", "()I", ngetDrawCircleType),
};
static JNINativeMethod gsFunction[] = {
    M("pointToPick", "(FFDDDD)Z", pointToPick), M("nLineLine", "(DDDDDDDDZ)S", nLineLine),
    M("getTypeName", "(J)Ljava/lang/String;", getTypeName),
};
static JNINativeMethod jniTest[] = {M("load", "()V", jniTestLoad)};
static JNINativeMethod gcDbEntity[] = {
    M("erase", "(J)V", erase), M("getEntityExtent", "(J)[D", getEntityExtent), M("setColorIndex", "(JI)Z", setColorIndex),
    M("getColorIndex", "(J)I", getColorIndex), M("ngetTypeName", "(J)Ljava/lang/String;", ngetTypeName),
    M("ngetLayerName", "(J)Ljava/lang/String;", ngetLayerName), M("nsetLayerName", "(JLjava/lang/String;)Z", nsetLayerName),
    M("nsetLayerMark", "(JLjava/lang/String;)Z", nsetLayerMark), M("ngetLayerMark", "(J)Ljava/lang/String;", ngetLayerMark),
    M("ngetCurrentLevelId", "(J)I", ngetCurrentLevelId), M("nsetCurrentLevelId", "(JI)V", nsetCurrentLevelId),
    M("ngetLable", "(JI)Ljava/lang/String;", ngetLable), M("nsetLable", "(JLjava/lang/String;I)Z", nsetLable),
    M("ngetUUID", "(J)Ljava/lang/String;", ngetUUID), M("nsetUUID", "(JLjava/lang/String;)Z", nsetUUID),
    M("ngetBox", "(J)[D", ngetBox), M("nsetRemark", "(JLjava/lang/String;)V", nsetRemark),
    M("ngetRemark", "(J)Ljava/lang/String;", ngetRemark), M("nsetUploaded", "(JZ)Z", nsetUploaded),
    M("ngetUploaded", "(J)Z", ngetUploaded), M("nsetAttributesID", "(JLjava/lang/String;)Z", nsetAttributesID),
    M("ngetAttributesID", "(J)Ljava/lang/String;", ngetAttributesID),
};
static JNINativeMethod gcDbBorderLine[] = {
    M("nnumVerts", "(J)I", nnumVerts), M("ngetPointAt", "(JI)[D", ngetPointAt), M("ngetPhotoPointAt", "(JI)[D", ngetPhotoPointAt),
    M("ngetPhotoNameAt", "(JI)Ljava/lang/String;", ngetPhotoNameAt), M("ngetInfor", "(JI)Ljava/lang/String;", ngetInfor),
    M("nsetInfor", "(JLjava/lang/String;I)Z", nsetInfor), M("ngetConstantWidth", "(J)D", ngetConstantWidth),
    M("nsetConstantWidth", "(JD)V", nsetConstantWidth), M("nisClosed", "(J)Z", nisClosed), M("nsetClosed", "(JZ)V", nsetClosed),
    M("ngetMeasuredDistanceAt", "(JI)Z", ngetMeasuredDistanceAt), M("nsetMeasuredDistanceAt", "(JIZ)Z", nsetMeasuredDistanceAt),
    M("naddVertexAt", "(J[DDDD)Z", naddVertexAt), M("nsetUpdataPhotoAt", "(JIZ)Z", nsetUpdataPhotoAt),
    M("ngetUpdataPhotoAt", "(JI)Z", ngetUpdataPhotoAt), M("nsetPhotoPointAt", "(JI[DLjava/lang/String;)Z", nsetPhotoPointAt),
};
static JNINativeMethod gcDbText[] = {
    M("nalignmentPoint", "(J)[D", nalignmentPoint), M("nsetAlignmentPoint", "(J[D)Z", nsetAlignmentPoint),
    M("nposition", "(J)[D", nposition), M("nsetPosition", "(J[D)Z", nsetPosition),
    M("ntextString", "(J)Ljava/lang/String;", ntextString), M("nsetTextString", "(JLjava/lang/String;)Z", nsetTextString),
    M("nheight", "(J)D", nheight), M("nsetHeight", "(JD)Z", nsetHeight), M("nrotation", "(J)D", nrotation),
    M("nsetRotation", "(JD)Z", nsetRotation),
};
static JNINativeMethod gcDbGPSpoint[] = {
    M("ngetCheckPoint", "(J)[D", ngetCheckPoint), M("ngetFromCalculation", "(J)Z", ngetFromCalculation),
    M("ngetIconName", "(J)Ljava/lang/String;", ngetIconName), M("ngetPointType", "(J)I", ngetPointType),
    M("nsetCheckPoint", "(JDD)V", nsetCheckPoint), M("nsetFromCalculation", "(JZ)V", nsetFromCalculation),
    M("nsetIconName", "(JLjava/lang/String;)Z", nsetIconName), M("nsetPointType", "(JI)V", nsetPointType),
    M("getProp", "(J)[D", gpsProp),
};
static JNINativeMethod gcDbPolyline[] = {
    M("nnumVerts", "(J)I", nnumVerts), M("ngetConstantWidth", "(J)D", ngetConstantWidth),
    M("nsetConstantWidth", "(JD)V", nsetConstantWidth), M("nisClosed", "(J)Z", nisClosed), M("nsetClosed", "(JZ)V", nsetClosed),
    M("ngetPointAt", "(JI)[D", ngetPointAt), M("naddVertexAt", "(J[DDDD)Z", naddVertexAt),
};
static JNINativeMethod gcDbLineMark[] = {
    M("ngetDistance", "(J)D", ngetDistance), M("nsetDistance", "(JD)Z", nsetDistance),
    M("getProp_lineMark", "(J)[D", lineProp), M("setProp_lineMark", "(J[D)Z", setLineProp),
};
static JNINativeMethod gcDbFreeLine[] = {
    M("naddVertexAt", "(J[DDDD)Z", naddVertexAt), M("nnumVerts", "(J)I", nnumVerts), M("ngetPointAt", "(JI)[D", ngetPointAt),
};
static JNINativeMethod gcDbCircle[] = {M("setProp", "(J[D)Z", setCircleProp), M("getProp", "(J)[D", circleProp)};
static JNINativeMethod gcDbLine[] = {M("getProp", "(J)[D", lineProp), M("setProp", "(J[D)Z", setLineProp)};

static int bindClass(JNIEnv *e, const char *name, JNINativeMethod *m, int n) {
    jclass c = (*e)->FindClass(e, name);
    if (!c) return -1;
    int r = (*e)->RegisterNatives(e, c, m, n);
    (*e)->DeleteLocalRef(e, c);
    return r;
}
#define BIND(n, t) if (bindClass(e, P n, t, sizeof(t) / sizeof(t[0])) != 0) return JNI_ERR

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *e;
    if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    BIND("JniTest", jniTest);
    BIND("GsLibDraw", gsLibDraw);
    BIND("GsFunction", gsFunction);
    BIND("Entities/GcDbEntity", gcDbEntity);
    BIND("Entities/GcDbBorderLine", gcDbBorderLine);
    BIND("Entities/GcDbText", gcDbText);
    BIND("Entities/GcDbGPSpoint", gcDbGPSpoint);
    BIND("Entities/GcDbPolyline", gcDbPolyline);
    BIND("Entities/GcDbLineMark", gcDbLineMark);
    BIND("Entities/GcDbFreeLine", gcDbFreeLine);
    BIND("Entities/GcDbCircle", gcDbCircle);
    BIND("Entities/GcDbLine", gcDbLine);
    return JNI_VERSION_1_6;
}
