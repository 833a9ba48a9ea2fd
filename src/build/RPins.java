/*
 * Writes a values/public.xml that pins resource ids to the numbers of hand-kept R.java files,
 * so that aapt gives those resources exactly those ids (new resources fill the free slots).
 * Debian's aapt (v1) needs attr as type 0x01, so attrs are not pinned; every pinned id is also
 * declared there (<item type="id"/>), since aapt v1 cannot pin an id that only a layout's @+id makes.
 *
 *   java RPins.java <out/values/public.xml> [--scan <src dir>]... [--r <R.java>]...
 *                   [--res <res dir>]... [--only-defined true|false]
 *
 *   --scan <dir>    every file named R.java under <dir> (a source root: only hand-kept R files live there)
 *   --r <file>      one more R.java
 *   --res <dir>     res folders, searched recursively (src/main/res, target/aar): they give back
 *                   real names ('_' in an R field may be '.' in the resource name, as in style
 *                   Base_CardView = Base.CardView) and tell which resources are defined
 *   --only-defined true  leave out (and count) pins of resources that no --res folder defines; without it,
 *                   aapt fails on them ("declared here is not defined")
 *
 * Reads "public static final int NAME = NUMBER;" in the nested classes; skips styleable (indexes and
 * arrays, not ids) and fields that are not final (javac does not inline them). Fails, listing them,
 * when two files give one name two numbers, one number to two names, or one type two type ids.
 */
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class RPins {
    static final Pattern CLS = Pattern.compile("\\bclass\\s+(\\w+)\\s*\\{");
    static final Pattern FLD = Pattern.compile("public\\s+static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)\\s*;");
    static final Pattern EL = Pattern.compile("<(style|string|color|dimen|integer|bool|fraction|item|array|string-array|integer-array|plurals|attr|drawable)\\b([^>]*)>");
    static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]+)\"");
    static final Pattern TYPE = Pattern.compile("\\btype\\s*=\\s*\"([^\"]+)\"");
    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    public static void main(String[] a) throws Exception {
        Path out = Paths.get(a[0]);
        List<Path> rFiles = new ArrayList<>(), resDirs = new ArrayList<>();
        boolean onlyDefined = false;
        for (int i = 1; i < a.length; i++) {
            switch (a[i]) {
                case "--scan":
                    Path d = Paths.get(a[++i]);
                    if (Files.isDirectory(d)) try (Stream<Path> s = Files.walk(d)) {
                        s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().forEach(rFiles::add);
                    }
                    break;
                case "--r": rFiles.add(Paths.get(a[++i])); break;
                case "--res": resDirs.add(Paths.get(a[++i])); break;
                case "--only-defined": onlyDefined = Boolean.parseBoolean(a[++i]); break;
                default: throw new IllegalArgumentException(a[i]);
            }
        }
        // resources defined in the res folders, keyed "type/javaName" -> real name
        Map<String, String> defined = new HashMap<>();
        for (Path dir : resDirs) {
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path x : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String folder = x.getParent().getFileName().toString(), file = x.getFileName().toString();
                    String type = folder.replaceFirst("-.*$", "");
                    if (!Arrays.asList("values", "anim", "animator", "color", "drawable", "font", "interpolator",
                            "layout", "menu", "mipmap", "raw", "transition", "xml", "navigation").contains(type)) continue;
                    if (!type.equals("values")) {           // a file resource: type/file name
                        String n = file.replaceFirst("\\.9\\.png$", "").replaceFirst("\\.[^.]+$", "");
                        defined.put(type + "/" + n.replace('.', '_'), n);
                    }
                    if (!file.endsWith(".xml")) continue;
                    String text = new String(Files.readAllBytes(x), "UTF-8");
                    Matcher id = NEW_ID.matcher(text);
                    while (id.find()) defined.put("id/" + id.group(1).replace('.', '_'), id.group(1));
                    if (!type.equals("values")) continue;
                    Matcher m = EL.matcher(text);
                    while (m.find()) {
                        Matcher n = NAME.matcher(m.group(2));
                        if (!n.find() || n.group(1).startsWith("android:")) continue;
                        String t = m.group(1);
                        if (t.equals("item")) { Matcher ty = TYPE.matcher(m.group(2)); if (!ty.find()) continue; t = ty.group(1); }
                        if (t.endsWith("-array")) t = "array";
                        defined.put(t + "/" + n.group(1).replace('.', '_').replace(':', '_'), n.group(1));
                    }
                }
            }
        }
        TreeMap<String, Long> byName = new TreeMap<>();
        Map<Long, String> byId = new HashMap<>();
        Map<String, Path> where = new HashMap<>();
        List<String> errors = new ArrayList<>();
        for (Path rFile : rFiles) {
            String type = null;
            for (String line : Files.readAllLines(rFile)) {
                Matcher c = CLS.matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                Matcher f = FLD.matcher(line);
                if (!f.find() || type == null || type.equals("styleable") || type.equals("attr") || type.equals("R")) continue;
                long id = Long.decode(f.group(2)) & 0xffffffffL;
                String key = type + "/" + f.group(1);
                Long old = byName.get(key);
                if (old != null && old != id) errors.add(key + " is 0x" + Long.toHexString(old) + " in " + where.get(key) + " but 0x" + Long.toHexString(id) + " in " + rFile);
                String oldName = byId.get(id);
                if (oldName != null && !oldName.equals(key)) errors.add("0x" + Long.toHexString(id) + " is " + oldName + " in " + where.get(oldName) + " but " + key + " in " + rFile);
                byName.put(key, id); byId.put(id, key); where.putIfAbsent(key, rFile);
            }
        }
        Map<String, String> typeHex = new TreeMap<>();
        Map<String, Long> typeIds = new TreeMap<>();
        for (Map.Entry<String, Long> e : byName.entrySet()) {
            String t = e.getKey().substring(0, e.getKey().indexOf('/'));
            long tid = (e.getValue() >> 16) & 0xff;
            Long old = typeIds.putIfAbsent(t, tid);
            typeHex.put(t, String.format("0x%02x", tid));
            if (old != null && old != tid) errors.add(e.getKey() + " has type id 0x" + Long.toHexString(tid) + ", other " + t + " ids have 0x" + Long.toHexString(old));
        }
        if (!errors.isEmpty()) { errors.forEach(System.err::println); System.exit(1); }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by RPins from the hand-kept R.java files -->\n<resources>\n");
        List<String> skipped = new ArrayList<>();
        for (Map.Entry<String, Long> e : byName.entrySet()) {
            String[] tn = e.getKey().split("/");
            String real = defined.get(e.getKey());
            if (tn[0].equals("id")) {
                if (real == null) real = tn[1];
                sb.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", real));
            }
            if (real == null && onlyDefined) { skipped.add(e.getKey()); continue; }
            sb.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], real != null ? real : tn[1], e.getValue()));
        }
        sb.append("</resources>\n");
        if (out.getParent() != null) Files.createDirectories(out.getParent());
        Files.write(out, sb.toString().getBytes("UTF-8"));
        System.out.println("RPins: " + rFiles.size() + " R files, " + (byName.size() - skipped.size()) + " ids pinned, types "
                + typeHex + " -> " + out);
        if (!skipped.isEmpty())
            System.out.println("RPins: WARNING " + skipped.size() + " ids NOT pinned, no res defines them (e.g. "
                    + skipped.subList(0, Math.min(8, skipped.size())) + ")");
    }
}
