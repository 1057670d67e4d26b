/*
 * Lets code that lists the classes of an installed package run on the JVM, where there is no dex.
 * Construction, loadDex and close do nothing, and every instance enumerates one shared list of
 * class names. The list is built on the first entries() call by walking each class path element.
 * Directories are walked for .class files and jars are read entry by entry. Each jar's manifest
 * Class-Path is followed first, so a manifest-only jar still exposes the classes it points to.
 */
package com.pelvatix.testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric there is no dex: the "APK" is the JVM class path. This shadow makes
 * {@code new DexFile(path)} / {@code DexFile.loadDex(...)} succeed for any path and makes
 * {@code entries()} enumerate every class name found on the JVM class path (directories and jars,
 * following the Class-Path of manifest-only jars such as Surefire's booter jar), which is what
 * ARouter's ClassUtils.getFileNameByPackageName filters for "com.alibaba.android.arouter.routes".
 */
@Implements(DexFile.class)
public class ShadowClasspathDexFile {

    /**
     * Null until the first scan, and written under the class lock. It is volatile because later
     * readers skip the lock and must see the finished list.
     */
    private static volatile List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags)
            throws IOException {
        return new DexFile(sourcePathName);
    }

    /**
     * Each call gives a new enumeration over the same unmodifiable list.
     */
    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {}

    /**
     * The unlocked read serves every call after the first. The second read inside the lock stops
     * two threads that both saw null from scanning twice.
     */
    static List<String> classNames() {
        List<String> names = classNames;
        if (names == null) {
            synchronized (ShadowClasspathDexFile.class) {
                names = classNames;
                if (names == null) {
                    long start = System.nanoTime();
                    names = Collections.unmodifiableList(scanClassPath());
                    classNames = names;
                    System.out.println("ShadowClasspathDexFile: listed " + names.size() + " classes from the class path in "
                            + (System.nanoTime() - start) / 1_000_000 + " ms");
                }
            }
        }
        return names;
    }

    /**
     * Entries go into an insertion-ordered set, so a jar reached both directly and through a
     * manifest is scanned once. The names themselves are an ArrayList, so a class present in two
     * entries appears twice.
     */
    private static List<String> scanClassPath() {
        Set<Path> entries = new LinkedHashSet<>();
        // A missing property gives one empty element, which is skipped here rather than resolved
        // to the working directory.
        for (String element : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!element.isEmpty()) {
                collect(Paths.get(element).toAbsolutePath().normalize(), entries);
            }
        }
        List<String> names = new ArrayList<>();
        for (Path entry : entries) {
            try {
                if (Files.isDirectory(entry)) {
                    try (Stream<Path> files = Files.walk(entry)) {
                        // Paths are made relative and use '/', so dir/com/a/B.class becomes
                        // com/a/B.class, the same form as a jar entry.
                        files.filter(f -> f.toString().endsWith(".class"))
                                .forEach(f -> addName(entry.relativize(f).toString().replace(File.separatorChar, '/'), names));
                    }
                } else if (Files.isRegularFile(entry)) {
                    try (JarFile jar = new JarFile(entry.toFile())) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            addName(e.nextElement().getName(), names);
                        }
                    }
                }
            } catch (IOException e) {
                // A failure leaves classNames null, so the next call scans again.
                throw new UncheckedIOException("cannot list " + entry, e);
            }
        }
        return names;
    }

    /** Adds a class path entry and, for a jar, the entries named by its manifest Class-Path. */
    private static void collect(Path entry, Set<Path> entries) {
        // The set add is the visited check that ends manifest cycles. Directories are recorded but
        // have no manifest to read.
        if (!entries.add(entry) || !Files.isRegularFile(entry)) {
            return;
        }
        try (JarFile jar = new JarFile(entry.toFile())) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (classPath != null) {
                // Tokens are URIs relative to the jar's folder: lib/a.jar next to /x/booter.jar
                // resolves to /x/lib/a.jar.
                URI base = entry.getParent().toUri();
                for (String token : classPath.trim().split("\\s+")) {
                    if (!token.isEmpty()) {
                        collect(Paths.get(base.resolve(token)).normalize(), entries);
                    }
                }
            }
        } catch (IOException | IllegalArgumentException ignored) {
            // not a jar, or an unusual Class-Path token: nothing to follow
        }
    }

    private static void addName(String resource, List<String> names) {
        // Entries under META-INF/ and module descriptors are dropped. com/a/B$C.class becomes
        // com.a.B$C.
        if (resource.endsWith(".class") && !resource.startsWith("META-INF/") && !resource.endsWith("module-info.class")) {
            names.add(resource.substring(0, resource.length() - ".class".length()).replace('/', '.'));
        }
    }
}
