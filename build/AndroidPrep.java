// Build step run by Maven (exec-maven-plugin) as a JDK single-file program:
// unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
// class path (target/classes; androidx.test ones into target/test-classes), runs Debian's aapt over
// the app's res and every AAR's res (R classes + the resources file Robolectric loads), writes
// Robolectric's test_config.properties, and makes the replacement SAP server's key pair and trust store.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * The three arguments are the project base directory, the framework resource package passed to
     * aapt with -I, and the app's package name; with fewer arguments this throws before any work
     * is done.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String frameworkRes = args[1];
        String appPackage = args[2];
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path unpacked = target.resolve("aar-unpacked");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();

        // listFiles returns null when target/aar is absent, so that directory must exist; sorting
        // by file name fixes the order of the -S sources and of class overwrites between runs.
        File[] aars = target.resolve("aar").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(aars);
        for (File aar : aars) {
            // Every ".aar" in the name is removed, so "core-1.0.aar" unpacks into
            // aar-unpacked/core-1.0.
            String name = aar.getName().replace(".aar", "");
            Path dir = unpacked.resolve(name);
            boolean forTests = name.startsWith("androidx.test");
            unzip(aar.toPath(), dir);
            Path jarOut = forTests ? testClasses : classes;
            Path classesJar = dir.resolve("classes.jar");
            if (Files.exists(classesJar)) unzipClasses(classesJar, jarOut);
            File[] libs = dir.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
            if (libs != null) for (File lib : libs) unzipClasses(lib.toPath(), jarOut);
            // AARs whose name starts with androidx.test only add classes to test-classes; they
            // give aapt no resources and no extra package.
            if (forTests) continue;
            Path res = dir.resolve("res");
            File[] resKids = res.toFile().listFiles();
            // Only a res folder with at least one entry becomes an aapt -S source.
            if (resKids != null && resKids.length > 0) resDirs.add(res.toString());
            Path rTxt = dir.resolve("R.txt");
            // A non-empty R.txt means the library declares resources, so its manifest package is
            // added to --extra-packages and gets its own R class; that AAR must then contain
            // AndroidManifest.xml, and each package is listed once.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m writes R files into package folders under -J, and --auto-add-overlay lets the AAR res
        // folders after the app's res add resources the app does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // Packages are joined with colons, so ["a.b", "c.d"] becomes "a.b:c.d".
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        run(cmd);

        // Written under test-classes so it is on the test class path as
        // com/android/tools/test_config.properties.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config,
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");

        Path stub = target.resolve("sap-stub");
        Path keyStore = stub.resolve("server.p12");
        // An existing server.p12 skips all three keytool steps, so a rebuild keeps the same key
        // and certificate.
        if (!Files.exists(keyStore)) {
            Files.createDirectories(stub);
            // A self-signed RSA 2048 key pair valid for 3650 days, whose SAN entries let clients
            // that check host names accept the stub under each listed name and localhost.
            run(List.of("keytool", "-genkeypair", "-alias", "sap-stub", "-keyalg", "RSA", "-keysize", "2048",
                    "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", "changeit",
                    "-keypass", "changeit", "-dname", "CN=sap.example", "-validity", "3650",
                    "-ext", "SAN=dns:sap.example,dns:sapserver.example,dns:erp-server.example,dns:localhost"));
            Path cert = stub.resolve("server.crt");
            // The certificate is exported and imported into a separate truststore.p12, so clients
            // can trust the stub without holding its private key.
            run(List.of("keytool", "-exportcert", "-alias", "sap-stub", "-keystore", keyStore.toString(),
                    "-storepass", "changeit", "-file", cert.toString()));
            run(List.of("keytool", "-importcert", "-noprompt", "-alias", "sap-stub", "-file", cert.toString(),
                    "-storetype", "PKCS12", "-keystore", stub.resolve("truststore.p12").toString(),
                    "-storepass", "changeit"));
        }
    }

    static void run(List<String> cmd) throws Exception {
        // The child's output goes to this console; any non-zero exit code stops the build with the
        // full command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // An entry whose normalized path leaves dir, such as one beginning with ../, is
                // skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent folders are created because an archive may list files without their
                // directory entries.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Only .class entries are copied, so resources and META-INF files of the jars are
                // left out; a later jar overwrites a class of the same path.
                if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
