/*
 * main runs one fixed sequence, and the helpers only serve it. The static base, target and pkg
 * must be set from the arguments before committedIds runs, because that method reads them. AARs
 * are unpacked first because their res folders, package names and class logs feed the later steps.
 * The layout processor then writes the stripped resource tree that writePublicXml scans and aapt
 * takes as its first -S source. aapt writes R.txt into the databinding folder, and checkIds
 * compares it with the map that committedIds parsed, so that check can only run after a successful
 * link.
 */
import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import android.databinding.tool.writer.JavaFileWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The Android part of the Maven build, run by maven-antrun-plugin in generate-sources:
 * unpacks the library AARs (classes into target/classes, Robolectric's into target/test-classes),
 * turns the data-binding layouts into plain layouts and binding base classes, pins the committed
 * R.java ids with a generated public.xml, links all resources with Debian's aapt into
 * target/resources.ap_, fails if an id the app uses drifts, and writes Robolectric's test config.
 * Arguments: project dir, target dir, app package, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * Set once at the start of main. base is the project dir and target the build output dir;
     * committedIds relies on base and pkg being set.
     */
    static Path base, target;
    static String pkg;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = Path.of(args[1]);
        pkg = args[2];
        // Everything data binding produces, plus aapt's R.txt, is placed under this folder.
        Path db = target.resolve("databinding");
        List<Path> libRes = new ArrayList<>();
        List<String> libPackages = new ArrayList<>();
        List<File> classLogs = new ArrayList<>();
        Path depArtifacts = Files.createDirectories(db.resolve("dependencies"));
        // list returns the AARs sorted by path, so the library order, and with it the -S order and
        // the --extra-packages list, stays the same between runs.
        for (Path aar : list(target.resolve("aars"), ".aar")) {
            Path out = unpackAar(aar, target.resolve("classes"));
            // The package is found with a regex over the raw manifest text. A library whose
            // manifest has no package attribute is left out of --extra-packages.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            if (m.find()) libPackages.add(m.group(1));
            // Only libraries that ship a res folder become extra -S sources for aapt.
            if (Files.isDirectory(out.resolve("res"))) libRes.add(out.resolve("res"));
            for (Path f : list(out.resolve("data-binding"))) Files.copy(f, depArtifacts.resolve(f.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            // These class logs are handed to LayoutInfoInput below, together with the app's
            // layout-info folder.
            if (Files.isDirectory(out.resolve("data-binding-base-class-log"))) classLogs.add(out.resolve("data-binding-base-class-log").toFile());
        }
        // Test-only AARs are unpacked just for their classes; their resources and packages are
        // never linked.
        for (Path aar : list(target.resolve("test-aars"), ".aar")) unpackAar(aar, target.resolve("test-classes"));

        // Data binding: stripped layouts for aapt, layout-info files, and the XxxBinding base classes.
        Path res = db.resolve("res");
        Path layoutInfo = db.resolve("layout-info");
        Path generated = target.resolve("generated-sources/databinding");
        // Both the layout processor and BaseDataBinder write through this, and a canonical name
        // such as a.b.CBinding maps to generated-sources/databinding/a/b/CBinding.java.
        JavaFileWriter writer = new JavaFileWriter() {
            @Override
            public void writeToFile(String canonicalName, String contents) {
                // Delegates to the inherited File overload once the name is turned into a path.
                writeToFile(generated.resolve(canonicalName.replace('.', '/') + ".java").toFile(), contents);
            }

            @Override
            public void deleteFile(String canonicalName) {
                generated.resolve(canonicalName.replace('.', '/') + ".java").toFile().delete();
            }
        };
        LayoutXmlProcessor processor = new LayoutXmlProcessor(pkg, writer, f -> f, true);
        // Reads src/main/res and writes a copy into databinding/res in which layouts lose their
        // binding markup. From here on, aapt and writePublicXml use this copy, not the source
        // folder.
        processor.processResources(new LayoutXmlProcessor.ResourceInput(false, base.resolve("src/main/res").toFile(), res.toFile()), false, true);
        // The layout-info files must exist before BaseDataBinder reads them from the same folder.
        processor.writeLayoutInfoFiles(layoutInfo.toFile());
        Files.createDirectories(db.resolve("log"));
        // The lambda answers pkg for every layout, whatever its path.
        new BaseDataBinder(new LayoutInfoInput(new LayoutInfoInput.Args(List.of(), List.of(), layoutInfo.toFile(), classLogs,
                db.resolve("class-log").toFile(), db.resolve("log").toFile(), pkg, false, null, true, false, true)),
                (p, layout) -> pkg).generateAll(writer);

        // Pin the committed ids, then link everything with aapt.
        Map<String, String> committed = committedIds();
        // public.xml must be in the stripped tree before aapt reads it, so the committed ids are
        // fixed during this link.
        writePublicXml(res, committed);
        Path rDir = target.resolve("generated-sources/r");
        // The folder for every library package and for the app package is created before aapt
        // writes R.java files under rDir.
        for (String p : libPackages) Files.createDirectories(rDir.resolve(p.replace('.', '/')));
        Files.createDirectories(rDir.resolve(pkg.replace('.', '/')));
        // The app's stripped tree is the first -S source, and each library res folder is appended
        // after it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "24", "--target-sdk-version", "34",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[3], "-S", res.toString()));
        for (Path r : libRes) Collections.addAll(cmd, "-S", r.toString());
        // With no library packages the join gives an empty value. --output-text-symbols makes aapt
        // write the R.txt that checkIds reads.
        Collections.addAll(cmd, "-A", base.resolve("src/main/assets").toString(), "--extra-packages", String.join(":", libPackages),
                "-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", db.toString());
        // aapt's output goes straight to the build log, and a non-zero exit stops the build before
        // any R file is touched.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The committed R.java stays the app's R.
        Files.delete(rDir.resolve(pkg.replace('.', '/') + "/R.java"));
        // Every R.java left under rDir is rewritten. The regex captures the whole declaration and
        // its number, so "...ColorStateListItem_lStar = 5;" gains "public static final int
        // ColorStateListItem_android_lStar = 5;". Files without that field are written back
        // unchanged.
        try (Stream<Path> rs = Files.walk(rDir)) {
            for (Path r : rs.filter(p -> p.toString().endsWith("R.java")).toList()) {
                // core's ColorStateListItem keeps android:lStar only as lStar (aapt 1 lacks the API 31 attr).
                Files.writeString(r, Files.readString(r).replaceAll("(public static final int ColorStateListItem_lStar\\s*=\\s*(\\d+);)",
                        "$1 public static final int ColorStateListItem_android_lStar = $2;"));
            }
        }
        // Compares against the R.txt that aapt just wrote into db.
        checkIds(committed, db.resolve("R.txt"));

        // The properties point the tests at the linked resources.ap_, the source manifest and pkg.
        Path config = Files.createDirectories(target.resolve("test-classes/com/android/tools"));
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + pkg + "\n");
    }

    /**
     * The empty suffix matches every name.
     */
    static List<Path> list(Path dir) throws IOException {
        return list(dir, "");
    }

    /**
     * A missing folder yields an empty list instead of an exception, so AARs without libs or
     * data-binding folders pass through; sorting gives a fixed order.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().toList();
        }
    }

    /** Unzips an AAR beside itself and its classes.jar and libs/*.jar into classes. */
    static Path unpackAar(Path aar, Path classes) throws IOException {
        // The AAR is extracted next to itself; for example, aars/foo-1.0.aar unpacks into
        // aars/foo-1.0.
        Path out = aar.resolveSibling(aar.getFileName().toString().replace(".aar", ""));
        unzip(aar, out);
        // unzip returns quietly when classes.jar is absent, so resource-only AARs pass.
        unzip(out.resolve("classes.jar"), classes);
        for (Path jar : list(out.resolve("libs"))) unzip(jar, classes);
        // values.xml is rewritten in place before aapt sees it. For example, <id name="x"/>
        // becomes <item type="id" name="x"/>.
        Path values = out.resolve("res/values/values.xml");
        if (Files.exists(values)) {
            // aapt 1 takes no <id name=…/> in library values, nor core's android:lStar (API 31).
            Files.writeString(values, Files.readString(values).replaceAll("<id name=", "<item type=\"id\" name=")
                    .replaceAll("\\s*<attr name=\"android:lStar\"/>", ""));
        }
        // Returned so main can read this folder's manifest, res and data-binding content.
        return out;
    }

    /**
     * Missing archives are skipped without error.
     */
    static void unzip(Path zip, Path into) throws IOException {
        if (!Files.exists(zip)) return;
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                // After normalize, the startsWith test skips any entry whose name leads out of
                // into, such as "../x". Directory entries are skipped because parents are created
                // for each file.
                Path p = into.resolve(e.getName()).normalize();
                if (e.isDirectory() || !p.startsWith(into)) continue;
                Files.createDirectories(p.getParent());
                try (InputStream in = z.getInputStream(e)) {
                    // A same-named file from a later archive overwrites an earlier one; because
                    // AARs are handled in sorted order, the last one wins.
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** "type/name" to id, from the committed R.java. */
    static Map<String, String> committedIds() throws IOException {
        String r = Files.readString(base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java"));
        Map<String, String> ids = new TreeMap<>();
        // Group 1 is a nested class name such as "drawable", and the \1 backreference makes the
        // body end at that same class's private constructor. DOTALL lets the lazy body span lines.
        Matcher type = Pattern.compile("class (\\w+) \\{(.*?)private \\1\\(\\)", Pattern.DOTALL).matcher(r);
        while (type.find()) {
            // Only lowercase hex literals match. For example, "int ic_x = 0x7f080001;" gives
            // drawable/ic_x -> 0x7f080001, while int[] arrays and decimal styleable indexes are
            // skipped.
            Matcher f = Pattern.compile("int (\\w+) = (0x[0-9a-f]+);").matcher(type.group(2));
            while (f.find()) ids.put(type.group(1) + "/" + f.group(1), f.group(2));
        }
        // A TreeMap keeps the keys sorted, so public.xml lists its entries in key order.
        return ids;
    }

    /** Writes values/public.xml for each committed id whose resource is present, and ids.xml for its @+id names. */
    static void writePublicXml(Path res, Map<String, String> committed) throws IOException {
        // Maps the R-style key to the name as written in res, since R fields turn dots into
        // underscores. For example, style Theme.App gets the key style/Theme_App and the value
        // Theme.App.
        Map<String, String> present = new LinkedHashMap<>();
        // Group 1 is the element, group 2 the type of an <item type=...>, and group 3 the resource
        // name; string-array is renamed to array below.
        Pattern value = Pattern.compile("<(string|color|style|string-array|array|dimen|bool|integer|item type=\"(\\w+)\")\\s+name=\"([^\"]+)\"");
        Pattern newId = Pattern.compile("@\\+id/(\\w+)");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                // Qualifiers are dropped, so drawable-v24 counts as drawable and values-night
                // counts as values.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString();
                if (dir.equals("values")) {
                    Matcher m = value.matcher(Files.readString(f));
                    while (m.find()) {
                        String type = m.group(2) != null ? m.group(2) : m.group(1).replace("string-array", "array");
                        present.put(type + "/" + m.group(3).replace('.', '_'), m.group(3));
                    }
                } else {
                    // A file is keyed by its folder type and its name up to the first dot.
                    // layout/activity_main.xml gives layout/activity_main, and foo.9.png gives
                    // drawable/foo.
                    present.put(dir + "/" + name.substring(0, name.indexOf('.')), name.substring(0, name.indexOf('.')));
                    // XML files can also declare ids inline with @+id/, and these become id
                    // entries.
                    if (name.endsWith(".xml")) {
                        Matcher m = newId.matcher(Files.readString(f));
                        while (m.find()) present.put("id/" + m.group(1), m.group(1));
                    }
                }
            }
        }
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder ids = new StringBuilder("<resources>\n");
        // Only committed resources still found in the tree get a public line; the others are left
        // out.
        for (Map.Entry<String, String> e : committed.entrySet()) {
            String name = present.get(e.getKey());
            if (name == null) continue;
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(e.getValue()).append("\"/>\n");
            // Each pinned id also gets an ids.xml item, so every id with a public line is declared
            // in values.
            if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
        }
        // Both files replace any same-named file copied from src/main/res into the stripped tree.
        Files.writeString(res.resolve("values/public.xml"), pub.append("</resources>\n").toString());
        Files.writeString(res.resolve("values/ids.xml"), ids.append("</resources>\n").toString());
    }

    /** Fails when aapt gave a committed resource another id than R.java holds. */
    static void checkIds(Map<String, String> committed, Path rTxt) throws IOException {
        // R.txt lines look like "int drawable ic_x 0x7f080001". Only four-field int lines are
        // compared, which skips int[] styleable lines.
        List<String> drift = new ArrayList<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] p = line.split(" ");
            if (p.length != 4 || !p[0].equals("int")) continue;
            String want = committed.get(p[1] + "/" + p[2]);
            // Hex case is ignored, so 0x7F080001 matches 0x7f080001. Resources that are not in the
            // committed map are not checked.
            if (want != null && !want.equalsIgnoreCase(p[3])) drift.add(p[1] + "/" + p[2] + " " + p[3] + " != " + want);
        }
        // All drifted ids are reported in one exception.
        if (!drift.isEmpty()) throw new IllegalStateException("resource ids drifted from R.java: " + drift);
    }
}
