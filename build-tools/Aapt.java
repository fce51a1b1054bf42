// Compiles the app's and the libraries' resources with Debian's aapt (v1, API 29 framework) and writes
// the R classes, the resource apk and Robolectric's test_config.properties.
// Run by app/pom.xml: java build-tools/Aapt.java <src/main> <libs aar dir> <target> <R source dir> <config dir>
//
// aapt v1 reads none of aapt2's newer syntax, so the copies it compiles are rewritten first:
//  (a) <id name=...> -> <item type="id" name=...>        (b) no format= on <attr name="android:...">
//  (c) ="@id/ -> ="@+id/ outside values (forward refs)    (g) no <attr name="android:lStar"/> (unknown at API 29)
//  (h) res/navigation* compiled as res/xml*, with R.navigation aliases of the R.xml ids
// After aapt, android:lStar is put back into every styleable that a library's own R.txt gives it (FixR).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class Aapt {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] a) throws Exception {
        Path main = Paths.get(a[0]), aars = Paths.get(a[1]), target = Paths.get(a[2]);
        Path rDir = Paths.get(a[3]), configDir = Paths.get(a[4]);
        Path appRes = target.resolve("app-res"), libRes = target.resolve("lib-res");
        delete(appRes); delete(libRes); delete(rDir);
        Set<String> navigation = new TreeSet<>();
        copyRes(main.resolve("res"), appRes, true, navigation);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-S", appRes.toString()));
        List<String> packages = new ArrayList<>();
        List<Path> libRTxt = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                if (Files.isDirectory(aar.resolve("res"))) {
                    Path out = libRes.resolve(aar.getFileName());
                    copyRes(aar.resolve("res"), out, false, null);
                    cmd.add("-S"); cmd.add(out.toString());
                }
                Path rTxt = aar.resolve("R.txt");
                if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                    libRTxt.add(rTxt);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
        }
        for (String extra : new String[] {"com.belnolia.beanstalkhps", "com.belnolia.beanstalkhps.design"})
            packages.add(extra);
        if (Files.isDirectory(main.resolve("assets"))) { cmd.add("-A"); cmd.add(main.resolve("assets").toString()); }
        Files.createDirectories(rDir);
        cmd.addAll(List.of("-I", FRAMEWORK, "-J", rDir.toString(), "--extra-packages", String.join(":", packages),
                "--output-text-symbols", target.toString(), "-F", target.resolve("app-resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        fixR(target.resolve("R.txt"), libRTxt, rDir, navigation);
        Files.createDirectories(configDir.resolve("com/android/tools"));
        Files.writeString(configDir.resolve("com/android/tools/test_config.properties"),
                "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + main.resolve("assets") + "\n"
                + "android_resource_apk=" + target.resolve("app-resources.ap_") + "\n"
                + "android_custom_package=com.belnolia.beanstalkhps.gambanapp\n");
    }

    static void copyRes(Path from, Path to, boolean app, Set<String> navigation) throws IOException {
        Files.createDirectories(to);
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                String name = dir.getFileName().toString();
                boolean nav = name.startsWith("navigation");
                if (!Files.isDirectory(dir)) continue;
                Path out = to.resolve(nav ? "xml" + name.substring("navigation".length()) : name);
                Files.createDirectories(out);
                boolean values = name.startsWith("values");
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String fn = f.getFileName().toString();
                        if (nav) navigation.add(fn.substring(0, fn.indexOf('.')));
                        if (!fn.endsWith(".xml")) { Files.copy(f, out.resolve(fn)); continue; }
                        String x = Files.readString(f);
                        if (app) x = x.replace("@navigation/", "@xml/");
                        else {
                            x = x.replace("<id name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                            x = x.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
                            x = x.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                        }
                        if (!values) x = x.replace("=\"@id/", "=\"@+id/");
                        Files.writeString(out.resolve(fn), x);
                    }
                }
            }
        }
    }

    /** Puts the android: styleable entries that aapt dropped back into every R.java, and adds R.navigation. */
    static void fixR(Path genRTxt, List<Path> libRTxt, Path rDir, Set<String> navigation) throws IOException {
        Map<String, List<Integer>> arrays = new HashMap<>();
        Map<String, Integer> indexes = new HashMap<>();
        Map<String, Integer> xmlIds = new HashMap<>();
        readRTxt(genRTxt, arrays, indexes, xmlIds);
        Map<String, TreeMap<String, Integer>> add = new TreeMap<>();
        for (Path lib : libRTxt) {
            Map<String, List<Integer>> la = new HashMap<>();
            Map<String, Integer> li = new HashMap<>();
            readRTxt(lib, la, li, new HashMap<>());
            li.forEach((name, i) -> {
                int u = name.indexOf("_android_");
                if (u < 0 || indexes.containsKey(name)) return;
                String st = name.substring(0, u);
                if (!arrays.containsKey(st) || !la.containsKey(st)) return;
                int id = la.get(st).get(i);
                if ((id >>> 24) == 0x01) add.computeIfAbsent(st, k -> new TreeMap<>()).put(name, id);
            });
        }
        Map<String, String> arrayText = new HashMap<>();
        Map<String, Integer> newIndexes = new HashMap<>();
        for (Map.Entry<String, TreeMap<String, Integer>> e : add.entrySet()) {
            String st = e.getKey();
            List<Integer> old = arrays.get(st);
            List<Integer> now = new ArrayList<>(old);
            now.addAll(e.getValue().values());
            now.sort(Comparator.comparingLong(x -> x & 0xffffffffL));
            indexes.forEach((n, i) -> {
                if (n.startsWith(st + "_") && owner(n, arrays).equals(st)) newIndexes.put(n, now.indexOf(old.get(i)));
            });
            e.getValue().forEach((n, id) -> newIndexes.put(n, now.indexOf(id)));
            arrayText.put(st, now.stream().map(x -> String.format("0x%08x", x)).collect(Collectors.joining(", ")));
            System.out.println("FixR: styleable " + st + " += " + e.getValue().keySet());
        }
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String n : navigation) nav.append("        public static final int ").append(n).append(" = ")
                .append(String.format("0x%08x", xmlIds.get(n))).append(";\n");
        nav.append("    }\n");
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String x = Files.readString(r);
                for (Map.Entry<String, String> e : arrayText.entrySet())
                    x = x.replaceFirst("(public static final int\\[\\] " + e.getKey() + " = \\{)[^}]*(\\};)",
                            "$1\n            " + e.getValue() + "\n        $2");
                for (Map.Entry<String, Integer> e : newIndexes.entrySet()) {
                    Pattern field = Pattern.compile("public static final int " + e.getKey() + " = \\d+;");
                    String line = "public static final int " + e.getKey() + " = " + e.getValue() + ";";
                    Matcher m = field.matcher(x);
                    if (m.find()) x = m.replaceFirst(line);
                    else x = x.replaceFirst("(public static final class styleable \\{\n)", "$1        " + line + "\n");
                }
                if (!navigation.isEmpty()) x = x.replaceFirst("(public final class R \\{\n)", "$1" + Matcher.quoteReplacement(nav.toString()));
                Files.writeString(r, x);
            }
        }
    }

    static String owner(String index, Map<String, List<Integer>> arrays) {
        String best = "";
        for (String st : arrays.keySet())
            if (index.startsWith(st + "_") && st.length() > best.length()) best = st;
        return best;
    }

    static void readRTxt(Path f, Map<String, List<Integer>> arrays, Map<String, Integer> indexes, Map<String, Integer> xml)
            throws IOException {
        for (String line : Files.readAllLines(f)) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            if (p[0].equals("int[]")) {
                List<Integer> ids = new ArrayList<>();
                for (String v : p[3].replaceAll("[{}\\s]", "").split(","))
                    if (!v.isEmpty()) ids.add((int) (long) Long.decode(v));
                arrays.put(p[2], ids);
            } else if (p[1].equals("styleable")) indexes.put(p[2], Integer.decode(p[3]));
            else if (p[1].equals("xml")) xml.put(p[2], Integer.decode(p[3]));
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
