/*
 * Runs once per build as a command-line program: main parses key=value options into static fields
 * that every helper reads, then calls the stages in a fixed order, each skipping work its earlier
 * outputs already cover. A state string of the resolved AAR paths plus a hash of this source
 * decides whether AARs are unpacked and fixed again, stamp files keep class copying from
 * repeating, and aapt reruns only when an input is newer than the resource APK. Resource
 * directories flow from the app's rewritten copy and the unpacked AARs into frameworkStub and the
 * aapt command, whose R.txt then feeds RTxt to write the R classes. navigationAsXml must fill
 * navNames before R.txt is read, and every failure ends the run through an IllegalStateException
 * thrown by fail.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android build steps that Maven has no plugin for, run by exec-maven-plugin in generate-sources
 * as a single-file Java program (java tools/AndroidPrep.java key=value...):
 *
 * 1. Unpack each AAR that Maven resolved (lists written by dependency:build-classpath, in resolution
 *    order) and put its classes.jar and libs/*.jar on the class path: AARs of the main scopes into
 *    target/classes, test-only AARs (androidx.test:monitor, ...) into target/test-classes.
 * 2. Make AAR resources readable by Debian's aapt (v1): AGP/aapt2-only syntax is rewritten
 *    (<id>, <macro>, <overlayable>, framework attrs redefined or repeated in a declare-styleable).
 * 3. Framework resources newer than Debian's framework-res.apk (API 29), e.g. android:lStar or
 *    @android:color/system_accent1_100, go into a small stub package "android" (aapt -x) whose IDs,
 *    attr formats and enum values come from the android-all jar (android.R and resources.arsc).
 * 4. aapt compiles AndroidManifest.xml + src/main/res + every AAR's res/ (and assets/) into a resource APK
 *    (target/android/resources.ap_) and R.txt; from R.txt come compact R.java files in
 *    target/generated-sources/aapt: the app's, and one per library package with that library's symbols.
 * 5. Writes com/android/tools/test_config.properties (the file Robolectric reads to find that APK)
 *    into target/test-classes.
 */
public class AndroidPrep {
    /**
     * Set once by main from required options before any helper runs; the helpers resolve paths
     * against them, so they must not be called before main has set them.
     */
    static Path basedir, build, framework, androidAll;
    /**
     * Program name or path used for every aapt call; a bare name is looked up on the PATH by
     * ProcessBuilder.
     */
    static String aapt = "aapt";
    /**
     * Empty means no --max-res-version and no folder filtering in frameworkStub; otherwise it is
     * parsed as an int there, so a non-numeric value throws NumberFormatException.
     */
    static String maxResVersion = "";
    /**
     * When true, each command is logged and aapt's whole output printed instead of only its
     * warnings.
     */
    static boolean verbose;

    public static void main(String[] args) throws Exception {
        // Each argument splits at its first '=', so a value may itself contain '=' ("sources=a,b"
        // gives key sources, value a,b); a repeated key keeps its last value.
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // req fails on an absent or empty value, so these four are always non-empty.
        basedir = Path.of(req(opt, "basedir"));
        build = Path.of(req(opt, "build"));
        framework = Path.of(req(opt, "framework"));
        androidAll = Path.of(req(opt, "androidAll"));
        aapt = opt.getOrDefault("aapt", aapt);
        maxResVersion = opt.getOrDefault("maxResVersion", "");
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        // Only these three inputs are checked up front; the hint is added only for the framework
        // APK.
        for (Path p : List.of(framework, androidAll, basedir.resolve("src/main/AndroidManifest.xml")))
            if (!Files.isRegularFile(p)) fail("missing " + p + (p.equals(framework)
                    ? " (apt-get install aapt android-framework-res)" : ""));

        // Start time for the total and per-stage timings logged below.
        long t0 = System.currentTimeMillis();
        // 0. the sources that compile: every file of the source roots but those the list names
        if (opt.containsKey("sources")) filterSources(opt.get("sources").split(","), Path.of(req(opt, "excluded")),
                build.resolve("filtered-src"));
        // Holds main.list and test.list (class-path lists) plus the unpacked AARs and state.txt; a
        // missing list reads as no AARs.
        Path aarDir = build.resolve("aar");
        List<Path> mainAars = readList(aarDir.resolve("main.list"));
        List<Path> testAars = readList(aarDir.resolve("test.list"));

        // 1. + 2. unpack (only when the resolved set changed) and copy classes (only when missing)
        String state = String.join("\n", mainAars.stream().map(Path::toString).toList()) + "\n--\n"
                + String.join("\n", testAars.stream().map(Path::toString).toList()) + "\n--\n" + sha(selfSource());
        // The state text is the main paths, "--", the test paths, "--", then the SHA-256 of this
        // file, so a change in the resolved set, its order or this tool invalidates everything
        // unpacked.
        Path stateFile = aarDir.resolve("state.txt");
        // A missing state file counts as a change, so the first run always unpacks and fixes.
        boolean aarsChanged = !Files.exists(stateFile) || !Files.readString(stateFile).equals(state);
        // Returns one directory per AAR in list order even when nothing is unpacked, so later
        // steps always see the full set.
        List<Path> mainDirs = unpack(mainAars, aarDir.resolve("main"), aarsChanged);
        List<Path> testDirs = unpack(testAars, aarDir.resolve("test"), aarsChanged);
        // fixResources rewrites the unpacked files in place, so it runs only after a fresh unpack;
        // only main AARs are fixed because only their res goes to aapt.
        if (aarsChanged) fixResources(mainDirs);
        // Each copy compares its own stamp with the same state text, so a deleted output tree is
        // refilled even when the AARs are unchanged.
        copyClasses(mainDirs, build.resolve("classes"), state);
        copyClasses(testDirs, build.resolve("test-classes"), state);
        // Written last, so a failure in any step above leaves the old state and the next run
        // redoes the unpacking.
        if (aarsChanged) Files.writeString(stateFile, state);
        log("AARs " + (aarsChanged ? "unpacked and fixed" : "up to date") + " (" + mainDirs.size() + " main, "
                + testDirs.size() + " test-only) in " + (System.currentTimeMillis() - t0) + " ms");

        // 3. + 4. aapt, when an input is newer than its outputs
        Path out = build.resolve("android");
        // resources.ap_ doubles as the freshness marker for the whole aapt stage.
        Path apk = out.resolve("resources.ap_");
        Path gen = build.resolve("generated-sources/aapt");
        Path manifest = basedir.resolve("src/main/AndroidManifest.xml");
        Path res = basedir.resolve("src/main/res");
        Path assets = basedir.resolve("src/main/assets");
        // newest walks whole trees and gives 0 for a missing path, so an absent assets folder
        // never forces a rerun.
        long newest = Math.max(newest(manifest), Math.max(newest(res), newest(assets)));
        // The state file's time counts too, since it is rewritten whenever the AAR set changed.
        newest = Math.max(newest, Math.max(newest(framework), newest(stateFile)));
        // aapt reruns when the AARs changed, an output is missing, or any input is newer than the
        // APK.
        if (aarsChanged || !Files.exists(apk) || !Files.isDirectory(gen) || newest > Files.getLastModifiedTime(apk).toMillis()) {
            Files.createDirectories(out);
            List<Path> resDirs = new ArrayList<>();
            // The app's res goes first, as the rewritten copy; aapt v1 takes the first match among
            // -S directories, so app resources win over library ones, which follow in resolution
            // order.
            if (Files.isDirectory(res)) resDirs.add(navigationAsXml(res, out));
            for (Path d : mainDirs) {
                Path r = d.resolve("res");
                // AAR res folders with no regular file anywhere below are left out.
                if (Files.isDirectory(r) && hasFiles(r)) resDirs.add(r);
            }
            // Null when every framework name the resources use is already in framework-res.apk.
            Path stub = frameworkStub(resDirs, out);

            // aapt writes its own R.java under this -J folder; it is emptied each run and its
            // contents are not used further, since the R classes come from R.txt below.
            Path scratch = out.resolve("aapt-r");
            deleteTree(scratch);
            Files.createDirectories(scratch);
            // -f overwrites old output, -m makes package folders under -J, and --auto-add-overlay
            // lets later -S folders add resources the earlier ones lack.
            List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors"));
            // aapt then leaves out -vN folders above this level; frameworkStub skips the same
            // folders so the stub does not carry names only they use.
            if (!maxResVersion.isEmpty()) cmd.addAll(List.of("--max-res-version", maxResVersion));
            cmd.addAll(List.of("-M", manifest.toString()));
            for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
            if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
            // and the libraries' assets, as the merge would (ThreeTenABP's time-zone data)
            for (Path d : mainDirs) if (Files.isDirectory(d.resolve("assets"))) cmd.addAll(List.of("-A", d.resolve("assets").toString()));
            // the stub first: aapt v1 sizes the merged package 0x01 by its first member, and the stub's
            // types reach the higher API 35 indexes; framework-res.apk fills in everything else
            if (stub != null) cmd.addAll(List.of("-I", stub.toString()));
            // framework-res.apk comes after the stub.
            cmd.addAll(List.of("-I", framework.toString()));
            // --output-text-symbols puts R.txt in out, read back just below; -F names the resource
            // APK.
            cmd.addAll(List.of("-J", scratch.toString(), "--output-text-symbols", out.toString(), "-F", apk.toString()));
            // The exact command line is kept next to the outputs.
            Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
            long t1 = System.currentTimeMillis();
            // run fails the build on a non-zero exit, so R.txt below comes from a successful aapt
            // run.
            run(cmd);
            log("aapt package: " + resDirs.size() + " res dirs in " + (System.currentTimeMillis() - t1) + " ms");

            // R classes: aapt's own (--extra-packages) repeat every symbol with javadoc in each package,
            // 2 MB apiece; write compact ones from its R.txt instead: the app's R with every symbol,
            // each library's R with the symbols of its own R.txt, all with the app's final IDs
            deleteTree(gen);
            Files.createDirectories(gen);
            // R.txt holds every symbol with the IDs aapt gave in the APK.
            RTxt all = RTxt.read(out.resolve("R.txt"));
            // Each navigation graph was compiled as an xml resource, so R.navigation gets the same
            // name and ID: res/navigation/main.xml gives R.navigation.main equal to R.xml.main.
            for (String n : navNames) all.byType.computeIfAbsent("navigation", k -> new TreeMap<>()).put(n, all.byType.get("xml").get(n));
            // The app's R package is the manifest's package attribute.
            String appPackage = manifestPackage(manifest);
            // Null keys: the app's R gets every symbol, its own and the libraries'.
            all.writeJava(appPackage, null, gen);
            Map<String, Set<String>> libSymbols = new TreeMap<>();
            for (Path d : mainDirs) {
                Path rtxt = d.resolve("R.txt");
                // AARs without an R.txt, or with an empty one, get no R class.
                if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
                String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
                // A library sharing the app's package is already covered by the full app R.
                if (pkg.equals(appPackage)) continue;
                // Two AARs with the same package merge into one key set and so one R class.
                Set<String> keys = libSymbols.computeIfAbsent(pkg, k -> new HashSet<>());
                for (String line : Files.readAllLines(rtxt)) {
                    // "int id foo 0x7f..." gives the key id/foo, "int[] styleable Foo { ... }"
                    // gives styleable/Foo; shorter lines are ignored.
                    String[] w = line.trim().split("\\s+");
                    if (w.length >= 3) keys.add(w[1] + "/" + w[2]);
                }
            }
            // Values come from the app's R.txt, so library fields carry the final IDs; a key aapt
            // did not produce is left out.
            for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) all.writeJava(e.getKey(), e.getValue(), gen);
            log("R classes for " + appPackage + " and " + libSymbols.size() + " library packages");
        }

        // 5. Robolectric's build-system API: read from the test class path
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        // Written on every run, even when aapt was skipped; the paths are absolute so the file is
        // read correctly wherever the tests run.
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "# written by tools/AndroidPrep.java\n"
                + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + manifestPackage(manifest) + "\n");
        log("done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- navigation graphs

    static final Set<String> navNames = new TreeSet<>();

    /** aapt v1 has no "navigation" resource type: the graphs go in as xml resources, from a copy of res
     *  where res/navigation is xml/ and "@navigation/" reads "@xml/"; R then gets a navigation class too.
     *  aapt v1 also refuses "@id/x" before "@+id/x" in a file (aapt2 takes it): the copy reads "@+id/". */
    static Path navigationAsXml(Path res, Path out) throws IOException {
        // The copy sits at out/res and is rebuilt from scratch each time aapt runs.
        Path copy = out.resolve("res");
        deleteTree(copy);
        List<Path> files;
        // The file list is taken up front, before any writing.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).toList(); }
        for (Path f : files) {
            // Forward slashes so the prefix checks below also hold on Windows paths.
            String rel = res.relativize(f).toString().replace('\\', '/');
            if (rel.startsWith("navigation/")) {
                // Only the folder named exactly navigation moves: navigation/nav_graph.xml becomes
                // xml/nav_graph.xml and "nav_graph" joins navNames.
                rel = "xml/" + rel.substring("navigation/".length());
                navNames.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
            }
            Path dest = copy.resolve(rel);
            Files.createDirectories(dest.getParent());
            // Layouts, graphs and other non-values XML get both rewrites; values files only the
            // @navigation one; other files are copied byte for byte.
            if (rel.endsWith(".xml") && !rel.startsWith("values"))
                Files.writeString(dest, Files.readString(f).replace("@navigation/", "@xml/").replace("\"@id/", "\"@+id/"));
            else if (rel.endsWith(".xml")) Files.writeString(dest, Files.readString(f).replace("@navigation/", "@xml/"));
            else Files.copy(f, dest);
        }
        // The copy, not res itself, is what main passes to aapt.
        return copy;
    }

    // ---------------------------------------------------------------- sources

    /** Copies each source root into one tree, leaving out the paths (relative to basedir) that the list names. */
    static void filterSources(String[] roots, Path list, Path into) throws IOException {
        // Excluded entries are resolved against basedir and normalized, matching how each walked
        // file below is built from basedir; blank lines and lines starting with # are skipped.
        Set<Path> excluded = new HashSet<>();
        if (Files.exists(list))
            for (String line : Files.readAllLines(list)) {
                String l = line.trim();
                if (!l.isEmpty() && !l.startsWith("#")) excluded.add(basedir.resolve(l).normalize());
            }
        // The target is emptied first so files dropped from the roots or newly listed disappear.
        deleteTree(into);
        int kept = 0;
        for (String r : roots) {
            Path root = basedir.resolve(r.trim());
            // A root that is not a directory is silently skipped.
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (var s = Files.walk(root)) { files = s.filter(Files::isRegularFile).toList(); }
            for (Path f : files) {
                if (excluded.contains(f.normalize())) continue;
                // Each file keeps its path relative to its own root, so two roots holding the same
                // relative path collide and Files.copy throws FileAlreadyExistsException.
                Path dest = into.resolve(root.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
                kept++;
            }
        }
        // The count is of listed paths, not of files actually matched.
        log("sources: " + kept + " files compiled, " + excluded.size() + " listed in " + list.getFileName());
    }

    // ---------------------------------------------------------------- AARs

    static List<Path> readList(Path f) throws IOException {
        // A missing list means no AARs of that scope.
        if (!Files.exists(f)) return List.of();
        // Entries split on the platform path separator; only .aar files are kept, in the order
        // Maven wrote them, and an empty file yields an empty list.
        return Arrays.stream(Files.readString(f).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Path::of).toList();
    }

    static List<Path> unpack(List<Path> aars, Path into, boolean changed) throws IOException {
        // A changed set wipes the whole scope folder, so AARs no longer resolved leave nothing
        // behind.
        if (changed) deleteTree(into);
        List<Path> dirs = new ArrayList<>();
        for (Path aar : aars) {
            // <group's last segment>.<file name>: androidx/core/core/1.12.0/core-1.12.0.aar -> core.core-1.12.0
            Path artifactDir = aar.getParent().getParent();
            String name = artifactDir.getParent().getFileName() + "." + aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(name);
            // Without a change, an AAR is unpacked only when its folder is missing.
            if (changed || !Files.isDirectory(dir)) unzip(aar, dir, n -> true);
            // The order of dirs is the list order, which main keeps for the -S folders and the
            // class copies.
            dirs.add(dir);
        }
        return dirs;
    }

    static void copyClasses(List<Path> dirs, Path dest, String state) throws IOException {
        // The stamp lives inside the destination, so deleting target/classes also forces a fresh
        // copy.
        Path stamp = dest.resolve("META-INF/aar-classes.stamp");
        // A stamp equal to the current state means these classes are already in place.
        if (Files.exists(stamp) && Files.readString(stamp).equals(state)) return;
        for (Path d : dirs) {
            List<Path> jars = new ArrayList<>();
            // classes.jar goes first, then the libs/ jars sorted by path.
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            Path libs = d.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            // unzip replaces existing files, so a later jar overwrites an earlier one's same-named
            // class; jar manifests and signature files are kept out of the shared output folder.
            for (Path jar : jars)
                unzip(jar, dest, n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
        }
        // Stamped only after every jar is copied, so an interrupted copy is redone next run.
        Files.createDirectories(stamp.getParent());
        Files.writeString(stamp, state);
    }

    // ---------------------------------------------------------------- resource fixes for aapt v1

    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    /**
     * Steps: gather macro definitions, rewrite every XML file, then declare ids for aapt v1; the
     * id step reads the values files the rewrite has already changed.
     */
    static void fixResources(List<Path> dirs) throws Exception {
        // <macro> (aapt2 only): collect every definition, inline every reference
        Map<String, String> macros = new HashMap<>();
        // Files are sorted within each AAR, and AARs follow resolution order, so the rewrite order
        // is fixed.
        List<Path> xmlFiles = new ArrayList<>();
        for (Path d : dirs) {
            Path r = d.resolve("res");
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).sorted().forEach(xmlFiles::add); }
        }
        for (Path f : xmlFiles) {
            // Macros are only gathered from values folders.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String t = Files.readString(f);
            // A cheap text check avoids a DOM parse for the many files without <macro.
            if (!t.contains("<macro")) continue;
            Document doc = parse(f);
            NodeList nl = doc.getDocumentElement().getElementsByTagName("macro");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                // A name defined twice keeps the last definition read; the text is trimmed.
                macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
        int changed = 0;
        for (Path f : xmlFiles) {
            String t = Files.readString(f);
            String u = t;
            // References are expanded in every XML file, values or not.
            if (u.contains("@macro/")) u = expandMacros(u, macros, 0);
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            // The DOM rewrite runs only when one of these markers appears; fixValues returns the
            // text unchanged when it finds nothing to alter.
            if (values && (u.contains("<id ") || u.contains("<macro") || u.contains("<overlayable")
                    || u.contains("declare-styleable") || u.contains("%</dimen>")))
                u = fixValues(u, f);
            // Files are rewritten only when their text changed, and counted for the log.
            if (!u.equals(t)) { Files.writeString(f, u); changed++; }
        }
        // aapt v1 rejects @id/x before the @+id/x that defines it (aapt2 does not): declare every id in R.txt
        for (Path d : dirs) {
            // A library's R.txt lists every id its resources use, whether or not it declares them.
            Path rtxt = d.resolve("R.txt"), r = d.resolve("res");
            if (!Files.exists(rtxt) || !Files.isDirectory(r)) continue;
            Set<String> declared = new HashSet<>();
            Path valuesDir = r.resolve("values");
            if (Files.isDirectory(valuesDir)) try (Stream<Path> s = Files.list(valuesDir)) {
                for (Path f : s.toList()) {
                    // The pattern matches an item with type="id" whether type comes before or
                    // after name; since fixValues already turned <id> tags into such items, those
                    // count as declared.
                    Matcher m = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"")
                            .matcher(Files.readString(f));
                    while (m.find()) declared.add(m.group(1) != null ? m.group(1) : m.group(2));
                }
            }
            StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            int n = 0;
            for (String line : Files.readAllLines(rtxt)) {
                String[] w = line.trim().split("\\s+");
                // Only "int id NAME" lines are considered; ids already declared in values are
                // skipped.
                if (w.length >= 3 && w[0].equals("int") && w[1].equals("id") && !declared.contains(w[2])) {
                    ids.append("  <item type=\"id\" name=\"").append(w[2]).append("\"/>\n");
                    n++;
                }
            }
            // No file is written when every id is declared.
            if (n == 0) continue;
            Files.createDirectories(valuesDir);
            // The file sits in res/values, so a later pass would see its items as declared and add
            // nothing twice.
            Files.writeString(valuesDir.resolve("aapt1-ids.xml"), ids.append("</resources>\n").toString());
        }
        log("rewrote " + changed + " AAR resource files for aapt v1 (" + macros.size() + " macros inlined)");
    }

    static String expandMacros(String t, Map<String, String> macros, int depth) {
        if (depth > 10) throw new IllegalStateException("macro recursion");
        Matcher m = MACRO_REF.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String v = macros.get(m.group(1));
            // An undefined macro aborts the run instead of leaving an unresolved reference.
            if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
            // quoteReplacement keeps any $ or backslash in a macro value literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(v.contains("@macro/") ? expandMacros(v, macros, depth + 1) : v));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixValues(String text, Path f) throws Exception {
        // Parses the given text, which may already carry expanded macros, rather than the file on
        // disk.
        Document doc = parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        Element root = doc.getDocumentElement();
        boolean dirty = false;
        // children returns a snapshot, so replacing or removing children of root does not disturb
        // this loop.
        for (Element e : children(root)) {
            switch (e.getTagName()) {
                case "id" -> { // <id name="x"/>  ->  <item type="id" name="x"/>
                    Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    NamedNodeMap at = e.getAttributes();
                    // Every attribute of the <id> (name and any other) is copied, and its child
                    // nodes are moved over.
                    for (int i = 0; i < at.getLength(); i++) item.setAttribute(at.item(i).getNodeName(), at.item(i).getNodeValue());
                    while (e.getFirstChild() != null) item.appendChild(e.getFirstChild());
                    root.replaceChild(item, e);
                    dirty = true;
                }
                // Both tags are dropped whole.
                case "macro", "overlayable" -> { root.removeChild(e); dirty = true; }
                case "dimen" -> { // <dimen name="x">30%</dimen> (a fraction): aapt v1 takes it only as an <item>
                    // Only a value ending in %: <dimen name="x">30%</dimen> becomes <item name="x"
                    // type="dimen">30%</item>; plain dimensions stay.
                    if (e.getTextContent().trim().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setAttribute("type", "dimen");
                        item.setTextContent(e.getTextContent());
                        root.replaceChild(item, e);
                        dirty = true;
                    }
                }
                case "declare-styleable" -> {
                    // A second <attr> of the same name inside one declare-styleable is removed;
                    // the set is per styleable.
                    Set<String> seen = new HashSet<>();
                    for (Element a : children(e)) {
                        if (!a.getTagName().equals("attr")) continue;
                        String n = a.getAttribute("name");
                        if (!seen.add(n)) { e.removeChild(a); dirty = true; continue; }
                        // a framework attr is only referenced here: aapt v1 rejects a format or values on it
                        if (n.startsWith("android:") && (a.hasAttribute("format") || a.hasChildNodes())) {
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            dirty = true;
                        }
                    }
                }
                default -> { }
            }
        }
        // Unchanged text is returned exactly; otherwise the DOM is serialized anew, so formatting
        // of the whole file may change.
        if (!dirty) return text;
        Transformer tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        tf.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---------------------------------------------------------------- framework stub (API > 29)

    static final Pattern ATTR_NAME = Pattern.compile("(?<![\\w:])android:([A-Za-z_][A-Za-z0-9_.]*)\\s*=");
    /**
     * name="android:x" forms, as in style items and declare-styleable attrs, name framework attrs
     * too; ATTR_NAME above catches android:x= attributes not preceded by a word character or
     * colon.
     */
    static final Pattern NAME_ATTR = Pattern.compile("name=\"android:([A-Za-z_][A-Za-z0-9_.]*)\"");
    static final Pattern REF = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z_][A-Za-z0-9_.]*)");
    /**
     * "?android:x" with no type means an attr; the lookahead stops it matching the typed form REF
     * already covers.
     */
    static final Pattern ATTR_REF = Pattern.compile("\\?android:([A-Za-z_][A-Za-z0-9_.]*)(?![/\\w])");

    /**
     * Collects every framework type/name the resource folders use that framework-res.apk lacks,
     * then builds an "android" package that defines just those with their real IDs.
     */
    static Path frameworkStub(List<Path> resDirs, Path out) throws Exception {
        // Known names are every type/name present in framework-res.apk.
        Set<String> known = frameworkNames(out);
        Set<String> missing = new TreeSet<>();
        for (Path r : resDirs) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) { files = s.filter(p -> p.toString().endsWith(".xml")).toList(); }
            for (Path f : files) {
                if (!maxResVersion.isEmpty()) {
                    // Files in folders above the max level are skipped: values-v31 or
                    // values-night-v31 with a max of 29.
                    Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(f.getParent().getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) > Integer.parseInt(maxResVersion)) continue;
                }
                String t = Files.readString(f);
                // Files without "android:" cannot reference the framework.
                if (!t.contains("android:")) continue;
                // Each match goes through add, which keeps only unknown names; the TreeSet removes
                // duplicates and sorts by type, then name.
                for (Matcher m = ATTR_NAME.matcher(t); m.find(); ) add(missing, known, "attr", m.group(1));
                for (Matcher m = NAME_ATTR.matcher(t); m.find(); ) add(missing, known, "attr", m.group(1));
                for (Matcher m = REF.matcher(t); m.find(); ) add(missing, known, m.group(1), m.group(2));
                for (Matcher m = ATTR_REF.matcher(t); m.find(); ) add(missing, known, "attr", m.group(1));
            }
        }
        Path dir = out.resolve("framework-stub");
        Path apk = out.resolve("framework-stub.apk");
        // An old stub APK is deleted so main never picks up a stale one; null tells main to add no
        // extra -I.
        if (missing.isEmpty()) { Files.deleteIfExists(apk); return null; }

        // IDs from android.R in android-all; attr formats and enum/flag values from its resources.arsc
        URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, ClassLoader.getPlatformClassLoader());
        Arsc arsc = Arsc.read(androidAll);
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder publics = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        for (String tn : missing) {
            // "color/system_accent1_100" splits into type color and name system_accent1_100.
            String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
            Integer id = rField(cl, type, name);
            // A name android.R lacks stays out of the stub, so aapt reports it itself.
            if (id == null) { unknown.add(tn); continue; }
            switch (type) {
                // Only attrs get real content from resources.arsc; the other types below get
                // placeholder values of a form aapt accepts.
                case "attr" -> values.append(arsc.attrXml(id, name));
                case "id" -> values.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                case "color" -> values.append("  <color name=\"").append(name).append("\">#00000000</color>\n");
                case "dimen" -> values.append("  <dimen name=\"").append(name).append("\">0dp</dimen>\n");
                case "string" -> values.append("  <string name=\"").append(name).append("\">").append(name).append("</string>\n");
                case "integer" -> values.append("  <integer name=\"").append(name).append("\">0</integer>\n");
                case "bool" -> values.append("  <bool name=\"").append(name).append("\">false</bool>\n");
                case "style" -> values.append("  <style name=\"").append(name).append("\"/>\n");
                default -> values.append("  <item type=\"").append(type).append("\" name=\"").append(name).append("\">#00000000</item>\n");
            }
            // Each <public> pins the entry to the ID android.R gives it.
            publics.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
        }
        if (!unknown.isEmpty()) log("not in android.R of " + androidAll.getFileName() + " (left to aapt): " + unknown);
        // each enum/flag name is an id resource of the stub: give it an ID above any of API 29's, so that
        // none shadows a real framework id (the stub is the first package of the 0x01 group, see main())
        int enumId = 0x0102f000;
        // enumNames was filled by the attrXml calls above, so this loop must come after them; enum
        // names already requested as ids keep their android.R ID instead.
        for (String n : arsc.enumNames)
            if (!missing.contains("id/" + n)) publics.append(String.format("  <public type=\"id\" name=\"%s\" id=\"0x%08x\"/>%n", n, enumId++));
        values.append(publics).append("</resources>\n");
        // The stub folder is rebuilt from scratch each time.
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // Package "android" with -x makes aapt give the stub framework IDs in the 0x01 package
        // rather than app ones.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"), values.toString());
        // The log lists at most eight names, then "...".
        log(missing.size() + " framework resources newer than " + framework.getFileName() + " put in a stub: "
                + (missing.size() > 8 ? String.join(", ", new ArrayList<>(missing).subList(0, 8)) + ", ..." : missing));
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Keys have the form type/name, the same form frameworkNames reads.
     */
    static void add(Set<String> missing, Set<String> known, String type, String name) {
        if (!known.contains(type + "/" + name)) missing.add(type + "/" + name);
    }

    /**
     * Reads android.R$type.name without running static initializers; null when the class or field
     * is missing or cannot be loaded.
     */
    static Integer rField(ClassLoader cl, String type, String name) {
        try {
            // R field names carry underscores where resource names carry dots: Theme.Material
            // reads Theme_Material.
            Field f = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_'));
            return f.getInt(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    /** type/name of every resource in framework-res.apk, from "aapt dump resources" (cached). */
    static Set<String> frameworkNames(Path out) throws Exception {
        // The cache is rebuilt when missing or older than framework-res.apk.
        Path cache = out.resolve("framework-res.names");
        if (!Files.exists(cache) || Files.getLastModifiedTime(cache).compareTo(Files.getLastModifiedTime(framework)) < 0) {
            String dump = run(List.of(aapt, "dump", "resources", framework.toString()), true);
            // Each "spec resource" line of the dump gives one type/name, e.g. attr/colorAccent.
            Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:\\s]+):").matcher(dump);
            Set<String> names = new TreeSet<>();
            while (m.find()) names.add(m.group(1));
            Files.writeString(cache, String.join("\n", names) + "\n");
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /** Just enough of the resources.arsc format to read attr formats and enum/flag values. */
    static final class Arsc {
        /**
         * Filled only for attr entries that carry a bag; the first configuration read wins.
         */
        final Map<Integer, int[][]> attrBags = new HashMap<>(); // attr id -> {name, data} pairs
        /**
         * Every entry's name, first configuration first, so enum and flag keys can be turned back
         * into names.
         */
        final Map<Integer, String> names = new HashMap<>();      // id -> entry name (for enum/flag names)
        final Set<String> enumNames = new TreeSet<>();           // enum/flag names used by attrXml

        /**
         * The whole table is read into memory and wrapped little-endian, the byte order
         * resources.arsc uses.
         */
        static Arsc read(Path jar) throws IOException {
            try (ZipFile z = new ZipFile(jar.toFile())) {
                ZipEntry e = z.getEntry("resources.arsc");
                if (e == null) throw new IOException("no resources.arsc in " + jar);
                byte[] b = z.getInputStream(e).readAllBytes();
                Arsc a = new Arsc();
                a.parse(ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN));
                return a;
            }
        }

        void parse(ByteBuffer b) {
            // Every chunk starts with type (u16), header size (u16) and total size (u32); the loop
            // steps over top-level chunks by their sizes and parses only packages (0x0200).
            int headerSize = b.getShort(2) & 0xffff;
            int pos = headerSize, end = b.getInt(4);
            while (pos < end) {
                int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
                if (type == 0x0200) parsePackage(b, pos);
                pos += size;
            }
        }

        void parsePackage(ByteBuffer b, int start) {
            // The package header holds the id at +8, a 256-byte name after it, then type-string
            // and last-public-type offsets, then the key-string offset read here.
            int pkgId = b.getInt(start + 8);
            int headerSize = b.getShort(start + 2) & 0xffff, size = b.getInt(start + 4);
            int keyStrings = b.getInt(start + 8 + 4 + 256 + 8);
            // The key pool holds the entry names indexed by the entries below.
            List<String> keys = strings(b, start + keyStrings);
            int pos = start + headerSize;
            while (pos < start + size) {
                int ctype = b.getShort(pos) & 0xffff, chs = b.getShort(pos + 2) & 0xffff, csize = b.getInt(pos + 4);
                if (ctype == 0x0201) { // RES_TABLE_TYPE_TYPE
                    // Type chunk fields: id at +8, flags at +9, entry count at +12, entries start
                    // at +16; the offset table begins after the chunk header.
                    int typeId = b.get(pos + 8) & 0xff, flags = b.get(pos + 9) & 0xff;
                    int count = b.getInt(pos + 12), entriesStart = b.getInt(pos + 16);
                    for (int i = 0; i < count; i++) {
                        int idx, off;
                        // Sparse tables pair a u16 index with a u16 offset in 4-byte units: index
                        // 5 with stored offset 3 is entry 5 at byte 12.
                        if ((flags & 0x01) != 0) { // sparse
                            idx = b.getShort(pos + chs + i * 4) & 0xffff;
                            off = (b.getShort(pos + chs + i * 4 + 2) & 0xffff) * 4;
                        } else if ((flags & 0x02) != 0) { // offset16
                            idx = i;
                            int o = b.getShort(pos + chs + i * 2) & 0xffff;
                            // 0xffff in the u16 table and -1 in the u32 table mark an entry absent
                            // in this configuration.
                            if (o == 0xffff) continue;
                            off = o * 4;
                        } else {
                            idx = i;
                            off = b.getInt(pos + chs + i * 4);
                            if (off == -1) continue;
                        }
                        // Offsets count from the chunk's entries start.
                        int ep = pos + entriesStart + off;
                        int eSize = b.getShort(ep) & 0xffff, eFlags = b.getShort(ep + 2) & 0xffff;
                        // The resource ID packs package, type and index: package 1, type 1, index
                        // 2 gives 0x01010002.
                        int id = (pkgId << 24) | (typeId << 16) | idx;
                        // A compact entry carries no key field and no bag; only its name is
                        // recorded.
                        if ((eFlags & 0x08) != 0) { // compact entry: key index in the size field
                            names.putIfAbsent(id, keys.get(eSize));
                            continue;
                        }
                        names.putIfAbsent(id, keys.get(b.getInt(ep + 4)));
                        // Type 1 is taken as the attr type; only its complex entries (bags) are
                        // read, once per ID.
                        if ((eFlags & 0x01) != 0 && typeId == 1 && !attrBags.containsKey(id)) { // complex: a bag
                            // A map entry stores its item count at +12, after size, flags, key and
                            // parent.
                            int n = b.getInt(ep + 12);
                            int[][] bag = new int[n][];
                            // Items start after the entry header and are 12 bytes each: the key at
                            // +0 and the value's data at +8.
                            int mp = ep + eSize;
                            for (int k = 0; k < n; k++, mp += 12) bag[k] = new int[]{b.getInt(mp), b.getInt(mp + 8)};
                            attrBags.put(id, bag);
                        }
                    }
                }
                // Chunks other than type chunks are skipped by size.
                pos += csize;
            }
        }

        static List<String> strings(ByteBuffer b, int start) {
            // Pool header: count at +8, flags at +16, string data start at +20; the u32 offset
            // table follows the header.
            int count = b.getInt(start + 8), flags = b.getInt(start + 16), stringsStart = b.getInt(start + 20);
            int headerSize = b.getShort(start + 2) & 0xffff;
            boolean utf8 = (flags & (1 << 8)) != 0;
            List<String> out = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int p = start + stringsStart + b.getInt(start + headerSize + i * 4);
                if (utf8) {
                    // UTF-8 strings start with the UTF-16 length then the byte length, each one or
                    // two bytes; bytes 0x81 0x05 give a byte length of (0x01 << 8) | 0x05 = 261.
                    p += (b.get(p) & 0x80) != 0 ? 2 : 1; // utf16 length
                    int len = b.get(p) & 0xff;
                    if ((len & 0x80) != 0) { len = ((len & 0x7f) << 8) | (b.get(p + 1) & 0xff); p += 2; } else p += 1;
                    byte[] s = new byte[len];
                    b.get(p, s);
                    out.add(new String(s, StandardCharsets.UTF_8));
                } else {
                    int len = b.getShort(p) & 0xffff;
                    // A UTF-16 length with the top bit set spans two u16 values, the high part
                    // first.
                    if ((len & 0x8000) != 0) { len = ((len & 0x7fff) << 16) | (b.getShort(p + 2) & 0xffff); p += 4; } else p += 2;
                    char[] s = new char[len];
                    for (int k = 0; k < len; k++) s[k] = (char) b.getShort(p + 2 * k);
                    out.add(new String(s));
                }
            }
            return out;
        }

        /**
         * Enum and flag names that are Java keywords are dropped by attrXml.
         */
        static final Set<String> JAVA_KEYWORDS = Set.of("abstract", "assert", "boolean", "break", "byte", "case",
                "catch", "char", "class", "const", "continue", "default", "do", "double", "else", "enum", "extends",
                "false", "final", "finally", "float", "for", "goto", "if", "implements", "import", "instanceof", "int",
                "interface", "long", "native", "new", "null", "package", "private", "protected", "public", "return",
                "short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw", "throws",
                "transient", "true", "try", "void", "volatile", "while");

        /**
         * Index i names bit i of the attr's type mask: 0x11 sets bits 0 and 4, giving
         * "reference|color".
         */
        static final String[] FORMATS = {"reference", "string", "integer", "boolean", "color", "float", "dimension", "fraction"};

        /**
         * Builds one <attr> line for the stub from the attr's bag; with no bag the type stays
         * 0xffff (any type) and no format is written.
         */
        String attrXml(int id, String name) {
            int[][] bag = attrBags.get(id);
            int type = 0xffff;
            List<String> values = new ArrayList<>();
            if (bag != null) for (int[] kv : bag) {
                if (kv[0] == 0x01000000) type = kv[1];                            // ATTR_TYPE
                else if ((kv[0] & 0xffff0000) != 0x01000000 && names.containsKey(kv[0]) // not ATTR_MIN/MAX/L10N
                        && !JAVA_KEYWORDS.contains(names.get(kv[0])))  // aapt v1: "invalid symbol: 'default'"
                    values.add(String.format("<%s name=\"%s\" value=\"0x%08x\"/>", "%s", names.get(kv[0]), kv[1]));
            }
            List<String> fmt = new ArrayList<>();
            for (int i = 0; i < FORMATS.length; i++) if ((type & (1 << i)) != 0 && type != 0xffff) fmt.add(FORMATS[i]);
            // Bits 16 and 17 of the same mask mark enum and flags.
            boolean isEnum = (type & 0x10000) != 0, isFlags = (type & 0x20000) != 0;
            StringBuilder sb = new StringBuilder("  <attr name=\"").append(name).append('"');
            if (!fmt.isEmpty()) sb.append(" format=\"").append(String.join("|", fmt)).append('"');
            // Child values are written only for enum or flags attrs with at least one value left;
            // otherwise the element closes at once.
            if ((isEnum || isFlags) && !values.isEmpty()) {
                sb.append(">");
                for (String v : values) sb.append(String.format(v, isEnum ? "enum" : "flag"));
                // The names are taken back from the built lines for the id publics in
                // frameworkStub.
                for (String v : values) enumNames.add(v.replaceAll(".*name=\"([^\"]+)\".*", "$1"));
                sb.append("</attr>\n");
            } else sb.append("/>\n");
            return sb.toString();
        }
    }


    /** aapt's R.txt: "int TYPE NAME 0x..." and "int[] styleable NAME { 0x.., .. }" lines. */
    static final class RTxt {
        /**
         * TreeMaps make the R classes come out sorted by type and name whatever order R.txt has.
         */
        final Map<String, Map<String, String[]>> byType = new TreeMap<>(); // type -> name -> {javaType, value}

        static RTxt read(Path f) throws IOException {
            RTxt r = new RTxt();
            for (String line : Files.readAllLines(f)) {
                // At most four fields, so a styleable array "{ 0x.., 0x.. }" stays one value;
                // shorter lines are skipped and a repeated name keeps its last value.
                String[] w = line.trim().split("\\s+", 4);
                if (w.length < 4) continue;
                r.byType.computeIfAbsent(w[1], k -> new TreeMap<>()).put(w[2], new String[]{w[0], w[3]});
            }
            return r;
        }

        /** keys: the "type/name" symbols to write (a library's R.txt), or null for every symbol. */
        void writeJava(String pkg, Set<String> keys, Path gen) throws IOException {
            // Every field is public static final, with the Java type and value copied verbatim
            // from R.txt, so int and int[] both work.
            StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from aapt's R.txt */\n")
                    .append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
                String type = t.getKey();
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String[]> e : t.getValue().entrySet()) {
                    String name = e.getKey();
                    // For a library, only symbols its own R.txt named are written.
                    if (keys != null && !keys.contains(type + "/" + name)) continue;
                    String[] v = e.getValue();
                    body.append("        public static final ").append(v[0]).append(' ').append(name).append(" = ")
                            .append(v[1]).append(";\n");
                }
                // A type with no written symbol gets no nested class.
                if (body.length() == 0) continue;
                sb.append("    public static final class ").append(type).append(" {\n        private ").append(type)
                        .append("() {}\n").append(body).append("    }\n");
            }
            sb.append("}\n");
            // The file goes to the package path under gen, e.g. com/example/R.java for
            // com.example.
            Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    // ---------------------------------------------------------------- helpers

    static String req(Map<String, String> o, String k) {
        String v = o.get(k);
        // fail throws, so the return below never yields null or empty.
        if (v == null || v.isEmpty()) fail("missing argument " + k + "=...");
        return v;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package="..." in the raw text, without parsing the XML.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) fail("no package attribute in " + manifest);
        return m.group(1);
    }

    static String run(List<String> cmd) throws IOException, InterruptedException {
        return run(cmd, false);
    }

    static String run(List<String> cmd, boolean quiet) throws IOException, InterruptedException {
        if (verbose) log(String.join(" ", cmd));
        // stderr is merged into stdout, so reading one stream to the end drains all output before
        // waitFor.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // On a non-zero exit the whole output goes to stderr and fail ends the run.
        if (rc != 0) {
            System.err.println(output);
            fail(cmd.get(0) + " " + cmd.get(1) + " failed (exit " + rc + "); command: " + String.join(" ", cmd));
        }
        // aapt prints one line per skipped or auto-versioned file; show only real warnings
        if (quiet) return output;
        if (verbose) System.out.print(output);
        else output.lines().filter(l -> l.contains("warning:") && !l.contains("Package not found for resource"))
                .limit(20).forEach(l -> System.out.println("[aapt] " + l));
        return output;
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        // Entries are resolved against the absolute, normalized destination.
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and rejected names are skipped; parent folders are made per
                // file.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path f = root.resolve(e.getName()).normalize();
                // An entry such as ../x that would land outside dest fails the run.
                if (!f.startsWith(root)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
                Files.createDirectories(f.getParent());
                // Existing files are replaced, so a later archive's entry overwrites an earlier
                // one.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static Document parse(Path f) throws Exception {
        try (InputStream in = Files.newInputStream(f)) { return parse(in); }
    }

    static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, prefixed tag and attribute names such as android:x are kept
        // as literal text.
        f.setNamespaceAware(false);
        // Entity reference nodes are kept instead of being replaced by their text.
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(in);
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Text, comment and other non-element nodes are left out of the snapshot.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) out.add(el);
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(Path p) throws IOException {
        // A missing path counts as 0; an unreadable entry inside a tree also counts as 0.
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(x -> { try { return Files.getLastModifiedTime(x).toMillis(); } catch (IOException e) { return 0; } }).max().orElse(0);
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes each child before its parent folder.
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }

    static String selfSource() throws IOException {
        Path self = basedir.resolve("tools/AndroidPrep.java");
        // Without tools/AndroidPrep.java under basedir the text is empty, so its hash no longer
        // tracks changes to this program.
        return Files.exists(self) ? Files.readString(self) : "";
    }

    static String sha(String s) throws Exception {
        // The digest is 64 lowercase hex characters, part of the state text.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    static void log(String s) { System.out.println("[android-prep] " + s); }

    /**
     * The unchecked exception ends main and, with it, the build step.
     */
    static void fail(String s) { throw new IllegalStateException("[android-prep] " + s); }
}
