// Run with the JDK's source launcher (no compile step):
//   java build/AndroidResources.java <basedir> <targetdir>
// 1. explodes every AAR that maven-dependency-plugin copied to target/aar/{main,test}
// 2. unzips each classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test)
// 3. rewrites the few aapt2-only constructs in AAR res/values that Debian's aapt (aapt1) rejects
// 4. runs aapt package over src/main/res + every AAR res -> R.java (app + every library package)
//    in target/generated-sources/r and the binary resource apk target/resources.ap_
// 5. writes com/android/tools/test_config.properties for Robolectric
// 6. mirrors src/main/java, less the files named in build/left-out.txt, into target/generated-sources/app
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Set once by main before any other method runs; explode builds its output directories from
     * target.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // Both paths are made absolute and normalized, so the startsWith check in unzip and the
        // relativize in mirrorSources compare like with like; target defaults to base/target.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = Paths.get(args.length > 1 ? args[1] : base.resolve("target").toString()).toAbsolutePath().normalize();
        String aapt = env("AAPT", "aapt");
        String framework = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = target.resolve("generated-sources/r");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(gen); Files.createDirectories(classes); Files.createDirectories(testClasses);
        // Runs before the up-to-date check, so the mirror is kept current even when aapt is
        // skipped.
        mirrorSources(base.resolve("src/main/java"), target.resolve("generated-sources/app"), base.resolve("build/left-out.txt"));

        List<Path> mainAars = list(target.resolve("aar/main")), testAars = list(target.resolve("aar/test"));
        List<String> resArgs = new ArrayList<>();
        resArgs.add("-S"); resArgs.add(base.resolve("src/main/res").toString());
        Path appIds = target.resolve("generated-res/app-ids");
        // Cleared on every run, so ids no longer referenced do not linger; the directory is passed
        // to aapt only when declareIds wrote a file.
        deleteTree(appIds);
        if (declareIds(base.resolve("src/main/res"), appIds.resolve("values/aapt1_ids.xml"))) {
            resArgs.add("-S"); resArgs.add(appIds.toString());
        }
        // Sorted and free of duplicates, so --extra-packages keeps the same text from run to run
        // and the saved-command comparison still matches.
        TreeSet<String> packages = new TreeSet<>();
        for (Path aar : mainAars) {
            Path dir = explode(aar, classes);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) packages.add(pkg);
            Path res = dir.resolve("res");
            // An empty res directory is not passed as -S.
            if (Files.isDirectory(res))
                try (Stream<Path> s = Files.list(res)) {
                    if (s.findAny().isPresent()) { resArgs.add("-S"); resArgs.add(res.toString()); }
                }
        }
        // Test AARs only supply classes; their resources and packages never reach aapt.
        for (Path aar : testAars) explode(aar, testClasses);
        String extra = System.getenv("EXTRA_R_PACKAGES");   // e.g. com.talrevan:com.talrevan.keakrcomponents
        if (extra != null) packages.addAll(Arrays.asList(extra.split(":")));
        String appPkg = manifestPackage(manifest);
        // aapt already writes R for the manifest package, so it is left out of the extra packages.
        packages.remove(appPkg);

        Path assets = base.resolve("src/main/assets");
        // -m writes R.java under package directories inside -J, which is the path checked below;
        // --auto-add-overlay lets later -S directories add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        cmd.addAll(resArgs);
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Path apk = target.resolve("resources.ap_");
        // This script is an input, so editing it forces a new aapt run; newest walks directories
        // recursively.
        List<Path> inputs = new ArrayList<>(List.of(manifest, base.resolve("src/main/res"), assets,
                base.resolve("build/AndroidResources.java")));
        inputs.addAll(mainAars);
        // aapt is skipped only if the apk and the app's R.java both exist, every input is older
        // than the apk, and the command matches the one saved by the last successful run, so a
        // changed AAR set or extra package also forces a run.
        if (Files.exists(apk) && Files.exists(gen.resolve(appPkg.replace('.', '/')).resolve("R.java"))
                && newest(inputs) < Files.getLastModifiedTime(apk).toMillis()
                && String.join(" ", cmd).equals(readOr(target.resolve("aapt.cmd")))) {
            System.out.println("aapt: up to date");
            // Still written when aapt is skipped, because test-classes may have been cleaned
            // separately.
            writeTestConfig(testClasses, manifest, apk, appPkg);
            return;
        }
        long t0 = System.currentTimeMillis();
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
            // aapt.cmd is not written on failure, so the next run tries again.
            System.exit(rc);
        }
        // resArgs holds -S and path pairs, so half its size is the number of resource directories.
        System.out.printf("aapt: %d res dirs, %d extra R packages, %d ms -> %s%n",
                resArgs.size() / 2, packages.size(), System.currentTimeMillis() - t0, target.resolve("resources.ap_"));

        Files.writeString(target.resolve("aapt.cmd"), String.join(" ", cmd));
        writeTestConfig(testClasses, manifest, apk, appPkg);
    }

    /** The build compiles a copy of the sources without the files that do not compile yet (one path a line). */
    static void mirrorSources(Path src, Path out, Path leftOutList) throws IOException {
        Set<String> leftOut = new HashSet<>();
        if (Files.exists(leftOutList))
            for (String l : Files.readAllLines(leftOutList)) if (!l.isBlank() && !l.startsWith("#")) leftOut.add(l.trim());
        Set<Path> keep = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes are turned into slashes so the entries also match on Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (leftOut.contains(rel)) continue;
                Path o = out.resolve(rel);
                keep.add(o);
                // A file with the same modified time and size is not copied again; COPY_ATTRIBUTES
                // below keeps the source time, which is what lets this check succeed on the next
                // run.
                if (Files.exists(o) && Files.getLastModifiedTime(o).equals(Files.getLastModifiedTime(f))
                        && Files.size(o) == Files.size(f)) continue;
                Files.createDirectories(o.getParent());
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.isDirectory(out))
            try (Stream<Path> s = Files.walk(out)) {
                // Removes copies whose source was deleted or newly listed as left out; empty
                // directories stay.
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
            }
        // The left-out count is the number of list entries, including ones that match no file.
        System.out.printf("sources: %d compiled, %d left out (build/left-out.txt)%n", keep.size(), leftOut.size());
    }

    /** Robolectric's build-system API: com/android/tools/test_config.properties on the test class path. */
    static void writeTestConfig(Path testClasses, Path manifest, Path apk, String appPkg) throws IOException {
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + appPkg + "\n");
    }

    /**
     * A missing file yields an empty string, which never equals a built command, so the first run
     * always invokes aapt.
     */
    static String readOr(Path f) throws IOException { return Files.exists(f) ? Files.readString(f) : ""; }

    static long newest(List<Path> paths) throws IOException {
        // Stays 0 when no path exists; missing inputs such as an absent assets directory are
        // skipped.
        long max = 0;
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Directories are walked too, and their own times change when entries are added or
                // removed.
                for (Path f : s.collect(Collectors.toList())) max = Math.max(max, Files.getLastModifiedTime(f).toMillis());
            }
        }
        return max;
    }

    static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted because Files.list has no set order; this keeps the -S order and the command
            // text stable.
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package attribute inside the manifest start tag; null when the file or
        // the attribute is missing.
        Matcher m = Pattern.compile("<manifest[^>]*?package\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
                .matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Explodes an AAR once (re-done when the .aar is newer), then copies its classes into classesOut. */
    static Path explode(Path aar, Path classesOut) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = target.resolve("aars").resolve(name);
        Path stamp = dir.resolve(".exploded");
        // The stamp is written last, so an explode that was cut short has no stamp and is redone
        // from scratch.
        if (!Files.exists(stamp) || Files.getLastModifiedTime(aar).compareTo(Files.getLastModifiedTime(stamp)) > 0) {
            deleteTree(dir);
            // Fully unpacked, keeping res, the manifest and the jars.
            unzip(Files.newInputStream(aar), dir, false);
            fixResources(dir.resolve("res"));
            // The ids file goes into the AAR's own res/values, so it travels with that -S
            // directory.
            declareIds(dir.resolve("res"), dir.resolve("res/values/aapt1_ids.xml"));
            Files.writeString(stamp, "");
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
        // Runs on every call, even when the explode was skipped, because the classes output may
        // have been cleaned.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classesOut, true);
        return dir;
    }

    static void unzip(InputStream in, Path out, boolean classesOnly) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                Path f = out.resolve(n).normalize();
                // Skips any entry whose normalized path would land outside out, such as one named
                // "../x".
                if (!f.startsWith(out)) continue;
                if (classesOnly) {
                    if (n.endsWith("module-info.class")) continue;
                    // Service files from several jars share one path, so their lines are merged
                    // rather than overwritten.
                    if (n.startsWith("META-INF/services/")) { mergeLines(zin, f); continue; }
                    // keep *.kotlin_module (kotlinc finds top-level/extension functions through them); drop manifests, signatures
                    if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                }
                Files.createDirectories(f.getParent());
                Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** META-INF/services files from several jars land in one directory: union their lines. */
    static void mergeLines(InputStream in, Path f) throws IOException {
        LinkedHashSet<String> lines = new LinkedHashSet<>();
        // Existing lines come first and repeats are dropped, so "a b" then "b c" gives "a b c"; in
        // stays open because closing it would close the whole zip.
        if (Files.exists(f)) lines.addAll(Files.readAllLines(f));
        lines.addAll(Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")));
        lines.remove("");
        Files.createDirectories(f.getParent());
        Files.write(f, lines);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    // ---- aapt1 compatibility rewrites of AAR values (AGP >= 3 writes aapt2 syntax) ----
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Group 1 holds the attributes and group 2 holds "/" for a self-closing tag.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b([^>]*?)(/?)>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    /** aapt1 rejects a forward @id/x (aapt2 allows it): declare every id a res tree names in one values file. */
    static boolean declareIds(Path res, Path out) throws IOException {
        if (!Files.isDirectory(res)) return false;
        // A TreeSet, so each id is declared once and in sorted order.
        TreeSet<String> ids = new TreeSet<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = ID_REF.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // No file is written when nothing is referenced, and the false return keeps main from
        // adding an -S.
        if (ids.isEmpty()) return false;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n"));
        return true;
    }

    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose parent directory name starts with "values", such as values or
            // values-v21.
            files = s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml"))
                    .collect(Collectors.toList());
        }
        for (Path f : files) {
            String s = Files.readString(f, StandardCharsets.UTF_8), o = s;
            s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
            // <attr name="android:x" format="..."/> inside a declare-styleable: aapt1 reads it as a redefinition
            Matcher m = ATTR_TAG.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String attrs = m.group(1);
                // Only android: attributes lose their format, so <attr name="android:textColor"
                // format="color"/> becomes <attr name="android:textColor"/>; other attr tags stay
                // as they are.
                String r = attrs.contains("name=\"android:") ? "<attr" + FORMAT.matcher(attrs).replaceAll("") + m.group(2) + ">" : m.group();
                // quoteReplacement keeps $ and \ in the tag from being read as group references.
                m.appendReplacement(sb, Matcher.quoteReplacement(r));
            }
            m.appendTail(sb);
            s = sb.toString();
            // Written only when something changed, so untouched files keep their times.
            if (!s.equals(o)) Files.writeString(f, s, StandardCharsets.UTF_8);
        }
    }
}
