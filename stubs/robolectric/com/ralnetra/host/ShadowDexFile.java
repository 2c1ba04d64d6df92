package com.ralnetra.host;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's part of dalvik.system.DexFile under Robolectric: a device lists the
 * classes of the APK's dex files; Robolectric has none, so this lists the classes found on the
 * class path (directories and jars). ARouter.init reads its route tables through it.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static String[] classNames;

    /**
     * Android's DexFile.getClassNameList returns the classes of the one dex file its cookie refers
     * to; this shadow ignores the cookie and returns every class found on the class path, built
     * once and reused for every DexFile.
     */
    @Implementation
    protected static synchronized String[] getClassNameList(Object cookie) {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            for (String entry : classPath.split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    listDirectory(file.toPath(), names);
                } else if (file.isFile() && entry.endsWith(".jar")) {
                    listJar(file, names);
                }
            }
            classNames = names.toArray(new String[0]);
        }
        return classNames;
    }

    private static void listDirectory(Path root, List<String> names) {
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(path -> path.toString().endsWith(".class"))
                    .forEach(path -> names.add(className(root.relativize(path).toString())));
        } catch (IOException ignored) {
        }
    }

    private static void listJar(File file, List<String> names) {
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.endsWith(".class")) {
                    names.add(className(name));
                }
            }
        } catch (IOException ignored) {
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
    }
}
