/*
 * Runs one pass in a fixed order: it reads the two AAR lists, unpacks every AAR while collecting
 * the resource folders and library packages of the main-scope ones, runs aapt on the app's
 * resources plus those folders, and only then writes the Robolectric properties file. The lists
 * and sets built by unpack() are what the aapt command line is made from, so unpacking must finish
 * before the command is built. Any failure throws out of main, which makes the build step fail.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources): Maven puts no AAR on a class path, so
 * this unpacks each AAR that dependency:build-classpath listed, puts its classes into target/classes
 * (test-scope AARs into target/test-classes), links the app's res/ with every AAR's res/ through
 * Debian's aapt into R sources and a resource package, and writes the config Robolectric reads.
 * Arguments: basedir, main AAR list, test AAR list, extra R packages (':'-separated).
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Set<String> mainAars = readList(Paths.get(args[1]));
        Set<String> testAars = readList(Paths.get(args[2]));
        // An AAR on both lists is unpacked only once, into target/classes, with its resources
        // linked.
        testAars.removeAll(mainAars);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // The isEmpty() check is needed because splitting an empty argument would add "" as a
        // package.
        if (args.length > 3 && !args[3].isEmpty()) packages.addAll(Arrays.asList(args[3].split(":")));
        for (String aar : mainAars) unpack(Paths.get(aar), target, target.resolve("classes"), resDirs, packages);
        // Passing null lists makes unpack() return once the classes are copied, so test AARs add
        // no resources or R packages.
        for (String aar : testAars) unpack(Paths.get(aar), target, target.resolve("test-classes"), null, null);

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        // With -m, R sources go into package folders under -J. --auto-add-overlay lets a later -S
        // folder add resources that the first one lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", rDir.toString(), "-F", apk.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        // Library folders follow the app's own res/ in the order their AARs were listed.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        packages.remove("com.renladex.bike");
        // For example, the packages {"a.b", "c.d"} are passed as "a.b:c.d".
        cmd.add("--extra-packages"); cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the step before the config file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        props.setProperty("android_custom_package", "com.renladex.bike");
        try (OutputStream out = Files.newOutputStream(config)) { props.store(out, null); }
    }

    static Set<String> readList(Path file) throws IOException {
        Set<String> set = new LinkedHashSet<>();
        // A list file that does not exist gives an empty set rather than an error.
        if (!Files.exists(file)) return set;
        // Plain JARs on the class path are skipped. The LinkedHashSet drops duplicates and keeps
        // the first order seen.
        for (String s : Files.readString(file).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) set.add(s);
        return set;
    }

    static void unpack(Path aar, Path target, Path classes, List<String> resDirs, Set<String> packages) throws IOException {
        // the folder keeps the group (two artifacts share "runtime-1.1.1")
        Path repoPath = aar.getParent().getParent().getParent();
        Path dir = target.resolve("aars").resolve(repoPath.getFileName() + "_" + aar.getFileName().toString().replace(".aar", ""));
        unzip(Files.newInputStream(aar), dir);
        Path jar = dir.resolve("classes.jar");
        // All class files go into one folder, so a later AAR replaces any file of the same name.
        if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes);
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
            for (Path j : ds) unzip(Files.newInputStream(j), classes);
        }
        if (resDirs == null) return;
        Path res = dir.resolve("res");
        Path manifest = dir.resolve("AndroidManifest.xml");
        // A library's resources are linked only when it has both res/ and a manifest with a
        // package attribute. Its package is then added so aapt also writes an R class for it.
        if (Files.isDirectory(res) && Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) { resDirs.add(res.toString()); packages.add(m.group(1)); }
        }
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as "../x", are skipped, as is
                // everything under META-INF/.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads the zip stream only up to the end of the current entry, so the
                // loop can go on to the next one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
